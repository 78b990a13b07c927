/*
 * Requests the next TiaoZhan video for a fragment and passes the parsed TiaoZhanVideoBean to
 * BannerNextView through getNextTiaoZhanBean. Only status "ok" counts as success; other statuses
 * reach showError with the reply's error text. Network failures show a fixed message, and the
 * progress dialog is hidden when the stream ends either way.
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
import com.minotra.huixiang.network.view.BannerNextView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerNextPresenter extends BasePresenterFragment {
    private DataManager dataManager;
    private BannerNextView view;

    public BannerNextPresenter(LifecycleProvider<FragmentEvent> provider, BannerNextView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * 获取下个挑战视频信息
     * @param map
     */
    public void getNextTiaoZhanVideo(Map<String,Object> map) {
        // Each call shows the dialog again; overlapping calls rely on each stream's own end to
        // hide it.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getNextTiaoZhanVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // getString on this copy throws JSONException for a missing key, which
                            // is what lets the catch below skip malformed replies.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));

                            // For example, {"status":"ok",...} becomes a TiaoZhanVideoBean, while
                            // {"status":"fail","error":"x"} yields showError("fail", "x").
                            if (jsonObject1.getString("status").equals("ok")) {
                                TiaoZhanVideoBean vo = gson.fromJson(jsonObject.toString(), TiaoZhanVideoBean.class);
                                view.getNextTiaoZhanBean(vo);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Failures carry the fixed "exception" status and MySPName.ERROR_MSG, and
                        // the dialog is hidden here because onComplete will not run.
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
