/*
 * A ScrollView that ignores the height limit its parent passes down and measures with a huge
 * AT_MOST height instead, so it lays out at its content's full height rather than clipping to the
 * space offered.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Description :延伸自ScrollView，修改View的高度达到全部划出效果
 */

public class MyScrollview extends ScrollView {

    public MyScrollview(Context context)
    {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int heightSpec;
        // Shifting right by 2 keeps the size within the 30 bits MeasureSpec reserves for size,
        // because the top two bits hold the mode and a larger value would corrupt it.
        heightSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
