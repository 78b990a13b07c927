/*
 * Drives the order detail screen of an activity through four requests: creating an order, loading
 * order info, loading the default address and cancelling an order. Each public method follows the
 * same pattern. It shows the progress dialog, logs the parameters as JSON and subscribes on an IO
 * thread, then observes on the main thread. The stream is bound to the activity's DESTROY event.
 * On a reply whose "status" is "ok", the method parses the JSON into a bean and passes it to a
 * view callback specific to that method. Other statuses go to showError, and stream failures show
 * a fixed message. The dialog is hidden only in onError or onComplete.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.network.bean.GetDefaultAddressBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.OrderDetailView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter extends BasePresenterActivity {

    private OrderDetailView view;
    private DataManager dataManager;

    /**
     * All four requests share this view and lifecycle provider, so their results and dialog calls
     * all reach the same screen.
     */
    public OrderDetailPresenter(LifecycleProvider<ActivityEvent> provider, OrderDetailView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * 创建订单
     *
     */
    public void InsertOrder(Map<String, Object> map) {
        // The dialog is raised before subscribing; overlapping calls each raise it, and each hides
        // it when its own stream ends.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .InsertOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            // A reply of {"status":"ok",...} becomes a CreateOrderBean for
                            // getInsertOrderBean, while {"status":"fail","error":"e"} calls
                            // showError("fail","e").
                            if (json.getString("status").equals("ok")) {
                                CreateOrderBean bean = gson.fromJson(jsonObject.toString(), CreateOrderBean.class);
                                view.getInsertOrderBean(bean);
                            } else {
                                view.showError(json.getString("status"), json.getString("error"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable's message is not shown; the user always sees
                        // MySPName.ERROR_MSG under the "exception" code.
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
     * 获取订单详情
     *
     */
    public void getOrderInfo(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // This method sends its map through dataManager.InsertOrder, the same call that
        // InsertOrder uses.
        dataManager
                .InsertOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            if (json.getString("status").equals("ok")) {
                                // This method parses a CreateOrderBean just as InsertOrder does,
                                // but it delivers it to getOrderInfoBean, so the view can tell
                                // which request finished.
                                CreateOrderBean bean = gson.fromJson(jsonObject.toString(), CreateOrderBean.class);
                                view.getOrderInfoBean(bean);
                            } else {
                                view.showError(json.getString("status"), json.getString("error"));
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
     * 默认地址
     *
     */
    public void getDefaultAddress(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .getDefaultAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            if (json.getString("status").equals("ok")) {
                                // The reply is parsed as a GetDefaultAddressBean and delivered
                                // only when the status is "ok"; other statuses reach showError
                                // with the server's "error" text.
                                GetDefaultAddressBean bean = gson.fromJson(jsonObject.toString(), GetDefaultAddressBean.class);
                                view.getDefaultAddressBean(bean);
                            } else {
                                view.showError(json.getString("status"), json.getString("error"));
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
     * 取消订单
     *
     */
    public void cancelOrder(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // The server's answer is reduced to a SuccessBean, since the view only needs to know
        // whether the cancellation succeeded.
        dataManager
                .cancelOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            if (json.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // The callback name getCancelOrdeBeanr is used as the view
                                // declares it.
                                view.getCancelOrdeBeanr(bean);
                            } else {
                                view.showError(json.getString("status"), json.getString("error"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After a failure the dialog is closed here, because onComplete does not
                        // follow onError.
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
