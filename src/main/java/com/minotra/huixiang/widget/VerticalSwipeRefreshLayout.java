/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it becomes mainly horizontal, so
 * horizontally scrolling children keep that gesture. Otherwise it defers to the normal
 * pull-to-refresh interception.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Description: 解决ViewPager和SwipeRefreshLayout之间的滑动冲突问题
 */


public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;

    private float startY;

    private float startX;

    /**
     * Set once the current gesture is judged horizontal. It stays set until the next DOWN, UP or
     * CANCEL, so later moves are never intercepted.
     */
    private boolean mIsVpDragger;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }

                final float endY = event.getY();
                final float endX = event.getX();
                float xDistance = Math.abs(endX - startX);
                float yDistance = Math.abs(endY - startY);


                // A move counts as horizontal only when x travel exceeds both the touch slop and
                // the y travel. For example, with a slop of 8, dx 20 and dy 5 refuse interception,
                // while dx 20 and dy 25 fall through to the parent logic.
                if (xDistance > mTouchSlop && xDistance > yDistance) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

}
