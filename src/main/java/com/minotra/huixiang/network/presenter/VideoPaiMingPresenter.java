/*
 * Loads the challenge ranking for a fragment screen and delivers it to VideoPaiMingView as a
 * TiaoZhanPaiMingBean. The request runs through the DataManager singleton on the IO scheduler, is
 * observed on the main thread, and stops at the fragment's DESTROY_VIEW event. Before Gson
 * mapping, a reply whose data.personal is an empty string is rewritten. Empty-string placeholders
 * become an empty object or an empty array, so Gson can map them.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;
import com.minotra.huixiang.network.view.VideoPaiMingView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 挑战排名presenter
 */
public class VideoPaiMingPresenter extends BasePresenterFragment {
    /**
     * 获取View层引用
     */
    private VideoPaiMingView view;
    /**
     * dataManager
     */
    private DataManager dataManager;

    /**
     * @param provider provider
     * @param view     View层引用
     */
    public VideoPaiMingPresenter(LifecycleProvider<FragmentEvent> provider, VideoPaiMingView view) {
        // The provider kept by the base class is what bindUntilEvent is later called on.
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * 挑战排名
     */
    public void tiaoZhanPaiMing(Map<String, Object> parms) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(parms));
        Observable<JsonObject> observable = dataManager.tiaoZhanPaiMing(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        observable.subscribe(new DefaultObserver<JsonObject>() {
            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(gson.toJson(jsonObject));
                    String status = object.getString("status");
                    if (status.equals("ok")) {
                        // Objects.equals is true only when personal is the String "", not when it
                        // is an object or JSON null. A missing data or personal key throws
                        // JSONException into the catch below.
                        if (Objects.equals(object.getJSONObject("data").get("personal"), "")) {
                            // 空字符串替换成空对象/空数组，便于Gson解析
                            String replace = jsonObject.toString().replace("\"personal\":\"\"", "\"personal\":{}");
                            // The swap matches literal text from Gson's JsonObject.toString(),
                            // which puts no spaces around colons. For example,
                            // "personal":"","topTen":"" becomes "personal":{},"topTen":[]. topTen
                            // is rewritten only inside this branch, when personal was empty too.
                            if (replace.contains("\"topTen\":\"\"")) {
                                replace = replace.replace("\"topTen\":\"\"", "\"topTen\":[]");
                            }
                            LogUtils.e("排名", "3" + replace);
                            TiaoZhanPaiMingBean bean = gson.fromJson(replace, TiaoZhanPaiMingBean.class);
                            view.getTiaoZhanPaiMingBean(bean);
                        } else {
                            // personal already holds a value, so the reply is mapped as it came.
                            TiaoZhanPaiMingBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanPaiMingBean.class);
                            view.getTiaoZhanPaiMingBean(bean);
                        }

                    } else {
                        view.showError(object.getString("status"), object.getString("error"));
                    }
                } catch (Exception e) {
                    // Catching Exception covers missing keys and Gson mapping failures alike. Both
                    // are printed rather than reported to the view, and onComplete still closes
                    // the dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // A transport failure ends the stream here without onComplete, so the dialog is
                // hidden directly.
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
