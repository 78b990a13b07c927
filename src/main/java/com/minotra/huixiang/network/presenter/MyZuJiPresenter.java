/*
 * Loads the user's 足迹 list for an activity screen and delivers the parsed MyZuJiListBean to
 * MyZuJiView. The call is made on an IO thread, and its results are observed on the main thread.
 * The stream is bound to the activity's DESTROY event rather than a fragment event. The view's
 * progress dialog brackets the request and is closed from onError or onComplete.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.MyZuJiListBean;
import com.minotra.huixiang.network.view.MyZuJiView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyZuJiPresenter extends BasePresenterActivity {

    private MyZuJiView view;
    private DataManager dataManager;

    /**
     * Keeps the view for all callbacks and takes DataManager from its getInstance accessor.
     */
    public MyZuJiPresenter(LifecycleProvider<ActivityEvent> provider, MyZuJiView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * 足迹列表
     *
     */
    public void getMyZuJiList(Map<String, Object> map) {
        // The dialog is opened first because onNext never closes it; only the terminal callbacks
        // do.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager
                .myZuJiList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is re-serialized into an org.json object solely to
                            // read "status" and "error", and the bean is then parsed from the
                            // original tree's string.
                            JSONObject json = new JSONObject(gson.toJson(jsonObject));
                            // Only the exact string "ok" counts as success; for a reply with
                            // "status":"denied" and "error":"m", the view gets
                            // showError("denied","m").
                            if (json.getString("status").equals("ok")) {
                                MyZuJiListBean bean = gson.fromJson(jsonObject.toString(), MyZuJiListBean.class);
                                view.getMyZuJiListBean(bean);
                            } else {
                                view.showError(json.getString("status"), json.getString("error"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any stream error, including one from the network layer, shows the fixed
                        // message from MySPName.ERROR_MSG.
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
