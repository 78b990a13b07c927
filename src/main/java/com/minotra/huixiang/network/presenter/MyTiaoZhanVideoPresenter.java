/*
 * Fetches the log of user TiaoZhan videos for a fragment and passes it to a MyTiaoZhanVideoView.
 * The single method shows a progress dialog and logs the map as JSON. It runs the DataManager call
 * on the io scheduler and observes on the main thread, bound to the fragment's DESTROY_VIEW event.
 * An ok "status" yields a UserTiaoZhanVideoLogBean, and other results go through showError.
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
import com.minotra.huixiang.network.view.MyTiaoZhanVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment-scoped presenter whose only state is the view and the DataManager singleton set in the
 * constructor.
 */
public class MyTiaoZhanVideoPresenter extends BasePresenterFragment {
    private MyTiaoZhanVideoView view;
    private DataManager dataManager;

    public MyTiaoZhanVideoPresenter(LifecycleProvider<FragmentEvent> provider, MyTiaoZhanVideoView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Requests the video log with the caller's map, which is sent unchanged to
     * myTiaoZhanVideoLogList.
     */
    public void getMyTiaoZhanVideoLog(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Results arrive on the main thread and stop once the fragment view is destroyed, so view
        // calls below do not reach a torn-down layout.
        dataManager.myTiaoZhanVideoLogList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Only the exact string "ok" leads to the bean; any other value, such
                            // as "fail", goes to showError with the "error" field.
                            if (jsonObject1.getString("status").equals("ok")) {
                                UserTiaoZhanVideoLogBean bean = gson.fromJson(jsonObject.toString(), UserTiaoZhanVideoLogBean.class);
                                view.getUserTiaoZhanVideoLogBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // A missing "status" or "error" key ends here with only a printed
                            // trace, and no view callback is made.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable's details are dropped and the fixed MySPName.ERROR_MSG is
                        // shown, followed by closing the dialog.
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
