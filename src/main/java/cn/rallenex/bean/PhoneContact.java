/*
 * Pairs a name and number from the phone book with the server's flag saying whether the number is
 * already a friend, and files the entry under a sidebar letter.
 */
package cn.rallenex.bean;

import android.text.TextUtils;

import cn.rallenex.contact.ChineseToPinyinHelper;

/**
 * 手机通讯录里的一个号码；IsMyContactInd 由服务器返回（"true" 表示已是好友）
 */
public class PhoneContact {
    private String Name;
    private String PhoneNumber;
    private String IsMyContactInd;

    public PhoneContact(String name, String phoneNumber) {
        Name = name;
        PhoneNumber = phoneNumber;
    }

    public String getName() {
        return Name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    /**
     * No setter exists for this flag, so it stays null for an object built with the constructor.
     */
    public String getIsMyContactInd() {
        return IsMyContactInd;
    }

    /**
     * Same grouping as Contact.getFirstLetter: the upper-case pinyin initial of the name, or "#".
     */
    public String getFirstLetter() {
        String firstLetter;
        if (TextUtils.isEmpty(Name)) {
            firstLetter = "#";
        } else {
            // Example: "张三" becomes "zhang san", and its first character upper-cased is "Z". A
            // name such as "123" yields "1", which fails the check below and falls to "#".
            firstLetter = ChineseToPinyinHelper.getInstance().getPinyin(Name).substring(0, 1).toUpperCase();
            if (!firstLetter.matches("[A-Z]")) {
                firstLetter = "#";
            }
        }
        return firstLetter;
    }
}
