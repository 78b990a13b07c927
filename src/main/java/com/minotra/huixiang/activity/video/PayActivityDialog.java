/*
 * Opened with an order id and price, it widens its window to the display width, shows the
 * formatted price and keeps the chosen method in pay_way, with WeChat as the default. The pay
 * button sends the member token and id, the order id and pay_way through OrderPayPresenter, and
 * the presenter's answers come back to the OrderPayView callbacks. Those callbacks build a new
 * PayUtil each time. While a request runs, LoadingUtil shows a loading indicator.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PayUtil;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.AliPayBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.WxPayBean;
import com.minotra.huixiang.network.presenter.OrderPayPresenter;
import com.minotra.huixiang.network.view.OrderPayView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A dialog-style payment sheet: WeChat Pay, Alipay or the member's balance. The WeChat and Alipay
 * result handling is passed to PayUtil; a balance payment ends as PayUtil ends a successful one.
 */
public class PayActivityDialog extends BaseActivity implements View.OnClickListener ,OrderPayView{

    private ImageView mImgClose;
    private TextView mTvPrice;
    private ImageView mImgWeixin;
    private ImageView mImgWxpay;
    private RelativeLayout mRlWxpay;
    private ImageView mImgZhifubao;
    private ImageView mImgAlipay;
    private RelativeLayout mRlAlipay;
    private ImageView mImgYue;
    private TextView mTvRenmingbi;
    private TextView mTvBalancePay;
    private TextView mTvBalance;
    private ImageView mImgBalancePay;
    private RelativeLayout mRlBalancePay;
    private TextView mBtnPay;


    private String order_id = "";
    private String price = "";
    /**
     * Starts as "wx", so pressing pay without touching a row requests WeChat data.
     */
    private String pay_way = "wx";
    private OrderPayPresenter presenter;
    /**
     * Set in onCreate so code outside this class can reach the dialog that is open.
     */
    public static PayActivityDialog payActivityDialogInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        initView();

        payActivityDialogInstance = this;
        setActivityLayoutParams();

        PublicWay.activityList.add(this);

        // Raw extras; getStringExtra gives null when an extra is missing, which then reaches
        // formatPrice and the request.
        order_id = getIntent().getStringExtra("order_id");
        price = getIntent().getStringExtra("price");

        mTvPrice.setText(DataFormatTool.formatPrice(price));

        presenter = new OrderPayPresenter(this, this);

    }

    /**
     * Widens the window to the full display width (a 1080-pixel-wide display gives 1080) and
     * leaves the height as the layout defines it; this must run after the content is set so the
     * window attributes apply to the shown layout.
     */
    private void setActivityLayoutParams() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (display.getWidth() * 1.0);

        getWindow().setAttributes(layoutParams);
    }

    /**
     * Registers this activity as the click listener for close, the three method rows and the pay
     * button; the other views are only looked up.
     */
    private void initView() {
        mImgClose = (ImageView) findViewById(R.id.img_close);
        mImgClose.setOnClickListener(this);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mImgWeixin = (ImageView) findViewById(R.id.img_weixin);
        mImgWxpay = (ImageView) findViewById(R.id.img_wxpay);
        mRlWxpay = (RelativeLayout) findViewById(R.id.rl_wxpay);
        mRlWxpay.setOnClickListener(this);
        mImgZhifubao = (ImageView) findViewById(R.id.img_zhifubao);
        mImgAlipay = (ImageView) findViewById(R.id.img_alipay);
        mRlAlipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        mRlAlipay.setOnClickListener(this);
        mImgYue = (ImageView) findViewById(R.id.img_yue);
        mTvRenmingbi = (TextView) findViewById(R.id.tv_renmingbi);
        mTvBalancePay = (TextView) findViewById(R.id.tv_balance_pay);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mImgBalancePay = (ImageView) findViewById(R.id.img_balance_pay);
        mRlBalancePay = (RelativeLayout) findViewById(R.id.rl_balance_pay);
        mRlBalancePay.setOnClickListener(this);
        mBtnPay = (TextView) findViewById(R.id.btn_pay);
        mBtnPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // Close finishes only this dialog and, unlike the full order page, leaves any
                // order detail screen open.
                finish();
                break;
            case R.id.rl_alipay:
                //支付宝支付
                pay_way = "alipay";
                mImgAlipay.setImageResource(R.mipmap.circle_select);
                mImgWxpay.setImageResource(R.mipmap.circle_unselect);
                mImgBalancePay.setImageResource(R.mipmap.circle_unselect);
                break;
            case R.id.rl_wxpay:
                pay_way = "wx";
                mImgWxpay.setImageResource(R.mipmap.circle_select);
                mImgAlipay.setImageResource(R.mipmap.circle_unselect);
                mImgBalancePay.setImageResource(R.mipmap.circle_unselect);
                break;
            case R.id.rl_balance_pay:
                //余额支付
                pay_way = "balance";
                mImgBalancePay.setImageResource(R.mipmap.circle_select);
                mImgWxpay.setImageResource(R.mipmap.circle_unselect);
                mImgAlipay.setImageResource(R.mipmap.circle_unselect);
                break;
            case R.id.btn_pay:
                // Dispatches on pay_way; any value other than the three known ones sends nothing.
                if (pay_way.equals("alipay")) {
                    getAlipayData();
                } else if (pay_way.equals("wx")) {
                    getWxpayData();
                } else if (pay_way.equals("balance")) {
                    getBalancepayData();
                }
                break;
        }
    }

    /**
     * 获取支付宝支付数据
     */
    private void getAlipayData() {
        // The builders differ only in the presenter call; pay_way in the parameters always matches
        // the method that was dispatched.
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("order_id", order_id);
        params.put("pay_way", pay_way);
        presenter.aliPay(params);
    }

    /**
     * 获取微信支付数据
     */
    private void getWxpayData() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("order_id", order_id);
        params.put("pay_way", pay_way);
        presenter.wxPay(params);
    }

    /**
     * 获取余额支付数据
     */
    private void getBalancepayData() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("order_id", order_id);
        params.put("pay_way", pay_way);
        presenter.balancePay(params);
    }

    @Override
    public void getAliPayBean(AliPayBean aliPayBean) {
        // Empty Alipay data ends the flow silently, with no toast.
        String data = aliPayBean.getData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        new PayUtil(this).alipay(data);
    }

    @Override
    public void getWxPayBean(WxPayBean wxPayBean) {
        // A null data block ends silently; otherwise the whole block goes to PayUtil rather than
        // being copied field by field.
        WxPayBean.DataBean data = wxPayBean.getData();
        if (data == null) {
            return;
        }
        new PayUtil(this).wxpay(data);
    }

    /**
     * The balance payment succeeded: ends as a successful Alipay payment ends.
     */
    @Override
    public void getBalancePayBean(SuccessBean successBean) {
        new PayUtil(this).paid();
    }

    @Override
    public void showProgressDialog() {
        // Paired with hideProgressDialog; both go through the shared LoadingUtil rather than a
        // dialog owned by this activity.
        LoadingUtil.showLoading(this);
    }

    @Override
    public void hideProgressDialog() {
        LoadingUtil.hideLoading();
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtils.showToast(this, errorMsg);
        // errorMsg must be non-null because contains is called on it. Either matched text opens
        // LoginActivity with isFinish=1, and the dialog stays open beneath it.
        if (errorMsg.contains("token failed") || errorMsg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish",1);
            startActivity(intent);
        }
    }
}
