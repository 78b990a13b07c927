/*
 * Backs a fragment screen that loads the user's info, submits a withdrawal and updates user info,
 * each through DataManager. Every method shows the progress dialog, logs its options as JSON, runs
 * the request on the io scheduler, delivers on the main thread and stops at the fragment's
 * DESTROY_VIEW event. A response whose status is "ok" is parsed into a bean for a KeTiXianView
 * callback, and any other status goes to showError. The dialog closes when the stream ends.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.view.KeTiXianView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeTiXianPresenter extends BasePresenterFragment {


    /**
     * Shared source of the Observables for all three requests.
     */
    private DataManager dataManager;
    private KeTiXianView view;

    /**
     * Lifecycle events from the provider end every request started here, so pass the owning
     * fragment's provider.
     */
    public KeTiXianPresenter(LifecycleProvider<FragmentEvent> provider, KeTiXianView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Loads user info into a UserInfoBean for getUserInfoBean. The options map goes to DataManager
     * as is, and its JSON form is only logged.
     */
    public void getUserInfo(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        // Binding to DESTROY_VIEW means a response that arrives after the view is torn down is
        // dropped, even if the fragment instance itself is still alive.
        dataManager.getUserInfo(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            // Re-parses the Gson tree as org.json so getString can read status and
                            // error. A missing status throws JSONException, which is only printed.
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            // Only the exact string "ok" counts as success.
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
                        // Failures of the request itself show a fixed "exception" status with
                        // MySPName.ERROR_MSG. The dialog is hidden here because onComplete will
                        // not follow an error.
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
     * Calls DataManager.Withdraw and passes a SuccessBean to getWithdrawBean when the status is
     * "ok". Each call subscribes anew, so calling it twice submits two requests.
     */
    public void withdraw(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        dataManager.Withdraw(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            if (jObject.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getWithdrawBean(bean);
                            } else {
                                // A rejected withdrawal is reported with the server's own status
                                // and error strings.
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

    /**
     * Sends the update and reports success through getUpdateUserInfoBean with a SuccessBean. It
     * does not reload user info itself.
     */
    public void updateUserInfo(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        dataManager.updateUserInfo(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            if (jObject.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getUpdateUserInfoBean(bean);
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
