/*
 * Runs two independent requests for a SearchVideoView: a video search that yields a
 * ProductVideoListBean, and a keyword lookup that yields a VideoKeywordBean. Each method shows a
 * progress dialog and logs its parameter map. Each then calls DataManager on an IO thread, handles
 * the reply on the main thread, and stops delivery when the activity is destroyed. An "ok" status
 * maps the reply into the bean for the view, and any other status goes to showError. The two
 * methods share only the view and DataManager fields and have no required call order.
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
import com.minotra.huixiang.network.bean.VideoKeywordBean;
import com.minotra.huixiang.network.view.SearchVideoView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class SearchVideoPresenter extends BasePresenterActivity {

    private DataManager dataManager;
    private SearchVideoView view;

    public SearchVideoPresenter(LifecycleProvider<ActivityEvent> provider, SearchVideoView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //查询视频
    public void searchVideo(Map<String,Object> map){
        // Closed only by onError or onComplete, so the dialog stays up while onNext runs.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        // subscribeOn moves the request off the main thread. observeOn returns callbacks to it for
        // UI work. bindUntilEvent(DESTROY) cuts the stream when the activity ends.
        dataManager.searchVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            // The Gson tree is re-serialized into org.json only to check status.
                            // For example, {"status":"ok"} becomes a ProductVideoListBean, and
                            // {"status":"fail","error":"e"} gives showError("fail", "e").
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                ProductVideoListBean bean = gson.fromJson(value.toString(), ProductVideoListBean.class);
                                view.getSearchVideoBean(bean);
                            }else {
                                // If status is not "ok" and the reply lacks an error key,
                                // JSONException is thrown and only printed.
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view gets the fixed status "exception" and MySPName.ERROR_MSG,
                        // whatever the throwable was.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //查询视频关键字
    public void getVideoKeyword(Map<String,Object> map){
        // Same dialog handling as searchVideo. If both methods run at once, the view gets two show
        // calls and two hide calls.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.getVideoKeyword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject value) {
                        try {
                            Gson gson=new Gson();
                            // Status is checked in the same way. A reply whose status is "ok" is
                            // parsed as VideoKeywordBean and goes to getKeywordBean.
                            JSONObject json=new JSONObject(gson.toJson(value));
                            if(json.getString("status").equals("ok")){
                                VideoKeywordBean bean = gson.fromJson(value.toString(), VideoKeywordBean.class);
                                view.getKeywordBean(bean);
                            }else {
                                view.showError(json.getString("status"),json.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is dropped here as in searchVideo.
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
