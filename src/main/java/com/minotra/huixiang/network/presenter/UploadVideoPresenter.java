/*
 * Sends three requests through DataManager (upload a video, fetch a token, start a challenge) and
 * passes each result to an UploadVideoView. Every request takes the same path: show a progress
 * dialog, log the parameters, run the call on an IO thread, handle the reply on the main thread,
 * and stop when the activity is destroyed. A reply whose status is "ok" is parsed into a bean and
 * handed to the view. Any other status goes to showError with the reply's error text.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.UploadVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadVideoPresenter extends BasePresenterActivity {

    /**
     * Obtained once in the constructor and reused by all three requests.
     */
    private DataManager dataManager;
    /**
     * Receives every callback, always on the main thread, because results are observed on
     * AndroidSchedulers.mainThread().
     */
    private UploadVideoView view;

    /**
     * The provider goes to the base class and is read back through getProvider() to tie each
     * request to the activity's lifecycle.
     */
    public UploadVideoPresenter(LifecycleProvider<ActivityEvent> provider, UploadVideoView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * The map is sent as given. showProgressDialog runs first, on the calling thread, before the
     * request is subscribed.
     */
    public void UploadVideo(Map<String, Object> map) {
        view.showProgressDialog();
        // Serializes the parameters only for the log; the request itself uses the map.
        LogUtils.e("请求参数", new Gson().toJson(map));
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // after that no callback reaches the view, including hideProgressDialog.
        dataManager
                .UploadVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Writes the Gson tree out as text and reparses it as org.json so
                            // getString can be used. A missing status or error key makes getString
                            // throw JSONException.
                            JSONObject jsonObj = new JSONObject(gson.toJson(jsonObject));
                            SuccessBean bean;
                            // For example, {"status":"ok",...} maps to SuccessBean, while
                            // {"status":"fail","error":"x"} calls showError("fail", "x").
                            if (jsonObj.getString("status").equals("ok")) {
                                bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getUploadVideoBean(bean);

                            } else {
                                view.showError(jsonObj.getString("status"), jsonObj.getString("error"));
                            }
                        } catch (JSONException e) {
                            // A reply without the expected keys is only printed. The view gets
                            // neither a result nor an error, and the dialog still closes in
                            // onComplete.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any transport failure is reported with the fixed MySPName.ERROR_MSG text
                        // instead of its cause. The dialog is hidden here because onComplete does
                        // not follow an error.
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
     * Same flow as UploadVideo, but an "ok" reply becomes a GetQiniuTokenBean passed to
     * getQiniuTokenBean.
     */
    public void getQiniuToken(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .GetQiniuToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObj = new JSONObject(gson.toJson(jsonObject));
                            GetQiniuTokenBean bean;
                            if (jsonObj.getString("status").equals("ok")) {
                                bean = gson.fromJson(jsonObject.toString(), GetQiniuTokenBean.class);
                                view.getQiniuTokenBean(bean);

                            } else {
                                view.showError(jsonObj.getString("status"), jsonObj.getString("error"));
                            }
                        } catch (JSONException | JsonParseException e) {
                            // Here a JsonParseException thrown by gson.fromJson is also caught and
                            // only printed.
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
     * Same flow again; an "ok" reply becomes a StartChallengeBean passed to getStartChallengeBean.
     */
    public void startChallenge(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .startChallenge(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObj = new JSONObject(gson.toJson(jsonObject));
                            StartChallengeBean bean;
                            if (jsonObj.getString("status").equals("ok")) {
                                bean = gson.fromJson(jsonObject.toString(), StartChallengeBean.class);
                                view.getStartChallengeBean(bean);

                            } else {
                                view.showError(jsonObj.getString("status"), jsonObj.getString("error"));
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
                        // Runs after onNext whichever branch it took, so the dialog closes on both
                        // success and a non-ok status.
                        view.hideProgressDialog();
                    }
                });
    }
}
