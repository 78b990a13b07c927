/*
 * Runs the network requests behind a goods detail screen and hands each parsed result to a
 * GoodsDetailView. Every public method takes the same path: show the progress dialog, log the
 * parameter map, call one DataManager request, run it on the io scheduler, deliver on the Android
 * main thread, and stop at the provider's DESTROY event. In all but getProductDetail, the reply's
 * "status" field decides between a typed bean callback on the view and view.showError with the
 * reply's status and "error" text. A failed request instead gives showError with "exception" and
 * MySPName.ERROR_MSG. Completion or failure hides the dialog. The presenter's own state is just
 * the view and the DataManager instance, and every request shares them.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.network.bean.GetDefaultAddressBean;
import com.minotra.huixiang.network.bean.GoodsPingLunListBean;
import com.minotra.huixiang.network.bean.MemberRealnameInfoBean;
import com.minotra.huixiang.network.bean.ProductDetailBean;
import com.minotra.huixiang.network.bean.ProductIsChallegneBean;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.view.GoodsDetailView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets getProvider() from BasePresenterActivity, and each request composes that provider's
 * lifecycle binding in. Nothing here queues or cancels earlier calls, so several requests can be
 * in flight at once, each showing and hiding the same dialog.
 */
public class GoodsDetailPresenter extends BasePresenterActivity {

    /**
     * Receives the progress, error and result callbacks. Result and error callbacks arrive on the
     * main thread through observeOn, while showProgressDialog runs on whatever thread called the
     * public method.
     */
    private GoodsDetailView view;
    /**
     * Taken from DataManager.getInstance() once, at construction. Each method starts one request
     * on it and does not keep the returned stream.
     */
    private DataManager dataManager;

    /**
     * The lifecycle provider goes to the superclass, and every request reads it back through
     * getProvider(). The view must not be null, because each method calls it before the request
     * starts.
     */
    public GoodsDetailPresenter(LifecycleProvider<ActivityEvent> lifecycleProvider, GoodsDetailView view) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Fetches product detail; the parameter map passes to DataManager unchanged. Unlike the other
     * methods, its onNext has no branch for a non-"ok" status. Such a reply therefore reaches
     * neither getProductDetailBean nor showError, and only the dialog is closed, by onComplete or
     * onError.
     */
    public void getProductDetail(Map<String, Object> vat) {
        view.showProgressDialog();
        // Serializes the map to JSON for the log. For example, a map with key id and value 5 logs
        // as {"id":5}.
        LogUtils.e("请求参数", new Gson().toJson(vat));
        // subscribeOn moves the request onto the io scheduler, and observeOn moves every observer
        // callback onto the main thread, which the view's UI calls need. The compose step ties the
        // subscription to the provider, so replies arriving after DESTROY no longer reach onNext.
        dataManager.getProductDetail(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is written back to a string and reparsed with org.json
                            // only to read "status". getString throws JSONException when the key
                            // is missing, and the catch below takes it, so that reply gets no view
                            // callback.
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            // This is an exact, case-sensitive match: a reply {"status":"OK"} does
                            // not count as ok.
                            if (object.getString("status").equals("ok")) {
                                // The bean is built from the original JsonObject's string, not
                                // from the org.json copy. Gson leaves bean fields that have no
                                // matching key at their default values. For example,
                                // {"status":"ok"} alone gives a bean whose other fields are null
                                // or zero.
                                ProductDetailBean bean = gson.fromJson(jsonObject.toString(), ProductDetailBean.class);
                                view.getProductDetailBean(bean);
                            }
                        } catch (JSONException e) {
                            // Only a failed "status" read lands here. It is printed to the stack
                            // trace and never reported to the view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport or stream failure reports the fixed "exception" code with
                        // MySPName.ERROR_MSG, not the throwable's own message. An Observable calls
                        // either onError or onComplete, never both, so the dialog is hidden once
                        // per request.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has handled the reply, so the dialog stays visible
                        // while the bean callback runs.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Same pipeline as getProductDetail, but a non-"ok" status is reported. For example,
     * {"status":"fail","error":"none"} yields showError("fail", "none").
     */
    public void getProductVideoList(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.getProductVideoList(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                ProductVideoListBean bean = gson.fromJson(jsonObject.toString(), ProductVideoListBean.class);
                                view.getProductVideoListBean(bean);
                            } else {
                                // "error" is read only on this branch. If the reply lacks that
                                // key, getString throws, the catch takes it and no error is shown,
                                // though the dialog still closes when the stream ends.
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Delivers an "ok" reply as a GoodsPingLunListBean through getProductPingLunListBean. Non-ok
     * and failed requests follow the same paths as getProductVideoList.
     */
    public void getProductPingLunList(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.getProductPingLunList(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                GoodsPingLunListBean bean = gson.fromJson(jsonObject.toString(), GoodsPingLunListBean.class);
                                view.getProductPingLunListBean(bean);
                            }else{
                                // Passes the server's own status string as the first argument,
                                // unlike onError, which always passes "exception".
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Sends the parameters through dataManager.productShouCang and reports success as a
     * SuccessBean via getProductShouCang. The reply is checked only for "status" before the whole
     * body is parsed.
     */
    public void productShouCang(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.productShouCang(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getProductShouCang(bean);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Mirrors productShouCang except for the DataManager call and the view callback
     * getProductCancelShouCang. The presenter keeps no record of which of the two ran last, so the
     * view's callbacks are the only trace of the outcome.
     */
    public void productCancelShouCang(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.productCancelShouCang(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getProductCancelShouCang(bean);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Calls dataManager.InsertOrder, whose name differs from this method's, and turns an "ok"
     * reply into a CreateOrderBean for getCreateOrderBean. Each call sends a new request, so
     * calling twice before the first reply arrives sends two.
     */
    public void createOrder(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.InsertOrder(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                CreateOrderBean bean = gson.fromJson(jsonObject.toString(), CreateOrderBean.class);
                                view.getCreateOrderBean(bean);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Delivers a GetDefaultAddressBean on an "ok" reply. Any other status goes to showError with
     * the reply's status and "error" text.
     */
    public void getDefaultAddress(Map<String,Object> vat){
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.getDefaultAddress(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                GetDefaultAddressBean bean = gson.fromJson(jsonObject.toString(), GetDefaultAddressBean.class);
                                view.getDefaultAddressBean(bean);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Reports an "ok" reply as a SuccessBean through getWXCodeBean. The error and completion
     * handling match the other requests.
     */
    public void getWXCode(Map<String, Object> vat) {
        view.showProgressDialog();
        // The only method here that logs vat.toString() rather than Gson JSON. A HashMap mapping k
        // to v therefore logs as {k=v} instead of {"k":"v"}.
        LogUtils.e("请求参数", vat.toString());
        dataManager.getWXCode(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getWXCodeBean(bean);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Sends the parameters through dataManager.startChallenge and hands a StartChallengeBean to
     * getStartChallengeBean when the status is "ok".
     */
    public void startChallenge(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.startChallenge(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                StartChallengeBean bean = gson.fromJson(jsonObject.toString(), StartChallengeBean.class);
                                view.getStartChallengeBean(bean);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Parses an "ok" reply into ProductIsChallegneBean and passes it to getProductIsChallengeBean.
     * A reply missing "status" produces no callback, only a printed JSONException.
     */
    public void getProductIsChallenge(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.getProductIsChallenge(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                ProductIsChallegneBean bean = gson.fromJson(jsonObject.toString(), ProductIsChallegneBean.class);
                                view.getProductIsChallengeBean(bean);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Calls dataManager.insertShopProduct and reports through view.insertShopProduct with a
     * SuccessBean. Neither of those names matches this method's name.
     */
    public void shopAddProduct(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.insertShopProduct(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.insertShopProduct(bean);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Fetches user info into a UserInfoBean for getUserInfoBean. The presenter does not keep the
     * bean, so callers get it only through the view.
     */
    public void getUserInfo(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.getUserInfo(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                UserInfoBean userInfo = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                                view.getUserInfoBean(userInfo);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
     * Delivers a MemberRealnameInfoBean through the view's getMemberRelaname. The local variable
     * is named userInfo, but it holds that bean, not a UserInfoBean.
     */
    public void getMemberRelaname(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.getMemberRelaname(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                MemberRealnameInfoBean userInfo = gson.fromJson(jsonObject.toString(), MemberRealnameInfoBean.class);
                                view.getMemberRelaname(userInfo);
                            }else{
                                view.showError(object.getString("status"), object.getString("error"));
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
