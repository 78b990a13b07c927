/*
 * Loads one HTML detail item for an activity screen. getHtmlDetail shows a progress dialog, logs
 * the parameters and sends them through DataManager on an IO thread. On the main thread, a reply
 * with status "ok" is turned into a SuccessBean for view.getHtmlDetail, and any other status is
 * passed to showError with the reply's "error" field. The request stops at the activity's DESTROY
 * event.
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
import com.minotra.huixiang.network.view.GaoZhiShuView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class GaoZhiShuPresenter extends BasePresenterActivity {
    private GaoZhiShuView view;
    private DataManager dataManager;


    /**
     * The provider goes to the base class, which binds each request to the activity lifecycle.
     */
    public GaoZhiShuPresenter(LifecycleProvider<ActivityEvent> provider, GaoZhiShuView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }



    public void getHtmlDetail(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        dataManager.getHtmlDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // org.json is used only to read "status" and "error". getString throws
                            // if either key is absent.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean mGaoZhiShuBean = gson.fromJson(jsonObject.toString(),
                                        SuccessBean.class);
                                view.getHtmlDetail(mGaoZhiShuBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
                            // This catch takes any Exception, so a Gson mapping failure is also
                            // printed and swallowed. The view then gets neither a result nor an
                            // error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors carry the fixed status "exception" and the MySPName.ERROR_MSG
                        // text, not the throwable's own message.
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
