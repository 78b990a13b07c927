/*
 * Backs a video detail screen: it reads video details and comments, and it sends the user's
 * actions on the video (collect, uncollect, like, unlike, comment, share, add label, footprint,
 * follow, unfollow). Every public method follows one pattern. It shows a progress dialog, logs the
 * request map as JSON, and calls the DataManager method of the same name on an io thread. The
 * reply is handled on the Android main thread. A reply with "status" equal to "ok" is parsed with
 * Gson into a bean and passed to the matching view callback; any other status goes to
 * view.showError with the reply's "status" and "error". onComplete or onError hides the dialog,
 * and each stream ends when the activity emits DESTROY. No state is kept between calls, so the
 * methods may be called in any order or repeated.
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
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.network.view.GoodsVideoDetailView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsVideoDetailPresenter extends BasePresenterActivity {

    /**
     * Receives every result and error and owns the progress dialog. It is set once in the
     * constructor and never replaced, so all twelve request methods report to the same view.
     */
    private GoodsVideoDetailView view;
    /**
     * The only source of network calls here. Each public method uses the DataManager method with
     * the same name, which gives a stream of raw Gson JsonObject replies.
     */
    private DataManager dataManager;

    /**
     * The view must be non-null before any request method runs, because each one calls
     * view.showProgressDialog() first.
     */
    public GoodsVideoDetailPresenter(LifecycleProvider<ActivityEvent> provider, GoodsVideoDetailView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * Fetches one video's details. The map is passed through unchanged, so the caller must build
     * it with the keys the server expects. Success yields a UserVideoDetailBean.
     */
    public void getUserVideoDetail(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) moves the
        // callbacks below onto the UI thread so they can touch the view. The compose step stops
        // delivery once the activity emits DESTROY, so no reply reaches a destroyed screen.
        dataManager.getUserVideoDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    // Runs once per reply. The Gson JsonObject is turned into text and parsed
                    // again as an org.json JSONObject only so that "status" and "error" can be
                    // read with getString. The bean itself is built from the original Gson object.
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Example: {"status":"ok",...} goes to the bean branch, while
                            // {"status":"fail","error":"x"} calls showError("fail","x"). The match
                            // is exact and case-sensitive. This one check is all that separates
                            // success from error in every method of this class.
                            if (jsonObject1.getString("status").equals("ok")) {
                                UserVideoDetailBean userVideoDetailBean = gson.fromJson(jsonObject.toString(), UserVideoDetailBean.class);
                                view.getUserVideoDetailBean(userVideoDetailBean);
                            } else {
                                // If the reply has a non-ok status but no "error" key, getString
                                // throws here. The JSONException is caught below, and the view
                                // gets no message.
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Read failures are only printed. The dialog is still hidden
                            // afterwards, because onComplete follows onNext when the stream ends
                            // normally.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Stream failures arrive here instead of onNext. The fixed "exception"
                        // status sets them apart from statuses sent by the server, and the text is
                        // the shared MySPName.ERROR_MSG. onComplete does not follow onError, so
                        // the dialog has to be hidden here as well.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on a normal end, whether the reply was ok, had an
                        // error status or could not be read, so the dialog is hidden in all three
                        // cases.
                        view.hideProgressDialog();
                    }
                });
    }
    //收藏视频

    public void ShouCangVideo(Map<String, Object> map) {
        // Collects the video and hands the SuccessBean to getShouCangBean. The presenter keeps no
        // collected flag, so any collected state on screen is up to the view.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.ShouCangVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getShouCangBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //取消收藏视频

    public void CancelShouCangVideo(Map<String, Object> map) {
        // Reverses a collect through its own endpoint and callback, getCancelShouCangBean. Both
        // directions return SuccessBean, so the callback is the only way the view can tell which
        // action a reply answers.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.CancelShouCangVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // The same exact "ok" check as every other method here. A change in
                            // the server's success status would have to be made in all twelve
                            // copies.
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getCancelShouCangBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //点赞视频

    public void DianZanVideo(Map<String, Object> map) {
        // Likes the video. Nothing stops a second call while one is pending: two quick calls send
        // two requests, and each one shows and hides the dialog on its own.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.DianZanVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getDianZanBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //取消点赞视频

    public void CancelDianZanVideo(Map<String, Object> map) {
        // Undoes a like. The reply goes to getCancelDianZanBean rather than getDianZanBean,
        // because both return the same SuccessBean type.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.CancelDianZanVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getCancelDianZanBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //评论视频

    public void pingLunVideo(Map<String, Object> map) {
        // Posts a comment built from whatever the map holds. This method does not reload the
        // comment list; getVideoPingLunList is a separate call the view has to make afterwards.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.pingLunVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getPingLunVideoBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //获取视频评论列表

    public void getVideoPingLunList(Map<String, Object> map) {
        // Loads the video's comment list. Unlike the action methods, it parses the reply into
        // VideoPingLunListBean. Any paging comes from the map the caller builds, since the map is
        // passed through unchanged.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getVideoPingLunList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                // fromJson maps the whole reply, status included, onto the bean.
                                // Gson ignores any JSON keys that have no matching field.
                                VideoPingLunListBean videoPingLunListBean = gson.fromJson(jsonObject.toString(), VideoPingLunListBean.class);
                                view.getVideoPingLunListBean(videoPingLunListBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //分享视频

    public void shareVideo(Map<String, Object> map) {
        // Reports a share to the server, and the reply goes to getShareVideoBean. Server-side
        // failures reach showError with the server's own status text, not the fixed "exception"
        // that onError uses.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.shareVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getShareVideoBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //添加标签
    public void addLable(Map<String, Object> map) {
        // Adds a label through DataManager.addLable and reports the result through
        // getAddLableBean. If any of these three names is renamed, the other two must change with
        // it.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.addLable(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getAddLableBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //添加足迹

    public void addZuJi(Map<String, Object> map) {
        // Records a footprint for the video using the same dialog flow as the user actions. A
        // failure reaches the view through showError just as a user action's failure would.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.addZuJi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getAddZuJiBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //添加关注

    public void addGuanZhu(Map<String, Object> map) {
        // Follows a user. The reply is a SuccessBean for getAddGuanZhuBean, and no follow state is
        // kept here.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.addGuanZhu(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getAddGuanZhuBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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

    //取消关注

    public void cancelGuanZhu(Map<String, Object> map) {
        // Unfollows through its own endpoint. The reply goes to getCancelGuanZhuBean, so the view
        // can tell it apart from a follow reply of the same type.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.cancelGuanZhu(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getCancelGuanZhuBean(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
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
