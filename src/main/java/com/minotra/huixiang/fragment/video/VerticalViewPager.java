/*
 * Makes ViewPager page either vertically or horizontally with a fade-and-shrink effect, switched
 * by setVertical. setVertical stores the flag and installs the transformer, which reads that flag
 * for every page. The constructors install nothing, so the pager acts as a plain ViewPager until
 * setVertical is called. In vertical mode, touch x and y are swapped so that up and down drags
 * drive ViewPager's horizontal paging.
 */
package com.minotra.huixiang.fragment.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 更改Viewpager为纵向viewpager
 */
public class VerticalViewPager extends ViewPager {
    private boolean isVertical = false;


    private class HorizontalVerticalPageTransformer implements PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            // Vertical mode cancels ViewPager's sideways offset and moves the page by its height
            // instead. At position 0.5 the page shifts back half its width and down half its
            // height.
            if (isVertical) {
                if (position < -1) {
                    view.setAlpha(0.0f);
                } else if (position <= 1) {
                    view.setAlpha(1.0f);
                    view.setTranslationX(view.getWidth() * -position);
                    view.setTranslationY(position * view.getHeight());
                } else {
                    view.setAlpha(0.0f);
                }
            } else {
                int pageWidth = view.getWidth();
                if (position < -1) {
                    view.setAlpha(0.0f);
                } else if (position <= 0) {
                    view.setAlpha(1.0f);
                    view.setTranslationX(0f);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                } else if (position <= 1) {
                    view.setAlpha(1 - position);
                    view.setTranslationX(pageWidth * -position);
                    view.setTranslationY(0f);
                    float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                } else {
                    view.setAlpha(0.0f);
                }
            }

        }


    }

    private void init() {
        setPageTransformer(true, new HorizontalVerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public VerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
        init();
    }


    /**
     * Maps each axis proportionally onto the other, changing the event in place, so applying it
     * twice restores the original point. On a 400×800 view, x 100 becomes y 200, and a second swap
     * turns it back into x 100.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newx = (ev.getY() / height) * width;
        float newy = (ev.getX() / width) * height;
        ev.setLocation(newx, newy);
        return ev;

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isVertical) {
            boolean interceptTouchEvent = super.onInterceptTouchEvent(swapXY(ev));
            // The event was changed in place, so it is swapped back to its original coordinates
            // before returning.
            swapXY(ev);
            return interceptTouchEvent;
        }


        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isVertical) {
            return super.onTouchEvent(swapXY(ev));
        }
        return super.onTouchEvent(ev);
    }
}
