/*
 * Shows one order's amount, lets the member pick Alipay, WeChat Pay or balance, and asks the
 * server for payment data for that order through OrderPayPresenter. The answers come back through
 * the OrderPayView callbacks. Alipay data goes to the Alipay SDK on a background thread, whose
 * result returns to mHandler on the main thread. WeChat data fills the shared PayReq and is sent
 * through the WeChat API. A balance payment goes straight to the success screen. pay_way is the
 * state that links the chosen row to the request the pay button sends, and every success or back
 * path also finishes the order detail screen if its static instance is set.
 */
package com.minotra.huixiang.activity.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.alipay.AuthResult;
import com.minotra.huixiang.alipay.PayResult;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.AliPayBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.WxPayBean;
import com.minotra.huixiang.network.presenter.OrderPayPresenter;
import com.minotra.huixiang.network.view.OrderPayView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener, OrderPayView {


    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private ImageView mImgZhifubao;
    private ImageView mImgWeixin;
    private ImageView mImgYue;
    private LinearLayout mLlTop;
    private TextView mTvPay;
    private CountdownView mWaitPayCountDown;
    private TextView mTvPayMoney;
    private TextView mTvRenmingbi;
    private TextView mTvBalancePay;
    private TextView mTvBalance;
    private ImageView mImgAlipay;
    private RelativeLayout mRlAlipay;
    private ImageView mImgWxpay;
    private RelativeLayout mRlWxpay;
    private ImageView mImgBalancePay;
    private RelativeLayout mRlBalancePay;



    /**
     * Replaced in onCreate by the intent extras; getStringExtra returns null when an extra is
     * absent, so these empty defaults do not survive a missing extra.
     */
    private String order_id = "";
    private String price = "";
    /**
     * Holds "alipay", "wx" or "balance"; it is sent to the server as pay_way and picks the request
     * in onClick, so pressing pay without touching a row requests Alipay data.
     */
    private String pay_way = "alipay";

    /**
     * Values of Message.what that tell mHandler which SDK result map msg.obj carries.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private OrderPayPresenter presenter;
    public static OrderPayActivity OrderPayActivityInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        initView();

        //记录订单支付的那个界面，用于订单支付成功后将该界面finish
        OrderPayActivityInstance = this;

        //沉浸式状态栏
        updateStatusBar();
        //添加到集合 方便后续使用
        PublicWay.activityList.add(this);
        //初始化界面
        mTopTitle.setText(R.string.ddxq);
        // Order id and raw price string as passed by the opening screen; price feeds both the
        // formatted display and the balance comparison below.
        order_id = getIntent().getStringExtra("order_id");
        price = getIntent().getStringExtra("price");
        mTvPayMoney.setText("¥" + DataFormatTool.formatPrice(price));
        // The stored balance is shown as the raw string, unlike the price, which goes through
        // formatPrice.
        mTvBalance.setText(MySP.getMemberBalance());

        //初始化余额支付的界面，根据用户余额和订单金额判断是否能支付
        if (!TextUtils.isEmpty(MySP.getMemberBalance()) && !TextUtils.isEmpty(price)) {
            // Both strings are expected to parse as decimals; for example, a balance of "100.00"
            // and a price of "59.90" give 59.9 <= 100.0, so the balance row stays fully opaque and
            // clickable, while a price of "120" would dim it to half alpha and disable it.
            double memberBalance = Double.valueOf(MySP.getMemberBalance());
            double price1 = Double.valueOf(price);
            if (price1 <= memberBalance) {
                mRlBalancePay.setAlpha(1);
                mRlBalancePay.setEnabled(true);
            } else {
                mRlBalancePay.setAlpha(0.5f);
                mRlBalancePay.setEnabled(false);
            }
        } else {
            // With no stored balance or no price, the row is disabled but keeps its alpha; a
            // disabled view does not deliver clicks, so pay_way can never become "balance" here.
            mRlBalancePay.setEnabled(false);
        }

        //初始化网络请求类
        presenter = new OrderPayPresenter(this, this);

    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. It
     * registers this activity as the click listener for back, pay and the three method rows.
     */
    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mImgZhifubao = (ImageView) findViewById(R.id.img_zhifubao);
        mImgWeixin = (ImageView) findViewById(R.id.img_weixin);
        mImgYue = (ImageView) findViewById(R.id.img_yue);
        mLlTop = (LinearLayout) findViewById(R.id.ll_top);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mTvPay.setOnClickListener(this);
        mWaitPayCountDown = (CountdownView) findViewById(R.id.wait_pay_count_down);
        mTvPayMoney = (TextView) findViewById(R.id.tv_payMoney);
        mTvRenmingbi = (TextView) findViewById(R.id.tv_renmingbi);
        mTvBalancePay = (TextView) findViewById(R.id.tv_balance_pay);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mImgAlipay = (ImageView) findViewById(R.id.img_alipay);
        mRlAlipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        mRlAlipay.setOnClickListener(this);
        mImgWxpay = (ImageView) findViewById(R.id.img_wxpay);
        mRlWxpay = (RelativeLayout) findViewById(R.id.rl_wxpay);
        mRlWxpay.setOnClickListener(this);
        mImgBalancePay = (ImageView) findViewById(R.id.img_balance_pay);
        mRlBalancePay = (RelativeLayout) findViewById(R.id.rl_balance_pay);
        mRlBalancePay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A method row stores its pay_way and swaps icons so that exactly one row shows the
        // selected image.
        switch (v.getId()) {
            case R.id.rl_balance_pay:
                //余额支付
                pay_way = "balance";
                mImgBalancePay.setImageResource(R.mipmap.xuanzhong);
                mImgWxpay.setImageResource(R.mipmap.wei_xuanzhong);
                mImgAlipay.setImageResource(R.mipmap.wei_xuanzhong);
                break;
            case R.id.rl_wxpay:
                //微信支付
                pay_way = "wx";
                mImgWxpay.setImageResource(R.mipmap.xuanzhong);
                mImgAlipay.setImageResource(R.mipmap.wei_xuanzhong);
                mImgBalancePay.setImageResource(R.mipmap.wei_xuanzhong);
                break;
            case R.id.rl_alipay:
                //支付宝支付
                pay_way = "alipay";
                mImgAlipay.setImageResource(R.mipmap.xuanzhong);
                mImgWxpay.setImageResource(R.mipmap.wei_xuanzhong);
                mImgBalancePay.setImageResource(R.mipmap.wei_xuanzhong);
                break;
            case R.id.top_back:
                //沉浸式顶部返回按钮点击事件
                if (OrderDetailActivity.OrderDetailActivityInstance != null) {
                    OrderDetailActivity.OrderDetailActivityInstance.finish();
                }
                finish();
                break;
            // Dispatches on pay_way; a value other than the three known ones sends nothing.
            case R.id.tv_pay:
                //付款按钮点击事件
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
        // Sends the member token and id from MySP plus the order id; pay_way is already "alipay"
        // because the dispatch chose this method. The three builders differ only in the presenter
        // call.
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

    /**
     * Left empty, so no loading indicator appears on this screen while a request runs.
     */
    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // The toast always shows; errorMsg must be non-null because contains is called on it. On
        // either of the two matched texts, LoginActivity opens with isFinish=1, and this screen
        // stays beneath it.
        ToastUtils.showToast(this, errorMsg);
        if (errorMsg.contains("token failed") || errorMsg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish",1);
            startActivity(intent);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtils.e("payResult", resultStatus);
                        Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("order","dfh");
                        startActivity(intent);
                        if (OrderDetailActivity.OrderDetailActivityInstance != null) {
                            OrderDetailActivity.OrderDetailActivityInstance.finish();
                        }
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showToast(OrderPayActivity.this, getString(R.string.pay_failed));
                        LogUtils.e("payResult", resultStatus);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showToast(OrderPayActivity.this, getString(R.string.auth_success));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast(OrderPayActivity.this, getString(R.string.auth_failed));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void getAliPayBean(AliPayBean aliPayBean) {
        // Empty payment data ends the flow silently, with no message to the member.
        String data = aliPayBean.getData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        alipay(data);
    }

    @Override
    public void getWxPayBean(WxPayBean wxPayBean) {
        // A null data block ends silently. Otherwise every field of the shared req is overwritten
        // before sending, so nothing from an earlier attempt is reused.
        WxPayBean.DataBean data = wxPayBean.getData();
        if (data == null) {
            return;
        }
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        sendPayReq();
    }

    @Override
    public void getBalancePayBean(SuccessBean successBean) {
        //余额支付成功页面
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("order","dfh");
        startActivity(intent);
        //关闭订单详情页面
        if (OrderDetailActivity.OrderDetailActivityInstance != null) {
            OrderDetailActivity.OrderDetailActivityInstance.finish();
        }
//        关闭订单支付页面
        finish();
    }


    protected void pay() {
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(this));
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            return;
                        }
                    }
                });

    }

    /**
     * 支付宝支付业务
     */
    public void alipay(final String data) {
        // payV2 blocks until the member leaves the Alipay flow, so it runs on a new thread. The
        // result map is not touched here beyond logging; it is posted as an SDK_PAY_FLAG message
        // so the main thread decides what follows.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // The second argument asks the SDK to show its own loading indicator while it
                // works.
                Map<String, String> result = alipay.payV2(data, true);
                Log.e("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shared by getWxPayBean and sendPayReq; it is filled field by field and then handed to
     * msgApi.
     */
    public PayReq req = new PayReq();
    private IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    private String APP_ID = MyApplication.WeixinAppid;

    private void wxpay(String string) {

        try {
            JSONObject json = new JSONObject(string);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPayReq();
    }


    /**
     * Registers APP_ID with the WeChat API before each send, then passes req to the WeChat client;
     * sendReq's outcome is not checked, and no payment result comes back into this method.
     */
    private void sendPayReq() {


        msgApi.registerApp(APP_ID);
        msgApi.sendReq(req);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the top back arrow. super is not called for it, so
        // the finish here replaces the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //关闭订单详情页面
            if (OrderDetailActivity.OrderDetailActivityInstance != null) {
                OrderDetailActivity.OrderDetailActivityInstance.finish();
            }
//        关闭订单支付页面
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
