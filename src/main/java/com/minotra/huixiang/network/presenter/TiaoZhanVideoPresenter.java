/*
 * Loads challenge and user video data for an activity-hosted TiaoZhanVideoView through three
 * requests on the shared DataManager. Each method shows the progress dialog, logs its parameters
 * and runs the call on an io thread. It observes on the main thread and is disposed at
 * ActivityEvent.DESTROY. A response with status "ok" is parsed into that method's bean and passed
 * to the matching view callback. Any other status goes to showError with the response's status and
 * error fields. onError reports a fixed message, and the dialog is hidden in onError or
 * onComplete.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.TiaoZhanVideoByWidthBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoDetailBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.view.TiaoZhanVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TiaoZhanVideoPresenter extends BasePresenterActivity {
    private TiaoZhanVideoView view;
    private DataManager dataManager;

    public TiaoZhanVideoPresenter(LifecycleProvider<ActivityEvent> provider, TiaoZhanVideoView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * Makes the same request as TiaoZhanVideoDetailPresenter.getVideoDetail, but is bound to the
     * activity's lifecycle instead of a fragment view's; it delivers a TiaoZhanVideoDetailBean to
     * view.getVideoDetailBean.
     */
    public void getVideoDetail(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Disposal at ActivityEvent.DESTROY stops every later callback, hideProgressDialog
        // included, if the activity is destroyed before the response arrives.
        dataManager.getTiaoZhanVideoDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                TiaoZhanVideoDetailBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanVideoDetailBean.class);
                                view.getVideoDetailBean(bean);
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught, so a missing status or error key just
                            // prints a trace, while a Gson mapping failure is not handled inside
                            // onNext.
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
     * Requests videos through dataManager.getTiaoZhanVideoByWidth with the caller's map unchanged
     * and hands the parsed TiaoZhanVideoByWidthBean to view.getTiaoZhanVideoByWidthBean.
     */
    public void getTiaoZhanVideoByWidth(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getTiaoZhanVideoByWidth(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                TiaoZhanVideoByWidthBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanVideoByWidthBean.class);
                                view.getTiaoZhanVideoByWidthBean(bean);
                            } else {
                                // Both values come from the response; a response without an error
                                // key throws here, so showError is never called for it.
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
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
     * Fetches user video detail through dataManager.getUserVideoDetail. Its result type,
     * UserVideoDetailBean, differs from the one in getVideoDetail and goes to
     * view.getUserVideoDetailBean.
     */
    public void getUserVideoDetail(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getUserVideoDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            // The match on "ok" is exact and case-sensitive; any other value,
                            // including a differently cased one, is passed through to showError.
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                UserVideoDetailBean bean = gson.fromJson(jsonObject.toString(), UserVideoDetailBean.class);
                                view.getUserVideoDetailBean(bean);
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request never calls onComplete, so the dialog has to be hidden
                        // here as well.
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
