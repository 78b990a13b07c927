/*
 * Sends five shop-page requests through the shared DataManager singleton and reports each outcome
 * to a ShopProductView. Every public method follows the same path. It shows the progress dialog
 * and logs the parameter map. It then runs the request on an io thread, delivers results on the
 * Android main thread, and stops delivery at a lifecycle event from the provider. A response whose
 * status field is "ok" is parsed into a bean and handed to a matching view method. Any other
 * status goes to showError with the response's status and error fields. The dialog is hidden only
 * in onError and onComplete.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.ShopDetailBean;
import com.minotra.huixiang.network.bean.ShopProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.ShopProductView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopProductPresenter extends BasePresenterFragment {
    /**
     * Receives every result, error and dialog call; the observer callbacks reach it on the main
     * thread because of observeOn.
     */
    private ShopProductView view;
    private DataManager dataManager;

    public ShopProductPresenter(LifecycleProvider<FragmentEvent> provider, ShopProductView view) {
        super(provider);
        this.view = view;
        // The presenter keeps the instance returned by DataManager.getInstance rather than
        // building its own client.
        this.dataManager = DataManager.getInstance();
    }

    /**
     * Requests the shop's product list with the caller's map and delivers a ShopProductListBean to
     * view.getShopProductList. The catch here takes any Exception. A Gson mapping failure, or a
     * missing status or error key, is therefore only printed, and the view gets neither data nor
     * showError.
     */
    public void getShopProductList(Map<String, Object> map) {
        view.showProgressDialog();
        // The map is serialized with Gson only for the log line; the map itself goes to
        // DataManager unchanged.
        LogUtils.e("请求参数", new Gson().toJson(map));
        // subscribeOn moves the request to an io thread. observeOn brings every callback back to
        // the main thread so the view can be touched. bindUntilEvent disposes the subscription at
        // DESTROY_VIEW, and once disposed no callback runs, including the ones that hide the
        // dialog.
        dataManager.getShopProductList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is written to text and re-read as an org.json
                            // JSONObject so fields can be read with getString, which throws
                            // JSONException when a key is absent.
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            // The match is exact and case-sensitive, so "OK" goes to the error
                            // branch; a response with no status key throws and lands in the catch.
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                // The bean is parsed from the original Gson tree's text;
                                // jsonObjectStr serves only the status and error lookups.
                                ShopProductListBean bean = gson.fromJson(jsonObject.toString(), ShopProductListBean.class);
                                view.getShopProductList(bean);
                            } else {
                                // Both arguments come from the response; if it has no error key,
                                // getString throws before showError is reached.
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only transport or stream failures land here; the view gets the literal
                        // "exception" as status and the shared MySPName.ERROR_MSG as text.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Runs when the source completes; because onNext swallows every exception
                        // in this method, a payload that fails to parse still ends with the dialog
                        // hidden.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Sends the map through dataManager.insertShopProduct and passes the resulting SuccessBean to
     * view.insertShopProduct. Only JSONException is caught, so an exception thrown while Gson maps
     * the SuccessBean is not handled inside onNext.
     */
    public void shopDeleteProduct(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.insertShopProduct(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.insertShopProduct(bean);
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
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
     * Fetches a product count through dataManager.getProductNum and delivers the parsed
     * SuccessBean to view.getPlatformProductNum. Status handling and dialog hiding match
     * getShopProductList, except that only JSONException is caught.
     */
    public void getProductNum(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getProductNum(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getPlatformProductNum(bean);
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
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

    //店铺页 商家头部获取
    public void getShopDetail(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Parses the response into a ShopDetailBean for view.getShopDetail; as in the other
        // JSONException-only handlers, a Gson mapping failure is not caught inside onNext.
        dataManager.getShopDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                ShopDetailBean bean = gson.fromJson(jsonObject.toString(), ShopDetailBean.class);
                                view.getShopDetail(bean);
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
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

    public void getWXCode(Map<String, Object> map) {
        view.showProgressDialog();
        // Logs with Map.toString instead of Gson, so this log line shows Java map formatting
        // rather than JSON.
        LogUtils.e("请求参数", map.toString());
        dataManager.getShopWXCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObjectStr = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObjectStr.getString("status").equals("ok")) {
                                // The response is read into the generic SuccessBean and passed to
                                // view.getWXCodeBean.
                                SuccessBean wxCodeBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getWXCodeBean(wxCodeBean);
                            } else {
                                view.showError(jsonObjectStr.getString("status"), jsonObjectStr.getString("error"));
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
