/*
 * Sends an order payment request for one of three payment kinds and hands the decoded reply to an
 * OrderPayView. Each public method shows the view's progress dialog, logs the parameter map, and
 * calls DataManager.OrderPay on an io thread. Results are observed on the Android main thread and
 * bound to the activity lifecycle. A reply whose status is "ok" is mapped with Gson into the bean
 * for that payment kind and passed to the matching view callback. Any other status goes to
 * showError, and the dialog is hidden when the stream errors or completes.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.AliPayBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.WxPayBean;
import com.minotra.huixiang.network.view.OrderPayView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付
 */

public class OrderPayPresenter extends BasePresenterActivity {
    /**
     * Receives every result, error and progress-dialog toggle this presenter produces; it is set
     * once in the constructor and kept for the presenter's whole life.
     */
    private OrderPayView view;
    private DataManager dataManager;

    /**
     * The provider comes from the hosting activity and supplies the lifecycle events that each
     * request is bound to; DataManager is taken from its shared getInstance accessor rather than
     * created here.
     */
    public OrderPayPresenter(LifecycleProvider<ActivityEvent> provider,OrderPayView view){
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * 支付宝支付
     */
    public void aliPay(Map<String,Object> params){
        // The dialog is shown before subscribing and hidden only in onError or onComplete, never
        // in onNext, so it stays visible while the view handles the result.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        // Work runs on the io scheduler while callbacks are delivered on the main thread, so the
        // view methods run on the UI thread; bindUntilEvent ends the stream once the activity
        // reaches DESTROY, so later replies are not delivered to the view.
        dataManager.OrderPay(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            // The Gson JsonObject is written back to text and reparsed as an
                            // org.json JSONObject so getString can read the reply; a missing
                            // "status" key, or a missing "error" key on a non-ok reply, throws
                            // JSONException.
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            // Only the exact string "ok" counts as success; any other value, for
                            // example "fail", is forwarded with the reply's "error" text to
                            // showError.
                            if (jsonObject.getString("status").equals("ok")){
                                AliPayBean aliPayBean = gson.fromJson(object.toString(),AliPayBean.class);
                                view.getAliPayBean(aliPayBean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            // On JSONException the view receives neither a bean nor an error, but
                            // onComplete still hides the dialog.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or stream failures replace the server message with the fixed
                        // status "exception" and MySPName.ERROR_MSG; the dialog must be hidden
                        // here because onComplete is not called after onError.
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * 微信支付
     */
    public void wxPay(Map<String,Object> params){
        // Same request, endpoint and error handling as aliPay; the only differences are that an ok
        // reply is mapped to WxPayBean and passed to getWxPayBean.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        dataManager.OrderPay(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                WxPayBean wxPayBean = gson.fromJson(object.toString(),WxPayBean.class);
                                view.getWxPayBean(wxPayBean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * 余额支付
     */
    public void balancePay(Map<String,Object> params){
        // Also posts to DataManager.OrderPay; an ok reply is mapped to SuccessBean and passed to
        // getBalancePayBean, so the caller picks the method whose bean matches the reply it
        // expects.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        dataManager.OrderPay(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                SuccessBean balanceBean = gson.fromJson(object.toString(),SuccessBean.class);
                                view.getBalancePayBean(balanceBean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }
}
