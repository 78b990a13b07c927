/*
 * Loads a MyShouCang list and removes a product from it, reporting both results to a
 * MyShouCangView. Each method shows a progress dialog, logs the map as JSON, runs the DataManager
 * call on the io scheduler and observes on the main thread. The stream is bound to the activity's
 * DESTROY event. An ok "status" produces a bean for the view, another status produces showError
 * with the server's error text, and a stream failure shows MySPName.ERROR_MSG.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.MyShouCangListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.MyShouCangView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares the one view and DataManager between both requests; the lifecycle binding comes from the
 * provider held by the base presenter.
 */
public class MyShouCangPresenter extends BasePresenterActivity {
    private MyShouCangView view;
    private DataManager dataManager;

    public MyShouCangPresenter(LifecycleProvider<ActivityEvent> provider, MyShouCangView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Requests the list with the caller's map, for example any paging keys the endpoint expects,
     * and parses an ok response into MyShouCangListBean.
     */
    public void getMyShouCangList(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.myShouCangList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // The status check runs on an org.json copy of the response; a missing
                            // "status" throws JSONException rather than counting as not ok.
                            if (jsonObject1.getString("status").equals("ok")) {
                                MyShouCangListBean bean = gson.fromJson(jsonObject.toString(), MyShouCangListBean.class);
                                view.getMyShouCangBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // On a parse failure the view gets no callback, and only onComplete
                            // closes the dialog.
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
     * Sends the cancel request for a product and reports a SuccessBean through
     * getProductCancelShouCang. It does not reload the list; any refresh is up to the view.
     */
    public void productCancelShouCang(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.productCancelShouCang(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // Reached only when the status string is exactly "ok"; the
                                // comparison is case-sensitive.
                                view.getProductCancelShouCang(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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
                        // Closes the dialog after the cancel request finishes normally; onError
                        // closes it on failure.
                        view.hideProgressDialog();
                    }
                });
    }


}
