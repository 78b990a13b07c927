/*
 * Shows a centered popup built from the rules layout as soon as it is constructed, sized to 90% of
 * the host display's width and 70% of its height, and dims the host window to half opacity. The
 * host is an Activity or a support Fragment; each constructor sets one and leaves the other null.
 * Every branch uses the Activity when it is non-null, otherwise the Fragment's activity. init must
 * run before initListener, because the listener is registered on the popupWindow that init
 * creates.
 */
package com.minotra.huixiang.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minotra.huixiang.R;

public class XieYiPopWindow
{
    private PopupWindow popupWindow;
    private Activity mActivity;
    private Fragment mFragment;
    private Context mContext;


    public XieYiPopWindow (Context mContext, Fragment mFragment)
    {
        this.mContext = mContext;
        this.mFragment = mFragment;
        init();
        initListener();
    }

    public XieYiPopWindow (Context mContext, Activity mActivity)
    {
        this.mContext = mContext;
        this.mActivity = mActivity;
        init();
        initListener();
    }
    protected void init()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_guize, null);
        TextView confirmView=(TextView) view.findViewById(R.id.tv_que_ding);

        // Example: on a 1920x1080 display, the height is 1920 * 0.7 = 1344 and the width is 1080 *
        // 0.9 = 972; the int casts truncate any fraction.
        int popHeight = 0;
        int popWidth = 0;
        if (mActivity!=null)
        {
            popHeight = (int)(mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.7);
            popWidth = (int)(mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        }
        else
        {
            popHeight = (int)(mFragment.getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.7);
            popWidth = (int)(mFragment.getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        }
        popupWindow = new PopupWindow(view, popWidth, popHeight, true);
        // Outside touches don't close the popup; the confirm view's click handler dismisses it.
        popupWindow.setOutsideTouchable(false);

        // Halves the host window's opacity while the popup is up; the dismiss listener sets it
        // back to 1.
        if (mActivity!=null)
        {
            WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
            attributes.alpha=0.5f;
            mActivity.getWindow().setAttributes(attributes);

        }
        else
        {
            WindowManager.LayoutParams attributes = mFragment.getActivity().getWindow().getAttributes();
            attributes.alpha=0.5f;
            mFragment.getActivity().getWindow().setAttributes(attributes);
        }
        // The popup shows here during construction, so callers get a visible popup without calling
        // any show method.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        confirmView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });
    }


    private void initListener()
    {

        // Restores full opacity on dismissal, undoing the 0.5 alpha set in init.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss() {
                if (mActivity!=null)
                {
                    WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
                    attributes.alpha=1f;
                    mActivity.getWindow().setAttributes(attributes);
                }
                else
                {
                    WindowManager.LayoutParams attributes = mFragment.getActivity().getWindow().getAttributes();
                    attributes.alpha=1f;
                    mFragment.getActivity().getWindow().setAttributes(attributes);
                }
            }
        });
    }
}
