/*
 * Gives static access to app settings in the SP_CACHE file, which clearUserInfo does not touch,
 * plus home-grid sizes derived from the screen width.
 */
package com.minotra.huixiang.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置，退出登录不清空
 */
public class SPCache {

    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences(MySPName.SP_CACHE, Context.MODE_PRIVATE);
    }

    /**
     * "0" 第一次打开app，"1" 已经打开过
     */
    public static String getIsFirstLogin() {
        return sp().getString(MySPName.IS_FIRST_LOGIN, "0");
    }

    public static void setIsFirstLogin(String isFirstLogin) {
        sp().edit().putString(MySPName.IS_FIRST_LOGIN, isFirstLogin).apply();
    }

    /**
     * "0" 中文，"1" 英文
     */
    public static String getLAUGAGE() {
        return sp().getString(MySPName.LAUGAGE, "0");
    }

    public static void setLAUGAGE(String laugage) {
        // commit stores the choice before returning, so a restartApplication right after it reads
        // the new value.
        sp().edit().putString(MySPName.LAUGAGE, laugage).commit();
    }

    /**
     * 友盟推送的设备token
     */
    public static String getDeviceToken() {
        return sp().getString(MySPName.DEVICE_TOKEN, "");
    }

    /**
     * 首页两列视频的宽度
     */
    public static int getHomeImgWidth() {
        // Half the screen width in pixels: a 1080-pixel-wide screen gives 540.
        return MyApplication.context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public static int getHomeImgHeight() {
        // Multiplies before dividing to keep integer precision: a width of 540 gives a height of
        // 720, and getChallengeHeight gives 540 * 5 / 9 = 300.
        return getHomeImgWidth() * 4 / 3;
    }

    public static int getChallengeHeight() {
        return getHomeImgWidth() * 5 / 9;
    }
}
