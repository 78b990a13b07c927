/*
 * Loads a product's review list for a screen. The request map is logged and sent through
 * DataManager off the main thread, and the reply is checked on the main thread before it reaches
 * the view. A reply whose "status" is "ok" is parsed into GoodsPingLunListBean; any other status
 * goes to view.showError with the reply's "error" text. The progress dialog shown at the start is
 * hidden in onComplete or onError, and the stream is tied to the activity so it stops at DESTROY.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.GoodsPingLunListBean;
import com.minotra.huixiang.network.view.GoodsPingJiaView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPingJiaPresenter extends BasePresenterActivity {

    
    /**
     * Set once in the constructor; it receives the result or error and owns the progress dialog.
     */
    private GoodsPingJiaView view;
    private DataManager dataManager;


    public GoodsPingJiaPresenter(LifecycleProvider<ActivityEvent> provider, GoodsPingJiaView view) {
        
        super(provider);
        this.view=view;
        this.dataManager = DataManager.getInstance();
    }
    
    
    
    //获取商品评价列表

    public void getProductPingLunList(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getProductPingLunList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // The match is exact and case-sensitive, so "OK" takes the error
                            // branch. A reply with no "status" key throws JSONException before
                            // either branch runs.
                            if (jsonObject1.getString("status").equals("ok")) {
                                GoodsPingLunListBean productPingLunBean = gson.fromJson(jsonObject.toString(), GoodsPingLunListBean.class);
                                view.getProductPingLunListBean(productPingLunBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be read only prints a stack trace, and the view
                            // gets no error. onComplete still hides the dialog.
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
