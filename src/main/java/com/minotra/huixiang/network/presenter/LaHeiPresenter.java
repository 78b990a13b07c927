/*
 * Sends one blacklist request for an activity screen and reports the outcome to a LaHeiView. The
 * request runs on the io scheduler, delivers on the main thread, and is bound to the activity's
 * DESTROY event. A status of "ok" yields a SuccessBean for getLaHeiResult, anything else goes to
 * showError, and the dialog closes when the stream terminates.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.LaHeiView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class LaHeiPresenter extends BasePresenterActivity {

    private DataManager dataManager;
    private LaHeiView view;

    /**
     * The provider must emit ActivityEvent, since the request is bound to ActivityEvent.DESTROY.
     */
    public LaHeiPresenter(LifecycleProvider<ActivityEvent> provider, LaHeiView laHeiView) {
        super(provider);
        this.view = laHeiView;
        dataManager = DataManager.getInstance();
    }

    /**
     * Calls DataManager.insertMemberBlack with the options unchanged; the JSON copy is only
     * logged.
     */
    public void insertMemberBlack(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        dataManager.insertMemberBlack(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            if (jObject.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getLaHeiResult(bean);
                            } else {
                                view.showError(jObject.getString("status"), jObject.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Stream failures get a fixed "exception" status and ERROR_MSG. The dialog
                        // is hidden here because onComplete does not follow an error.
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
