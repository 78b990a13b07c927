/*
 * A GridView that measures its height with a very large AT_MOST limit, so it takes the full height
 * of all its rows instead of the height its parent offers.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridview extends GridView {
    public MyGridview(Context context) {
        super(context);
    }

    public MyGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 用最大高度测量，让所有行都完整显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced. The width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
