/*
 * Loads the products that a shop can choose to list (ShopProductListBean) and submits a listing
 * through insertShopProduct (SuccessBean), reporting both to an AddProductListView. Each method
 * opens a progress dialog and logs the map. It then runs its DataManager call on an IO thread and
 * handles the reply on the main thread until the activity is destroyed. An "ok" status becomes a
 * bean for the view, and other statuses become showError calls. The list request catches every
 * Exception in its handler, while the submit catches only JSONException.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.ShopProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.AddProductListView;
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

public class ShopAddProductPresenter extends BasePresenterActivity {

    /**
     * Set from DataManager.getInstance() in the constructor and used by both requests.
     */
    private DataManager dataManager;
    private AddProductListView view;

    /**
     * The provider is kept by the base class. getProvider() later ties each request to this
     * activity's lifecycle.
     */
    public ShopAddProductPresenter(LifecycleProvider<ActivityEvent> provider, AddProductListView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //获取可以选择上架的商品list
    public void getShopAddProductList(Map<String,Object> map){
        // Hidden only in onError or onComplete, never in onNext.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        // subscribeOn keeps the call off the main thread. observeOn returns results to it.
        // bindUntilEvent(DESTROY) ends the stream once the activity is destroyed.
        dataManager.getShopAddProductList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            // The reply is re-serialized into org.json just to read status.
                            // {"status":"ok"} becomes a ShopProductListBean, and
                            // {"status":"fail","error":"e"} gives showError("fail", "e").
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                ShopProductListBean bean = gson.fromJson(value.toString(), ShopProductListBean.class);
                                view.getShopAddProductList(bean);
                            }else {
                                // A non-ok reply without an error key throws JSONException, which
                                // is printed, and the view gets no error.
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is discarded. The view always sees status "exception" with
                        // MySPName.ERROR_MSG.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //商城上架
    public void shopAddProduct(Map<String,Object> map){
        // Same pipeline as getShopAddProductList, but the call is insertShopProduct and the result
        // goes to view.insertShopProduct.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.insertShopProduct(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            // Example: {"status":"ok"} yields a SuccessBean.
                            // {"status":"fail","error":"dup"} yields showError("fail", "dup").
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                SuccessBean bean = gson.fromJson(value.toString(), SuccessBean.class);
                                view.insertShopProduct(bean);
                            }else {
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (JSONException e) {
                            // This handler catches only JSONException, for example a reply missing
                            // status, unlike the catch-all in getShopAddProductList.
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
