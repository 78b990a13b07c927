// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

import java.io.File;

/** Messages stay on this device, so the receiver's remote url is the sender's file. */
public class VoiceMessageBody extends MessageBody {
    private final String localUrl;
    private final int length;

    public VoiceMessageBody(File voiceFile, int lengthSeconds) {
        this.localUrl = voiceFile.getAbsolutePath();
        this.length = lengthSeconds;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }
}
