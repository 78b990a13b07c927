/*
 * Shows a bottom popup that displays the given price and lets the user choose between two payment
 * ways, identified as "wx" and "alipay", and passes the chosen one to OnBackLitener when pay is
 * tapped. Each constructor builds and shows the popup in init and dims the host window to half
 * opacity, then initListener installs the dismiss handler that restores full opacity. The window
 * comes from the Activity, or from the Fragment's activity when the Activity is null. pay_way is
 * the state the row handlers and the pay button share.
 */
package com.minotra.huixiang.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minotra.huixiang.R;

/**
 * Description : 付款方式选择
 */
public class PayWayPopWindow {
    private PopupWindow popupWindow;
    private Activity mActivity;
    private Fragment mFragment;
    private Context mContext;
    private String price = "0";
    /**
     * Starts as "wx", so tapping pay without touching a row reports "wx"; the row handlers
     * overwrite it.
     */
    private String pay_way = "wx";// 微信或支付宝
    private OnBackLitener onBackLitener;

    // 金额
    public PayWayPopWindow(Context mContext, Activity mActivity,
                           String price) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.price = price;
        init();
        initListener();
    }

    // 金额
    public PayWayPopWindow(Context mContext, Fragment mFragment,
                           String price) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        this.price = price;
        init();
        // The dismiss handler is added after init has already shown the popup; both run in the
        // constructor, so it is in place before any tap can close the popup.
        initListener();
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_select_pay_way,
                null);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView btn_pay = (TextView) view.findViewById(R.id.btn_pay);
        RelativeLayout rl_wxpay = (RelativeLayout) view.findViewById(R.id.rl_wxpay);
        final ImageView img_wxpay = (ImageView) view.findViewById(R.id.img_wxpay);
        RelativeLayout rl_alipay = (RelativeLayout) view.findViewById(R.id.rl_alipay);
        final ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
        tv_price.setText(price);


        // The final true makes the popup focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        if (mActivity != null) {
            WindowManager.LayoutParams params = mActivity.getWindow()
                    .getAttributes();
            // An alpha of 0.5 fades the whole host window behind the popup; the dismiss handler in
            // initListener sets it back to 1.
            params.alpha = 0.5f;
            mActivity.getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams params = mFragment.getActivity()
                    .getWindow().getAttributes();
            params.alpha = 0.5f;
            mFragment.getActivity().getWindow().setAttributes(params);
        }
        // BOTTOM gravity with zero offsets pins the full-width popup to the bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        rl_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets pay_way and swaps both indicator images, so the last row tapped is
                // the one shown as selected.
                pay_way = "wx";
                img_wxpay.setImageResource(R.mipmap.circle_select);
                img_alipay.setImageResource(R.mipmap.circle_unselect);
            }
        });

        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_way = "alipay";
                img_alipay.setImageResource(R.mipmap.circle_select);
                img_wxpay.setImageResource(R.mipmap.circle_unselect);
            }
        });


        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be registered with setOnItemClickLitener before pay is tapped,
                // because it is called without a null check; it runs before dismiss, while the
                // window is still dimmed.
                onBackLitener.onBackClick(pay_way);
                popupWindow.dismiss();
            }
        });
    }

    private void initListener() {
        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Uses the same window choice as init, so the alpha changed there is the
                        // one restored.
                        if (mActivity != null) {
                            WindowManager.LayoutParams params = mActivity
                                    .getWindow().getAttributes();
                            params.alpha = 1f;
                            mActivity.getWindow().setAttributes(params);
                        } else {
                            WindowManager.LayoutParams params = mFragment
                                    .getActivity().getWindow().getAttributes();
                            params.alpha = 1f;
                            mFragment.getActivity().getWindow()
                                    .setAttributes(params);
                        }
                    }
                });
    }

    /**
     * Registers who receives the chosen pay way; a later call replaces the earlier receiver.
     */
    public void setOnItemClickLitener(OnBackLitener onItemClickLitener) {
        this.onBackLitener = onItemClickLitener;
    }

    public interface OnBackLitener {
        void onBackClick(String pay_way);
    }

}
