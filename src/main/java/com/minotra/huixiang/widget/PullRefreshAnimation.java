/*
 * Shows the pull_refresh_gif drawable as a center-cropped animated GIF view whenever it is built
 * through one of the constructors that take XML attributes.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.minotra.huixiang.R;

import pl.droidsonroids.gif.GifImageView;

public class PullRefreshAnimation extends GifImageView {


	public PullRefreshAnimation(Context context) {
		super(context);
	}

	public PullRefreshAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation();
	}

	public PullRefreshAnimation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimation();
	}

	public PullRefreshAnimation(Context context, AttributeSet attrs, int defStyle, int i) {
		super(context, attrs, defStyle,i);
		initAnimation();
	}

	/**
	 * Runs after the superclass constructor, so this scale type and image replace any set from the
	 * XML attributes.
	 */
	private void initAnimation() {
		setScaleType(ScaleType.CENTER_CROP);
		setImageResource(R.drawable.pull_refresh_gif);
	}

}
