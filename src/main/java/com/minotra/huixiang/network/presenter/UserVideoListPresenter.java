/*
 * Loads a user's video detail and two video lists through the shared DataManager, and passes the
 * results or errors to a UserVideoView. Each public method shows a progress dialog, logs the
 * request map as JSON, and runs the DataManager call on the io scheduler. Results are delivered on
 * the Android main thread, and the subscription is bound to the activity lifecycle until DESTROY.
 * The response's "status" field decides whether the JSON is parsed into a bean for the view or its
 * status and error text are shown. The dialog is hidden when the stream completes or fails.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByHeigthBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;
import com.minotra.huixiang.network.view.UserVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVideoListPresenter extends BasePresenterActivity {
    /**
     * Singleton set once in the constructor; all three requests go through it.
     */
    private DataManager dataManager;
    private UserVideoView view;

    public UserVideoListPresenter(LifecycleProvider<ActivityEvent> provider, UserVideoView view) {
        // The provider is kept by the base class and read back through getProvider() to bind each
        // request to the activity lifecycle.
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * 用户视频详情
     */
    public void getUserVideoDetail(Map<String, Object> map) {
        view.showProgressDialog();
        // Logs the request parameters, serialized to JSON, under the same tag for every request
        // method.
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Subscribing on io keeps the network call off the main thread, while observeOn makes
        // every view callback run on it; bindUntilEvent drops the subscription at DESTROY, so the
        // view gets no callbacks after that.
        dataManager.getUserVideoDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        JSONObject jObject = null;
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is re-read as an org.json object through a JSON string
                            // so getString can be used; getString throws JSONException when a key
                            // is missing.
                            jObject = new JSONObject(gson.toJson(jsonObject));
                            // Only the exact text "ok" counts as success; a value such as "fail"
                            // goes to showError with the status and the "error" field.
                            if (jObject.getString("status").equals("ok")) {
                                // The bean is parsed from the original Gson object's string, not
                                // from jObject.
                                UserVideoDetailBean bean = gson.fromJson(jsonObject.toString(), UserVideoDetailBean.class);
                                view.getUserVideoDetailBean(bean);
                            } else {
                                view.showError(jObject.getString("status"), jObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            // A missing "status" or "error" key ends here with a stack trace only;
                            // the dialog is still hidden in onComplete.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Transport or parsing failures report the generic "exception" code with
                        // MySPName.ERROR_MSG; RxJava does not call onComplete after onError, so
                        // the dialog must be hidden here as well.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, whether the status was ok or not.
                        view.hideProgressDialog();
                    }
                });

    }

    /**
     * 高度列表
     */
    public void getVideoByHeight(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Same flow as getUserVideoDetail, but the success bean is VideoByHeigthBean.
        dataManager.getVideoByHeight(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        JSONObject jObject = null;
                        try {
                            Gson gson = new Gson();
                            jObject = new JSONObject(gson.toJson(jsonObject));
                            if (jObject.getString("status").equals("ok")) {
                                VideoByHeigthBean bean = gson.fromJson(jsonObject.toString(), VideoByHeigthBean.class);
                                view.getVideoByHeightBean(bean);
                            } else {
                                view.showError(jObject.getString("status"), jObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            // As above, a JSON key error is only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // The generic error also applies to this list request.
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
     * 宽度列表
     */
    public void getVideoByWidth(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Same flow again, with VideoByWidthBean on success.
        dataManager.getVideoByWidth(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        JSONObject jObject = null;
                        try {
                            Gson gson = new Gson();
                            jObject = new JSONObject(gson.toJson(jsonObject));
                            if (jObject.getString("status").equals("ok")) {
                                VideoByWidthBean bean = gson.fromJson(jsonObject.toString(), VideoByWidthBean.class);
                                view.getVideoByWidthBean(bean);
                            } else {
                                view.showError(jObject.getString("status"), jObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // onComplete will not follow, so the dialog is closed here.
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
