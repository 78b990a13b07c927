/*
 * Drives a user's video screen by sending each request through DataManager and handing the parsed
 * reply to UserVideoDetailView. Every public method follows one pattern: show the progress dialog,
 * log the params as JSON, run the DataManager call on an IO thread, switch to the main thread, and
 * bind the stream to the fragment lifecycle. Each JSON reply is then checked for its "status"
 * field. An "ok" status is mapped with Gson to a bean and passed to the matching view callback,
 * while any other status goes to showError with the reply's "error" text. Transport failures and
 * normal completion both hide the dialog, and the two fields set in the constructor are shared by
 * every call.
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
 * The base class supplies the lifecycle provider through the constructor and getProvider(), which
 * every request uses to tie its subscription to the fragment's lifecycle.
 */
public class UserVideoFragmentPresenter extends BasePresenterFragment {

    /**
     * Source of every request Observable; it is taken once from DataManager.getInstance() in the
     * constructor and reused by all methods.
     */
    private DataManager dataManager;
    /**
     * Receives all results, errors and dialog show/hide calls. Each chain observes on the Android
     * main thread, so every callback into it runs on that thread.
     */
    private UserVideoDetailView view;

    /**
     * The provider must be the lifecycle of the fragment hosting this screen, because each request
     * ends on that fragment's DESTROY_VIEW or DESTROY event.
     */
    public UserVideoFragmentPresenter(LifecycleProvider<FragmentEvent> provider, UserVideoDetailView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Requests the video detail. The params map is passed to DataManager as given, since this
     * method adds no keys, so the caller must supply everything the request needs.
     */
    public void getUserVideoDetail(Map<String, Object> params) {
        // The dialog is shown before subscribing and hidden only in onError or onComplete, so it
        // stays up for the whole round trip of this request.
        this.view.showProgressDialog();
        // A fresh Gson instance serializes the params just for logging under a fixed tag; the map
        // itself is not altered.
        LogUtils.e("请求参数", new Gson().toJson(params));
        // subscribeOn runs the network call on the IO scheduler and observeOn returns every
        // callback to the main thread. Unlike the other methods, this one binds to DESTROY_VIEW
        // rather than DESTROY, so its results stop once the fragment's view is torn down even if
        // the fragment itself remains.
        dataManager.getUserVideoDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    // Called once per reply. The body reads the reply twice: first through
                    // org.json to inspect the status, then through Gson to build the bean.
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        // JSONObject.getString throws JSONException when a key is absent. The
                        // catch only prints the trace, so a reply missing "status", or a non-ok
                        // reply missing "error", reaches no view callback, while onComplete still
                        // hides the dialog.
                        try {
                            Gson gson = new Gson();
                            // The Gson tree is serialized back to text and parsed into an org.json
                            // object so that single fields can be read with getString.
                            JSONObject object = new JSONObject(gson.toJson(json));
                            // The comparison is exact and case-sensitive. For example,
                            // {"status":"ok",...} takes the bean path, while
                            // {"status":"fail","error":"x"} leads to showError("fail", "x"), and
                            // {"status":"OK"} also goes to the error branch.
                            if (object.getString("status").equals("ok")) {
                                // The whole reply, not a nested object, is mapped onto
                                // UserVideoDetailBean. Bean fields with no matching JSON key keep
                                // their default values under Gson's normal mapping.
                                UserVideoDetailBean loginBean = gson.fromJson(json.toString(), UserVideoDetailBean.class);
                                view.getUserVideoDetailBean(loginBean);
                            } else {
                                // The server's status string is passed first and its error text
                                // second, so the view can tell these apart from the "exception"
                                // status used for transport failures.
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Under the RxJava contract a stream ends with either onError or onComplete,
                    // never both, so the dialog must be hidden here as well. The throwable is not
                    // passed on; the view always gets the pair ("exception", MySPName.ERROR_MSG).
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    // Runs after the reply has been handled, including the case where onNext
                    // caught a JSONException, so the dialog closes on that path too.
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }


    /**
     * Fetches videos through DataManager.getVideoByHeight using the same flow as
     * getUserVideoDetail. It binds to the later DESTROY event, so its results keep arriving until
     * the fragment itself is destroyed, not just its view.
     */
    public void getVideoByHeight(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getVideoByHeight(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            // Same status check as the detail request: only the literal "ok" leads
                            // to the bean, and every other value is reported through showError.
                            if (object.getString("status").equals("ok")) {
                                // The reply is mapped onto VideoByHeigthBean and handed to
                                // getVideoByHeightBean; the class name is used as it stands.
                                VideoByHeigthBean loginBean = gson.fromJson(json.toString(), VideoByHeigthBean.class);
                                view.getVideoByHeightBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The transport-failure path reports the same fixed pair as every other
                        // method, so the view cannot tell from the arguments which request failed.
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Counterpart of getVideoByHeight that calls DataManager.getVideoByWidth. A reply with status
     * "ok" becomes a VideoByWidthBean for getVideoByWidthBean, and the dialog, logging and
     * lifecycle handling are identical.
     */
    public void getVideoByWidth(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getVideoByWidth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                VideoByWidthBean loginBean = gson.fromJson(json.toString(), VideoByWidthBean.class);
                                view.getVideoByWidthBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            // As in the other handlers, a malformed reply is only printed here,
                            // and the view learns nothing beyond the dialog being hidden in
                            // onComplete.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * This is the first of several action requests whose "ok" reply is read only as a SuccessBean.
     * Each of these methods differs only in the DataManager call it makes and the view callback
     * that receives the bean.
     */
    public void ShouCangVideo(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.ShouCangVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                // SuccessBean is shared by all action replies, so the callback
                                // that receives it (getShouCangBean here) is what tells the view
                                // which action succeeded.
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                view.getShouCangBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }


    /**
     * Sends the reverse of ShouCangVideo and reports to getCancelShouCangBean. This class keeps no
     * record of the current ShouCang state, so the caller decides which of the two requests to
     * send.
     */
    public void CancelShouCangVideo(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.CancelShouCangVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                // A separate callback from ShouCangVideo's lets the view update
                                // its state differently for the two outcomes, even though both
                                // receive a SuccessBean.
                                view.getCancelShouCangBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Sends the DianZan action and reports success to getDianZanBean. It is paired with
     * CancelDianZanVideo in the same way as the ShouCang pair, again with no state held here.
     */
    public void DianZanVideo(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.DianZanVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                view.getDianZanBean(loginBean);
                            } else {
                                // The error branch is identical across the action requests, so a
                                // refused DianZan surfaces through the same showError call as any
                                // other refusal.
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Sends the cancel request and reports to getCancelDianZanBean. Each call opens its own dialog
     * and subscription and calls hideProgressDialog on its own completion, so how overlapping
     * requests share one dialog depends on the view's implementation.
     */
    public void CancelDianZanVideo(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.CancelDianZanVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                view.getCancelDianZanBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Sends the PingLun request with the caller's params and passes the SuccessBean to
     * getPingLunVideoBean. Because the reply is read only as a SuccessBean, the updated list has
     * to come from the separate getVideoPingLunList call.
     */
    public void pingLunVideo(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.pingLunVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                view.getPingLunVideoBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Requests the PingLun list. A reply with status "ok" is mapped onto VideoPingLunListBean, and
     * all selection of what is returned comes from the params the caller passes, since nothing is
     * added here.
     */
    public void getVideoPingLunList(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getVideoPingLunList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                // The full reply, including its status field, is mapped onto the
                                // list bean, as in the other requests.
                                VideoPingLunListBean loginBean = gson.fromJson(json.toString(), VideoPingLunListBean.class);
                                view.getVideoPingLunListBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Reports a share to the server through DataManager.shareVideo and passes the SuccessBean to
     * getShareVideoBean. No sharing UI is started from this method.
     */
    public void shareVideo(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.shareVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            // The same exact "ok" check decides between the bean callback and
                            // showError.
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                view.getShareVideoBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Sends the add-label request and passes a reply with status "ok" on to getAddLableBean. The
     * method name is used as it stands.
     */
    public void addLable(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.addLable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                view.getAddLableBean(loginBean);
                            } else {
                                // A refused label request reports the server's status and error
                                // text, in that order.
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Sends the ZuJi request and passes a reply with status "ok" on to getAddZuJiBean. Like every
     * other method here, it shows the progress dialog and reports a refusal through showError.
     */
    public void addZuJi(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.addZuJi(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                view.getAddZuJiBean(loginBean);
                            } else {
                                // Both getString calls must succeed for the view to see this
                                // refusal. If either key is missing, the catch below only prints
                                // the trace.
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Sends the GuanZhu request and passes a reply with status "ok" on to getAddGuanZhuBean. It is
     * paired with cancelGuanZhu, and, as with the other pairs, the caller chooses which one to
     * send.
     */
    public void addGuanZhu(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.addGuanZhu(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                view.getAddGuanZhuBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This path fires for failures in the request stream itself, not for
                        // server refusals, which arrive through onNext with a non-ok status.
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Reverse of addGuanZhu, reporting to getCancelGuanZhuBean. It is bound to DESTROY like every
     * method except getUserVideoDetail.
     */
    public void cancelGuanZhu(Map<String, Object> params) {
        this.view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.cancelGuanZhu(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject json) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(json));
                            if (object.getString("status").equals("ok")) {
                                SuccessBean loginBean = gson.fromJson(json.toString(), SuccessBean.class);
                                // The view tells this success apart from addGuanZhu's only by the
                                // callback it arrives on, since both carry a SuccessBean.
                                view.getCancelGuanZhuBean(loginBean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",  MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Closing the dialog here, as well as in onError, means every ending of
                        // this request hides it, including a reply that was caught as a
                        // JSONException.
                        view.hideProgressDialog();
                    }
                });
    }

}
