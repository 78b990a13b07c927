/*
 * Loads the address list, marks an address as default and deletes addresses on behalf of
 * AddressListView. Each method runs one DataManager request whose reply is checked for status
 * "ok". The list reply is parsed into AddressListBean; the other two replies are parsed into
 * SuccessBean, and each result goes to its own view callback. Other statuses go to showError, and
 * the progress dialog shown at the start is hidden on completion or error.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.AddressListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.AddressListView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListPresenter extends BasePresenterActivity {

    private DataManager dataManager;
    private AddressListView view;

    public AddressListPresenter(LifecycleProvider<ActivityEvent> provider, AddressListView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * 获取地址列表
     * @param map
     */
    public void getAddressList(Map<String, Object> map) {
        // Each call starts its own request. Overlapping calls each show the dialog, and each hides
        // it when its own stream ends.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // The request runs on the io scheduler, and callbacks arrive on the main thread so the
        // view can be updated. Binding to ActivityEvent.DESTROY stops delivery once the activity
        // is destroyed.
        dataManager.getAddressList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Converting to org.json lets getString read status and error; either
                            // call throws JSONException if its key is missing.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));

                            // Only the exact string "ok" counts as success. For example,
                            // {"status":"ok","data":[...]} is parsed into AddressListBean, while
                            // {"status":"fail","error":"x"} leads to showError("fail", "x").
                            if (jsonObject1.getString("status").equals("ok")) {
                                AddressListBean vo = gson.fromJson(jsonObject.toString(), AddressListBean.class);
                                view.getAddressListResult(vo);
                            } else {
                                // An absent error key throws here, skipping showError.
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // A network or stream failure shows the fixed "exception" status with
                        // MySPName.ERROR_MSG. The dialog must be hidden here, since no onComplete
                        // follows an error.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when the stream ends normally, after onNext has run.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * 设置默认地址
     * @param map
     */
    public void setDefaultAddress(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.setDefaultAddress(map)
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
                                // Success goes to a callback separate from the list one; this
                                // method does not refetch the list.
                                view.getSetDefaultAddressBean(vo);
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

    /**
     * 删除地址
     * @param map
     */
    public void delteAddress(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Calls DataManager.AddressDelete, passing the map through as given with no check of its
        // keys.
        dataManager.AddressDelete(map)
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
                                // A deletion success has its own callback, so the view can tell it
                                // apart from a default-address success.
                                view.getDeleteAddressBean(vo);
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
