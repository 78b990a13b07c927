/*
 * Sends network debug lines to logcat under one tag; a null message prints as "null".
 */
package cn.rallenex.net;

import android.util.Log;

/**
 * Log of the retrofit requests and replies.
 */
public class NetAppLog {

    private static final String TAG = "rmt-net";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
