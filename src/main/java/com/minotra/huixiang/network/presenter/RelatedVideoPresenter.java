/*
 * Runs a video search through DataManager.searchVideo and hands the parsed ProductVideoListBean to
 * a RelatedVideoView. The request opens a progress dialog and logs its parameters. It runs on an
 * IO thread, with callbacks on the main thread, and stops when the bound activity is destroyed.
 * The dialog closes in onError or onComplete.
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
import com.minotra.huixiang.network.view.RelatedVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class RelatedVideoPresenter extends BasePresenterActivity {

    private DataManager dataManager;
    private RelatedVideoView view;

    public RelatedVideoPresenter(LifecycleProvider<ActivityEvent> provider, RelatedVideoView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //相关视频
    public void relatedVideo(Map<String,Object> map){
        // Opened before subscribing, and closed only by onError or onComplete below.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        // This is the same searchVideo call SearchVideoPresenter makes. The two differ only in
        // which view method receives the bean.
        dataManager.searchVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            JSONObject json=new JSONObject(gson.toJson(value));
                            // Example: {"status":"ok",...} is mapped to ProductVideoListBean.
                            // {"status":"empty","error":"none"} becomes showError("empty",
                            // "none"). A reply without a status key throws JSONException, which is
                            // only printed.
                            if(json.getString("status").equals("ok")){
                                ProductVideoListBean bean = gson.fromJson(value.toString(), ProductVideoListBean.class);
                                view.getRelatedVideoBean(bean);
                            }else {
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is dropped. The view sees the fixed status "exception"
                        // with MySPName.ERROR_MSG.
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
