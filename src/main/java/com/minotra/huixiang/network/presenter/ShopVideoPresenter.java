/*
 * Loads a shop's video list and hands it to a ShopVideoView. getShopVideoList shows the progress
 * dialog and logs the parameters. It runs dataManager.myTiaoZhanVideoLogList on an io thread and
 * observes on the main thread until DESTROY_VIEW. An "ok" status yields a UserTiaoZhanVideoLogBean
 * for view.getShopVideoList, any other status goes to showError, and onError or onComplete hides
 * the dialog.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.UserTiaoZhanVideoLogBean;
import com.minotra.huixiang.network.view.ShopVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class ShopVideoPresenter extends BasePresenterFragment {
    private ShopVideoView view;
    private DataManager dataManager;

    public ShopVideoPresenter(LifecycleProvider<FragmentEvent> provider, ShopVideoView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    public void getShopVideoList(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // The shop list comes from the DataManager call named for challenge video logs, so the
        // response is read with the same UserTiaoZhanVideoLogBean type.
        dataManager.myTiaoZhanVideoLogList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            // The match on "ok" is exact. A missing status or error key, or a Gson
                            // mapping failure, is caught by the broad catch below and only
                            // printed, leaving the view with neither data nor an error.
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                UserTiaoZhanVideoLogBean bean = gson.fromJson(jsonObject.toString(), UserTiaoZhanVideoLogBean.class);
                                view.getShopVideoList(bean);
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only transport or stream failures arrive here; the status is the literal
                        // "exception" with MySPName.ERROR_MSG as the text, and the dialog is
                        // hidden because onComplete will not follow.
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
