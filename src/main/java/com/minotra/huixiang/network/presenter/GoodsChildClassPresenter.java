/*
 * Backs a goods subclass screen with two independent requests. getGoodsChildClassList produces a
 * MallProductListBean, and relatedVideo calls dataManager.searchVideo to produce a
 * ProductVideoListBean. Both follow the same path: show the shared progress dialog, log the
 * parameters, send them through DataManager on an IO thread and handle the reply on the main
 * thread. A reply with status "ok" becomes the bean for that method's view callback, and any other
 * status goes to showError. Both requests stop at the activity's DESTROY event.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.view.GoodsChildClassView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class GoodsChildClassPresenter extends BasePresenterActivity {
    /**
     * Shared by both requests. Each request shows and hides the same dialog, so when both run
     * together, the first to finish hides it.
     */
    private GoodsChildClassView view;

    private DataManager dataManager;


    /**
     * The provider goes to the base class, which supplies the lifecycle binding through
     * getProvider.
     */
    public GoodsChildClassPresenter(LifecycleProvider<ActivityEvent> provider, GoodsChildClassView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }


    /**
     * Sends the parameters to getGoodsChildClassList. The result arrives in
     * getGoodsChildClassListBean.
     */
    public void getGoodsChildClassList(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getGoodsChildClassList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The reply is re-parsed with org.json only to read "status" and
                            // "error".
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // An exact "ok" picks success. {"status":"fail","error":"x"} calls
                            // showError("fail", "x") instead.
                            if (jsonObject1.getString("status").equals("ok")) {
                                MallProductListBean mGoodsChildClassListBean = gson.fromJson(jsonObject.toString(),
                                        MallProductListBean.class);
                                view.getGoodsChildClassListBean(mGoodsChildClassListBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
                            // Any Exception is caught, including a missing key or a failed Gson
                            // mapping. It is only printed, so the view gets no error callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors from the network or DataManager become status "exception" with
                        // the fixed MySPName.ERROR_MSG text. The dialog is hidden because
                        // onComplete will not follow.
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
     * Sends the parameters to searchVideo and hands the parsed list to getRelatedVideoBean. It
     * uses the same dialog, status check and error handling as getGoodsChildClassList.
     */
    public void relatedVideo(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.searchVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                ProductVideoListBean mRelatedVideoBean = gson.fromJson(jsonObject.toString(),
                                        ProductVideoListBean.class);
                                // The bean is built from the original Gson tree's text, not from
                                // the org.json copy.
                                view.getRelatedVideoBean(mRelatedVideoBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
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
                        // This closes the dialog after a normal reply, whether it succeeded or
                        // failed.
                        view.hideProgressDialog();
                    }
                });
    }



}
