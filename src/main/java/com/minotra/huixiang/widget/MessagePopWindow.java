/*
 * Shows a centered message popup as soon as it is constructed, dims the host window, and undims it
 * when the confirm text is tapped and the popup closes. init must run before initListener because
 * it creates the popup that the listener attaches to.
 */
package com.minotra.huixiang.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minotra.huixiang.R;

public class MessagePopWindow {
    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private PopupWindow popupWindow;//总window

    /**
     * Construction alone displays the popup. No separate show call exists.
     */
    public MessagePopWindow(Context context, Fragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
        init();
        initListener();
    }

    public MessagePopWindow(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        init();
        initListener();
    }

    protected void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_message, null);
        TextView tv_que_ding = (TextView) view.findViewById(R.id.tv_que_ding);
        int height = 0;
        int width = 0;
        if (mActivity != null) {
            height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
            // The width is 70% of the display width and truncated to an int. For example, a
            // 1080-pixel display gives 756.
            width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        } else {
            height = mFragment.getActivity().getWindowManager().getDefaultDisplay().getHeight();
            width = (int) (mFragment.getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        }

        // The width is fixed from the display size, the height wraps the layout, and the popup is
        // focusable.
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);//true 点击pop之外的部分就会关闭pop 因为打算单独写点击事件的关闭所以为false

        // The window is dimmed to half alpha before showing, and the dismiss listener restores it
        // to 1.
        if (mActivity != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            mActivity.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
            lp.alpha = 0.5f;
            mFragment.getActivity().getWindow().setAttributes(lp);
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dismissing here triggers the dismiss listener that initListener registers right after
        // init returns.
        tv_que_ding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Undims whichever window init dimmed, choosing the activity or the fragment's activity by the
     * same test.
     */
    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mActivity != null) {
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                } else {
                    WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    mFragment.getActivity().getWindow().setAttributes(lp);
                }
            }
        });
    }

}
