/*
 * Draws five filled star paths in one row and lets touch pick how many are lit. Down, move and up
 * events all map the x position to a star index, and every change redraws and reports a mark from
 * 1 to 5. The size is fixed at 24 dp stars with 8 dp gaps plus padding, and the same geometry is
 * used both to draw and to hit-test.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars; touching a star selects it and the stars before it.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float spacing;
    /**
     * Index of the last selected star; all stars are selected at first.
     */
    private int position = STAR_COUNT - 1;
    private OnStarChangeListener mOnStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 24 * density;
        spacing = 8 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setmOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 this is 5 * 24 + 4 * 8 = 152 px wide and 24 px high before padding.
        // resolveSize then fits these sizes to the parent's limits.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + spacing);
            // Stars up to and including position take the first color, the rest take the second.
            paint.setColor(i <= position ? Color.parseColor("#F96158") : Color.parseColor("#CCCCCC"));
            starPath(left + starSize / 2, top + starSize / 2, starSize / 2);
            canvas.drawPath(star, paint);
        }
    }

    /**
     * Builds a five-point star from ten vertices around the center, 36 degrees apart, alternating
     * the full radius and 0.4 of it. The first point is at 90 degrees, and y is subtracted because
     * screen y grows downward, so the path starts at the top tip (cx, cy - r).
     */
    private void starPath(float cx, float cy, float r) {
        star.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // Each star owns a cell of starSize + spacing px. At density 1 with no padding, x = 70
            // gives 70 / 32 = 2.18, truncated to 2, the third star. A touch left of the padding
            // truncates toward zero, and a touch past the last star is clamped to 4 on the next
            // line.
            int touched = (int) ((event.getX() - getPaddingLeft()) / (starSize + spacing));
            touched = Math.max(0, Math.min(STAR_COUNT - 1, touched));
            // Moving within the same star neither redraws nor reports again.
            if (touched != position) {
                position = touched;
                invalidate();
                if (mOnStarChangeListener != null) {
                    // The mark is the 1-based star count: position 2 reports 3.
                    mOnStarChangeListener.OnStarChanged(position + 1, position);
                }
            }
            // Consuming the down event is what lets the following move and up events arrive here.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void OnStarChanged(float mark, int position);
    }
}
