/*
 * Gives static access to the logged-in user's values in the SP_USER preferences file, opened
 * through the context stored by MyApplication. Every getter returns an empty string for an unset
 * key, except getIsLogin, which defaults to "0", and getIsShowComment, which defaults to false.
 * setUserInfoBean writes a whole server response in one batch, while each single setter writes one
 * key in the background. clearUserInfo wipes the whole file.
 */
package com.minotra.huixiang.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.minotra.huixiang.network.bean.UserInfoBean;

/**
 * 登录用户的信息
 */
public class MySP {

    /**
     * Opens the file on every call, so MyApplication.context must already be set, otherwise a
     * NullPointerException follows.
     */
    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences(MySPName.SP_USER, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        sp().edit().putString(key, value).apply();
    }

    /**
     * 保存登录或刷新得到的用户信息，没有返回的字段保留原值
     */
    public static void setUserInfoBean(UserInfoBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Fields that come back null are skipped, so a partial response keeps the values stored
        // earlier instead of erasing them.
        UserInfoBean.DataBean data = bean.getData();
        SharedPreferences.Editor editor = sp().edit();
        putIfSet(editor, MySPName.MEMBER_ID, data.getMember_id());
        putIfSet(editor, MySPName.MEMBER_TOKEN, data.getMember_token());
        putIfSet(editor, MySPName.MEMBER_TYPE, data.getMember_type());
        putIfSet(editor, MySPName.MEMBER_IMG, data.getMember_img());
        putIfSet(editor, MySPName.MEMBER_NICK_NAME, data.getMember_nick_name());
        putIfSet(editor, MySPName.MEMBER_ACCOUNT, data.getMember_account());
        putIfSet(editor, MySPName.MEMBER_BALANCE, data.getMember_balance());
        putIfSet(editor, MySPName.SHOP_ID, data.getShop_id());
        // commit writes synchronously, so getToken below reads the stored token; a token kept from
        // an earlier login also counts.
        editor.commit();
        // IS_LOGIN only ever becomes "1" here, and it goes back to "0" only when clearUserInfo
        // removes it.
        if (!getToken().isEmpty()) {
            put(MySPName.IS_LOGIN, "1");
        }
    }

    private static void putIfSet(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        }
    }

    public static void clearUserInfo() {
        // Removes every key in the user file, including the upload and comment state kept there,
        // but leaves the SPCache settings alone.
        sp().edit().clear().commit();
    }

    /**
     * "1" 已登录
     */
    public static String getIsLogin() {
        return sp().getString(MySPName.IS_LOGIN, "0");
    }

    public static String getMemberId() {
        return get(MySPName.MEMBER_ID);
    }

    public static String getToken() {
        return get(MySPName.MEMBER_TOKEN);
    }

    public static String getMemberType() {
        return get(MySPName.MEMBER_TYPE);
    }

    public static String getMemberImg() {
        return get(MySPName.MEMBER_IMG);
    }

    public static void setMemberImg(String memberImg) {
        put(MySPName.MEMBER_IMG, memberImg);
    }

    public static String getMemberNickName() {
        return get(MySPName.MEMBER_NICK_NAME);
    }

    public static void setMemberNickName(String memberNickName) {
        put(MySPName.MEMBER_NICK_NAME, memberNickName);
    }

    public static void setMemberAccount(String memberAccount) {
        put(MySPName.MEMBER_ACCOUNT, memberAccount);
    }

    public static String getMemberBalance() {
        return get(MySPName.MEMBER_BALANCE);
    }

    public static void setMemberBalance(String memberBalance) {
        put(MySPName.MEMBER_BALANCE, memberBalance);
    }

    public static String getShopId() {
        return get(MySPName.SHOP_ID);
    }

    /**
     * 上传视频关联的商品
     */
    public static String getProductId() {
        return get(MySPName.PRODUCT_ID);
    }

    public static void setProductId(String productId) {
        put(MySPName.PRODUCT_ID, productId);
    }

    /**
     * 上传视频的类型 member / other / shop
     */
    public static String getUploadVideoType() {
        return get(MySPName.UPLOAD_VIDEO_TYPE);
    }

    public static void setUploadVideoType(String uploadVideoType) {
        put(MySPName.UPLOAD_VIDEO_TYPE, uploadVideoType);
    }

    /**
     * 1 会员作品上传 0 其他
     */
    public static String getVideoFrom() {
        return get(MySPName.VIDEO_FROM);
    }

    public static void setVideoFrom(String videoFrom) {
        put(MySPName.VIDEO_FROM, videoFrom);
    }

    /**
     * 当前挑战的商品
     */
    public static String getVideoProductId() {
        return get(MySPName.VIDEO_PRODUCT_ID);
    }

    public static void setVideoProductId(String videoProductId) {
        put(MySPName.VIDEO_PRODUCT_ID, videoProductId);
    }

    public static String getVideoProductImg() {
        return get(MySPName.VIDEO_PRODUCT_IMG);
    }

    public static void setVideoProductImg(String videoProductImg) {
        put(MySPName.VIDEO_PRODUCT_IMG, videoProductImg);
    }

    /**
     * 评论弹窗是否打开
     */
    public static boolean getIsShowComment() {
        // Stored as a boolean, unlike every other key in this file.
        return sp().getBoolean(MySPName.IS_SHOW_COMMENT, false);
    }

    public static void setIsShowComment(boolean isShowComment) {
        sp().edit().putBoolean(MySPName.IS_SHOW_COMMENT, isShowComment).apply();
    }
}
