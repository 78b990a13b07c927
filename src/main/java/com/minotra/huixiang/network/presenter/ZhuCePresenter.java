/*
 * Sends registration and SMS-code requests for the sign-up screen and reports the outcome through
 * ZhuCeView. Each method opens a progress dialog and logs its parameters. It then calls
 * DataManager off the main thread and inspects the reply's "status" field on the main thread. On
 * "ok" the reply becomes a UserInfoBean or SendSmsBean for the view, any other status is forwarded
 * to showError, and the dialog is closed when the stream completes or fails.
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
import com.minotra.huixiang.network.view.ZhuCeView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuCePresenter extends BasePresenterActivity {
    private ZhuCeView view;
    private DataManager dataManager;

    /**
     * Keeps the view for all callbacks, and the lifecycle provider passed to the base class is
     * what ends each request when the activity is destroyed.
     */
    public ZhuCePresenter(LifecycleProvider<ActivityEvent> provider, ZhuCeView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * The map is serialised with Gson only for logging and is sent to DataManager.zhuCe as given,
     * with no key or value checks here.
     */
    public void zhuCe(Map<String, Object> map) {
        view.showProgressDialog();
        Gson gson1 = new Gson();
        LogUtils.e("请求参数", gson1.toJson(map));
        // subscribeOn moves the network call to an IO thread and observeOn brings results back to
        // the main thread, which the view calls below require.
        dataManager.zhuCe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject userInfoBean) {
                        try {
                            Gson gson = new Gson();
                            // The reply is converted from Gson's tree to org.json text so that
                            // getString can be used, and that call throws JSONException if the key
                            // is absent.
                            JSONObject jsonObject = new JSONObject(gson.toJson(userInfoBean));
                            String status = jsonObject.getString("status");
                            if (status.equals("ok")) {
                                // A successful registration reply is parsed a second time into
                                // UserInfoBean from the same JSON text and passed to
                                // getZhuCeResult.
                                UserInfoBean bean = gson.fromJson(userInfoBean.toString(), UserInfoBean.class);
                                view.getZhuCeResult(bean);
                            } else {
                                //返回的是约定格式的异常，说明接口可用
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Swallows a missing-key reply: the trace is printed, and neither a
                            // result nor an error is shown to the view.
                            e.printStackTrace();
                        }
                    }

                    // A thrown error replaces onComplete for this stream, so it reports the fixed
                    // "exception" status with MySPName.ERROR_MSG and closes the dialog itself.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        //未约定的异常，说明连接异常或者接口不可用
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog after the single reply has been handled, whether it
                        // was a success or a status-level error.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Shares the SMS request with the password-recovery presenter: it calls faSongDuanXin and, on
     * "ok", gives a SendSmsBean to getSmsCode.
     */
    public void sendSMS(Map<String, Object> map) {
        view.showProgressDialog();
        Gson gson1 = new Gson();
        LogUtils.e("请求参数", gson1.toJson(map));
        dataManager.faSongDuanXin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject userInfoBean) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(userInfoBean));
                            // Only a status equal to "ok" counts as success, and every other value
                            // is shown through showError together with the "error" field.
                            String status = jsonObject.getString("status");
                            if (status.equals("ok")) {
                                SendSmsBean bean = gson.fromJson(userInfoBean.toString(), SendSmsBean.class);
                                view.getSmsCode(bean);
                            } else {
                                //返回的是约定格式的异常，说明接口可用
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        //未约定的异常，说明连接异常或者接口不可用
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }
}
