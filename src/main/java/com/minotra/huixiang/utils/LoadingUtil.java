/*
 * Keeps at most one ProgressDialog on screen through a shared static field: showing a new one
 * first dismisses the old.
 */
package com.minotra.huixiang.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.minotra.huixiang.R;

/**
 * 加载中的进度框，同一时间只显示一个
 */
public class LoadingUtil {

    private static ProgressDialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, context.getString(R.string.loading));
    }

    public static void showLoading(Context context, String message) {
        hideLoading();
        // A finishing activity cannot host a dialog, so nothing is shown; any old one was already
        // dismissed above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when already dismissed so the next call starts fresh.
            dialog = null;
        }
    }
}
