/*
 * Drives a screen that shows another member: it loads that member's details, follows or unfollows
 * them, and lists the videos they uploaded. The four public methods share one pattern. Each shows
 * the view's progress dialog, logs the parameters and calls its DataManager request on an io
 * thread, observing on the main thread until the activity is destroyed. An "ok" status is mapped
 * with Gson into a bean and passed to the view callback for that request. Other statuses go to
 * showError, and the dialog is closed in onError or onComplete. Requests are independent, so
 * several can be in flight and each one hides the shared dialog when it ends.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.view.OtherMemberDetailView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他会员详情
 */

public class OtherMemberDetailPresenter extends BasePresenterActivity {
    /**
     * The callback target for every request's result, error and dialog state, fixed at
     * construction.
     */
    private OtherMemberDetailView view;
    private DataManager dataManager;

    /**
     * The activity-scoped provider ties each request to ActivityEvent.DESTROY; the DataManager
     * comes from its shared getInstance accessor.
     */
    public OtherMemberDetailPresenter(LifecycleProvider<ActivityEvent> provider,OtherMemberDetailView view){
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //会员详情
    public void otherMemberDetail(Map<String,Object> params){
        // Shown before the request; closed only by onError or onComplete, so it remains up through
        // the view's handling of the result.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        // Fetches the member detail off the main thread and delivers it on the main thread; the
        // stream is cut when the activity is destroyed.
        dataManager.OtherMemberDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            // Reparsing the Gson tree as org.json lets getString read "status" and
                            // "error"; if either is missing a JSONException is thrown.
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                // The whole reply text, not only a nested data field, is handed to
                                // Gson, so UserInfoBean must mirror the top-level reply layout.
                                UserInfoBean bean = gson.fromJson(object.toString(),UserInfoBean.class);
                                view.getOtherMemberDetailBean(bean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport failures report the fixed status "exception" with
                        // MySPName.ERROR_MSG; hiding the dialog here is required because
                        // onComplete does not follow onError.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //关注
    public void addGuanZhu(Map<String,Object> params){
        // Follow request; an ok reply is mapped to SuccessBean and passed to getAddGuanZhuBean.
        // Unlike otherMemberDetail, only JSONException is caught.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        dataManager.addGuanZhu(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                SuccessBean bean = gson.fromJson(object.toString(),SuccessBean.class);
                                view.getAddGuanZhuBean(bean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }
    //取消关注
    public void cancelGuanZhu(Map<String,Object> params){
        // Unfollow request, built like addGuanZhu; an ok reply goes to getCancelGuanZhuBean, so
        // the view can tell the two outcomes apart even though both use SuccessBean.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        dataManager.cancelGuanZhu(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                SuccessBean bean = gson.fromJson(object.toString(),SuccessBean.class);
                                view.getCancelGuanZhuBean(bean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //上传的视频列表
    public void getOtherUploadVideoList(Map<String,Object> params){
        // Same request as OtherVideoListPresenter.getOtherUploadVideoList, but bound to the
        // activity's DESTROY rather than a fragment's DESTROY_VIEW.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        dataManager.OtherUploadVideoList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                // The reply is mapped to ClassVideoBean, the same bean type the
                                // video list presenter uses for both of its lists.
                                ClassVideoBean bean = gson.fromJson(object.toString(),ClassVideoBean.class);
                                view.getUploadVideoListBean(bean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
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
