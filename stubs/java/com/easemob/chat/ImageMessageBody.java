// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

import java.io.File;

/** Messages stay on this device, so the receiver's remote url is the sender's file. */
public class ImageMessageBody extends MessageBody {
    private final String localUrl;

    public ImageMessageBody(File localFile) {
        this.localUrl = localFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return localUrl;
    }
}
