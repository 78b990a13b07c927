/*
 * Loads one challenge video's details for a fragment-hosted TiaoZhanVideoDetailView.
 * getVideoDetail shows the progress dialog and runs dataManager.getTiaoZhanVideoDetail on an io
 * thread. It observes on the main thread and is disposed at FragmentEvent.DESTROY_VIEW. An "ok"
 * status yields a TiaoZhanVideoDetailBean for view.getVideoDetailBean; other statuses go to
 * showError.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.TiaoZhanVideoDetailBean;
import com.minotra.huixiang.network.view.TiaoZhanVideoDetailView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TiaoZhanVideoDetailPresenter extends BasePresenterFragment {
    private TiaoZhanVideoDetailView view;
    private DataManager dataManager;

    public TiaoZhanVideoDetailPresenter(LifecycleProvider<FragmentEvent> provider, TiaoZhanVideoDetailView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    public void getVideoDetail(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // If DESTROY_VIEW comes before the response, the subscription is disposed and neither the
        // result callback nor hideProgressDialog runs.
        dataManager.getTiaoZhanVideoDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is re-read as an org.json object only for the status
                            // and error lookups; the bean is parsed from the original tree's text.
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                TiaoZhanVideoDetailBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanVideoDetailBean.class);
                                view.getVideoDetailBean(bean);
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught: a missing status or error key is
                            // printed and the view gets nothing, while a Gson mapping error is not
                            // caught here.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The status is the literal "exception"; the dialog is hidden here because
                        // onComplete does not follow an error.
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
