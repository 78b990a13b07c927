/*
 * Fetches user information for an activity screen and hands it to the VideoGuanLiView. The request
 * goes through the DataManager singleton on the IO scheduler, and results come back on the main
 * thread. The subscription stays bound to the activity until its DESTROY event. A status of "ok"
 * becomes a UserInfoBean via Gson; any other status is reported with the reply's error text. The
 * progress dialog opened at the start is closed in onComplete or onError.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.view.VideoGuanLiView;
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
 * videoguanli
 */
public class VideoGuanLiPresenter extends BasePresenterActivity {
    /**
     * 获取View层引用
     */
    private VideoGuanLiView view;
    /**
     * dataManager
     */
    private DataManager dataManager;

    /**
     * @param provider provider
     * @param view     View层引用
     */
    public VideoGuanLiPresenter(LifecycleProvider<ActivityEvent> provider, VideoGuanLiView view) {
        // The base class holds the activity lifecycle provider that getUserInfo binds its stream
        // to.
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Map<String, Object> parms) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(parms));
        // The stream is bound to ActivityEvent.DESTROY rather than a fragment event, so results
        // keep arriving until the activity itself is destroyed.
        Observable<JsonObject> observable = dataManager.getUserInfo(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new DefaultObserver<JsonObject>() {
            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(gson.toJson(jsonObject));
                    // A reply without a status key throws JSONException here. The exception is
                    // only printed, and the view sees nothing except the dialog closing in
                    // onComplete.
                    String status = object.getString("status");
                    if (status.equals("ok")) {
                        UserInfoBean bean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                        view.getUserInfoBean(bean);
                    } else {
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // The fixed code "exception" and the MySPName.ERROR_MSG text mark a transport
                // failure, apart from a status reported by the server.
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
