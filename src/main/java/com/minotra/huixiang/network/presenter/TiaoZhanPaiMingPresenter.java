/*
 * Fetches challenge ranking data for an activity-hosted TiaoZhanPaiMingView. tiaoZhanPaiMing shows
 * the progress dialog and runs dataManager.tiaoZhanPaiMing on an io thread. It delivers on the
 * main thread and is disposed at ActivityEvent.DESTROY. An "ok" response is checked once more: an
 * empty personal entry is reported as an error, and otherwise the whole response becomes a
 * TiaoZhanPaiMingBean.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;
import com.minotra.huixiang.network.view.TiaoZhanPaiMingView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class TiaoZhanPaiMingPresenter extends BasePresenterActivity {
    private TiaoZhanPaiMingView view;
    private DataManager dataManager;

    public TiaoZhanPaiMingPresenter(LifecycleProvider<ActivityEvent> provider, TiaoZhanPaiMingView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    public void tiaoZhanPaiMing(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.tiaoZhanPaiMing(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                // Objects.equals matches only when data.personal is the string "",
                                // so a nested object or any non-empty value goes on to parsing. A
                                // missing data object or personal key makes getJSONObject or get
                                // throw JSONException, which the catch below takes.
                                if (Objects.equals(jsonObjectStr.getJSONObject("data").get("personal"), "")) {
                                    // This branch fires even though the status is "ok". The first
                                    // argument is the response's error field rather than its
                                    // status, and the message is a fixed text saying there is no
                                    // challenge record yet.
                                    view.showError(jsonObjectStr.getString("error"), "暂无挑战记录");
                                } else {
                                    TiaoZhanPaiMingBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanPaiMingBean.class);
                                    view.getTiaoZhanPaiMingBean(bean);
                                }
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
                            }

                        } catch (Exception e) {
                            // Catches every Exception, Gson mapping failures included, and only
                            // prints it; hiding the dialog is left to onComplete.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only transport or stream failures reach this point, and the view gets
                        // the literal "exception" with MySPName.ERROR_MSG.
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
