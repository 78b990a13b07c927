/*
 * Holds the body of a RequestContact pass-through message: its id, the Type that tells a request
 * from an acceptance, and the sender's nick name, avatar URL and text.
 */
package cn.rallenex.bean;

/**
 * 透传消息 RequestContact 的内容；Type 为 "Request" 或 "Accept"
 */
public class CmdMessage {
    private int MessageId;
    private String Type;
    private String NickName;
    private String ImageUrl;
    private String Message;

    public int getMessageId() {
        return MessageId;
    }

    public String getType() {
        return Type;
    }

    public String getNickName() {
        return NickName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMessage() {
        return Message;
    }
}
