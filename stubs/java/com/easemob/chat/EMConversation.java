// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages between the logged-in user and one other user, oldest first. */
public class EMConversation {
    private final String username;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String username) {
        this.username = username;
    }

    /** The other user's name. */
    public String getUserName() {
        return username;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /** The newest message, or null while there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    /** Adds the message unless it is already here (same id). */
    public synchronized void addMessage(EMMessage message) {
        for (EMMessage known : messages) {
            if (known.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        messages.add(message);
    }
}
