/*
 * Backs an order list fragment with four requests: loading the list, confirming receipt,
 * cancelling an order and deleting an order. Each method shows the progress dialog and logs its
 * parameters. It runs its DataManager call on an IO thread and handles the reply on the main
 * thread, bound to the fragment's DESTROY_VIEW event. An "ok" status is parsed into a bean:
 * OrderListBean for the list, SuccessBean for the three actions. Each bean goes to its own view
 * callback, so the screen knows which action finished. Other statuses go to showError, and the
 * dialog closes in onError or onComplete.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.OrderListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.OrderListView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListPresenter extends BasePresenterFragment {

    private OrderListView view;
    private DataManager dataManager;

    /**
     * The lifecycle provider is the fragment's, so every request here stops when the fragment's
     * view is destroyed, not only when the fragment itself is destroyed.
     */
    public OrderListPresenter(LifecycleProvider<FragmentEvent> provider, OrderListView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //订单列表
    public void getOrderList(Map<String, Object> map) {
        // Opened before the request and closed by the terminal callbacks; onNext never closes it.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .getOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            // Only an exact "ok" status counts as success;
                            // {"status":"no","error":"t"} becomes showError("no","t").
                            if (json.getString("status").equals("ok")) {
                                OrderListBean bean = gson.fromJson(jsonObject.toString(), OrderListBean.class);
                                view.getOrderListBean(bean);
                            } else {
                                view.showError(json.getString("status"), json.getString("error"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport or conversion errors always show the fixed MySPName.ERROR_MSG
                        // text under the "exception" code.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //确认收货
    public void receiveOrder(Map<String, Object> map) {
        // Receipt confirmation returns only a success flag, so the reply is parsed into
        // SuccessBean.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .receiveOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            if (json.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // The view's callback name getReceiveOrdeBeanr is kept as
                                // declared.
                                view.getReceiveOrdeBeanr(bean);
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

    //取消订单
    public void cancelOrder(Map<String, Object> map) {
        // The body matches OrderDetailPresenter.cancelOrder but is bound to a fragment event, and
        // it reports through OrderListView's getCancelOrdeBeanr.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .cancelOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            if (json.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // A separate callback from receive and delete lets the view react
                                // to cancellation even though all three carry the same SuccessBean
                                // type.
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
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //删除订单
    public void deleteOrder(Map<String, Object> map) {
        // Deletion follows the same flow, with the result going to getDeleteOrdeBeanr.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .deleteOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            // Any status other than "ok" is reported through showError with the
                            // server's "error" field, and no bean is delivered.
                            if (json.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getDeleteOrdeBeanr(bean);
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
                        // Hidden here because a stream that fails never reaches onComplete.
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }
}
