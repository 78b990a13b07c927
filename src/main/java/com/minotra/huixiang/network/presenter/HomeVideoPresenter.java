/*
 * Runs four video list requests for a fragment screen and hands each parsed result to a
 * HomeVideoView callback. Each public method follows the same path: show the progress dialog, log
 * the options as JSON, ask the DataManager for an Observable, run it on the io scheduler, deliver
 * on the main thread, and end it when the fragment's view is destroyed. The response's status
 * field decides between a bean callback and showError. The dialog is hidden only when the stream
 * terminates, in onError or onComplete.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.bean.GuiZeVideoBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.view.HomeVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeVideoPresenter extends BasePresenterFragment {

    /**
     * Source of the request Observables, taken from DataManager.getInstance() in the constructor
     * and used by every request method here.
     */
    private DataManager dataManager;
    /**
     * Receives the progress, error and result callbacks, all of which run on the main thread
     * because of observeOn.
     */
    private HomeVideoView view;

    /**
     * The provider supplies the lifecycle events used by bindUntilEvent, so it must belong to the
     * fragment whose view this presenter updates.
     */
    public HomeVideoPresenter(LifecycleProvider<FragmentEvent> provider, HomeVideoView homeVideoView) {
        super(provider);
        this.view = homeVideoView;
        dataManager = DataManager.getInstance();
    }

    /**
     * Fetches the TiaoZhan list and passes a TiaoZhanVideoBean to the view.
     */
    public void getTiaoZhanVideo(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        // The options map is serialized only for the log line. For example {page=1} logs as
        // {"page":1}, while the map itself goes to DataManager unchanged.
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        // subscribeOn moves the request off the main thread and observeOn brings the callbacks
        // back to it. bindUntilEvent(DESTROY_VIEW) stops delivery once the fragment view is gone,
        // so no callback reaches a destroyed view.
        dataManager.getTiaoZhanVideo(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            // Round-trips the Gson tree through a string into an org.json object
                            // so status and error can be read with getString, which throws
                            // JSONException when a key is missing.
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            // This is an exact, case-sensitive match: only "ok" counts as success,
                            // and "OK" or "fail" goes to showError with the server's status and
                            // error text.
                            if (jObject.getString("status").equals("ok")) {
                                // Parses the same payload a second time, this time into the typed
                                // bean.
                                TiaoZhanVideoBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanVideoBean.class);
                                view.getTiaoZhanVideoBean(bean);
                            } else {
                                // If the error key is absent, getString throws, the catch below
                                // only prints the stack trace, and the view gets no error message.
                                view.showError(jObject.getString("status"), jObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport or stream failures map to a fixed "exception" status and the
                        // shared ERROR_MSG text rather than the throwable's own message.
                        view.showError("exception", MySPName.ERROR_MSG);
                        // onError and onComplete are alternative terminal events, so the dialog
                        // must be hidden in both; onNext never hides it.
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Same flow as getTiaoZhanVideo, but for the GuiZe list, delivering a GuiZeVideoBean to
     * getGuiZeVideoBean.
     */
    public void getGuiZeVideo(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        dataManager.getGuiZeVideo(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            if (jObject.getString("status").equals("ok")) {
                                GuiZeVideoBean bean = gson.fromJson(jsonObject.toString(), GuiZeVideoBean.class);
                                view.getGuiZeVideoBean(bean);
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

    /**
     * Same flow, but the TuiJian response is parsed into ClassVideoBean, the same type
     * getClassVideo uses, and sent to getTuiJianVideoBean.
     */
    public void getTuiJianVideo(Map<String, Object> options) {

        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        dataManager.getTuiJianVideo(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            if (jObject.getString("status").equals("ok")) {
                                ClassVideoBean bean = gson.fromJson(jsonObject.toString(), ClassVideoBean.class);
                                view.getTuiJianVideoBean(bean);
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

    /**
     * Same flow for the class list. The ClassVideoBean goes to getClassVideoBean, so a caller can
     * tell the two ClassVideoBean results apart only by which callback fires.
     */
    public void getClassVideo(Map<String, Object> options) {


        view.showProgressDialog();
        Gson gson = new Gson();
        String arg = gson.toJson(options);
        LogUtils.e("请求参数", arg);
        dataManager.getClassVideo(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {

                            Gson gson = new Gson();
                            JSONObject jObject = new JSONObject(gson.toJson(jsonObject));

                            if (jObject.getString("status").equals("ok")) {
                                ClassVideoBean bean = gson.fromJson(jsonObject.toString(), ClassVideoBean.class);
                                view.getClassVideoBean(bean);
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
