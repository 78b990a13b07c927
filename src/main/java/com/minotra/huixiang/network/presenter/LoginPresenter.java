/*
 * Runs the login screen's network calls (password login, quick login, SMS code request, WeChat
 * login and QQ login) and reports each outcome to a LoginView. Every public method takes the same
 * path: show the progress dialog, call the matching DataManager request on the io scheduler,
 * deliver on the Android main thread, and bind the stream so it ends when the activity reaches
 * DESTROY. A reply whose "status" is "ok" is parsed into a bean for a view callback. Any other
 * status goes to showError with the reply's "error" text, and a failed request goes to showError
 * with a fixed message.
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
import com.minotra.huixiang.network.view.LoginView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getProvider(), used in every bindUntilEvent below, is inherited from BasePresenterActivity; this
 * class adds no lifecycle handling of its own.
 */
public class LoginPresenter extends BasePresenterActivity {

    /**
     * Target of every callback; it is set once in the constructor and called without a null check,
     * so it must be non-null before any request method runs.
     */
    private LoginView view;
    /**
     * Source of all five requests, fetched through DataManager.getInstance() when the presenter is
     * built.
     */
    private DataManager dataManager;

    public LoginPresenter(LifecycleProvider<ActivityEvent> lifecycleProvider, LoginView lView) {
        super(lifecycleProvider);
        this.view = lView;
        dataManager = DataManager.getInstance();
    }

    //手机号密码登录（请求参数含密码，不写入日志）
    public void loginMiMa(Map<String, Object> map) {
        // The matching hide is in onError and onComplete, not in onNext, so the dialog stays up
        // while the reply is parsed and handed to the view.
        view.showProgressDialog();
        // The request runs on Schedulers.io(), callbacks move to the main thread so the view may
        // touch the UI, and bindUntilEvent(DESTROY) ends the stream once the activity is
        // destroyed.
        dataManager.loginMiMA(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is serialized and parsed again as an org.json object
                            // only to read "status" and "error" with getString, which throws
                            // JSONException when a key is absent.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Exact, case-sensitive test: "ok" is success, while "OK" or "fail"
                            // both take the error branch.
                            if (jsonObject1.getString("status").equals("ok")) {
                                // The bean is built from the original Gson object's text, so it
                                // sees every field of the reply, not just the two read above.
                                UserInfoBean userInfoBean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                                view.getLoginResult(userInfoBean);
                            } else {
                                // Forwards the server's own status and message; if the reply lacks
                                // an "error" key, getString throws before showError runs.
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // A reply missing "status" or "error" ends here: the trace is printed
                            // and the view gets neither a result nor an error, though onComplete
                            // can still hide the dialog.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The literal status "exception" with MySPName.ERROR_MSG marks a transport
                        // or stream failure, kept apart from statuses sent by the server.
                        view.showError("exception", MySPName.ERROR_MSG);
                        // Hidden here as well because an observer receives onError or onComplete,
                        // never both.
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //快捷登录
    public void loginKuaiJie(Map<String, Object> map) {
        view.showProgressDialog();
        // Unlike loginMiMa, the whole request map is written to the error log as JSON before the
        // call.
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.loginKuaiJie(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Same two-pass parse as loginMiMa; a successful quick login reaches
                            // the view through the same getLoginResult callback.
                            if (jsonObject1.getString("status").equals("ok")) {
                                UserInfoBean userInfoBean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                                view.getLoginResult(userInfoBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught; other exceptions raised while building
                            // the bean are not handled in this block.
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

    //发送验证码
    public void sendSMS(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.faSongDuanXin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                // Success is mapped to SendSmsBean and passed to getSmsCode rather
                                // than to a login callback.
                                SendSmsBean sendSmsBean = gson.fromJson(jsonObject.toString(), SendSmsBean.class);
                                view.getSmsCode(sendSmsBean);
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
                        // Closes the dialog after both the "ok" and the non-"ok" branch of onNext.
                        view.hideProgressDialog();
                    }
                });
    }

    //获取微信登录信息
    public void wxLogin(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.wxLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                UserInfoBean userInfoBean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                                // Same UserInfoBean as the phone logins, but routed to
                                // getWXLoginBean instead of getLoginResult.
                                view.getWXLoginBean(userInfoBean);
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

    //获取qq登录信息
    public void qqLogin(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.qqLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                UserInfoBean userInfoBean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                                // Routed to getQQLoginBean; parsing and error handling match
                                // wxLogin step for step.
                                view.getQQLoginBean(userInfoBean);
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
                        // As in every method here, this is the only hide for a server reply,
                        // whether its status was "ok" or not.
                        view.hideProgressDialog();
                    }
                });
    }
}
