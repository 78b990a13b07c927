/*
 * Gives fragments the same status-bar and dimming helpers as BaseActivity; both return without
 * effect when the fragment is not attached to an activity.
 */
package com.minotra.huixiang.base;

import android.view.View;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {

    /**
     * 沉浸式状态栏，给顶部的 view 加上状态栏的高度
     */
    protected void setStatusBar(View view) {
        if (getActivity() == null || view == null) {
            return;
        }
        BaseActivity.setImmersiveStatusBar(getActivity());
        // Adds to the current top padding, so every call grows it again by the status bar height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BaseActivity.getStatusBarHeight(getActivity()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 弹窗时改变界面背景的透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
