/*
 * Presenter for an activity screen that sends four server requests through DataManager and hands
 * the results to a GuanLianGoodsView. Every public method takes the same path: show the progress
 * dialog, log the parameters, run the request on the IO scheduler, deliver on the Android main
 * thread, and stop at the activity's DESTROY event. A response whose "status" is "ok" is mapped by
 * Gson into a bean and passed to a view method. Any other status goes to view.showError with the
 * response's "error" text, and onError or onComplete hides the dialog.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.GuanLianGoodsView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuanLianGoodsPresenter extends BasePresenterActivity {
    /**
     * Receives every progress, result and error call; the observer callbacks reach it on the main
     * thread because of observeOn.
     */
    private GuanLianGoodsView view;
    /**
     * Supplies the Observable for all four requests; it is taken from DataManager.getInstance()
     * once, in the constructor.
     */
    private DataManager dataManager;

    /**
     * The provider goes to the superclass; view gets progress, results and errors from every
     * request method.
     */
    public GuanLianGoodsPresenter(LifecycleProvider<ActivityEvent> provider, GuanLianGoodsView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * Asks for recommended products with the given parameters; an ok response becomes a
     * MallProductListBean for view.getProductsByRecommandBean.
     */
    public void getProductsByRecommand(Map<String, Object> params) {
        // Only onError or onComplete hides this dialog, so a response that fails parsing still
        // relies on onComplete to clear it.
        view.showProgressDialog();
        // The map is turned into JSON by Gson only for this log call and is passed unchanged to
        // DataManager.
        LogUtils.e("请求参数", new Gson().toJson(params));
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) lets
        // the observer touch views. bindUntilEvent(DESTROY) ends the subscription once the
        // activity is destroyed.
        dataManager.getProductsByRecommand(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Writes the Gson JsonObject to text and reparses it as an org.json
                            // JSONObject only to read fields. getString throws JSONException when
                            // "status" is absent; the catch below only prints it.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // The match is exact and case-sensitive, so a status of "OK" takes the
                            // error branch.
                            if (jsonObject1.getString("status").equals("ok")) {
                                // The bean is built from the text of the original Gson object, not
                                // from jsonObject1.
                                MallProductListBean bean = gson.fromJson(jsonObject.toString(), MallProductListBean.class);
                                view.getProductsByRecommandBean(bean);
                            } else {
                                // The raw status string is passed as the error code. A non-ok body
                                // with no "error" key throws JSONException here, so the view shows
                                // no error at all.
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // After a JSONException the view receives neither a result nor an
                            // error message, and only onComplete can still hide the dialog.
                            e.printStackTrace();
                        }
                    }

                    // Failures of the request itself show the fixed MySPName.ERROR_MSG under the
                    // code "exception". The dialog must be hidden here because onComplete does not
                    // follow onError.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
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
     * Sends the video upload request with the given parameters; an ok response becomes a
     * SuccessBean for view.getUploadVideoBean. Threading, lifecycle binding and error paths match
     * getProductsByRecommand.
     */
    public void UploadVideo(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.UploadVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getUploadVideoBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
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
     * Requests an upload token; an ok response becomes a GetQiniuTokenBean for
     * view.getQiniuTokenBean.
     */
    public void getQiniuToken(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.GetQiniuToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                GetQiniuTokenBean bean = gson.fromJson(jsonObject.toString(), GetQiniuTokenBean.class);
                                view.getQiniuTokenBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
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
     * Loads a child-class product list. The result is a MallProductListBean, as in
     * getProductsByRecommand, but it goes to view.getGoodsChildClassListBean.
     */
    public void getGoodsChildClassList(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getGoodsChildClassList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                MallProductListBean bean = gson.fromJson(jsonObject.toString(), MallProductListBean.class);
                                view.getGoodsChildClassListBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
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
