/*
 * Reports whether any network is connected right now, using the application context so callers
 * need no context of their own.
 */
package cn.rallenex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.rallenex.rmt.MainApplication;

/**
 * 检查网络是否可用
 */
public class CheckNetworkAvailable {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one still connecting, counts as unavailable.
        return info != null && info.isConnected();
    }
}
