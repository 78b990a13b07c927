/*
 * Fragment presenter for a HeroesView with two requests: load the current challenge video and
 * start a challenge. Each shows a progress dialog, runs the DataManager call on the IO scheduler,
 * delivers on the main thread and stops at the fragment's DESTROY_VIEW event. An ok "status" is
 * mapped by Gson into a bean for the view, and other statuses go to showError. onError or
 * onComplete hides the dialog again.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.view.HeroesView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the fragment base, so the lifecycle provider emits FragmentEvent values rather than
 * activity events.
 */
public class HeroesPresenter extends BasePresenterFragment {
    private HeroesView view;
    private DataManager dataManager;

    /**
     * provider goes to the fragment superclass; view receives progress, results and errors from
     * both requests.
     */
    public HeroesPresenter(LifecycleProvider<FragmentEvent> provider, HeroesView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * Loads the challenge video data; an ok response becomes a TiaoZhanVideoBean for
     * view.getCurrentTiaoZhanBean.
     */
    public void getTiaoZhanVideo(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the fragment's view is
        // destroyed, before the fragment itself, so no callback reaches a removed view.
        dataManager.getTiaoZhanVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Reparses the Gson object as org.json to read fields. A missing
                            // "status", or a missing "error" on a non-ok reply, throws
                            // JSONException, which is only printed.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                TiaoZhanVideoBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanVideoBean.class);
                                // Only an exact "ok" reaches this call; the bean comes from the
                                // original Gson object's text.
                                view.getCurrentTiaoZhanBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Request failures show the fixed MySPName.ERROR_MSG under the code
                        // "exception". The dialog is closed here because onError ends the stream
                        // without onComplete.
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
     * Starts a challenge with the given parameters; an ok response becomes a StartChallengeBean
     * for view.getStartChallengeBean. Threading, DESTROY_VIEW binding and error paths match
     * getTiaoZhanVideo.
     */
    public void startChallenge(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.startChallenge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                StartChallengeBean bean = gson.fromJson(jsonObject.toString(), StartChallengeBean.class);
                                view.getStartChallengeBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // As in getTiaoZhanVideo, this is the only place the dialog closes after a
                        // failed request.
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
