/*
 * Holds the names of the two preference files and of the keys read and written in them, plus one
 * fixed message text.
 */
package com.minotra.huixiang.base;

/**
 * SharedPreferences 的文件名和键
 */
public class MySPName {
    // 用户信息，退出登录时清空
    public static final String SP_USER = "user_info";
    // 应用设置，退出登录时保留
    public static final String SP_CACHE = "app_cache";

    /**
     * The keys from here to IS_SHOW_COMMENT live in the SP_USER file and are read through MySP.
     */
    public static final String IS_LOGIN = "is_login";
    public static final String MEMBER_ID = "member_id";
    public static final String MEMBER_TOKEN = "member_token";
    public static final String MEMBER_TYPE = "member_type";
    public static final String MEMBER_IMG = "member_img";
    public static final String MEMBER_NICK_NAME = "member_nick_name";
    public static final String MEMBER_ACCOUNT = "member_account";
    public static final String MEMBER_BALANCE = "member_balance";
    public static final String SHOP_ID = "shop_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String UPLOAD_VIDEO_TYPE = "upload_video_type";
    public static final String VIDEO_FROM = "video_from";
    public static final String VIDEO_PRODUCT_ID = "video_product_id";
    public static final String VIDEO_PRODUCT_IMG = "video_product_img";
    public static final String IS_SHOW_COMMENT = "is_show_comment";

    /**
     * These three live in SP_CACHE through SPCache, so clearUserInfo leaves them in place.
     */
    public static final String IS_FIRST_LOGIN = "is_first_login";
    public static final String LAUGAGE = "laugage";
    public static final String DEVICE_TOKEN = "device_token";

    /**
     * Not a preference key but a shared user-facing message string.
     */
    public static final String ERROR_MSG = "网络连接失败，请检查网络后重试";
}
