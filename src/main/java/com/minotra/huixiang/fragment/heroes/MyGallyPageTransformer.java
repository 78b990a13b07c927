/*
 * Shrinks ViewPager pages as they move away from the center, using a scale of 1 minus the absolute
 * position with a floor of 0.95, so neighbouring pages stay at 95% size. Every branch applies the
 * same factor to both axes.
 */
package com.minotra.huixiang.fragment.heroes;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MyGallyPageTransformer implements ViewPager.PageTransformer {
    private static final float min_scale = 0.95f;
    @Override
    public void transformPage(View page, float position) {
        // For example, position 0 gives 1.0, position 0.02 gives 0.98, and position -0.5 gives
        // 0.5, which the floor raises to 0.95.
        float scaleFactor = Math.max(min_scale, 1-Math.abs(position));
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position <= 0) {    // [-1,0]
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 0 && position < 1) { // (0,1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 1) { // [1,+Infinity)
            // This page is way off-screen to the right.
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
