/*
 * Submits and reads a member's real-name verification for an activity, reporting to a
 * MemberRealnameView. Both methods show the progress dialog, log the request map, call DataManager
 * on the io scheduler, deliver on the main thread and end when the activity reaches DESTROY. An
 * "ok" status becomes a SuccessBean for the submit call or a MemberRealnameInfoBean for the read
 * call; other statuses and request failures go to showError. The two handlers differ in what they
 * catch: the submit handler catches every Exception, the read handler only JSONException.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.MemberRealnameInfoBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.MemberRealnameView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberRealnamePresenter extends BasePresenterActivity {

    /**
     * Callback target for both requests; it must be non-null, since each method calls it before
     * starting the request.
     */
    private MemberRealnameView view;
    private DataManager dataManager;

    public MemberRealnamePresenter(LifecycleProvider<ActivityEvent> lifecycleProvider, MemberRealnameView lView) {
        super(lifecycleProvider);
        this.view = lView;
        dataManager = DataManager.getInstance();
    }

    //提交实名认证
    public void insetMemberRelaname(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.insetMemberRelaname(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Only the exact "ok" status counts; the reply is then wrapped in
                            // SuccessBean and no other field is checked here.
                            if (jsonObject1.getString("status").equals("ok")) {
                                SuccessBean successBean = gson.fromJson(jsonObject.toString(), SuccessBean.class);
                                view.getInsetMemberRelaname(successBean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The fixed "exception" status separates a failed submit request from a
                        // rejection sent by the server.
                        view.showError("exception", MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //获取实名认证数据
    public void getMemberRelaname(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getMemberRelaname(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                // The read result is parsed from the original Gson object's text
                                // into MemberRealnameInfoBean and passed to getMemberRelaname.
                                MemberRealnameInfoBean memberRealnameInfoBean = gson.fromJson(jsonObject.toString(), MemberRealnameInfoBean.class);
                                view.getMemberRelaname(memberRealnameInfoBean);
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
                        // Closes the dialog after either branch of onNext; on failure onError
                        // closes it instead.
                        view.hideProgressDialog();
                    }
                });
    }
}
