/*
 * Runs the account screen's three requests, which load user info, submit a withdrawal and update
 * user info, against one MyQianBaoView. Each method opens the progress dialog, logs the map, runs
 * the DataManager call on the io scheduler and delivers on the main thread. The stream is bound to
 * the activity's DESTROY event. A "status" of "ok" yields a bean for that method's view callback,
 * any other status yields showError, and a stream failure yields a fixed message. The dialog
 * closes in onError or onComplete.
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
import com.minotra.huixiang.network.view.MyQianBaoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity-scoped presenter; all three requests share the one view and DataManager set in the
 * constructor.
 */
public class MyQianBaoPresenter extends BasePresenterActivity {
    private MyQianBaoView view;
    private DataManager dataManager;

    /**
     * Keeps the view and the DataManager singleton; the lifecycle provider goes to the base
     * presenter, where getProvider() reads it.
     */
    public MyQianBaoPresenter(LifecycleProvider<ActivityEvent> provider, MyQianBaoView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Fetches user info with the caller's map and delivers a UserInfoBean on an ok status.
     */
    public void getUserInfo(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // The status is read from an org.json copy of the response; for
                            // example {"status":"ok"} goes to the bean, and
                            // {"status":"no","error":"e"} goes to showError("no", "e").
                            if (jsonObject1.getString("status").equals("ok")) {
                                UserInfoBean bean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                                view.getUserInfoBean(bean);
                            } else {
                                // If the "error" key is missing here, getString throws and control
                                // drops to the catch without telling the view.
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // A JSONException only prints a trace, so a malformed response leaves
                            // the screen without a result or an error message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is not passed on; the user sees MySPName.ERROR_MSG, and
                        // the dialog is then closed.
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
     * Submits a withdrawal through DataManager.Withdraw and reports a SuccessBean via
     * getWithdrawBean.
     */
    public void withdraw(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Each call starts a fresh subscription; a second tap while one is running sends a second
        // request.
        dataManager.Withdraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // Only a SuccessBean is produced, so the view learns success from
                                // the callback itself rather than from new balance data.
                                view.getWithdrawBean(bean);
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
     * Sends the caller's map to updateUserInfo and reports a SuccessBean through
     * getUpdateUserInfoBean.
     */
    public void updateUserInfo(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.updateUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getUpdateUserInfoBean(bean);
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
                        // Closes the dialog once the update stream ends normally, whether the
                        // status was ok or not.
                        view.hideProgressDialog();
                    }
                });
    }
}
