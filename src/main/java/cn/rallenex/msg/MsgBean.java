/*
 * Mutable record for a message-list row with a getter and setter for every field; only getId has
 * logic. toString reads the id field directly, so printing never assigns an id.
 */
package cn.rallenex.msg;

/**
 * 消息列表的一条（表 MsgBean）；msgType 0 聊天，1 等待接受的好友请求，2 已接受
 */
public class MsgBean {

    /**
     * Zero means not yet assigned; getId then fills it with the current time.
     */
    private long id;
    private int userId;
    private String ImageUrl;
    private int fromUserId;
    private int msgType;
    private String nickName;
    private String lastInfo;
    private String createTime;
    private String updateTime;
    private int msgId;

    public long getId() {
        // Lazily assigned: the first getId on an unassigned bean stores the current time in
        // milliseconds, and later calls return that same value. Example: a bean first read at time
        // T keeps id T; two beans first read in the same millisecond get equal ids.
        if (this.id == 0) {
            this.id = System.currentTimeMillis();
        }
        return id;
    }

    public void setId(long id) {
        // Setting 0 puts the bean back to unassigned, so the next getId picks a new time.
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLastInfo() {
        return lastInfo;
    }

    public void setLastInfo(String lastInfo) {
        this.lastInfo = lastInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        // Reads the field, not getId, so an unassigned bean prints id=0.
        return "MsgBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", fromUserId=" + fromUserId +
                ", msgType=" + msgType +
                ", nickName='" + nickName + '\'' +
                ", lastInfo='" + lastInfo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", msgId=" + msgId +
                '}';
    }
}
