/*
 * Fetches the user's works list for a fragment screen and hands the parsed reply to MyWorksView as
 * a ClassVideoBean. The request runs on an IO thread and its callbacks run on the Android main
 * thread. The subscription is bound to the fragment's DESTROY_VIEW event. A progress dialog is
 * shown before the call and hidden only by onError or onComplete, never by onNext.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.view.MyWorksView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWorksPresenter extends BasePresenterFragment {

    private MyWorksView view;
    private DataManager dataManager;

    /**
     * The provider supplies the lifecycle binding used by the request, and the view receives every
     * result, error and dialog call.
     */
    public MyWorksPresenter(LifecycleProvider<FragmentEvent> provider, MyWorksView view) {
        super(provider);
        this.view=view;
        this.dataManager=DataManager.getInstance();
    }
    /**
     * 作品列表
     *
     */
    public void getMyWorksList(Map<String, Object> map) {
        view.showProgressDialog();
        // The request map is serialized with Gson only for logging, so the map itself is sent
        // unchanged.
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager
                .myWorksList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson=new Gson();
                            JSONObject json=new JSONObject(gson.toJson(jsonObject));
                            // A reply such as {"status":"ok",...} is parsed into the bean, while
                            // {"status":"fail","error":"x"} goes to showError("fail","x").
                            if(json.getString("status").equals("ok")){
                                ClassVideoBean bean= gson.fromJson(jsonObject.toString(),ClassVideoBean.class);
                                        view.getMyWorksBean(bean);
                                }else {
                                view.showError(json.getString("status"),json.getString("error"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network and conversion failures show a fixed message rather than the
                        // throwable's own text.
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
