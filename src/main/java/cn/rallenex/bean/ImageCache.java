/*
 * Describes one locally cached image: its kind (head image or general), whose it is through UserId
 * and RmtId, the URL it came from and the file path on disk. The id is taken from the clock the
 * first time getId is called, so a new record can be built without choosing an id.
 */
package cn.rallenex.bean;

/**
 * 本地缓存的图片（表 ImageCache）
 */
public class ImageCache {

    /** 头像 */
    public static final int TYPE_HEAD_IMG = 1;
    /** 普通图片 */
    public static final int TYPE_GENERAL_IMG = 2;

    /**
     * Zero means not yet assigned; getId then fills it with the current time.
     */
    private long id;
    private String name;
    private int type;
    /**
     * Starts at -1, so a record never given an owner can be told apart from user 0.
     */
    private int UserId = -1;
    private int RmtId;
    private String NickName;
    private String ImageUrl;
    private String imageFilePath;
    private String createTime;

    public long getId() {
        // A fresh object gets System.currentTimeMillis() on its first call, and later calls return
        // that stored value. setId(0) makes the next call take a new time.
        if (this.id == 0) {
            this.id = System.currentTimeMillis();
        }
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getRmtId() {
        return RmtId;
    }

    public void setRmtId(int rmtId) {
        RmtId = rmtId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Reads the field directly, so it prints 0 for an object whose getId was never called.
     */
    @Override
    public String toString() {
        return "ImageCache{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", UserId=" + UserId +
                ", RmtId=" + RmtId +
                ", NickName='" + NickName + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", imageFilePath='" + imageFilePath + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
