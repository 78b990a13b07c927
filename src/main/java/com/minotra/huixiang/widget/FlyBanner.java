/*
 * Stacks a ViewPager and a row of page dots in one RelativeLayout, and fills the pager from a
 * copied list of image URLs with one Glide-loaded ImageView per page. setImagesUrl rebuilds the
 * adapter and the dots together. The main-thread handler reposts playTask every DELAY ms to
 * advance one page, wrapping to the first page after the last. The page-change listener keeps the
 * dots in step with both swipes and automatic turns, and autoPlay records whether turning should
 * resume after the view is detached and attached again.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner loaded from URLs: pages turn by themselves every few seconds and dots show the
 * current page.
 */
public class FlyBanner extends RelativeLayout {

    /**
     * Milliseconds between automatic page turns, and also before the first turn.
     */
    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    /**
     * The banner's own copy of the URLs. The adapter reads it live, so it is changed only together
     * with a new adapter in setImagesUrl.
     */
    private final List<String> urls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from a startAutoPlay call that finds more than one URL until stopAutoPlay. Detaching
     * leaves it set, so attaching again restarts the turns.
     */
    private boolean autoPlay;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Advances one page and reposts itself, so a single post keeps the turns going until its
     * callbacks are removed. With three URLs, page 2 goes to (2 + 1) % 3 = 0. With one URL or none
     * it turns nothing but still reposts.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            }
            handler.postDelayed(this, DELAY);
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // Added first, so the dot row added after it is drawn over the bottom of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(pointLayout, lp);
        // onPageSelected fires for swipes and for playTask's setCurrentItem alike, so the dots
        // follow both.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * Shows the given images from the first page and starts turning them when there are several.
     */
    public void setImagesUrl(List<String> imagesUrl) {
        urls.clear();
        if (imagesUrl != null) {
            urls.addAll(imagesUrl);
        }
        // A fresh adapter on each call, since BannerAdapter reads urls directly and keeps no count
        // of its own.
        viewPager.setAdapter(new BannerAdapter());
        pointLayout.removeAllViews();
        // A single image or none gets no dots.
        if (urls.size() > 1) {
            for (int i = 0; i < urls.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                pointLayout.addView(point, lp);
            }
            // Colors the first dot to match the first page the new adapter shows, since no page
            // change is reported for that page.
            selectPoint(0);
        }
        // Restarts the timer from zero on every new list. With fewer than two URLs this call only
        // stops it.
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing any pending post first keeps a second call from running two timers at once.
        stopAutoPlay();
        if (urls.size() > 1) {
            autoPlay = true;
            handler.postDelayed(playTask, DELAY);
        }
    }

    public void stopAutoPlay() {
        // Clearing the flag keeps an explicit stop in force across a later reattach.
        autoPlay = false;
        handler.removeCallbacks(playTask);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posts while off screen but leaves autoPlay as it was, for onAttachedToWindow
        // to read.
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    private void selectPoint(int position) {
        // Repaints every dot with a new oval drawable: the selected one in white, the rest in the
        // other color. A position with no matching dot leaves all of them in the other color.
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounded to the nearest pixel. At density 1.5, dp(3) is 3 * 1.5 +
        // 0.5 = 5.0, which gives 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Serves pages straight from urls, one view per position, created and removed as the pager
     * asks.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity is enough to
            // match a key to its view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
            // The click reports the position captured when the page was made. It reads the
            // listener at click time, so a listener set later still applies.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            // The pager expects the page to be added to the container here and removed again in
            // destroyItem.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
