/*
 * Runs an Alipay payment and then asks the server for the order's payment status, handing the
 * answer to a PayCallback. The SDK pay call blocks, so it runs on a new thread. Its result string
 * feeds a status query built from the stored device id, user id and token, and the answer is
 * delivered on the main thread. A progress indicator is shown when the pay step completes and is
 * hidden on either success or error.
 */
package cn.rallenex.common.pay;

import android.app.Activity;

import cn.rallenex.common.pay.alipay.AlipayResult;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.account.QueryOrderPaymentStatus;
import cn.rallenex.net.model.account.QueryOrderPaymentStatusReq;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;

import com.alipay.sdk.app.PayTask;
import com.minotra.huixiang.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 支付管理类
 */
public class PayManager {

    /**
     * The activity the SDK pay screen runs against, and on whose UI thread the progress indicator
     * is shown; set once by the constructor.
     */
    private Activity activity;


    public PayManager(Activity activity) {
        this.activity = activity;
    }


    public void alipay(final String info, final int orderId, final int orderType, final PayCallback callback) {
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        PayTask payTask = new PayTask(activity);
                        // Blocks until the payment screen returns, which is why this body is
                        // subscribed on a new thread rather than the main one.
                        String result = payTask.pay(info, true);
                        AlipayResult alResult = new AlipayResult(result);
                        AppLog.d("AlipayResult: " + result);
                        // Only the parsed result field is passed on to the status query; the raw
                        // string is just logged.
                        subscriber.onNext(alResult.getResult());
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppShow.showProgress(activity, R.string.loading);
                            }
                        });
                    }
                })
                .flatMap(new Func1<String, Observable<QueryOrderPaymentStatus>>() {
                    @Override
                    public Observable<QueryOrderPaymentStatus> call(String s) {
                        // 4 is the paymentType sent for this Alipay path.
                        return queryPayStatus(orderId, orderType, 4, s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QueryOrderPaymentStatus>() {
                    @Override
                    public void onNext(QueryOrderPaymentStatus data) {
                        AppShow.hideAllProgress();
                        // A null callback is allowed; the progress is still hidden.
                        if(null != callback) {
                            callback.onPayFinished(data);
                        }
                    }

                    @Override
                    public void onError() {
                        AppShow.hideAllProgress();
                    }
                });
    }


    /**
     * With no saved login this sends user id -1 and an empty token, the defaults of MySharedPrefs.
     */
    private Observable<QueryOrderPaymentStatus> queryPayStatus(final int orderId, final int orderType, int paymentType,
                                                               String paymentResult) {
        return NetServices.queryOrderPaymentStatus(
                new QueryOrderPaymentStatusReq(
                        MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(), MySharedPrefs.getToken(),
                        orderId, orderType, paymentType, paymentResult));
    }


}
