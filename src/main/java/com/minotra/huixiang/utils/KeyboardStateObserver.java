/*
 * Infers soft keyboard visibility by measuring, on every global layout, the visible frame of the
 * content's first child. When that height changes, the gap to the root view height decides show or
 * hide and the listener is told. The layout listener is registered in the constructor and never
 * removed.
 */
package com.minotra.huixiang.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 根据界面可见高度判断键盘弹出与收回
 */
public class KeyboardStateObserver {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The activity must have set its content view already, or there is no child to observe.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The first measurement only records a baseline, so no event fires at startup; with no
            // listener set, heights are still tracked.
            if (listener != null && usableHeightPrevious != 0) {
                // 可见高度减少超过四分之一，认为键盘弹出
                if (heightDifference > (usableHeightSansKeyboard / 4)) {
                    // Example: root 2000 px, visible 1200 px gives a gap of 800, over 500, so
                    // show; visible 1900 px gives a gap of 100, so hide.
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
