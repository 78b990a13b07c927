/*
 * Serves an activity with three requests, myGuanZhuList, otherFansList and cancelGuanZhu, and each
 * result goes to a MyGuanZhuView. Each method shows the progress dialog, logs the map, runs the
 * DataManager call on the io scheduler, observes on the main thread and is bound to the activity's
 * DESTROY event. An "ok" status is mapped by Gson into a bean; other statuses go to showError
 * together with the "error" field. The two list requests share one bean type and differ only in
 * the endpoint and the view callback.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.MyGuanZhuListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.MyGuanZhuView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGuanZhuPresenter extends BasePresenterActivity {

    /**
     * Callback target for all three requests; the observer methods call it on the main thread.
     */
    private MyGuanZhuView view;
    private DataManager dataManager;

    public MyGuanZhuPresenter(LifecycleProvider<ActivityEvent> provider, MyGuanZhuView view) {
        super(provider);
        this.view = view;
        // Shared request source, obtained once from DataManager.getInstance() and used by every
        // method.
        this.dataManager = DataManager.getInstance();
    }


    /**
     * Passes the map unchanged to DataManager.myGuanZhuList and delivers the result through
     * getGuanZhuBean.
     */
    public void getMyGuanZhuList(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.myGuanZhuList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // A missing "status" throws JSONException into the catch, which only
                            // prints it, so the view gets neither a bean nor an error.
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            if (s.equals("ok")){
                                MyGuanZhuListBean bean = gson.fromJson(jsonObject.toString(), MyGuanZhuListBean.class);
                                view.getGuanZhuBean(bean);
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


    /**
     * Uses the same MyGuanZhuListBean as getMyGuanZhuList, but the request goes through
     * otherFansList and the view receives it through getFansListBean, so the two lists stay
     * distinct only by their callback.
     */
    public void getotherFansList(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.otherFansList(map)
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
                                MyGuanZhuListBean bean = gson.fromJson(jsonObject.toString(), MyGuanZhuListBean.class);
                                view.getFansListBean(bean);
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


    /**
     * Sends the cancel request; on success the view receives a SuccessBean through
     * getCancelGuanZhuBean.
     */
    public void cancelGuanZhu(Map<String,Object> map){

        // The dialog covers the cancel request too and is cleared only when the stream completes
        // or fails.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.cancelGuanZhu(map)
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
                                // The whole response is mapped to SuccessBean once the status
                                // check has passed.
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getCancelGuanZhuBean(successBean);
                            }else {
                                // Example: {"status":"fail","error":"x"} calls
                                // showError("fail","x"); if "error" is missing, getString throws
                                // and the exception is only printed.
                                view.showError(object.getString("status"),object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On a transport or stream failure, the view gets the fixed "exception"
                        // code with MySPName.ERROR_MSG, and then the dialog is hidden.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a normal end of the stream, even when onNext sent nothing to
                        // the view.
                        view.hideProgressDialog();
                    }
                });
    }

}
