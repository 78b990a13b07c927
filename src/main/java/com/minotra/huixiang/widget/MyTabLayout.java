/*
 * A TabLayout that, while it is being built, uses reflection to set the parent class's private
 * minimum width for scrollable tabs to one fifth of the screen width. Every constructor calls
 * initTabMinWidth after super, so the value is in place before any tab is laid out. If the field
 * cannot be found or written, the stack trace is printed and TabLayout keeps its own minimum.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

/**
 * Description :自定义Tablayout，控制tab的最小宽度，实现均分。
 */

public class MyTabLayout extends TabLayout {
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";
    private static final int TabViewNumber = 5;

    public MyTabLayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }

    private void initTabMinWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Example: a 1080-pixel-wide screen gives 1080 / 5 = 216 pixels per tab, and integer
        // division drops any remainder.
        int minWidth = width / TabViewNumber;
        try {
            // getDeclaredField searches only TabLayout itself, so the name must match a field
            // declared in that class and not in a superclass.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, minWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
