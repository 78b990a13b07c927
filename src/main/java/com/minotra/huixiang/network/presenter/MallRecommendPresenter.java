/*
 * Fetches a banner list and three product lists (hot, recommended and "more") for a mall fragment
 * and hands each to its own MallRecommendView callback. All four public methods share one shape:
 * show the progress dialog, log the request map, run the DataManager call on the io scheduler,
 * deliver on the main thread, and stop when the fragment's view is destroyed. A "status" of "ok"
 * is parsed into a bean; any other status or a request failure goes to showError. The three
 * product calls all parse MallProductListBean and differ only in the DataManager endpoint and the
 * view method they call.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.MallBannerListBean;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.view.MallRecommendView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallRecommendPresenter extends BasePresenterFragment {

    /**
     * Receives every result, error and dialog call from all four requests; set in the constructor
     * and never null-checked.
     */
    private MallRecommendView view;
    private DataManager dataManager;

    public MallRecommendPresenter(LifecycleProvider<FragmentEvent> lifecycleProvider, MallRecommendView fView) {
        super(lifecycleProvider);
        this.view = fView;
        dataManager = DataManager.getInstance();
    }

    //商城获取banner数据
    public void getMallBannerList(Map<String, Object> map) {
        // Each method shows the dialog and hides it when its own stream ends, so several calls at
        // once give the view one show and one hide per call, in whatever order the replies finish.
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getMallBannerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Converted to org.json only for the status check; a reply without a
                            // "status" key throws JSONException, which the catch below prints.
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                // MallBannerListBean is the only non-product bean this presenter
                                // builds.
                                MallBannerListBean mallBannerListBean = gson.fromJson(jsonObject.toString(), MallBannerListBean.class);
                                view.getMallBannerListBean(mallBannerListBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Swallowed after printing: the view gets no banner data and no error
                            // for a reply it could not read.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Request failures carry the literal status "exception" and
                        // MySPName.ERROR_MSG instead of anything from the server.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //商城获取热销产品列表
    public void getProductsByHot(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getProductsByHot(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                MallProductListBean mallProductListBean = gson.fromJson(jsonObject.toString(), MallProductListBean.class);
                                // The hot list is told apart from the recommended and "more" lists
                                // only by its endpoint and by getProductsByHotBean receiving the
                                // bean.
                                view.getProductsByHotBean(mallProductListBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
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

    //商城获取推荐产品列表
    public void getProductsByRecommand(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getProductsByRecommand(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                MallProductListBean mallProductListBean = gson.fromJson(jsonObject.toString(), MallProductListBean.class);
                                // Same MallProductListBean type as the hot list, delivered to
                                // getProductsByRecommandBean.
                                view.getProductsByRecommandBean(mallProductListBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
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

    //商城获取更多产品列表
    public void getProductsByMore(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // The "more" list goes through getProductsByMore with the caller's map passed through
        // unchanged, so any paging values must already be in that map.
        dataManager.getProductsByMore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                MallProductListBean mallProductListBean = gson.fromJson(jsonObject.toString(), MallProductListBean.class);
                                // Delivered to getProductsByMoreBean; the view decides how this
                                // list relates to the others.
                                view.getProductsByMoreBean(mallProductListBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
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
                        // Runs after both the "ok" and the non-"ok" branch of onNext, closing the
                        // dialog opened at the start of this method.
                        view.hideProgressDialog();
                    }
                });
    }
}
