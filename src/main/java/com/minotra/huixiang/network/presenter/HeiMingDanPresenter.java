/*
 * Presenter for a HeiMingDanView with two requests: one searches the member's blacklist and one
 * adds a member to it. Both show a progress dialog, log the parameters, run on the IO scheduler,
 * deliver on the main thread and stop at the activity's DESTROY event. An ok "status" is mapped by
 * Gson into a bean for the view, and other statuses go to showError with the server's "error"
 * text. Both catch every Exception in onNext, so parsing failures are only printed.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.MyHeiMingDanBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.HeiMingDanView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds just the view and DataManager, so the two requests share no state and may be called in any
 * order.
 */
public class HeiMingDanPresenter extends BasePresenterActivity {
    private HeiMingDanView view;
    private DataManager dataManager;

    public HeiMingDanPresenter(LifecycleProvider<ActivityEvent> provider, HeiMingDanView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //* 搜索我的黑名单列表 */
    public void getMemberBlacks(Map<String, Object> params) {
        // The dialog is cleared only by onError or onComplete, which also covers responses whose
        // parsing fails.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getMemberBlacks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Reparses the Gson object as org.json to read "status"; getString
                            // throws if the key is missing, and the broad catch below prints it.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                // Mapping to MyHeiMingDanBean uses the original Gson object's
                                // text; a Gson failure here is also caught by the catch of
                                // Exception.
                                MyHeiMingDanBean bean = gson.fromJson(jsonObject.toString(), MyHeiMingDanBean.class);
                                view.getHeiMingDanBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Transport or stream errors replace the server message with
                        // MySPName.ERROR_MSG. The dialog is hidden here because onComplete will
                        // not run.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /* 拉黑 */
    public void insertMemberBlack(Map<String, Object> params) {
        // The map is logged as JSON and passed unchanged to DataManager.insertMemberBlack.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.insertMemberBlack(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // An ok response is mapped to SuccessBean and passed to
                                // view.getCancelLaHeiResult.
                                view.getCancelLaHeiResult(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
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
