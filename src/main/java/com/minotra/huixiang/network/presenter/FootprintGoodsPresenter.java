/*
 * Loads a footprint goods list for a fragment. getmyFootprintGoodsList shows the view's progress
 * dialog, logs the parameters and sends them through DataManager on an IO thread. It reads the
 * reply on the main thread: status "ok" yields a MallProductListBean, and any other status goes to
 * showError with the reply's "error" text. The dialog closes when the stream completes or fails.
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
import com.minotra.huixiang.network.view.FootprintGoodsView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FootprintGoodsPresenter extends BasePresenterFragment {
    /**
     * Gets every callback. Set once in the constructor.
     */
    private FootprintGoodsView view;
    private DataManager dataManager;


    public FootprintGoodsPresenter(LifecycleProvider<FragmentEvent> provider, FootprintGoodsView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }


    /**
     * Takes the request parameters as they are and passes them to myFootprintGoodsList.
     */
    public void getmyFootprintGoodsList(Map<String, Object> params) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(params));
        // The stream is bound to FragmentEvent.DESTROY_VIEW rather than the fragment's
        // destruction, so no callback reaches the view once the fragment's view is torn down.
        dataManager.myFootprintGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The reply is parsed a second time with org.json only to read
                            // "status" and "error". A missing key throws JSONException, and the
                            // catch below only prints it.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                MallProductListBean myFootprintGoodsListBean = gson.fromJson(jsonObject.toString(),
                                        MallProductListBean.class);
                                view.getMyFootprintGoodsBean(myFootprintGoodsListBean);
                            } else {
                                // For a reply such as {"status":"fail","error":"x"}, the view
                                // receives ("fail", "x").
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors from the network or DataManager are collapsed into status
                        // "exception" and the fixed MySPName.ERROR_MSG text.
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
