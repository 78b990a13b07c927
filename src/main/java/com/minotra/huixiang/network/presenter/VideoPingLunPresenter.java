/*
 * Posts a video comment and loads a video's comment list for an activity screen, relaying both
 * DataManager calls to VideoPingLunView. Each call shows the progress dialog, runs on the IO
 * scheduler, returns to the main thread, and is bound until the activity's DESTROY event. An "ok"
 * status is mapped by Gson to SuccessBean for the post or to VideoPingLunListBean for the list.
 * Other statuses go to showError with the reply's error text.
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
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.network.view.VideoPingLunView;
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
 * 视频评论presenter
 */
public class VideoPingLunPresenter extends BasePresenterActivity {
    /**
     * 获取View层引用
     */
    private VideoPingLunView view;
    /**
     * dataManager
     */
    private DataManager dataManager;

    /**
     * @param provider provider
     * @param view     View层引用
     */
    public VideoPingLunPresenter(LifecycleProvider<ActivityEvent> provider, VideoPingLunView view) {
        // The base class stores the provider; both requests bind to it through getProvider().
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * 评论视频
     */
    public void pingLunVideo(Map<String, Object> parms) {
        view.showProgressDialog();
        // The whole parameter map is logged as JSON before the request is built.
        LogUtils.e("请求参数", new Gson().toJson(parms));
        Observable<JsonObject> observable = dataManager.pingLunVideo(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new DefaultObserver<JsonObject>() {
            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(gson.toJson(jsonObject));
                    String status = object.getString("status");
                    if (status.equals("ok")) {
                        SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                        // Only the post result is passed on; this method does not reload the
                        // comment list.
                        view.getPingLunResult(bean);
                    } else {
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (JSONException | JsonParseException e) {
                    // Both org.json lookup errors and Gson's JsonParseException are printed here
                    // instead of leaving onNext.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // onError and onComplete are mutually exclusive in RxJava, so each one hides the
                // dialog on its own.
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
     * 获取视频评论列表
     */
    public void getVideoPingLunList(Map<String, Object> parms) {
        // Same lifecycle binding and dialog handling as pingLunVideo. Only the DataManager call,
        // the bean type and the view callback differ.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(parms));
        Observable<JsonObject> observable = dataManager.getVideoPingLunList(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new DefaultObserver<JsonObject>() {
            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(gson.toJson(jsonObject));
                    String status = object.getString("status");
                    if (status.equals("ok")) {
                        VideoPingLunListBean bean = gson.fromJson(jsonObject.toString(), VideoPingLunListBean.class);
                        view.getVideoPingLunListBean(bean);
                    } else {
                        // A non-ok reply without an error key throws here and falls to the catch,
                        // leaving the view without an error message.
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (JSONException | JsonParseException e) {
                    // A Gson mapping error from fromJson is caught here as well.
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
                // Also reached after a non-ok status or a parse failure, so the dialog never stays
                // open on those paths.
                view.hideProgressDialog();
            }
        });
    }
}
