/*
 * Applies a 10 dp corner through NiceImageView's setter after its 6 dp default, so the larger
 * radius is already in place before the first draw.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-rectangle ImageView for video covers; a NiceImageView with a larger corner.
 */
public class XCRoundRectImageView extends NiceImageView {

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCornerRadius(10 * getResources().getDisplayMetrics().density);
    }
}
