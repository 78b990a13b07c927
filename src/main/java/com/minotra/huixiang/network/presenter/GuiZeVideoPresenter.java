/*
 * Fetches a video list for a GuiZeVideoView through DataManager.getGuiZeVideo, running the call on
 * the IO scheduler and delivering on the main thread until the activity is destroyed. An ok
 * "status" yields a GuiZeVideoBean for the view. Other statuses and request failures go to
 * showError, and onError or onComplete hides the progress dialog.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.GuiZeVideoBean;
import com.minotra.huixiang.network.view.GuiZeVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuiZeVideoPresenter extends BasePresenterActivity {
    private GuiZeVideoView view;
    private DataManager dataManager;

    public GuiZeVideoPresenter(LifecycleProvider<ActivityEvent> provider, GuiZeVideoView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * The parameters are logged as JSON and passed unchanged to DataManager; the dialog shown
     * first is cleared in onError or onComplete.
     */
    public void getGuiZeVideoList(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getGuiZeVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The org.json copy is used only to read "status" and, on failure,
                            // "error". A missing key raises JSONException, which is printed and
                            // skips both view callbacks.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                // Built from the original Gson object's text; a Gson mapping
                                // exception is not a JSONException, so this catch does not handle
                                // it.
                                GuiZeVideoBean geiZeVideoBean = gson.fromJson(jsonObject.toString(), GuiZeVideoBean.class);
                                view.getGuiZeVideoListBean(geiZeVideoBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Failures of the request itself show MySPName.ERROR_MSG with the code
                        // "exception" and hide the dialog, since no onComplete follows.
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
