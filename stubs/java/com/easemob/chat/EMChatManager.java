// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat kept in this process. The first login of a user sets that user's password; later logins
 * must give the same one. A message sent to a user lands in that user's conversation with the
 * sender as soon as that user is logged in (at once when it is the logged-in user), followed by
 * the new-message broadcast; command messages are broadcast only.
 */
public class EMChatManager {

    private static final int ERROR_INVALID_USERNAME_OR_PASSWORD = -1005;
    private static final int ERROR_NOT_LOGGED_IN = -1003;
    private static final String ACTION_NEW_MESSAGE = "easemob.newmsg";
    private static final String ACTION_CMD_MESSAGE = "easemob.cmdmsg";

    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> nicks = new HashMap<>();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, List<EMMessage>> undelivered = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        boolean ok;
        List<EMMessage> arrived = null;
        synchronized (this) {
            String known = passwords.get(username);
            ok = username != null && !username.isEmpty() && password != null && !password.isEmpty()
                    && (known == null || known.equals(password));
            if (ok) {
                passwords.put(username, password);
                currentUser = username;
                arrived = undelivered.remove(username);
            }
        }
        if (!ok) {
            callback.onError(ERROR_INVALID_USERNAME_OR_PASSWORD, "用户名或密码错误");
            return;
        }
        if (arrived != null) {
            for (EMMessage message : arrived) {
                receive(message);
            }
        }
        callback.onSuccess();
        for (EMConnectionListener listener : listeners()) {
            listener.onConnected();
        }
    }

    public synchronized void logout() {
        currentUser = null;
    }

    synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        nicks.put(currentUser, nick);
        return true;
    }

    /** Conversations live in memory from the first message on; there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    private synchronized List<EMConnectionListener> listeners() {
        return new ArrayList<>(connectionListeners);
    }

    public String getNewMessageBroadcastAction() {
        return ACTION_NEW_MESSAGE;
    }

    public String getCmdMessageBroadcastAction() {
        return ACTION_CMD_MESSAGE;
    }

    /** Unread messages in all conversations of the logged-in user. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        if (currentUser != null && conversations.containsKey(currentUser)) {
            for (EMConversation conversation : conversations.get(currentUser).values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    /** The logged-in user's conversations, by the other user's name. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> own = conversations.get(currentUser);
        return own == null ? new LinkedHashMap<>() : new LinkedHashMap<>(own);
    }

    /** The logged-in user's conversation with username. */
    public synchronized EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        boolean loggedIn;
        boolean toSelf = false;
        synchronized (this) {
            loggedIn = currentUser != null;
            if (loggedIn) {
                message.from = currentUser;
                if (message.getType() != EMMessage.Type.CMD) {
                    conversation(currentUser, message.getTo()).addMessage(message);
                }
                toSelf = currentUser.equals(message.getTo());
                if (!toSelf) {
                    List<EMMessage> box = undelivered.get(message.getTo());
                    if (box == null) {
                        box = new ArrayList<>();
                        undelivered.put(message.getTo(), box);
                    }
                    box.add(message.copy());
                }
            }
        }
        if (!loggedIn) {
            callback.onError(ERROR_NOT_LOGGED_IN, "未登录");
            return;
        }
        if (toSelf) {
            receive(message.copy());
        }
        callback.onSuccess();
    }

    private void receive(EMMessage message) {
        Intent intent;
        if (message.getType() == EMMessage.Type.CMD) {
            intent = new Intent(ACTION_CMD_MESSAGE);
        } else {
            message.unread = true;
            synchronized (this) {
                conversation(message.getTo(), message.getFrom()).addMessage(message);
            }
            intent = new Intent(ACTION_NEW_MESSAGE);
        }
        intent.putExtra("msgid", message.getMsgId());
        intent.putExtra("from", message.getFrom());
        intent.putExtra("message", message);
        EMChat.getInstance().broadcast(intent);
    }

    private EMConversation conversation(String owner, String username) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            own.put(username, conversation);
        }
        return conversation;
    }
}
