/*
 * Handles the user's own profile screen: it saves edited member information and fetches an upload
 * token. Both methods show the progress dialog, log their parameters and run the DataManager
 * request on an io thread, observed on the main thread until the activity is destroyed. An "ok"
 * status is mapped with Gson into a bean for the view, and other statuses go to showError. The
 * dialog is hidden in onError or onComplete.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.view.PersonalView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的个人资料
 */

public class PersonalPresenter extends BasePresenterActivity {
    /**
     * Receives the update result, the token bean, errors and dialog toggles; it is set once in the
     * constructor.
     */
    private PersonalView view;
    private DataManager dataManager;

    public PersonalPresenter(LifecycleProvider<ActivityEvent> provider, PersonalView view){
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    //修改会员信息
    public void updateUserInfo(Map<String,Object> params){
        // Shown before the request and hidden only when the stream ends, so it stays up while the
        // view processes the outcome.
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        // Runs off the main thread, delivers on the main thread, and stops delivering once the
        // activity reaches DESTROY.
        dataManager.updateUserInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                // An ok reply is mapped to SuccessBean; a missing "status" or
                                // "error" key raises JSONException, which is only printed, and
                                // onComplete still hides the dialog.
                                SuccessBean bean = gson.fromJson(object.toString(),SuccessBean.class);
                                view.getUpdateUserInfoBean(bean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport failures replace the server text with "exception" and
                        // MySPName.ERROR_MSG; the dialog is closed here because onComplete is
                        // skipped after an error.
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    //获取七牛token
    public void getQiniuToken(Map<String,Object> params){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(params));
        // Same pattern as updateUserInfo, but the ok reply is mapped to GetQiniuTokenBean for
        // getQiniuTokenBean.
        dataManager.GetQiniuToken(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(gson.toJson(object));
                            if (jsonObject.getString("status").equals("ok")){
                                GetQiniuTokenBean bean = gson.fromJson(object.toString(),GetQiniuTokenBean.class);
                                view.getQiniuTokenBean(bean);
                            }else {
                                view.showError(jsonObject.getString("status"),jsonObject.getString("error"));
                            }
                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError("exception",MySPName.ERROR_MSG);
                        view.hideProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }
}
