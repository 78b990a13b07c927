// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VOICE, LOCATION, CMD
    }

    private final Type type;
    private final String msgId;
    String from;
    private String to;
    long msgTime;
    boolean unread;
    private MessageBody body;
    private final HashMap<String, String> attributes;

    private EMMessage(Type type, String msgId, HashMap<String, String> attributes) {
        this.type = type;
        this.msgId = msgId;
        this.attributes = attributes;
    }

    /** A message from the logged-in user, stamped with the time it is created. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, UUID.randomUUID().toString(), new HashMap<>());
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    public void setReceipt(String username) {
        this.to = username;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /** The attribute's value, or null when the message has none of that name. */
    public String getStringAttribute(String key) {
        return attributes.get(key);
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** A copy with the same id, body and attributes, and unread state of its own. */
    EMMessage copy() {
        EMMessage copy = new EMMessage(type, msgId, new HashMap<>(attributes));
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.body = body;
        return copy;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", id:" + msgId + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeInt(unread ? 1 : 0);
        dest.writeSerializable(body);
        dest.writeSerializable(attributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        @SuppressWarnings("unchecked")
        public EMMessage createFromParcel(Parcel in) {
            Type type = Type.valueOf(in.readString());
            String msgId = in.readString();
            String from = in.readString();
            String to = in.readString();
            long msgTime = in.readLong();
            boolean unread = in.readInt() == 1;
            MessageBody body = (MessageBody) in.readSerializable();
            EMMessage message = new EMMessage(type, msgId, (HashMap<String, String>) in.readSerializable());
            message.from = from;
            message.to = to;
            message.msgTime = msgTime;
            message.unread = unread;
            message.body = body;
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
