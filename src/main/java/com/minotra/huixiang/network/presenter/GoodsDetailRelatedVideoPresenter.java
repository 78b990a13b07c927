/*
 * Loads the video list for a goods detail screen through DataManager and passes it to a
 * GoodsDetailRelatedVideoView. The single request shows the progress dialog, logs the parameters
 * as JSON, runs on the io scheduler, delivers on the main thread and stops at the provider's
 * DESTROY event. An "ok" status yields a ProductVideoListBean; any other status goes to showError
 * with the reply's status and "error" text.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.view.GoodsDetailRelatedVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailRelatedVideoPresenter extends BasePresenterActivity {
    private GoodsDetailRelatedVideoView view;
    private DataManager dataManager;

    /**
     * The provider goes to the superclass for getProvider(). The view must not be null, since the
     * request calls it first.
     */
    public GoodsDetailRelatedVideoPresenter(LifecycleProvider<ActivityEvent> lifecycleProvider, GoodsDetailRelatedVideoView view) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Behaves like GoodsDetailPresenter.getProductVideoList apart from the view type. A reply
     * missing "status", or missing "error" when the status is not "ok", throws JSONException,
     * which is only printed.
     */
    public void getProductVideoList(Map<String, Object> vat) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(vat));
        dataManager.getProductVideoList(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Reparsed with org.json just to read the status; the bean below is
                            // still built by Gson from the original JsonObject.
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            if (object.getString("status").equals("ok")) {
                                ProductVideoListBean bean = gson.fromJson(jsonObject.toString(), ProductVideoListBean.class);
                                view.getProductVideoListBean(bean);
                            } else {
                                view.showError(object.getString("status"), object.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request shows "exception" with MySPName.ERROR_MSG and closes
                        // the dialog.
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
