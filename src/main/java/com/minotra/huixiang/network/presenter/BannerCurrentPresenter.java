/*
 * Requests the current TiaoZhan video for a fragment and hands the parsed TiaoZhanVideoBean to
 * BannerCurrentView. The reply is checked for status "ok"; any other status goes to showError. A
 * stream failure gets a fixed "exception" error, and the progress dialog is hidden when the stream
 * completes or fails.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.view.BannerCurrentView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerCurrentPresenter extends BasePresenterFragment {
    private DataManager dataManager;
    private BannerCurrentView view;

    public BannerCurrentPresenter(LifecycleProvider<FragmentEvent> provider, BannerCurrentView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * 获取当前挑战视频信息
     * @param map
     */
    public void getTiaoZhanVideo(Map<String,Object> map) {
        // Shown before the request; only onComplete or onError hide it.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getTiaoZhanVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Re-serialized into an org.json object so getString throws on a
                            // missing status or error key instead of returning null.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));

                            // Case-sensitive: only "ok" parses the full reply into
                            // TiaoZhanVideoBean for getCurrentTiaoZhanBean; "OK" would go to
                            // showError.
                            if (jsonObject1.getString("status").equals("ok")) {
                                TiaoZhanVideoBean vo = gson.fromJson(jsonObject.toString(), TiaoZhanVideoBean.class);
                                view.getCurrentTiaoZhanBean(vo);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // No onComplete follows onError, so the dialog is hidden here as well.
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
