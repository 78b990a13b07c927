/*
 * Sends two requests through DataManager: an order evaluation submit and a GetQiniuToken call.
 * Each reply goes to a PingJiaOrderView. Both methods follow the same path: show a progress
 * dialog, log the parameter map as JSON, run the call on an IO thread, and handle the reply on the
 * Android main thread until the bound activity is destroyed. A reply whose status is "ok" is
 * mapped by Gson into a bean for the view. Any other status goes to showError.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.PingJiaOrderView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter
 */

public class PingJiaOrderPresenter extends BasePresenterActivity {

    /**
     * Set once in the constructor from DataManager.getInstance(). Both request methods build their
     * Observable from it.
     */
    private DataManager dataManager;
    private PingJiaOrderView view;

    /**
     * The provider is handed to BasePresenterActivity, and getProvider() returns it later so each
     * request can be bound to this activity's lifecycle.
     */
    public PingJiaOrderPresenter(LifecycleProvider<ActivityEvent> provider, PingJiaOrderView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //购物订单评价
    public void pingJiaOrder(Map<String,Object> map){
        // The dialog opened here is closed only in onError or onComplete, never in onNext. So a
        // non-ok status also leaves closing it to the stream's end.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        // subscribeOn keeps the network call off the main thread. observeOn brings the callbacks
        // back to it for view work. bindUntilEvent(DESTROY) ends the stream once the activity is
        // destroyed.
        dataManager.pingJiaOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            // The Gson tree is re-serialized into org.json only to read status.
                            // For example, {"status":"ok"} yields a SuccessBean, while
                            // {"status":"fail","error":"bad"} ends in showError("fail", "bad").
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                SuccessBean bean = gson.fromJson(value.toString(), SuccessBean.class);
                                view.getPingJiaOrderResult(bean);
                            }else {
                                // If the reply has no error key, getString throws JSONException,
                                // which the catch below prints, and the view gets no error call.
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is discarded. The view always receives the fixed status
                        // "exception" with the shared MySPName.ERROR_MSG text.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //获取七牛云Token
    public void getQiniuToken(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        // Same pipeline and status check as pingJiaOrder. Only the DataManager call, the bean
        // class and the view method differ.
        dataManager.GetQiniuToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            // As in the other handlers, any exception, including a Gson
                            // failure while mapping the bean, is only printed.
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                GetQiniuTokenBean bean = gson.fromJson(value.toString(), GetQiniuTokenBean.class);
                                view.getQiniuTokenBean(bean);
                            }else {
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (Exception e) {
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
