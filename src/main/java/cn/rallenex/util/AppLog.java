/*
 * Thin wrapper over android.util.Log that fixes the tag, so all app messages can be filtered under
 * one tag.
 */
package cn.rallenex.util;

import android.util.Log;

/**
 * Log helper with one fixed tag for the whole app.
 */
public class AppLog {

    private static final String TAG = "rmt";

    public static void v(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
