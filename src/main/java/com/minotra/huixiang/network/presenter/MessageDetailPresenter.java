/*
 * Fetches three kinds of detail records for an activity and passes each parsed result to a
 * MessageDetailView. Each public method follows the same path: show the progress dialog, log the
 * request map, run the DataManager call on the io scheduler, and handle the JsonObject on the
 * Android main thread. A response whose "status" is "ok" is mapped whole by Gson into the matching
 * bean and handed to the view. The dialog is hidden in onComplete or onError, never in onNext.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.MessageDeatilBean;
import com.minotra.huixiang.network.bean.ProductDetailBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.view.MessageDetailView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailPresenter extends BasePresenterActivity {
    /**
     * Receives progress, error and result callbacks; the observer methods call it on the main
     * thread because of observeOn.
     */
    private MessageDetailView view;
    private DataManager dataManager;

    public MessageDetailPresenter(LifecycleProvider<ActivityEvent> provider, MessageDetailView view) {
        // The provider is held by the base class and read back through getProvider() when each
        // request is bound to DESTROY.
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }


    /**
     * Hands the map straight to DataManager.getMessageDetail, so its keys must be whatever that
     * request expects.
     */
    public void getMessageDetail(Map<String,Object> map){
        // Shown before subscribing; it stays up until onComplete or onError hides it.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        // subscribeOn moves the network work to the io scheduler, observeOn delivers results on
        // the main thread for view updates, and bindUntilEvent stops the stream once the activity
        // reaches DESTROY.
        dataManager.getMessageDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Round-trips the Gson tree through a string into org.json so
                            // getString can be used; a missing "status" throws JSONException into
                            // the catch below.
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            // Only the exact string "ok" counts as success, and the whole
                            // response, not only a data part, is mapped to the bean.
                            if (s.equals("ok")){
                                MessageDeatilBean bean = gson.fromJson(jsonObject.toString(), MessageDeatilBean.class);
                                view.getMessageDeatilBean(bean);
                            }else {
                                // Passes the status text and the response's "error" field; if
                                // "error" is absent, getString throws and the view receives no
                                // error.
                                view.showError(object.getString("status"),object.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed; no showError is issued, and hiding
                            // the dialog is left to onComplete.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A transport or stream failure is shown with the fixed "exception" code
                        // and MySPName.ERROR_MSG, and then the dialog is hidden, because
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


    public void getProductDetail(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.getProductDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            // Only the success case has a branch; a non-"ok" status calls nothing
                            // on the view, and the user just sees the dialog close on completion.
                            if (s.equals("ok")){
                                ProductDetailBean bean = gson.fromJson(jsonObject.toString(), ProductDetailBean.class);
                                view.getProductDetailBean(bean);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Fetches through DataManager.getMessageVideoDetail and delivers a UserVideoDetailBean; status
     * and error handling match getMessageDetail.
     */
    public void getUserVideoDetail(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.getMessageVideoDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            if (s.equals("ok")){
                                UserVideoDetailBean bean = gson.fromJson(jsonObject.toString(),UserVideoDetailBean.class);
                                view.getUserVideoDetailBean(bean);
                            }else {
                                view.showError(object.getString("status"),object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
