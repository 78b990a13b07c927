/*
 * Fragment presenter that fetches video types for a HomeView. It shows a progress dialog, runs
 * DataManager.getVideoType on the IO scheduler, delivers on the main thread and stops at the
 * fragment's DESTROY_VIEW event. An ok "status" yields a VideoTypeBean for the view, and anything
 * else goes to showError.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.VideoTypeBean;
import com.minotra.huixiang.network.view.HomeView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenterFragment {
    private HomeView view;
    private DataManager dataManager;

    public HomePresenter(LifecycleProvider<FragmentEvent> provider, HomeView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * The parameters are logged as JSON and forwarded unchanged. The dialog shown here is cleared
     * in onError or onComplete.
     */
    public void getVideoType(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getVideoType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // org.json is used only to read "status" and "error". A missing key
                            // throws JSONException, which is printed, and then neither view
                            // callback runs.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                VideoTypeBean bean = gson.fromJson(jsonObject.toString(), VideoTypeBean.class);
                                view.getVideoTypeBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Request failures show a fixed message and close the dialog, because
                        // onComplete does not follow onError.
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
