/*
 * Backs a fragment screen with five requests whose results all go to one MineView: user info,
 * tiaoZhanPaiMing, new logistics, a video count and order status totals. Each method shows the
 * progress dialog, logs the map, runs the DataManager call on the io scheduler and observes on the
 * main thread. Each is bound to the fragment's DESTROY_VIEW event, so a request lasts only as long
 * as the fragment's view, not the fragment itself. An "ok" status is mapped with Gson into the
 * matching bean, and any other status goes to showError with the response's "error" text. In every
 * method except getUserInfo, onNext catches all Exceptions, so Gson mapping failures are printed
 * rather than thrown. tiaoZhanPaiMing also rewrites an empty "personal" value before mapping.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.MyVideoCountBean;
import com.minotra.huixiang.network.bean.OrderStatusTotalBean;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.bean.WuLiuListBean;
import com.minotra.huixiang.network.view.MineView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenterFragment {
    /**
     * Result and dialog target shared by all five requests.
     */
    private MineView view;
    private DataManager dataManager;

    /**
     * The fragment lifecycle provider goes to the base class; getProvider() reads it back for the
     * DESTROY_VIEW binding.
     */
    public MinePresenter(LifecycleProvider<FragmentEvent> provider, MineView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * Only JSONException is caught in this onNext, so a Gson mapping error from fromJson is not
     * caught by this method.
     */
    public void getUserInfo(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            // A body without "status" throws here and ends in the catch with no
                            // view callback.
                            String s = object.getString("status");
                            if (s.equals("ok")){
                                UserInfoBean bean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                                view.getUserInfoBean(bean);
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
     * Requests tiaoZhanPaiMing data and normalizes the "personal" field before mapping to
     * TiaoZhanPaiMingBean.
     */
    public void tiaoZhanPaiMing(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.tiaoZhanPaiMing(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            if (s.equals("ok")){
                                // Reads data.personal from the org.json copy; if "data" is not an
                                // object or "personal" is missing, a JSONException is thrown, the
                                // catch below takes it, and the view gets no callback.
                                Object object1 = object.getJSONObject("data").get("personal");
                                // True only when personal is the String "", not when it is an
                                // object or JSONObject.NULL, since NULL does not equal a String.
                                if (Objects.equals(object1, "")){
                                    // An empty "personal" string is turned into an empty object so Gson can map it
                                    String string = jsonObject.toString();

                                    // A plain text replace on the compact Gson output, for example
                                    // {"status":"ok","data":{"personal":""}} becomes
                                    // {"status":"ok","data":{"personal":{}}}; every matching
                                    // occurrence in the body is rewritten, not only the one under
                                    // data.
                                    String replace = string.replace("\"personal\":\"\"", "\"personal\":{}");
                                    LogUtils.e("排名", "3" + replace);
                                    TiaoZhanPaiMingBean bean = gson.fromJson(replace, TiaoZhanPaiMingBean.class);
                                    view.getTiaoZhanPaiMingBean(bean);
                                }else {
                                    // A non-empty personal value is mapped exactly as returned.
                                    TiaoZhanPaiMingBean bean = gson.fromJson(jsonObject.toString(), TiaoZhanPaiMingBean.class);
                                    view.getTiaoZhanPaiMingBean(bean);
                                }

                            }else {
                                // The non-"ok" branch reads "error" as well; if that field is
                                // missing, the exception is printed instead.
                                view.showError(object.getString("status"),object.getString("error"));
                            }
                        } catch (Exception e) {
                            // Catching Exception also covers syntax errors thrown by fromJson; all
                            // are only printed, and hiding the dialog is left to onComplete.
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
     * Fetches through getNewLogistics and hands a WuLiuListBean to getNewWuLiuListBean; on a
     * non-"ok" status the response must carry "error", or the exception is only printed.
     */
    public void getNewLogistics(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.getNewLogistics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            if (s.equals("ok")){
                                WuLiuListBean bean = gson.fromJson(jsonObject.toString(), WuLiuListBean.class);
                                view.getNewWuLiuListBean(bean);
                            }else {
                                view.showError(object.getString("status"),object.getString("error"));
                            }
                        } catch (Exception e) {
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
     * Calls DataManager.MyVideoCount and delivers a MyVideoCountBean; status and exception
     * handling match getNewLogistics.
     */
    public void getMyVideoCount(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.MyVideoCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            if (s.equals("ok")){
                                MyVideoCountBean bean = gson.fromJson(jsonObject.toString(), MyVideoCountBean.class);
                                view.getMyVideoCountBean(bean);
                            }else {
                                view.showError(object.getString("status"),object.getString("error"));
                            }
                        } catch (Exception e) {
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
     * Requests order status totals and delivers an OrderStatusTotalBean through the same
     * ok-or-showError split.
     */
    public void getOrderStatusTotal(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.getOrderStatusTotal(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            if (s.equals("ok")){
                                OrderStatusTotalBean bean = gson.fromJson(jsonObject.toString(), OrderStatusTotalBean.class);
                                view.getOrderStatusTotalBean(bean);
                            }else {
                                view.showError(object.getString("status"),object.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Transport failure: fixed "exception" code with MySPName.ERROR_MSG, then
                        // the dialog is hidden, since onComplete does not follow an error.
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
