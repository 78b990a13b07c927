/*
 * Holds the mutual friend through whom a contact is linked: user id, nick name, avatar URL and
 * profession text. All are read-only, and the class is Serializable so it fits in a Bundle or
 * Intent extra.
 */
package cn.rallenex.bean;

import java.io.Serializable;

/**
 * 联系人的上级好友（共同好友）
 */
public class ContactParent implements Serializable {
    private static final long serialVersionUID = 1L;

    private int UserId;
    private String NickName;
    private String ImageUrl;
    private String ProfessionDescription;

    public int getUserId() {
        return UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getProfessionDescription() {
        return ProfessionDescription;
    }
}
