/*
 * Loads a message list for an activity and hands the parsed MessageListBean to a MessageListView.
 * It uses the same sequence as the other presenters: progress dialog, request on the io scheduler,
 * result on the main thread, binding to the activity's DESTROY event, then a status check.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterActivity;
import com.minotra.huixiang.network.bean.MessageListBean;
import com.minotra.huixiang.network.view.MessageListView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListPresenter extends BasePresenterActivity {
    private MessageListView view;
    private DataManager dataManager;

    public MessageListPresenter(LifecycleProvider<ActivityEvent> provider, MessageListView view) {
        super(provider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }


    /**
     * The map is passed unchanged to DataManager.getMessageList.
     */
    public void getMessageList(Map<String,Object> map){
        view.showProgressDialog();
        LogUtils.e("请求参数",new Gson().toJson(map));
        dataManager.getMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<JsonObject>(){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // Converted to org.json so getString can read fields; a missing
                            // "status" raises JSONException, which the catch only prints.
                            JSONObject object = new JSONObject(gson.toJson(jsonObject));
                            String s = object.getString("status");
                            // Example: a body of {"status":"ok",...} is mapped whole into
                            // MessageListBean, while {"status":"fail","error":"x"} calls
                            // showError("fail","x").
                            if (s.equals("ok")){
                                MessageListBean bean = gson.fromJson(jsonObject.toString(), MessageListBean.class);
                                view.getMessageListBean(bean);
                            }else {
                                view.showError(object.getString("status"),object.getString("error"));
                            }
                        } catch (JSONException e) {
                            // The view gets no error for a malformed body; only onComplete later
                            // hides the dialog.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On a network or stream failure, the view is given the fixed "exception"
                        // code with MySPName.ERROR_MSG, and the dialog is hidden here because
                        // onComplete will not run after onError.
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
