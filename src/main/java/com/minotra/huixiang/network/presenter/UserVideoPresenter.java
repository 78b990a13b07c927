/*
 * Sends query maps to the shared DataManager and passes the parsed replies to a
 * UserVideoDetailView, with fourteen public methods that all use one pipeline. Each method shows
 * the progress dialog and logs the query. It runs the request on the io scheduler, delivers
 * callbacks on the Android main thread, and binds the stream to the activity lifecycle up to
 * DESTROY. A reply whose "status" equals "ok" is mapped by Gson into a bean and passed to one view
 * callback; any other status goes to showError along with the reply's "error" text. Transport
 * failures report "exception", and both terminal events hide the dialog.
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
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByHeigthBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.network.view.UserVideoDetailView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request composes getProvider().bindUntilEvent(ActivityEvent.DESTROY), so the lifecycle
 * exposed through BasePresenterActivity decides when in-flight requests stop delivering replies.
 */
public class UserVideoPresenter extends BasePresenterActivity {

    /**
     * Receives every outcome: progress show and hide, success beans and errors. Because of
     * observeOn, all calls to it from observers run on the main thread. showProgressDialog is the
     * exception: it runs on whichever thread called the public method.
     */
    private UserVideoDetailView view;
    /**
     * Taken from the DataManager singleton once, in the constructor. Every method of it used here
     * returns a stream of Gson JsonObject replies, as the compose type and
     * DefaultObserver<JsonObject> require.
     */
    private DataManager dataManager;

    /**
     * Stores the view and looks up DataManager, and hands the provider to the superclass. No
     * request starts until one of the public methods is called, and the presenter keeps no other
     * state between calls.
     */
    public UserVideoPresenter(LifecycleProvider<ActivityEvent> provider, UserVideoDetailView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * Sends the query map through unchanged; the presenter adds no keys. When the reply's status
     * is "ok", the reply becomes a UserVideoDetailBean and is handed to
     * view.getUserVideoDetailBean.
     */
    public void getUserVideoDetail(Map<String, Object> query) {
        // Called before subscribing, so the dialog covers the whole round trip. Only onError and
        // onComplete hide it, so after onNext delivers a bean or an error, the dialog stays up
        // until the stream terminates.
        view.showProgressDialog();
        // Logs the query as Gson JSON under a fixed tag; for example, a map holding id=5 is logged
        // as {"id":5}.
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        // subscribeOn puts the network work on the io scheduler, and observeOn brings the
        // callbacks back to the main thread so the view may touch UI. bindUntilEvent(DESTROY)
        // stops further replies once the activity reaches its DESTROY event.
        dataManager.getUserVideoDetail(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    // The Gson JsonObject is serialized again with gson.toJson and parsed into an
                    // org.json JSONObject, used only to read "status" and "error". The bean is
                    // built separately from jsonObject.toString(), another JSON rendering of the
                    // same reply.
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // A new Gson instance is created for every reply. It is used for both
                            // the conversion here and the bean mapping below.
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            // The comparison is exact and case-sensitive: "ok" succeeds, while
                            // "OK" or an empty string takes the error branch. If "status" is
                            // absent, getString throws JSONException and control jumps to the
                            // catch, so neither a bean nor an error reaches the view.
                            if (jsonObject2.getString("status").equals("ok")) {
                                UserVideoDetailBean bean = gson.fromJson(jsonObject.toString(), UserVideoDetailBean.class);
                                view.getUserVideoDetailBean(bean);
                            } else {
                                // Passes the raw status string as the first argument and the
                                // "error" field as the second. A non-ok reply with no "error" key
                                // throws JSONException here and also ends in the catch.
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Only prints the stack trace, and the view is not told about the
                            // reply. The dialog is still hidden later, when onComplete runs.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures raised upstream end here. The status is the literal "exception"
                        // and the message is the MySPName.ERROR_MSG constant, not the throwable's
                        // own text. The hide must happen in this method because onComplete never
                        // follows an error.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Normal end of the stream; hides the dialog that was shown before the
                        // subscription.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Same pipeline as getUserVideoDetail, but through dataManager.getVideoByHeight; an "ok" reply
     * becomes a VideoByHeigthBean for view.getVideoByHeightBean. Each call opens its own
     * subscription, so two quick calls invoke showProgressDialog twice, and each stream calls
     * hideProgressDialog when it ends.
     */
    public void getVideoByHeight(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.getVideoByHeight(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            // Only the top-level "status" decides the branch; nothing nested is
                            // inspected before Gson maps the whole reply.
                            if (jsonObject2.getString("status").equals("ok")) {
                                VideoByHeigthBean bean = gson.fromJson(jsonObject.toString(), VideoByHeigthBean.class);
                                view.getVideoByHeightBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same fixed "exception" report as the other requests, so the view cannot
                        // tell which request failed from these arguments alone.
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
     * Mirrors getVideoByHeight and differs only in the DataManager call, the VideoByWidthBean type
     * and view.getVideoByWidthBean. Edits to the parsing rules in one of the two belong in the
     * other as well.
     */
    public void getVideoByWidth(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.getVideoByWidth(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                // Reached only after the exact "ok" match. The bean gets every
                                // top-level key of the reply, because the whole reply string is
                                // mapped.
                                VideoByWidthBean bean = gson.fromJson(jsonObject.toString(), VideoByWidthBean.class);
                                view.getVideoByWidthBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Called on the main thread because observeOn sits before the observer;
                        // the dialog is hidden right after the error is shown.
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
     * Pairs with CancelShouCangVideo below. Both send the query to their own DataManager method
     * and both answer with a SuccessBean, so the view tells them apart only by which callback
     * fires: getShouCangBean or getCancelShouCangBean.
     */
    public void ShouCangVideo(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.ShouCangVideo(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                // SuccessBean is the shared result type for the action requests.
                                // Every method from ShouCangVideo onward except
                                // getVideoPingLunList maps its reply into it.
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getShouCangBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request leaves no partial result in the presenter, because
                        // nothing is stored; the view must decide whether to retry.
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
     * Keeps no record of whether an earlier ShouCangVideo succeeded, since the presenter holds no
     * state between calls. The view decides which of the pair to send, and the server's status
     * reply is the only feedback.
     */
    public void CancelShouCangVideo(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.CancelShouCangVideo(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // Goes to a different callback from ShouCangVideo even though the
                                // bean type is identical.
                                view.getCancelShouCangBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Starts the DianZanVideo and CancelDianZanVideo pair. Each sends its query to the DataManager
     * method of the same name and returns a SuccessBean through getDianZanBean or
     * getCancelDianZanBean.
     */
    public void DianZanVideo(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.DianZanVideo(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // Only a reply whose status is exactly "ok" reaches this callback;
                                // the view gets the mapped SuccessBean and nothing else.
                                view.getDianZanBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Counterpart of DianZanVideo. Repeated taps send repeated requests, because nothing here
     * blocks a second call while the first is still in flight.
     */
    public void CancelDianZanVideo(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.CancelDianZanVideo(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // The result arrives on the main thread, after the matching
                                // CancelDianZanVideo request has finished on the io scheduler.
                                view.getCancelDianZanBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Sends the query and reports success through getPingLunVideoBean with a SuccessBean. It does
     * not call getVideoPingLunList afterwards, so the view has to request the list again to show a
     * new entry.
     */
    public void pingLunVideo(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.pingLunVideo(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getPingLunVideoBean(bean);
                            } else {
                                // The server's status and error text are forwarded without change,
                                // so any wording shown to the user comes from the reply.
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Besides the three video get methods, this is the only request with its own bean type,
     * VideoPingLunListBean. Any filter values travel inside the query map.
     */
    public void getVideoPingLunList(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.getVideoPingLunList(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                // Gson maps the entire reply string, so list fields are whatever
                                // VideoPingLunListBean declares; keys missing from the reply stay
                                // at Gson's defaults.
                                VideoPingLunListBean bean = gson.fromJson(jsonObject.toString(), VideoPingLunListBean.class);
                                view.getVideoPingLunListBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Sends the query to dataManager.shareVideo and returns a SuccessBean through
     * getShareVideoBean. Nothing about the share is computed here; the map carries every value.
     */
    public void shareVideo(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.shareVideo(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // Delivered before onComplete, so the dialog is still visible
                                // while the view handles the bean.
                                view.getShareVideoBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Sends the query to dataManager.addLable and reports a SuccessBean through getAddLableBean.
     * The method name is kept as it stands, matching both the DataManager method and the view
     * callback.
     */
    public void addLable(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.addLable(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // Like the other action requests, the view learns only that status
                                // was "ok" plus whatever fields SuccessBean holds.
                                view.getAddLableBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Sends the query to dataManager.addZuJi and reports a SuccessBean through getAddZuJiBean.
     * Like every method here, it blocks nothing on the caller's thread beyond showing the dialog
     * and logging.
     */
    public void addZuJi(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.addZuJi(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // Reached after the status check; if the reply lacks "status", the
                                // catch below swallows it and this line is skipped.
                                view.getAddZuJiBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Starts the addGuanZhu and cancelGuanZhu pair. Each returns a SuccessBean through its own
     * callback, getAddGuanZhuBean or getCancelGuanZhuBean.
     */
    public void addGuanZhu(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.addGuanZhu(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getAddGuanZhuBean(bean);
                            } else {
                                // A non-ok status from addGuanZhu is reported the same way as from
                                // every other request, with the status first and the "error" text
                                // second.
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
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
     * Counterpart of addGuanZhu and the last request in the class. It follows the same show, log,
     * request, parse and hide order, and that order has to stay the same for the dialog to be
     * hidden when the request ends.
     */
    public void cancelGuanZhu(Map<String, Object> query) {
        view.showProgressDialog();
        LogUtils.e("\u8bf7\u6c42\u53c2\u6570", new Gson().toJson(query));
        dataManager.cancelGuanZhu(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject2 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject2.getString("status").equals("ok")) {
                                SuccessBean bean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                // Delivers the SuccessBean for the cancel request; the view has to
                                // handle it separately from getAddGuanZhuBean.
                                view.getCancelGuanZhuBean(bean);
                            } else {
                                view.showError(jsonObject2.getString("status"), jsonObject2.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The fixed "exception" status lets the view handle transport failures
                        // apart from errors reported by the server.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Final hide for cancelGuanZhu. As in every method, it runs once per
                        // stream, whether the stream ends normally or is ended by the lifecycle
                        // binding.
                        view.hideProgressDialog();
                    }
                });
    }
}
