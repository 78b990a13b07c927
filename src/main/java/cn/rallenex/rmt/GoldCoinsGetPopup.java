/*
 * Popup that shows one gold-coin message. It is created non-focusable, and a tap anywhere on its
 * root view dismisses it, which fires the listener passed to the constructor.
 */
package cn.rallenex.rmt;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.rallenex.rmt.view.base.BasePopupWindow;

import com.minotra.huixiang.R;

/**
 * 获得金币提示
 */
public class GoldCoinsGetPopup extends BasePopupWindow {

    private TextView tvMsg;

    public GoldCoinsGetPopup(Context context, PopupWindow.OnDismissListener onDismissListener) {
        super(context);
        setFocusable(false);
        setOnDismissListener(onDismissListener);
    }

    public void setMsg(String msg) {
        // tvMsg is assigned only in initViews, so setMsg relies on initViews having run first.
        tvMsg.setText(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gold_coins_get_pop;
    }

    @Override
    protected void beforeInitViews() {

    }

    @Override
    protected void initViews(View rootView) {
        tvMsg = (TextView) rootView.findViewById(R.id.tv_gold_coins_msg);
        rootView.setOnClickListener(v -> dismiss());
    }
}
