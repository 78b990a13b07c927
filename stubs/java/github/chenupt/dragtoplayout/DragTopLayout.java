// Stand-in for DragTopLayout (github.chenupt.dragtoplayout), not the library's code.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two children: a top view and a content view below it. Dragging the content view down opens the
 * top view, dragging it up closes it; on release it settles open or closed. In touch mode off the
 * layout leaves every touch to its children.
 */
public class DragTopLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private View topView;
    private View contentView;
    private int topViewHeight;
    private int contentTop = -1;
    private boolean open = true;
    private boolean overDrag = true;
    private boolean touchMode = true;
    private float downY;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == contentView;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return topViewHeight;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return Math.max(0, overDrag ? top : Math.min(top, topViewHeight));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                contentTop = top;
                topView.offsetTopAndBottom(dy);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                open = yvel > 0 || (yvel == 0 && contentTop > topViewHeight / 2);
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), open ? topViewHeight : 0);
                ViewCompat.postInvalidateOnAnimation(DragTopLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        contentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        topViewHeight = topView.getMeasuredHeight();
        if (contentTop < 0 || dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            contentTop = open ? topViewHeight : 0;
        }
        int width = right - left;
        topView.layout(0, contentTop - topViewHeight, width, contentTop);
        contentView.layout(0, contentTop, width, contentTop + contentView.getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchMode) {
            dragHelper.cancel();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() < downY && contentTop <= 0) {
            // Closed already: an upward drag scrolls the content instead.
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchMode) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    /** Whether the content may be pulled further down than the top view's height. */
    public void setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
    }

    /** Whether this layout drags on touch (true) or leaves touches to its children (false). */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }
}
