/*
 * Makes the status bar transparent and lets the activity's content draw underneath it.
 */
package com.minotra.huixiang.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏视频界面的透明状态栏，内容延伸到状态栏下面
 */
public class MyStatusBarUtil {

    public static void setStatusBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // Before Lollipop only the translucent status flag is available, so it is used and nothing
        // else applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Layout fullscreen with layout stable lets content extend under the status bar while
        // keeping insets steady when system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Needs the system bar backgrounds flag added above, or the colour is not applied.
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
