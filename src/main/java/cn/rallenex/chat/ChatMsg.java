/*
 * Serializable chat message record with type, sender, recipient, text, file, timing, read-flag and
 * user fields, all reached through getters and setters. The id is assigned lazily: the first getId
 * call on a message whose id is 0 stamps it with the current time in milliseconds and keeps that
 * value afterwards. toString reads the fields directly and so never triggers that stamping.
 * getBytes returns null.
 */
package cn.rallenex.chat;

import java.io.Serializable;

public class ChatMsg implements Serializable {
    /**
     * Fixed serial version so stored or passed messages stay readable while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String MsgType;
    private String Sid;
    private String fromUserName;
    private String toUserName;
    private String TextContent;
    private String sourceType;
    private int msgContentType;
    private String fileName;
    private int fileDuration;
    private String contactNickName;

    /**
     * Zero means not yet assigned; see getId.
     */
    private long id;
    private long msgId;
    private String createTime;
    private String MsgTime;
    private int isRead;

    private int userId;

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getTextContent() {
        return TextContent;
    }

    public void setTextContent(String textContent) {
        TextContent = textContent;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getMsgContentType() {
        return msgContentType;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(int fileDuration) {
        this.fileDuration = fileDuration;
    }

    public String getContactNickName() {
        return contactNickName;
    }

    public void setContactNickName(String contactNickName) {
        this.contactNickName = contactNickName;
    }

    /**
     * For example, a message with id 0 first read when the clock shows 5000 ms keeps 5000 on every
     * later call; two messages first read in the same millisecond get the same id.
     */
    public long getId() {
        if(this.id==0){
            this.id = System.currentTimeMillis();
        }
        return id;
    }

    /**
     * Any nonzero value set here is returned unchanged by getId; setting zero makes the next getId
     * stamp a fresh time.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMsgTime() {
        return MsgTime;
    }

    public void setMsgTime(String msgTime) {
        MsgTime = msgTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns null whatever the message holds; no field is turned into bytes here.
     */
    public byte[] getBytes() {
        return null;
    }

    /**
     * Prints the raw id field, so a message whose getId has not yet run shows id=0.
     */
    @Override
    public String toString() {
        return "ChatMsg{" +
                "MsgType='" + MsgType + '\'' +
                ", Sid='" + Sid + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", toUserName='" + toUserName + '\'' +
                ", TextContent='" + TextContent + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", msgContentType=" + msgContentType +
                ", fileName='" + fileName + '\'' +
                ", fileDuration=" + fileDuration +
                ", contactNickName='" + contactNickName + '\'' +
                ", id=" + id +
                ", msgId=" + msgId +
                ", createTime='" + createTime + '\'' +
                ", MsgTime='" + MsgTime + '\'' +
                ", isRead=" + isRead +
                ", userId=" + userId +
                '}';
    }
}
