/*
 * Gives subclasses a full-screen, focusable popup whose content view is inflated from the layout
 * id they supply. The constructor does all of the setup. It then calls beforeInitViews and
 * initViews in that order. Java runs subclass field initializers only after this constructor
 * returns, so those hooks must not rely on subclass fields being set.
 */
package cn.rallenex.rmt.view.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    protected Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutId is called before any subclass constructor body runs, so it must return a
        // fixed id and not read subclass state.
        final View rootView = inflater.inflate(getLayoutId(), null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        int backgroundColorResId = getBackgroundColorResId();
        // A subclass that returns 0 keeps PopupWindow's own background. Any other value is
        // resolved as a color resource and wrapped in a ColorDrawable.
        if (backgroundColorResId != 0) {
            ColorDrawable dw = new ColorDrawable(
                    context.getResources().getColor(getBackgroundColorResId()));
            setBackgroundDrawable(dw);
        }
        beforeInitViews();
        initViews(rootView);
    }

    protected int getBackgroundColorResId() {
        return android.R.color.transparent;
    }

    protected abstract void initViews(View rootView);

    protected abstract int getLayoutId();

    protected abstract void beforeInitViews();

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showAtCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
