/*
 * Drives two requests for a fragment screen: loading the challenge video list and starting a
 * challenge. Both relay a DataManager singleton call to the VideoGuanLiCenterView in the same way.
 * Each shows the progress dialog, logs the parameter map, runs the call on the IO scheduler,
 * switches back to the main thread, and stops listening at the fragment's DESTROY_VIEW event. A
 * reply whose status is "ok" is mapped by Gson into a bean and handed to the view; any other
 * status goes to showError with the reply's error text.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.view.VideoGuanLiCenterView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频管理中心presenter
 */
public class VideoGuanLiCenterPresenter extends BasePresenterFragment {
    /**
     * 获取View层引用
     */
    private VideoGuanLiCenterView view;
    /**
     * dataManager
     */
    private DataManager dataManager;

    /**
     * @param provider provider
     * @param view     View层引用
     */
    public VideoGuanLiCenterPresenter(LifecycleProvider<FragmentEvent> provider, VideoGuanLiCenterView view) {
        // The base class keeps the lifecycle provider, and each request reads it back through
        // getProvider() to bind its stream.
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * 挑战视频列表
     */
    public void getTiaoZhanVideo(Map<String, Object> parms) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(parms));
        // Network work runs on Schedulers.io(). observeOn moves the callbacks to the main thread
        // so the view can update UI. bindUntilEvent(DESTROY_VIEW) ends delivery once the
        // fragment's view is torn down.
        Observable<JsonObject> observable = dataManager.getTiaoZhanVideo(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        observable.subscribe(new DefaultObserver<JsonObject>() {
            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    // The Gson tree is serialized again and parsed with org.json only to read
                    // fields by key. getString throws JSONException when a key is missing, and the
                    // catch below only prints it.
                    JSONObject object = new JSONObject(gson.toJson(jsonObject));
                    String status = object.getString("status");
                    // Only the exact string "ok" counts as success. For example,
                    // {"status":"ok",...} yields a bean, while {"status":"fail","error":"x"}
                    // reaches showError("fail", "x").
                    if (status.equals("ok")) {
                        TiaoZhanVideoBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanVideoBean.class);
                        view.getTiaoZhanVideoBean(bean);
                    } else {
                        // If the reply has no error key, getString throws here and showError is
                        // skipped; the dialog still closes in onComplete.
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // A transport or HTTP failure arrives here instead of onNext. RxJava does not call
                // onComplete after onError, so the dialog must be hidden in this branch too.
                view.showError("exception", MySPName.ERROR_MSG);
                view.hideProgressDialog();
            }

            @Override
            public void onComplete() {
                // Runs after onNext has returned, including when the status was not "ok" or
                // parsing failed, so the dialog closes on those paths as well.
                view.hideProgressDialog();
            }
        });
    }

    /**
     * 开始挑战
     */
    public void startChallenge(Map<String, Object> parms) {
        // Same flow as getTiaoZhanVideo, except that a successful reply is mapped to
        // StartChallengeBean and passed to getStartChallengeBean.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(parms));
        Observable<JsonObject> observable = dataManager.startChallenge(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        observable.subscribe(new DefaultObserver<JsonObject>() {
            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(gson.toJson(jsonObject));
                    String status = object.getString("status");
                    if (status.equals("ok")) {
                        StartChallengeBean bean = gson.fromJson(jsonObject.toString(), StartChallengeBean.class);
                        view.getStartChallengeBean(bean);
                    } else {
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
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
