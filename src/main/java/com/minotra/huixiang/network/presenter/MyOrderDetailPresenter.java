/*
 * Runs the network requests behind an order detail screen: loading the order, cancelling it, and
 * starting an Alipay or WeChat-style payment. Each public method follows the same path: it shows
 * the view's progress dialog, logs the request map as JSON, runs a DataManager call off the main
 * thread, and passes the result back on the main thread. A response whose "status" is "ok" is
 * parsed into a bean and handed to the matching view callback. Any other status goes to showError,
 * and a failed stream shows a generic message. The view and DataManager fields are the only state,
 * and the methods share them.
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
import com.minotra.huixiang.network.bean.MyOrderDetailBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.WxPayBean;
import com.minotra.huixiang.network.view.MyOrderDetailView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds every request to the activity lifecycle through the provider given to the constructor, so
 * responses stop being delivered once the activity reaches DESTROY.
 */
public class MyOrderDetailPresenter extends BasePresenterActivity {
    /**
     * Receives every callback: progress show and hide, success beans, and errors. It is set once
     * in the constructor and must be non-null before any request method runs.
     */
    private MyOrderDetailView view;
    /**
     * Shared DataManager singleton that builds the request observables; it is taken once in the
     * constructor.
     */
    private DataManager dataManager;

    /**
     * Stores the view and takes the DataManager instance; the provider is passed up to the base
     * presenter, which exposes it through getProvider().
     */
    public MyOrderDetailPresenter(LifecycleProvider<ActivityEvent> provider, MyOrderDetailView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Loads one order. The map is passed unchanged to DataManager, so the caller supplies every
     * request parameter; on success the view receives a MyOrderDetailBean.
     */
    public void getMyOrderDetail(Map<String, Object> map) {
        // The dialog opened here is closed only in onError or onComplete; onNext never hides it.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Network work runs on the io scheduler and results arrive on the Android main thread, so
        // view calls in the observer touch the UI safely; bindUntilEvent ends the stream at
        // DESTROY. Each call makes a new subscription and does not cancel an earlier one.
        dataManager.myOrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Round-trips the Gson tree through a JSON string into an org.json
                            // JSONObject only to read "status" and "error"; the bean itself is
                            // parsed from the original Gson object.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Example: {"status":"ok",...} goes to the bean path, while
                            // {"status":"fail","error":"x"} goes to showError("fail", "x").
                            // getString throws JSONException if "status" is absent.
                            if (jsonObject1.getString("status").equals("ok")) {
                                MyOrderDetailBean bean = gson.fromJson(jsonObject.toString(), MyOrderDetailBean.class);
                                view.getMyOrderDetailBean(bean);
                            } else {
                                // On a non-ok status, the "error" key must also be present, or
                                // getString throws and the view gets no error callback at all.
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport or stream failures show a fixed message from
                        // MySPName.ERROR_MSG with type "exception" instead of the throwable's own
                        // text, and then close the dialog.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog after a normal end of the stream, including after a
                        // non-ok status was reported in onNext.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Cancels an order with the caller's map and reports a SuccessBean through getCancelOrdeBeanr;
     * the status and error handling are the same as for the order detail request.
     */
    public void cancelOrder(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.cancelOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getCancelOrdeBeanr(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }


    /**
     * Requests payment data and parses an ok response as an AliPayBean. It issues the same
     * OrderPay call as wxPay, so only the contents of the map can make the two requests differ.
     */
    public void aliPay(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Same OrderPay observable as in wxPay; the bean type chosen in onNext depends only on
        // which of the two methods was called.
        dataManager.OrderPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                AliPayBean bean = gson.fromJson(jsonObject.toString(), AliPayBean.class);
                                view.getAliPayBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Requests payment data through OrderPay and parses an ok response as a WxPayBean, which goes
     * to getWxPayBean. The error handling is the same as in aliPay.
     */
    public void wxPay(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.OrderPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                // Parses the raw Gson object's string form, not the org.json copy,
                                // into the WeChat-style payment bean.
                                WxPayBean bean = gson.fromJson(jsonObject.toString(), WxPayBean.class);
                                view.getWxPayBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

}
