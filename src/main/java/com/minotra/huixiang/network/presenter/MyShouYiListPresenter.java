/*
 * Loads a list of member rewards and a total of member rewards for a fragment, reporting each to a
 * MyShouYiListView. Both methods show a progress dialog and log the map as JSON. They run the
 * DataManager call on the io scheduler and deliver on the main thread. Unlike the activity
 * presenters, the stream is bound to FragmentEvent.DESTROY_VIEW, so results stop once the
 * fragment's view is torn down even if the fragment lives on. An ok "status" yields a bean, other
 * statuses go to showError, and a failed stream shows MySPName.ERROR_MSG.
 */
package com.minotra.huixiang.network.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.minotra.huixiang.base.MySPName;
import com.minotra.huixiang.network.DataManager;
import com.minotra.huixiang.network.base.BasePresenterFragment;
import com.minotra.huixiang.network.bean.MyShouYiListBean;
import com.minotra.huixiang.network.bean.MyTotalShouYiBean;
import com.minotra.huixiang.network.view.MyShouYiListView;
import com.minotra.huixiang.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment-scoped presenter; it needs a FragmentEvent provider rather than an ActivityEvent one.
 */
public class MyShouYiListPresenter extends BasePresenterFragment {
    private MyShouYiListView view;
    private DataManager dataManager;

    /**
     * Stores the view and the DataManager singleton; the provider passed to super is later read
     * back through getProvider().
     */
    public MyShouYiListPresenter(LifecycleProvider<FragmentEvent> provider, MyShouYiListView view) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Fetches the member rewards list with the caller's map and delivers a MyShouYiListBean on an
     * ok status.
     */
    public void getMemberRewards(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        // Binding to DESTROY_VIEW rather than DESTROY keeps callbacks from reaching a view that no
        // longer exists after the fragment is detached from its layout.
        dataManager.getMemberRewards(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            // Example: {"status":"ok",...} becomes a MyShouYiListBean, while
                            // {"status":"err","error":"m"} becomes showError("err", "m"); a
                            // missing key throws JSONException.
                            if (jsonObject1.getString("status").equals("ok")) {
                                MyShouYiListBean bean = gson.fromJson(jsonObject.toString(), MyShouYiListBean.class);
                                view.getMyShouYiListBean(bean);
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


    /**
     * Fetches the rewards total. It runs independently of getMemberRewards, so if both are called
     * together, two dialogs open and two close.
     */
    public void getTotalMemberRewards(Map<String, Object> map) {
        view.showProgressDialog();
        LogUtils.e("请求参数", new Gson().toJson(map));
        dataManager.getTotalMemberRewards(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider()
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = new JSONObject(gson.toJson(jsonObject));
                            if (jsonObject1.getString("status").equals("ok")) {
                                MyTotalShouYiBean bean = gson.fromJson(jsonObject.toString(), MyTotalShouYiBean.class);
                                // Parses the original Gson object's text into MyTotalShouYiBean
                                // and passes it to getMyTotalShouYiBean.
                                view.getMyTotalShouYiBean(bean);
                            } else {
                                view.showError(jsonObject1.getString("status"), jsonObject1.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Shows the fixed MySPName.ERROR_MSG with type "exception" for any stream
                        // error, then closes the dialog.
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
