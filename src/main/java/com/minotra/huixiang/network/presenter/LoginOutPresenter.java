/*
 * Drives an activity's logout and user-info requests, reporting to a SheZhiView. Both methods show
 * the progress dialog, log their options as JSON, run the DataManager call on the io scheduler,
 * deliver on the main thread and end at the activity's DESTROY event. An "ok" status is parsed
 * into a bean for the matching view callback, and any other status goes to showError with the
 * server's status and error. The dialog is hidden when the stream ends.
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
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.view.SheZhiView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutPresenter extends BasePresenterActivity {


    /**
     * Shared by both requests, taken from DataManager.getInstance() in the constructor.
     */
    private DataManager dataManager;
    private SheZhiView view;

    public LoginOutPresenter(LifecycleProvider<ActivityEvent> provider,  SheZhiView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Calls DataManager.logout and hands a SuccessBean to getLoginOutResult on an "ok" status.
     * This method does not touch any local session state itself.
     */
    public void loginOut(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        dataManager.logout(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            // Converts the Gson tree to org.json for getString. A missing status
                            // or error key throws JSONException, which is only printed, leaving
                            // the view without a result or error.
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            // Exact, case-sensitive comparison: "OK" or any other value is treated
                            // as a failure.
                            if (jObject.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getLoginOutResult(bean);
                            } else {
                                view.showError(jObject.getString("status"), jObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onError and onComplete are exclusive terminal events, so each hides the
                        // dialog itself.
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
     * Same flow as loginOut, but a UserInfoBean goes to getUserInfoBean. The two methods are
     * independent subscriptions, so calling both starts two concurrent requests.
     */
    public void getUserInfo(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        dataManager.getUserInfo(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            if (jObject.getString("status").equals("ok")) {
                                UserInfoBean bean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                                view.getUserInfoBean(bean);
                            } else {
                                view.showError(jObject.getString("status"), jObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
