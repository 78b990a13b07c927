// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

/** A command passed through to the receiver's app; it is broadcast, never kept in a conversation. */
public class CmdMessageBody extends MessageBody {
    public final String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }
}
