/*
 * Submits a shop entry application through DataManager.insertShop and fetches a token through
 * GetQiniuToken, reporting each result to a RuZhuHuiXiangView. Both methods share one pipeline:
 * show a progress dialog, log the map as JSON, execute on an IO thread, deliver on the main
 * thread, and stop at the activity's DESTROY event. Replies with status "ok" become a SuccessBean
 * or a GetQiniuTokenBean. Other statuses go to showError with the reply's status and error text.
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
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.RuZhuHuiXiangView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RuZhuHuiXiangPresenter extends BasePresenterActivity {

    /**
     * Taken from DataManager.getInstance() in the constructor and used by both requests.
     */
    private DataManager dataManager;
    private RuZhuHuiXiangView view;

    /**
     * The provider is stored by the base class. getProvider() later binds each request to this
     * activity's lifecycle.
     */
    public RuZhuHuiXiangPresenter(LifecycleProvider<ActivityEvent> provider, RuZhuHuiXiangView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    // 入驻申请提交接口
    public void insertShop(Map<String,Object> map){
        // The dialog opened here is hidden only in onError or onComplete. onNext never touches it.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        // subscribeOn(io) keeps the network call off the UI thread. observeOn(mainThread) lets the
        // callbacks update the view. bindUntilEvent(DESTROY) ends delivery after the activity is
        // destroyed.
        dataManager.insertShop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            // The reply is turned into an org.json object just to read status.
                            // {"status":"ok"} maps to SuccessBean, while
                            // {"status":"fail","error":"x"} calls showError("fail", "x").
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                SuccessBean bean = gson.fromJson(value.toString(), SuccessBean.class);
                                view.getInsertShopBean(bean);
                            }else {
                                // A reply with a status other than "ok" but no error key throws
                                // JSONException here. The catch only prints it, so the view shows
                                // nothing.
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is not passed on. The view gets status "exception" and the
                        // fixed MySPName.ERROR_MSG.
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
        // Same pipeline as insertShop. Unlike insertShop, its handler catches only JSONException
        // and JsonParseException instead of every Exception.
        dataManager.GetQiniuToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        // JSONException and Gson exceptions while building GetQiniuTokenBean
                        // are caught here.
                        try {
                            Gson gson=new Gson();
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                GetQiniuTokenBean bean = gson.fromJson(value.toString(), GetQiniuTokenBean.class);
                                view.getQiniuTokenBean(bean);
                            }else {
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (JSONException | JsonParseException e) {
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
