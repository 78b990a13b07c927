/*
 * Starts Alipay or WeChat payments for one activity. For Alipay, the blocking payV2 call runs on a
 * new thread and posts the raw result map to a main-thread Handler. The Handler either shows a
 * failure toast or calls paid. paid opens the success screen and finishes both the paying activity
 * and any open order detail screen. For WeChat, this class only sends the request.
 */
package com.minotra.huixiang.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.video.OrderDetailActivity;
import com.minotra.huixiang.activity.video.PaySuccessActivity;
import com.minotra.huixiang.alipay.PayResult;
import com.minotra.huixiang.network.bean.WxPayBean;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付宝、微信支付
 */
public class PayUtil {

    /**
     * Marks messages posted by alipay, so the handler ignores any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Activity activity;

    public PayUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Bound to the main looper, so the result handling below can touch the activity and its views
     * even though alipay posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            LogUtils.e("payResult", resultStatus);
            // 判断resultStatus 为9000则代表支付成功，订单是否真实支付成功以服务端的异步通知为准
            if (TextUtils.equals(resultStatus, "9000")) {
                paid();
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.pay_failed));
            }
        }
    };

    /**
     * A successful payment: opens the success screen (the order now waits for shipping) and closes the order and
     * payment screens.
     */
    public void paid() {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("order", "dfh");
        activity.startActivity(intent);
        // A static reference to an open order detail screen, which is finished as well so going
        // back does not show it.
        if (OrderDetailActivity.OrderDetailActivityInstance != null) {
            OrderDetailActivity.OrderDetailActivityInstance.finish();
        }
        activity.finish();
    }

    /**
     * 支付宝支付，data 为服务端返回的订单信息
     */
    public void alipay(final String data) {
        // 必须异步调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Blocks until the Alipay flow returns, which is why it runs off the main thread.
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 微信支付，结果由微信回调
     */
    public void wxpay(WxPayBean.DataBean data) {
        // Every field is copied as-is from the server's prepay response, and that response also
        // supplies the sign.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, MyApplication.WeixinAppid);
        // Registers the app id with the WeChat client before sending; sendReq then hands the
        // request over to the WeChat app.
        msgApi.registerApp(MyApplication.WeixinAppid);
        msgApi.sendReq(req);
    }
}
