/*
 * Wallet screen that loads the member's balance figures through MyQianBaoPresenter, shows them,
 * and lets the member withdraw the whole loaded balance. onCreate builds the views and presenter,
 * then requests user info. getUserInfoBean stores the WeChat openid and copies the balance into
 * withdraw_price, which both the withdraw button and the post-binding callback read. With no
 * openid, tapping withdraw opens a bind popup instead. Confirming it starts WeChat authorization
 * through UMShareAPI; onComplete saves the openid and sends it to the server, and the
 * binding-success callback then submits the withdrawal.
 */
package com.minotra.huixiang.activity.mine;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.MyQianBaoPresenter;
import com.minotra.huixiang.network.view.MyQianBaoView;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MyQianBaoActivity extends BaseActivity implements View.OnClickListener, MyQianBaoView {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TextView mTvYuE;
    private TextView mTvTiXian;
    private TextView mTvYiTiXian;
    private TextView mTvTiXianZhong;
    private TextView mTvJieSuanZhong;
    private TextView mTvZongShouYi;
    private SwipeRefreshLayout mSwipe;
    private MyQianBaoPresenter presenter;

    /**
     * Filled with member_balance in getUserInfoBean; while it is empty, both withdraw paths skip
     * the request without any message.
     */
    private String withdraw_price = "";//提现金额
    /**
     * Empty until user info or WeChat authorization supplies it; onClick treats empty or null as
     * not bound and opens the bind popup instead of withdrawing.
     */
    private String wx_open_id = "";//微信openid

    private UserInfoBean.DataBean userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qian_bao);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.wdqb);
        // Must be created before getUserInfo, which calls through presenter; results come back
        // through the MyQianBaoView callbacks this activity implements.
        presenter = new MyQianBaoPresenter(this, this);
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Every request in this class carries the stored token and member id alongside its own
        // fields.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());

        presenter.getUserInfo(map);
    }

    /**
     * 提现
     */
    private void withdraw() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        // The amount is the full balance string from the last user-info load, not a value the user
        // enters.
        map.put("withdraw_price", withdraw_price);

        presenter.withdraw(map);
    }

    /**
     * 绑定微信
     */
    private void updateUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        // Sends the openid that the authorization callback just stored, which links the WeChat
        // account to the member.
        map.put("wx_open_id", wx_open_id);

        presenter.updateUserInfo(map);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mTvYuE = findViewById(R.id.tv_yuE);
        mTvTiXian = findViewById(R.id.tv_tiXian);
        mTvTiXian.setOnClickListener(this);
        mTvYiTiXian = findViewById(R.id.tv_yiTiXian);
        mTvTiXianZhong = findViewById(R.id.tv_tiXianZhong);
        mTvJieSuanZhong = findViewById(R.id.tv_jieSuanZhong);
        mTvZongShouYi = findViewById(R.id.tv_zongShouYi);
        mSwipe = findViewById(R.id.swipe);
        mSwipe.setEnabled(true);
        mSwipe.setColorSchemeResources(R.color.color_ffebaea5);
        // Pull-to-refresh reloads user info; the spinner is cleared in hideProgressDialog once the
        // request finishes.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back://返回键
                finish();
                break;
            case R.id.tv_tiXian://提现
                // The binding check runs first: without an openid the withdrawal is deferred until
                // getUpdateUserInfoBean runs after a successful bind.
                if (TextUtils.isEmpty(wx_open_id)) {
                    bindWX();
                    return;
                }
                if (!TextUtils.isEmpty(withdraw_price)) {
                    // For example, a balance of "12.50" parses to 12.5 and is submitted, while
                    // "0.00" parses to 0 and only shows the R.string.kyyebz toast.
                    if (Double.valueOf(withdraw_price) > 0) {
                        // This loading indicator is dismissed in hideProgressDialog.
                        LoadingUtil.showLoading(this, getString(R.string.zztx));
                        withdraw();
                    } else {
                        ToastUtils.showToast(this, getString(R.string.kyyebz));
                    }
                }
                break;
        }
    }

    @Override
    public void getUserInfoBean(UserInfoBean bean) {
        // A response without data returns early, leaving the openid, withdraw_price and labels
        // from the previous load unchanged.
        userinfo = bean.getData();
        if (userinfo == null) {
            return;
        }
        wx_open_id = userinfo.getWx_open_id();
        MySP.setMemberBalance(userinfo.getMember_balance());
        mTvYuE.setText(userinfo.getMember_balance());
        mTvYiTiXian.setText(userinfo.getMember_end_withdrawal());
        mTvTiXianZhong.setText(userinfo.getMember_ing_withdrawal());
        mTvJieSuanZhong.setText(userinfo.getSettle_ing_balance());
        mTvZongShouYi.setText(userinfo.getSettle_balance());
        // Refreshing withdraw_price on every load keeps the next withdrawal equal to the balance
        // currently shown.
        withdraw_price = userinfo.getMember_balance();
    }

    @Override
    public void getWithdrawBean(SuccessBean bean) {
        ToastUtils.showToast(this, getString(R.string.txcgddsh));
        // Reloading refreshes the balance labels and resets withdraw_price to the new balance
        // after the withdrawal.
        getUserInfo();
    }

    @Override
    public void getUpdateUserInfoBean(SuccessBean bean) {
        ToastUtils.showToast(this, getString(R.string.bdcg));
        // Binding succeeded, so the deferred withdrawal proceeds with the same positive-balance
        // check as onClick.
        if (!TextUtils.isEmpty(withdraw_price)) {
            if (Double.valueOf(withdraw_price) > 0) {
                LoadingUtil.showLoading(this, getString(R.string.zztx));
                withdraw();
            } else {
                ToastUtils.showToast(this, getString(R.string.kyyebz));
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // Disabling the withdraw button blocks repeated taps while a request runs;
        // hideProgressDialog re-enables it.
        mTvTiXian.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        LoadingUtil.hideLoading();
        mSwipe.setRefreshing(false);
        mTvTiXian.setEnabled(true);
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        // Matched on message text rather than code; either message opens LoginActivity with
        // isFinish set to 1, and this activity is not finished here.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }

    /**
     * Shows the bind popup at 70% of the screen width, for example 756 px on a 1080 px wide
     * display. The window is dimmed to 0.5 alpha and restored to 1 by the dismiss listener, which
     * runs on cancel, on confirm and on an outside touch. Confirm dismisses the popup before
     * requesting WeChat platform info, so the result arrives in authListener.
     */
    protected void bindWX() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout_bindwx, null);

        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvQueDing = contentView.findViewById(R.id.tv_queDing);

        int h = getWindowManager().getDefaultDisplay().getHeight();
        int w = getWindowManager().getDefaultDisplay().getWidth();
        w = (int) (w * 0.7);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                w, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                UMShareAPI mShareAPI = UMShareAPI.get(MyQianBaoActivity.this);
                mShareAPI.getPlatformInfo(MyQianBaoActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        });

        //popWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 友盟授权回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null data map ends the flow silently: no openid is stored and no binding request
            // is sent.
            if (data != null) {
                // The openid is taken only for WEIXIN; for any other platform updateUserInfo still
                // runs, sending the openid already held.
                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    wx_open_id = data.get("openid");
                }
                LogUtils.e("三方登录id：", "" + data.get("openid"));
                LogUtils.e("三方登录data：", "" + data.keySet());
                updateUserInfo();
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(MyQianBaoActivity.this, getString(R.string.shibai), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(MyQianBaoActivity.this, getString(R.string.qxl), Toast.LENGTH_LONG).show();
        }
    };
}
