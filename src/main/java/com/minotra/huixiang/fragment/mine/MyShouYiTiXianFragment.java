/*
 * Shows the member's balance figures and pays out the whole balance, binding a WeChat account
 * first when the profile has none. On create it loads the profile through the presenter, and
 * getUserInfoBean fills the five text views and stores the balance and open id in fields that
 * later requests reuse. A tap on the withdraw button checks the balance, then either sends the
 * withdrawal or opens a confirm popup that starts WeChat authorization through UMShareAPI. When
 * authorization succeeds, authListener saves the open id to the profile, and the update callback
 * then sends the withdrawal. showProgressDialog disables the button, and hideProgressDialog
 * re-enables it and stops the loading dialog and swipe spinner.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.KeTiXianPresenter;
import com.minotra.huixiang.network.view.KeTiXianView;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MyShouYiTiXianFragment extends BaseFragment implements View.OnClickListener, KeTiXianView {
    private static final String TAG = "MyShouYiTiXianFragment";
    private View view;
    private KeTiXianPresenter presenter;
    private TextView mTvYuE;
    private TextView mTvYiTiXian;
    private TextView mTvTiXianZhong;
    private TextView mTvJieSuanZhong;
    private TextView mTvZongShouYi;
    private TextView mTvTiXian;
    private SwipeRefreshLayout mSwipe;
    /**
     * Starts empty and holds the balance string from the last profile load, so a tap on withdraw
     * before that load finishes finds it empty.
     */
    private String withdraw_price = "";
    /**
     * Open id of the bound WeChat account, set from the profile or from the authorization
     * callback; empty means unbound, which sends a withdraw tap into bindWX instead of withdraw.
     */
    private String wx_open_id = "";

    /**
     * The name goes into the arguments under the TAG key; nothing in this class reads it back.
     */
    public static MyShouYiTiXianFragment newInstance(String name) {
        MyShouYiTiXianFragment fragment = new MyShouYiTiXianFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, name);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_shou_yi_ti_xian, container, false);
        initView(view);
        // The presenter must exist before getUserInfo, which calls it straight away; the swipe
        // listener set in initView only fires later, on a user gesture.
        presenter = new KeTiXianPresenter(this, this);
        getUserInfo();
        return view;
    }

    /**
     * Called on create, on pull-to-refresh and after a successful withdrawal; the reply lands in
     * getUserInfoBean.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        presenter.getUserInfo(params);
    }

    /**
     * The amount is the whole balance string from the last profile load, so a balance of "12.50"
     * asks for 12.50.
     */
    private void withdraw() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("withdraw_price", withdraw_price);
        presenter.withdraw(params);
    }

    /**
     * Sends the open id that authListener has just stored, so this runs only after a completed
     * authorization.
     */
    private void updateUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("wx_open_id", wx_open_id);
        presenter.updateUserInfo(params);
    }


    private void initView(View view) {
        mTvYuE = (TextView) view.findViewById(R.id.tv_yuE);
        mTvYiTiXian = (TextView) view.findViewById(R.id.tv_yiTiXian);
        mTvTiXianZhong = (TextView) view.findViewById(R.id.tv_tiXianZhong);
        mTvJieSuanZhong = (TextView) view.findViewById(R.id.tv_jieSuanZhong);
        mTvZongShouYi = (TextView) view.findViewById(R.id.tv_zongShouYi);
        mTvTiXian = (TextView) view.findViewById(R.id.tv_tiXian);
        mTvTiXian.setOnClickListener(this);
        mSwipe = view.findViewById(R.id.swipe);
        mSwipe.setColorSchemeResources(R.color.color_ee3f74);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_tiXian:
                // Only an empty value or an exact zero is stopped here. A negative balance string
                // gets past this check, while the post-binding path asks for greater than zero.
                if (TextUtils.isEmpty(withdraw_price) || Double.valueOf(withdraw_price) == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.kyyebz));
                    return;
                }
                // The balance check comes first, so an unbound user with a zero balance gets the
                // low-balance toast and never sees the bind popup.
                if (TextUtils.isEmpty(wx_open_id)) {
                    //微信登录
                    bindWX();
                } else {
                    //走提现流程
                    LoadingUtil.showLoading(getActivity(), getString(R.string.zztx));
                    withdraw();
                }
                break;
        }
    }

    @Override
    public void getUserInfoBean(UserInfoBean bean) {
        UserInfoBean.DataBean data_Info = bean.getData();
        // A reply without data returns here and leaves the fields and the texts from the previous
        // load as they were.
        if (data_Info == null) {
            return;
        }
        // Both fields are overwritten on every load, so a binding or payout made on the server
        // shows up after any refresh. The balance is also written to MySP for other screens.
        wx_open_id = data_Info.getWx_open_id();
        withdraw_price = data_Info.getMember_balance();
        MySP.setMemberBalance(data_Info.getMember_balance());
        mTvYuE.setText(data_Info.getMember_balance());
        mTvYiTiXian.setText(data_Info.getMember_end_withdrawal());
        mTvTiXianZhong.setText(data_Info.getMember_ing_withdrawal());
        mTvJieSuanZhong.setText(data_Info.getSettle_ing_balance());
        mTvZongShouYi.setText(data_Info.getSettle_balance());
    }

    @Override
    public void getWithdrawBean(SuccessBean bean) {
        ToastUtils.showToast(getActivity(), getString(R.string.txcgddsh));
        // Reloading the profile pulls the new balance from the server into the views and into
        // withdraw_price, so the next tap checks the updated figure.
        getUserInfo();
    }

    @Override
    public void getUpdateUserInfoBean(SuccessBean bean) {
        ToastUtils.showToast(getActivity(), getString(R.string.bdcg));
        // After binding, the withdrawal continues without a second tap. An empty balance stops
        // after the bind toast. "0.00" parses to 0 and shows the low-balance toast, while "5"
        // shows the loading dialog and withdraws. This check, unlike onClick, rejects negative
        // values.
        if (!TextUtils.isEmpty(withdraw_price)) {
            if (Double.valueOf(withdraw_price) > 0) {
                LoadingUtil.showLoading(getContext(), getString(R.string.zztx));
                withdraw();
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.kyyebz));
            }
        }


    }

    @Override
    public void showProgressDialog() {
        // Only the button is disabled here; the loading dialog is opened by the callers before
        // withdraw.
        mTvTiXian.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        // Clears every busy state at once: the loading dialog, the swipe spinner and the disabled
        // button.
        LoadingUtil.hideLoading();
        mSwipe.setRefreshing(false);
        mTvTiXian.setEnabled(true);
    }

    @Override
    public void showError(String errorCode, String message) {
        ToastUtils.showToast(getActivity(), message);
        // An error whose text contains either listed message also opens LoginActivity with
        // isFinish set to 1; any other error only shows the toast.
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            intent1.putExtra("isFinish", 1);
            startActivity(intent1);
        }
    }

    /**
     * Receives the result of the WeChat authorization that bindWX starts.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A null map does nothing. The open id is taken only for WEIXIN, but updateUserInfo
            // runs for any platform with whatever wx_open_id holds at that moment.
            if (map != null) {
                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    wx_open_id = map.get("openid");
                }

                LogUtils.e("三方登录id：", "" + map.get("openid"));
                LogUtils.e("三方登录data：", "" + new Gson().toJson(map.keySet()));
                updateUserInfo();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getActivity(), getString(R.string.shibai), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getActivity(), getString(R.string.qxl), Toast.LENGTH_SHORT).show();

        }
    };

    protected void bindWX() {
        View dropdownView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_bindwx, null);
        TextView tv_cancel = (TextView) dropdownView.findViewById(R.id.tv_cancel);//取消
        TextView tv_queDing = (TextView) dropdownView.findViewById(R.id.tv_queDing);//确定
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int Width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The popup is 70 percent of the display width, so a 1080 px wide display gives 756 px.
        int width = (int) (Width * 0.7);
        // Focusable and outside-touchable, so a tap outside the popup dismisses it.
        final PopupWindow popupWindow = new PopupWindow(dropdownView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Dims the window while the popup is open; the dismiss listener puts alpha back to 1.0 on
        // every way out: cancel, confirm or an outside tap.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(dropdownView, Gravity.CENTER, 0, 0);
        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_queDing.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // The popup is dismissed before authorization starts, so the dimming is already
                // gone when the WeChat flow takes over.
                popupWindow.dismiss();
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

}
