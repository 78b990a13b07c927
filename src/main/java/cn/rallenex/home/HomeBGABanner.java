/*
 * Thin BGABanner subclass with its own TransitionEffect enum and a setViews entry point that
 * forwards straight to the library's setData.
 */
package cn.rallenex.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.List;

/**
 * BGABanner taking its pages as ready-made views, as the home banners are built.
 */
public class HomeBGABanner extends BGABanner {

    public enum TransitionEffect {
        Default
    }

    public HomeBGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // The effect is mapped by constant name, so every constant here must share its name with a
        // library TransitionEffect constant, or valueOf throws IllegalArgumentException.
        setTransitionEffect(cn.bingoogolapple.bgabanner.transformer.TransitionEffect.valueOf(effect.name()));
    }

    public void setViews(List<View> views) {
        setData(views);
    }
}
