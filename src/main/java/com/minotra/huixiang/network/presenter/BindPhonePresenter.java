/*
 * Drives a phone-binding screen. sendSMS, wxBindPhone and qqBindPhone each show the view's
 * progress dialog, log their parameters as JSON, and send them through DataManager. The reply is
 * read on the Android main thread, and its "status" field picks the path: "ok" turns the whole
 * reply into a bean for a view callback, and anything else goes to showError with the "status" and
 * "error" fields. Every subscription is tied to the activity lifecycle. The methods share only the
 * view and the DataManager, both set in the constructor.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.view.BindPhoneView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonePresenter extends BasePresenterActivity {
    /**
     * Receives every progress, result and error callback from all three requests.
     */
    private BindPhoneView view;

    private DataManager dataManager;


    /**
     * The provider goes to the base class, whose getProvider supplies the lifecycle binding each
     * request uses.
     */
    public BindPhonePresenter(LifecycleProvider<ActivityEvent> provider, BindPhoneView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }


    /**
     * Asks for an SMS code. The dialog shown here is hidden only in onComplete or onError, never
     * in onNext.
     */
    public void sendSMS(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        // Work runs on the IO scheduler and callbacks run on the main thread. The compose step
        // ends the stream at ActivityEvent.DESTROY, so the view gets no callbacks after the
        // activity is destroyed.
        dataManager.faSongDuanXin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is turned back into text and parsed by org.json only
                            // to read fields. getString throws JSONException when a key is
                            // missing, so a reply without "status", or a failed reply without
                            // "error", lands in the catch below.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // The match is exact and case-sensitive. {"status":"ok",...} reaches
                            // getSmsCode, {"status":"fail","error":"x"} calls showError("fail",
                            // "x"), and "OK" counts as a failure.
                            if (jsonObject1.getString("status").equals("ok")) {
                                // The bean is built from the original Gson tree, not from the
                                // org.json copy.
                                SendSmsBean mSendSmsBean = gson.fromJson(jsonObject.toString(),
                                        SendSmsBean.class);
                                view.getSmsCode(mSendSmsBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here. The view gets no error callback,
                            // and closing the dialog is left to onComplete.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any upstream failure is reported as status "exception" with the fixed
                        // MySPName.ERROR_MSG text. onComplete does not follow an error, so the
                        // dialog is hidden here too.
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
     * Follows the same flow as sendSMS, but calls dataManager.wxBindPhone and hands a UserInfoBean
     * to getWXBindPhoneBean.
     */
    public void wxBindPhone(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.wxBindPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                UserInfoBean myUserInfoBean = gson.fromJson(jsonObject.toString(),
                                        UserInfoBean.class);
                                view.getWXBindPhoneBean(myUserInfoBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    /**
     * Same as wxBindPhone except for the DataManager call and the getQQBindPhoneBean callback.
     */
    public void qqBindPhone(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.qqBindPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                UserInfoBean myUserInfoBean = gson.fromJson(jsonObject.toString(),
                                        UserInfoBean.class);
                                view.getQQBindPhoneBean(myUserInfoBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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
