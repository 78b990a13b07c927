/*
 * Loads a mall product list for a fragment and hands it to a MallClassView, with the view's
 * progress dialog shown for the length of the request. The request runs on the io scheduler,
 * results come back on the main thread, and the stream is bound to the fragment's DESTROY_VIEW
 * event. A reply whose "status" is "ok" becomes a MallProductListBean for getMallProductListBean.
 * Any other status, or a failed request, goes to showError.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.view.MallClassView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class MallClassPresenter extends BasePresenterFragment {

    private MallClassView view;
    private DataManager dataManager;

    public MallClassPresenter(LifecycleProvider<FragmentEvent> lifecycleProvider, MallClassView fView) {
        super(lifecycleProvider);
        this.view = fView;
        dataManager = DataManager.getInstance();
    }

    //商城获取产品列表
    public void getGoodsChildClassList(Map<String, Object> map) {
        // The dialog is closed only in onError or onComplete, so it stays up through parsing in
        // onNext.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getGoodsChildClassList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Only the exact string "ok" counts as success; a reply with no
                            // "status" key throws and lands in the catch below.
                            if (jsonObject1.getString("status").equals("ok")) {
                                MallProductListBean mallProductListBean = gson.fromJson(jsonObject.toString(), MallProductListBean.class);
                                view.getMallProductListBean(mallProductListBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The fixed status "exception" separates request failures from error
                        // statuses returned by the server.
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
