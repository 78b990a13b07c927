/*
 * Fetches logistics information through two DataManager calls. Both replies are parsed into
 * WuLiuListBean but go to separate view callbacks, so WuLiuView can tell which request answered.
 * Each call shows the progress dialog, runs on the IO scheduler, observes on the main thread, and
 * is bound until the activity's DESTROY event. Success means the status is "ok"; any other status
 * is reported through showError with the reply's error text.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.WuLiuListBean;
import com.minotra.huixiang.network.view.WuLiuView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

/**
 * 物流presenter
 */
public class WuLiuPresenter extends BasePresenterActivity {
    /**
     * 获取View层引用
     */
    private WuLiuView view;
    /**
     * dataManager
     */
    private DataManager dataManager;

    /**
     * @param provider provider
     * @param view     View层引用
     */
    public WuLiuPresenter(LifecycleProvider<ActivityEvent> provider, WuLiuView view) {
        // The base class keeps the activity lifecycle provider that both requests bind to.
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * 获取网络物流信息
     */
    public void getNewLogistics(Map<String, Object> parms) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(parms));
        // bindUntilEvent(DESTROY) keeps the request alive across pause and stop and ends it only
        // when the activity is destroyed.
        Observable<JsonObject> observable = dataManager.getNewLogistics(parms)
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
                        WuLiuListBean bean = gson.fromJson(jsonObject.toString(), WuLiuListBean.class);
                        // The new-logistics result goes to getNewWuLiuListBean. The same bean type
                        // from getOrderLogistics goes to getOrderWuLiuListBean instead.
                        view.getNewWuLiuListBean(bean);
                    } else {
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (Exception e) {
                    // Catching Exception covers a missing key in the org.json read and a Gson
                    // mapping failure alike. Either one is printed, and the dialog closes in
                    // onComplete.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // onComplete is not called after an error, so the dialog is hidden here as well.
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
     * 获取订单物流信息
     */
    public void getOrderLogistics(Map<String, Object> parms) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(parms));
        // Identical to getNewLogistics apart from the DataManager endpoint and the view callback.
        Observable<JsonObject> observable = dataManager.getOrderLogistics(parms)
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
                        WuLiuListBean bean = gson.fromJson(jsonObject.toString(), WuLiuListBean.class);
                        view.getOrderWuLiuListBean(bean);
                    } else {
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // Same transport-failure handling as getNewLogistics: a fixed error code and
                // message, then the dialog is hidden.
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
