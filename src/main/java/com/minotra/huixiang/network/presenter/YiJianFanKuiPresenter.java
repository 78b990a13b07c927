/*
 * Submits user feedback for an activity screen and reports the outcome to YiJianFanKuiView. The
 * parameter map is sent through the DataManager singleton on the IO scheduler, and the reply is
 * handled on the main thread. The subscription ends at the activity's DESTROY event. Status "ok"
 * yields a SuccessBean; other statuses reach showError with the reply's error text.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.YiJianFanKuiView;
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
 * 意见反馈presenter
 */
public class YiJianFanKuiPresenter extends BasePresenterActivity {
    /**
     * 获取View层引用
     */
    private YiJianFanKuiView view;
    /**
     * dataManager
     */
    private DataManager dataManager;

    /**
     * @param provider provider
     * @param view     View层引用
     */
    public YiJianFanKuiPresenter(LifecycleProvider<ActivityEvent> provider, YiJianFanKuiView view) {
        // The base class keeps the provider that yiJianFanKui binds its stream to.
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * 意见反馈
     */
    public void yiJianFanKui(Map<String, Object> parms) {
        // Only onComplete or onError closes the dialog opened here; the view gets no other signal
        // that the request finished.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(parms));
        Observable<JsonObject> observable = dataManager.yiJianFanKui(parms)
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
                        view.getYiJianFanKuiBean(bean);
                    } else {
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, from a missing status or error key.
                    // Printing it leaves the view without an error message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // A transport failure shows the fixed "exception" code with MySPName.ERROR_MSG and
                // then hides the dialog, since onComplete will not follow.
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
