/*
 * Thin wrappers over android.util.Log at error and info level; the Net variants log identically
 * and only mark network traffic at the call site.
 */
package com.minotra.huixiang.utils;

import android.util.Log;

/**
 * 日志，eNet/iNet 用于网络请求
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void eNet(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void iNet(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
