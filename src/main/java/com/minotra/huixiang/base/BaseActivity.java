/*
 * Base class for the app's activities. It applies the stored language to each activity's context,
 * lays content under a transparent status bar, and offers helpers for dimming the window, hiding
 * the keyboard, showing toasts and relaunching the app. The status-bar helpers are static so
 * BaseFragment can reuse them.
 */
package com.minotra.huixiang.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.minotra.huixiang.R;
import com.minotra.huixiang.utils.LanguageUtil;
import com.minotra.huixiang.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context here, before any resources load, makes strings and layouts resolve
        // in the locale LanguageUtil picks.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));
    }

    /**
     * 沉浸式状态栏，顶部的 top_top_view 占出状态栏的高度
     */
    protected void updateStatusBar() {
        // Call after setContentView, because top_top_view is looked up in the inflated layout; a
        // screen without it gets only the window flags.
        setImmersiveStatusBar(this);
        View topTopView = findViewById(R.id.top_top_view);
        if (topTopView != null) {
            ViewGroup.LayoutParams params = topTopView.getLayoutParams();
            params.height = getStatusBarHeight(this);
            topTopView.setLayoutParams(params);
        }
    }

    static void setImmersiveStatusBar(android.app.Activity activity) {
        Window window = activity.getWindow();
        // Below Lollipop only the translucent flag is available. From Lollipop the window draws
        // the bar itself and content extends behind it, and from Marshmallow the bar icons turn
        // dark for light backgrounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    static int getStatusBarHeight(Context context) {
        // Reads the platform's own status_bar_height dimension; when it is not found the result is
        // 0 and the spacer takes no height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 弹窗时改变界面背景的透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // bgAlpha runs from 0 (invisible) to 1 (opaque), for example 0.5f while a popup is showing
        // and 1f to restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 强制隐藏键盘
     */
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Needs a focused view's window token; with nothing focused the call does nothing.
        if (imm != null && focus != null && focus.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * 重新启动应用，切换语言后使用
     */
    public void restartApplication() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            return;
        }
        // CLEAR_TASK together with NEW_TASK drops every existing activity, so the relaunched app
        // rebuilds in the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
