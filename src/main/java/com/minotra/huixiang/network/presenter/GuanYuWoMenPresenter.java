/*
 * Loads one info response for a GuanYuWoMenView. It shows a progress dialog, runs
 * DataManager.getGuanYuWoMenInfo on the IO scheduler, delivers on the main thread and stops at the
 * activity's DESTROY event. An ok "status" yields a GuanYuWoMenBean for the view, and other
 * statuses go to showError with the server's "error" text.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.GuanYuWoMenBean;
import com.minotra.huixiang.network.view.GuanYuWoMenView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuanYuWoMenPresenter extends BasePresenterActivity {
    private GuanYuWoMenView view;
    private DataManager dataManager;

    public GuanYuWoMenPresenter(LifecycleProvider<ActivityEvent> provider, GuanYuWoMenView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * The params map is logged as JSON and forwarded unchanged. The dialog shown here is cleared
     * only in onError or onComplete.
     */
    public void getGuanYuWoMenInfo(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getGuanYuWoMenInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Reparses the Gson object as org.json only to read "status" and
                            // "error". A missing key throws JSONException, which is caught below
                            // and printed, so the view gets neither a result nor an error.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Only the exact, case-sensitive string "ok" counts as success.
                            if (jsonObject1.getString("status").equals("ok")) {
                                GuanYuWoMenBean bean = gson.fromJson(jsonObject.toString(), GuanYuWoMenBean.class);
                                view.getGuanYuWoMenBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Request failures use a fixed message instead of the server's. The dialog
                        // is hidden here because onComplete does not run after onError.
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
