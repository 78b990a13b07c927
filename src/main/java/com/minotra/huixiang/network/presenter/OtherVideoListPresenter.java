/*
 * Loads two lists of another member's videos, the ones they uploaded and the ones they liked, for
 * a fragment-hosted view. Each method shows the progress dialog, logs its parameters and runs its
 * DataManager request on an io thread, delivering on the main thread. The stream is bound to the
 * fragment's DESTROY_VIEW event. An "ok" reply is mapped to ClassVideoBean and routed to the
 * callback for that list, other statuses go to showError, and the dialog closes on error or
 * completion.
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
import com.minotra.huixiang.network.view.OtherVideoListView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他会员的视频列表
 */

public class OtherVideoListPresenter extends BasePresenterFragment {
    private OtherVideoListView view;
    private DataManager dataManager;

    /**
     * Takes a fragment lifecycle provider, so requests are tied to FragmentEvent values rather
     * than activity events.
     */
    public OtherVideoListPresenter(LifecycleProvider<FragmentEvent> provider, OtherVideoListView view){
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //上传的视频列表
    public void getOtherUploadVideoList(Map<String,Object> params){
        // The dialog stays up until onError or onComplete, not until onNext, so it covers the
        // view's handling of the list.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        dataManager.OtherUploadVideoList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            // The reply is reparsed as org.json to read "status"; only "ok" leads
                            // to the bean, and a missing "status" or "error" key throws
                            // JSONException.
                            if (jsonObject.getString("status").equals("ok")){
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
                        // Stream or network failures use the fixed status "exception" with
                        // MySPName.ERROR_MSG, and the dialog is hidden here since onComplete will
                        // not follow.
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //点赞的视频列表
    public void getOtherLikeVideoList(Map<String,Object> params){
        // Same pipeline as getOtherUploadVideoList but calls OtherLikeVideoList; both lists decode
        // to ClassVideoBean, so the view tells them apart only by which callback fires.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        dataManager.OtherLikeVideoList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                ClassVideoBean bean = gson.fromJson(object.toString(),ClassVideoBean.class);
                                view.getLikeVideoListBean(bean);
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
