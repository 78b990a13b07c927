/*
 * Asks DataManager whether a shop's challenge task is complete and passes the resulting
 * ProductIsChallegneBean to a ShopGuanLiView. The request opens a progress dialog and logs its
 * parameter map. It runs on an IO thread, with callbacks on the main thread, and stops when the
 * activity is destroyed. A status of "ok" yields the bean, and any other status goes to showError.
 * The dialog is hidden in onError or onComplete.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.ProductIsChallegneBean;
import com.minotra.huixiang.network.view.ShopGuanLiView;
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

public class ShopGuanLiPresenter extends BasePresenterActivity {

    private DataManager dataManager;
    private ShopGuanLiView view;

    public ShopGuanLiPresenter(LifecycleProvider<ActivityEvent> provider, ShopGuanLiView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }


    //判断商城任务是否完成
    public void getShopIsChallenge(Map<String,Object> map){
        // Opened here and closed only by onError or onComplete, not by onNext.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        // subscribeOn(io) keeps the call off the UI thread. observeOn(mainThread) allows view
        // updates. bindUntilEvent(DESTROY) stops delivery after the activity ends.
        dataManager.getShopIsChallenge(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            // org.json is used only to read status. {"status":"ok"} maps to
                            // ProductIsChallegneBean, and {"status":"fail","error":"e"} calls
                            // showError("fail", "e").
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                ProductIsChallegneBean bean = gson.fromJson(value.toString(), ProductIsChallegneBean.class);
                                view.getProductIsChallengeBean(bean);
                            }else {
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here, such as a reply with no status
                            // key, or a non-ok reply with no error key.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view always gets status "exception" with MySPName.ERROR_MSG. The
                        // throwable is not passed on.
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
