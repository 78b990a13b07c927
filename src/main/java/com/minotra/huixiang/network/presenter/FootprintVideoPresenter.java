/*
 * Fetches the list behind a footprint video tab in a fragment. getMyZuJiList sends its parameters
 * through dataManager.myZuJiList off the main thread and handles the reply on it. A reply whose
 * "status" equals "ok" is mapped into a MyZuJiListBean for the view, and other replies become a
 * showError call. A progress dialog stays up from the call until onComplete or onError.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.MyZuJiListBean;
import com.minotra.huixiang.network.view.FootprintVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FootprintVideoPresenter extends BasePresenterFragment {
    private FootprintVideoView view;
    private DataManager dataManager;
    /**
     * The view is stored for the callbacks, and the lifecycle provider goes to the base class.
     */
    public FootprintVideoPresenter(LifecycleProvider<FragmentEvent> provider, FootprintVideoView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }



    /**
     * The parameters are logged as JSON before sending, so each request's input shows up in the
     * log.
     */
    public void getMyZuJiList(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.myZuJiList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is round-tripped through text into an org.json object
                            // just to read fields.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // A case-sensitive "ok" selects success. The bean then comes from the
                            // Gson tree's own text.
                            if (jsonObject1.getString("status").equals("ok")) {
                                MyZuJiListBean myZuJiListBean = gson.fromJson(jsonObject.toString(),
                                        MyZuJiListBean.class);
                                view.getMyZuJiListBean(myZuJiListBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught, for example a missing "status" or
                            // "error" key. The view then gets no error callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onComplete does not run after an error, so the dialog is also hidden
                        // here.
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
