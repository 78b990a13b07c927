/*
 * Sends add and edit requests for an address and routes each reply to AddressAddView. Both methods
 * read the reply as a status envelope. An "ok" reply is parsed into a SuccessBean and passed to
 * getAddressAddResult; anything else goes to showError with the reply's status and error strings.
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
import com.minotra.huixiang.network.view.AddressAddView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressAddPresenter extends BasePresenterActivity {

    private DataManager dataManager;
    private AddressAddView view;

    public AddressAddPresenter(LifecycleProvider<ActivityEvent> provider, AddressAddView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * 新增地址
     *
     * @param map
     */
    public void AddressAdd(Map<String, Object> map) {
        // Shown before the request starts; only onComplete or onError hide it.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // subscribeOn runs the request on the io scheduler, and observeOn moves callbacks to the
        // main thread so the view can be touched. bindUntilEvent ends the stream when the activity
        // reaches DESTROY, so a late reply is not passed on.
        dataManager.AddressAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is re-serialized into an org.json JSONObject so
                            // getString can be used; that call throws JSONException when a key is
                            // missing.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));

                            // An exact, case-sensitive match: {"status":"ok"} yields a
                            // SuccessBean, while "OK" or "fail" take the error branch. A missing
                            // status throws before either branch runs.
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean vo = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getAddressAddResult(vo);
                            } else {
                                // If status is not "ok" and error is absent, getString("error")
                                // throws and showError is never reached.
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Stream failures get a fixed "exception" status and the
                        // MySPName.ERROR_MSG text. The dialog is hidden here because Rx calls no
                        // onComplete after onError.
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
     * 编辑地址
     * @param map
     */
    public void AddressUpdate(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.AddressUpdate(map)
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
                                SuccessBean vo = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // An edit reports through getAddressAddResult, the same callback
                                // AddressAdd uses, so the view sees no difference between the two
                                // successes.
                                view.getAddressAddResult(vo);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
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
