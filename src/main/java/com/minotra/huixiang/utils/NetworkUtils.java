/*
 * Reports whether the active network is a connected mobile data connection, using the application
 * context.
 */
package com.minotra.huixiang.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.minotra.huixiang.base.MyApplication;

public class NetworkUtils {

    /**
     * 当前是否使用移动数据
     */
    public static boolean isMobileData() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, a disconnected one, or Wi-Fi all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
