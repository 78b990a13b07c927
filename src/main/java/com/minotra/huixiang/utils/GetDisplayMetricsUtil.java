/*
 * Reads the screen width in pixels from the application context, so MyApplication.context must be
 * set first.
 */
package com.minotra.huixiang.utils;

import com.minotra.huixiang.base.MyApplication;

public class GetDisplayMetricsUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth() {
        return MyApplication.context.getResources().getDisplayMetrics().widthPixels;
    }
}
