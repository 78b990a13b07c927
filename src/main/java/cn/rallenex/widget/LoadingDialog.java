/*
 * Modal spinner made of a bare ProgressBar on a transparent window. Callers show and dismiss it
 * themselves.
 */
package cn.rallenex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Small spinner without text, used by AppShow.showSmallProgress.
 */
public class LoadingDialog extends Dialog {

    public static LoadingDialog getInstance(Context context) {
        return new LoadingDialog(context);
    }

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background means only the spinner is drawn, with no dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
        // Neither the back button nor a touch outside closes it; only dismiss from code does.
        setCancelable(false);
    }
}
