/*
 * Signs the user in by phone plus SMS code, phone plus password, or WeChat/QQ authorization
 * through the Umeng share SDK. Each click validates input, builds a parameter map and hands it to
 * LoginPresenter, which answers through the LoginView callbacks (getLoginResult, getSmsCode,
 * getWXLoginBean, getQQLoginBean, showError). Third-party sign-in runs through authListener, which
 * stores the open id, nickname and avatar that later go to BindPhoneActivity when the server
 * returns no token. The "isFinish" extra decides both where a successful login goes and whether
 * back closes only this screen or runs the double-press app exit. onActivityResult must forward
 * results to UMShareAPI, or the authorization callback never fires.
 */
package com.minotra.huixiang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.LoginPresenter;
import com.minotra.huixiang.network.view.LoginView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.RsaUtils;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TextView mLineKuaiJie;
    private LinearLayout mLlKuaiJieLogin;
    private TextView mLineMiMa;
    private LinearLayout mLlMiMaLogin;
    private LinearLayout mLayoutKuaijieLogin;
    private LinearLayout mLayoutMimaLogin;
    private EditText mEtPhoneKuaiJie;
    private EditText mEtSms;
    private TextView mBtnGetSms;
    private CheckBox mCheckbox;
    private TextView mBtnXieYi;
    private TextView mBtnLoginKuaiJie;
    private ImageView mImgWeiXin;
    private ImageView mImgQq;
    private ImageView mImgFacebook;
    private ImageView mImgTwitter;
    private EditText mEtPhoneMiMa;
    private EditText mEtMiMa;
    private TextView mBtnWangJiMiMa;
    private TextView mBtnLoginMiMa;
    private TextView mBtnZhuCe;

    /**
     * Created in onCreate with a 60 s duration. Started when an SMS code is requested, it keeps
     * the get-code button unclickable until it finishes.
     */
    private TimeCount time;
    /**
     * The request fields below are overwritten from the inputs on each click, after trimming,
     * before they are validated.
     */
    private String mobile = "";
    private String code_type = "login";
    private String member_account = "";
    private String member_password = "";
    private String code = "";
    private boolean isEmpty;

    private LoginPresenter presenter;

    /**
     * Read from the intent in onCreate and defaulted to 1 when the extra is absent; only the value
     * 2 changes behaviour, in top_back, getLoginResult and onKeyDown.
     */
    private int isFinish = 1;// 从引导页进入就是2 其它页面进入是1
    /**
     * Static reference to the most recently created instance, assigned in onCreate and never
     * cleared in the code shown.
     */
    public static LoginActivity LoginActivityInstance = null;

    //三方登录
    private UMShareAPI umShareAPI;
    /**
     * Only one of the two open ids is non-empty after an authorization, because authListener
     * clears the other platform's id.
     */
    private String wx_open_id = ""; //微信登录唯一标识
    private String qq_open_id = ""; //QQ登录唯一标识
    private String member_nick_name = "";
    private String member_img = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        LoginActivityInstance = this;
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.login);
        isFinish = getIntent().getIntExtra("isFinish", 1);
        // Stored user info is cleared every time this screen opens, so leaving it without a
        // successful login leaves the user logged out.
        MySP.clearUserInfo();
        // 60000 ms in total with a 1000 ms tick, so the button counts down in whole seconds.
        time = new TimeCount(60000, 1000);
        presenter = new LoginPresenter(this, this);
        // The agreement box starts checked, so SMS login passes the agreement check unless the
        // user unticks it.
        mCheckbox.setChecked(true);
        UMShareConfig config = new UMShareConfig();
        // Authorization is required whenever user info is fetched, so getPlatformInfo always goes
        // through the platform's auth step before onComplete delivers the profile map.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(config);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mLineKuaiJie = findViewById(R.id.line_kuaiJie);
        mLlKuaiJieLogin = findViewById(R.id.ll_kuaiJieLogin);
        mLlKuaiJieLogin.setOnClickListener(this);
        mLineMiMa = findViewById(R.id.line_miMa);
        mLlMiMaLogin = findViewById(R.id.ll_miMaLogin);
        mLlMiMaLogin.setOnClickListener(this);
        mLayoutKuaijieLogin = findViewById(R.id.layout_kuaijie_login);
        mLayoutMimaLogin = findViewById(R.id.layout_mima_login);
        mEtPhoneKuaiJie = findViewById(R.id.et_phoneKuaiJie);
        mEtSms = findViewById(R.id.et_sms);
        mBtnGetSms = findViewById(R.id.btn_getSms);
        mBtnGetSms.setOnClickListener(this);
        mCheckbox = findViewById(R.id.checkbox);
        mBtnXieYi = findViewById(R.id.btn_xieYi);
        mBtnXieYi.setOnClickListener(this);
        mBtnLoginKuaiJie = findViewById(R.id.btn_loginKuaiJie);
        mBtnLoginKuaiJie.setOnClickListener(this);
        mImgWeiXin = findViewById(R.id.img_weiXin);
        mImgWeiXin.setOnClickListener(this);
        mImgQq = findViewById(R.id.img_qq);
        mImgQq.setOnClickListener(this);
        mImgFacebook = findViewById(R.id.img_facebook);
        mImgFacebook.setOnClickListener(this);
        mImgTwitter = findViewById(R.id.img_twitter);
        mImgTwitter.setOnClickListener(this);
        mEtPhoneMiMa = findViewById(R.id.et_phoneMiMa);
        mEtMiMa = findViewById(R.id.et_miMa);
        mBtnZhuCe = findViewById(R.id.btn_zhuCe);
        mBtnZhuCe.setOnClickListener(this);
        mBtnWangJiMiMa = findViewById(R.id.btn_wangJiMiMa);
        mBtnWangJiMiMa.setOnClickListener(this);
        mBtnLoginMiMa = findViewById(R.id.btn_loginMiMa);
        mBtnLoginMiMa.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_weiXin:
                // Starts the platform authorization; the result comes back asynchronously in
                // authListener rather than here.
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.img_qq:
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            // Tab switching: the chosen tab's underline is shown and the other is set INVISIBLE so
            // it keeps its space, while the other form is set GONE so it takes no space.
            case R.id.ll_kuaiJieLogin:
                mLineKuaiJie.setVisibility(View.VISIBLE);
                mLineMiMa.setVisibility(View.INVISIBLE);
                mLayoutKuaijieLogin.setVisibility(View.VISIBLE);
                mLayoutMimaLogin.setVisibility(View.GONE);
                break;
            case R.id.ll_miMaLogin:
                mLineMiMa.setVisibility(View.VISIBLE);
                mLineKuaiJie.setVisibility(View.INVISIBLE);
                mLayoutMimaLogin.setVisibility(View.VISIBLE);
                mLayoutKuaijieLogin.setVisibility(View.GONE);
                break;
            case R.id.top_back:
                // Opened from the welcome flow (2) there is nothing to return to inside the app,
                // so back only closes this screen; otherwise it uses the double-press exit.
                if (isFinish == 2) {
                    finish();
                } else {
                    exit();
                }
                break;
            case R.id.btn_getSms:
                mobile = mEtPhoneKuaiJie.getText().toString().trim();
                // The only check on the number is a length of exactly 11 characters, for example
                // "13800000000"; there is no check on digits or prefix.
                if (mobile.length() != 11) {
                    ToastUtils.showToast(this, getString(R.string.qsrsywsjh));
                    return;
                }
                Map map = new HashMap();
                try {
                    // Both the phone number and the code type are encrypted with RsaUtils' public
                    // key before sending; the login maps below send their values unencrypted.
                    map.put("mobile", RsaUtils.publicKeyEncryption(mobile));
                    map.put("code_type", RsaUtils.publicKeyEncryption(code_type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The countdown starts before the presenter replies, so the button stays locked
                // for 60 s even if sending the SMS fails.
                time.start();
                presenter.sendSMS(map);
                break;
            case R.id.btn_xieYi:
                startActivity(new Intent(this, WebXieYiActivity.class));
                break;
            case R.id.btn_loginKuaiJie:
                member_account = mEtPhoneKuaiJie.getText().toString().trim();
                code = mEtSms.getText().toString().trim();
                // Checks run in order: phone length 11, code length exactly 6, agreement checked;
                // the first failure shows its toast and returns without sending.
                if (member_account.length() != 11) {
                    ToastUtils.showToast(this, getString(R.string.qsrsywsjh));
                    return;
                }
                if (code.length() != 6) {
                    ToastUtils.showToast(this, getString(R.string.qsrzqyzm));
                    return;
                }
                if (!mCheckbox.isChecked()) {
                    ToastUtils.showToast(this, getString(R.string.qydbtyyhxy));
                    return;
                }
                Map map1 = new HashMap();
                map1.put("member_account", member_account);
                map1.put("code", code);
                // Every login request carries the device token read from SPCache under the key
                // umeng_android_token.
                map1.put("umeng_android_token", SPCache.getDeviceToken());
                presenter.loginKuaiJie(map1);
                break;
            case R.id.btn_loginMiMa:
                member_account = mEtPhoneMiMa.getText().toString().trim();
                member_password = mEtMiMa.getText().toString().trim();
                if (member_account.length() != 11) {
                    ToastUtils.showToast(this, getString(R.string.qsrsywsjh));
                    return;
                }
                // Password login checks only the phone length and that the password is non-empty;
                // it does not read the agreement checkbox.
                if (TextUtil.isEmpty(member_password)) {
                    ToastUtils.showToast(this, getString(R.string.qsrmm));
                    return;
                }

                Map map2 = new HashMap();
                map2.put("member_account", member_account);
                map2.put("member_password", member_password);
                map2.put("umeng_android_token", SPCache.getDeviceToken());
                presenter.loginMiMa(map2);
                break;
            case R.id.btn_wangJiMiMa:
                startActivity(new Intent(this, ZhaoHuiMiMaActivity.class));
                break;
            case R.id.btn_zhuCe:
                startActivity(new Intent(this, ZhuCeActivity.class));
                break;
        }
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Sends the wx_open_id that authListener stored just before calling this method.
        Map map = new HashMap();
        map.put("wx_open_id", wx_open_id);
        map.put("umeng_android_token", SPCache.getDeviceToken());
        presenter.wxLogin(map);
    }

    /**
     * qq登录
     */
    private void qqLogin() {
        Map map = new HashMap();
        map.put("qq_open_id", qq_open_id);
        map.put("umeng_android_token", SPCache.getDeviceToken());
        presenter.qqLogin(map);
    }

    @Override
    public void getLoginResult(UserInfoBean bean) {
        // The user info is saved before navigating. With isFinish 2 MainActivity is started,
        // because nothing lies beneath this screen. Otherwise the screen closes and a HomeMessage
        // tagged "address" is posted on EventBus for its subscribers.
        MySP.setUserInfoBean(bean);
        if (isFinish == 2) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            finish();
            HomeMessage message = new HomeMessage();
            message.setTag("address");
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void getSmsCode(SendSmsBean bean) {
        ToastUtils.showToast(this, getString(R.string.fscg));
    }

    @Override
    public void getWXLoginBean(UserInfoBean bean) {
        // A response without data does nothing and leaves the screen open.
        UserInfoBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        // An empty member_token means the platform account has no linked phone. BindPhoneActivity
        // then receives both open ids (one of them empty), the nickname and the avatar, and this
        // screen stays open beneath it.
        if (TextUtils.isEmpty(data.getMember_token())) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("wx_open_id", wx_open_id);
            intent.putExtra("qq_open_id", qq_open_id);
            intent.putExtra("member_nick_name", member_nick_name);
            intent.putExtra("member_img", member_img);
            startActivity(intent);
        } else {
            MySP.setUserInfoBean(bean);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void getQQLoginBean(UserInfoBean bean) {
        // Same handling as getWXLoginBean: no data does nothing, an empty token leads to
        // BindPhoneActivity, and a token saves the user and opens MainActivity.
        UserInfoBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getMember_token())) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("wx_open_id", wx_open_id);
            intent.putExtra("qq_open_id", qq_open_id);
            intent.putExtra("member_nick_name", member_nick_name);
            intent.putExtra("member_img", member_img);
            startActivity(intent);
        } else {
            MySP.setUserInfoBean(bean);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // Only the server message is shown; the error code is ignored.
        ToastUtils.showToast(this, errorMessage);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null profile map does nothing. Nickname and avatar are assigned after the login
            // request is dispatched; they are read only in getWXLoginBean and getQQLoginBean.
            if (data != null) {
                // Any platform other than WeChat or QQ sends no login request but still overwrites
                // nickname and avatar.
                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    wx_open_id = data.get("openid");
                    qq_open_id = "";
                    wxLogin();
                } else if (platform.equals(SHARE_MEDIA.QQ)) {
                    qq_open_id = data.get("openid");
                    wx_open_id = "";
                    qqLogin();
                }
                member_nick_name = data.get("screen_name");
                member_img = data.get("profile_image_url");
                LogUtils.e("三方登录id：", data.get("openid") + "");
                LogUtils.e("三方登录data：", new Gson().toJson(data) + "");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(LoginActivity.this, getString(R.string.shibai), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, R.string.qxl, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the platform's activity result to the share SDK, which is what completes the
        // authorization and triggers authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the top back button. Because super.onKeyDown is skipped for this key, the
        // default back handling that would start in onKeyDown does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFinish == 2) {
                finish();
            } else {
                exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so the double-press state is shared by every instance. It is reset only by
     * mHandler's delayed message.
     */
    private static boolean isExit = false;

    /**
     * Receives the message posted by exit() 2000 ms after the first back press and reopens the
     * window for a fresh first press.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * 退出应用的方法
     */
    private void exit() {
        // Example: a first press at t=0 sets the flag, shows a toast and schedules a reset at
        // t=2000 ms. A second press before then finishes every non-null activity in
        // PublicWay.activityList, then this one, then clears stored user info; a press after the
        // reset starts over.
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast(this, getString(R.string.zayctccy));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (null != PublicWay.activityList.get(i)) {
                    PublicWay.activityList.get(i).finish();
                }
            }
            finish();
            MySP.clearUserInfo();
        }
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the 60 s run out, the button becomes clickable again and gets its original
            // label back.
            mBtnGetSms.setClickable(true);
            mBtnGetSms.setText(getString(R.string.djhq));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetSms.setClickable(false);
            // The label uses integer division, so 45300 ms remaining shows as "45s".
            mBtnGetSms.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
