/*
 * Holds what a login returns: user id and session Token, nick name and avatar URL, merchant name
 * and the password of the EaseMob chat account. RmtId is a String here, while ImageCache keeps
 * RmtId as an int.
 */
package cn.rallenex.bean;

/**
 * 登录结果
 */
public class LoginRspData {
    private int UserId;
    private String Token;
    private String NickName;
    private String RmtId;
    private String ImageUrl;
    private String MerchantName;
    private String EaseMobPassword;

    public int getUserId() {
        return UserId;
    }

    public String getToken() {
        return Token;
    }

    public String getNickName() {
        return NickName;
    }

    public String getRmtId() {
        return RmtId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public String getEaseMobPassword() {
        return EaseMobPassword;
    }
}
