/*
 * Shows an amount in a popup with one of two backgrounds and a details link that opens the assets
 * screen on a tab fixed by whichever setter was called. initViews runs with the layout; it binds
 * the views and measures the base text size. setMoney or setGold then sizes the amount text to fit
 * a fixed width.
 */
package cn.rallenex.rmt;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.myassets.MyAssetsActivity_;
import cn.rallenex.rmt.view.base.BasePopupWindow;

import com.minotra.huixiang.R;

public class OrderPresentPopup extends BasePopupWindow {

    private static final int MAX_LENGTH = 10;
    private static final int FIT_LENGTH = 4;

    public OrderPresentPopup(Context context, PopupWindow.OnDismissListener onDismissListener) {
        super(context);
        // Not focusable, so the popup does not take input focus from the window below it.
        setFocusable(false);
        setOnDismissListener(onDismissListener);
    }

    @Bind(R.id.tv_money)
    protected TextView tvMoney;

    @Bind(R.id.tv_unit)
    protected TextView tvUnit;

    @Bind(R.id.tv_viewDetails)
    protected TextView tvViewDetails;

    @Bind(R.id.layout_present)
    protected ViewGroup layoutPresent;

    public void setMoney(String money, int orderNo){
        setMoneyText(money);
        layoutPresent.setBackgroundResource(R.drawable.order_present_by_merchant);
        // The popup is dismissed before the assets screen starts, so it is gone when the new
        // screen appears.
        tvViewDetails.setOnClickListener(v -> {
            dismiss();
            MyAssetsActivity_.intent(context).tab(16).start();
        });
    }

    public void setGold(String gold, int orderNo){
        setMoneyText(gold);
        layoutPresent.setBackgroundResource(R.drawable.order_present_by_merchant_coin);
        tvViewDetails.setOnClickListener(v -> {
            dismiss();
            MyAssetsActivity_.intent(context).tab(17).start();
        });
    }

    /**
     * Both are set in initViews and stay zero until then, so setMoneyText depends on initViews
     * having run first.
     */
    private float tvMoneyTextSizeRate;
    private float tvMoneyWidth;

    private void setMoneyText(String text){
        // Null or empty text leaves the previous size and text in place.
        if(!TextUtils.isEmpty(text)) {
            // 文字大小与控件宽度比
            float textSize;
            int length = text.length();
            // Text of up to FIT_LENGTH characters gets the fixed px120 size, and longer text is
            // shrunk in proportion. Because the rate equals baseSize*FIT_LENGTH/width, the result
            // works out to baseSize*4/length. For example, 8 characters give half the base size,
            // and anything longer than MAX_LENGTH counts as 10, giving 0.4 of it.
            if (length <= FIT_LENGTH) {
                textSize = context.getResources().getDimensionPixelSize(com.zmy.rmt.base.R.dimen.px120);
            } else {
                length = Math.min(length, MAX_LENGTH);
                textSize = tvMoneyWidth / length * tvMoneyTextSizeRate;
            }

            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvMoney.setText(text);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_present_by_merchant_pop;
    }

    @Override
    protected void beforeInitViews() {

    }

    @Override
    protected void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        float textSize = tvMoney.getTextSize();
        tvMoneyWidth = context.getResources().getDimension(com.zmy.rmt.base.R.dimen.px280);
        // The ratio of the layout's text size to the per-character width when FIT_LENGTH
        // characters fill the px280 width.
        tvMoneyTextSizeRate = textSize / (tvMoneyWidth / FIT_LENGTH);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ((ViewGroup)tvMoney.getParent()).getLayoutParams();
        // Reduces the parent's bottom margin by 4 percent, truncated to an int; for example, 50 px
        // becomes 48.
        lp.bottomMargin = (int)(lp.bottomMargin * 0.96f);

        // Tapping anywhere on the popup's content closes it, while the details view's own listener
        // takes taps on that view.
        rootView.setOnClickListener(v -> dismiss());
    }

}
