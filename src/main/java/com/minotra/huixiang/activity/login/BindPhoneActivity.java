/*
 * Binds a phone number to a WeChat or QQ login whose open id arrives in the intent. The user first
 * asks for an SMS code: the 11-digit number and the code type are RSA-encrypted and sent through
 * the presenter, and a success callback starts a 60-second countdown on the button. On confirm,
 * the number, a 6-digit code and the ticked agreement are checked, and a bind request goes out for
 * each open id that is present. A successful bind saves the returned user, opens MainActivity and
 * closes this screen and the login screen.
 */
package com.minotra.huixiang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.BindPhonePresenter;
import com.minotra.huixiang.network.view.BindPhoneView;
import com.minotra.huixiang.utils.RsaUtils;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, BindPhoneView {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private EditText mEtPhone;
    private EditText mEtSms;
    private TextView mBtnGetSms;
    private TextView mBtnQueDing;
    /**
     * Countdown for the get-code button, built in onCreate as 60 s with 1 s ticks and started only
     * once the SMS is sent.
     */
    private TimeCount time;
    /**
     * Set only when a code is requested, so the confirm check tests the number that was used for
     * the SMS, not the field's current text.
     */
    private String mobile="";
    private String code_type="binding_mobile";
    private BindPhonePresenter presenter;
    private CheckBox mCheckbox;
    private boolean isEmpty;
    private String wx_open_id="";
    private String qq_open_id="";
    private String code="";
    private String member_account="";
    private String member_nick_name="";
    private String member_img="";
    private TextView mTvXieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);

        mTopTitle.setText(R.string.bdsjh);
        time = new TimeCount(60000, 1000);
        mCheckbox.setChecked(true);
        // getStringExtra returns null for a missing extra; TextUtils.isEmpty in the confirm
        // handler treats null and empty the same way.
        wx_open_id=getIntent().getStringExtra("wx_open_id");
        qq_open_id=getIntent().getStringExtra("qq_open_id");
        member_nick_name=getIntent().getStringExtra("member_nick_name");
        member_img=getIntent().getStringExtra("member_img");
        presenter = new BindPhonePresenter(this, this);
    }

    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtSms = (EditText) findViewById(R.id.et_sms);
        mBtnGetSms = (TextView) findViewById(R.id.btn_getSms);
        mBtnGetSms.setOnClickListener(this);
        mBtnQueDing = (TextView) findViewById(R.id.btn_queDing);
        mBtnQueDing.setOnClickListener(this);
        mCheckbox = (CheckBox) findViewById(R.id.checkbox);
        mTvXieyi = (TextView) findViewById(R.id.tv_xieyi);
        mTvXieyi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.btn_getSms:
                mobile = mEtPhone.getText().toString().trim();
                if (mobile.length()!=11){
                    ToastUtils.showToast(this,getString(R.string.qsrsywsjh));
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // If encryption throws, only the stack trace is printed, and the request is still
                // sent with whatever entries were added before the failure.
                try {
                    map.put("mobile", RsaUtils.publicKeyEncryption(mobile));
                    map.put("code_type", RsaUtils.publicKeyEncryption(code_type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                presenter.sendSMS(map);
                break;
            case R.id.btn_queDing:
                member_account = mEtPhone.getText().toString().trim();
                code= mEtSms.getText().toString().trim();
                if (mobile.length()!=11){
                    ToastUtils.showToast(this,getString(R.string.qsrsywsjh));
                    return;
                }

                if (code.length()!=6){
                    ToastUtils.showToast(this,getString(R.string.qsrzqyzm));
                    return;
                }

                if (!mCheckbox.isChecked()) {
                    ToastUtils.showToast(this,getString(R.string.qydbtyyhxy));
                    return;
                }

                // The two checks are independent, so if both open ids are present both bind
                // requests are sent.
                if (!TextUtils.isEmpty(wx_open_id)){
                    wxBindPhone();
                }

                if (!TextUtils.isEmpty(qq_open_id)){
                    qqBindPhone();
                }

                break;
          case R.id.tv_xieyi:
              startActivity(new Intent(this, WebXieYiActivity.class));
                break;
        }
    }

    /**
     * Unlike the SMS request, these values are sent unencrypted; the code is the one typed by the
     * user and the name and avatar come from the intent.
     */
    private void wxBindPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("wx_open_id", wx_open_id);
        map.put("member_account", member_account);
        map.put("code", code);
        map.put("member_nick_name", member_nick_name);
        map.put("member_img", member_img);
        presenter.wxBindPhone(map);
    }

    private void qqBindPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("qq_open_id", qq_open_id);
        map.put("member_account", member_account);
        map.put("code", code);
        map.put("member_nick_name", member_nick_name);
        map.put("member_img", member_img);
        presenter.qqBindPhone(map);
    }

    @Override
    public void getSmsCode(SendSmsBean smsBean) {
        ToastUtils.showToast(this,getString(R.string.fscg));
        time.start();
    }

    /**
     * On success the user is saved in MySP and MainActivity is started before this screen and the
     * login screen (if it still exists) are finished.
     */
    @Override
    public void getWXBindPhoneBean(UserInfoBean bean) {
        ToastUtils.showToast(this,getString(R.string.bdcg));
        MySP.setUserInfoBean(bean);
        Intent intent=new Intent(BindPhoneActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        if (LoginActivity.LoginActivityInstance != null) {
            LoginActivity.LoginActivityInstance.finish();
        }
    }

    @Override
    public void getQQBindPhoneBean(UserInfoBean bean) {
        ToastUtils.showToast(this,getString(R.string.bdcg));
        MySP.setUserInfoBean(bean);
        Intent intent=new Intent(BindPhoneActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        if (LoginActivity.LoginActivityInstance != null) {
            LoginActivity.LoginActivityInstance.finish();
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this,msg);
    }

    /**
     * Inner class, so it can reach mBtnGetSms; the button is blocked on every tick and freed again
     * in onFinish.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            mBtnGetSms.setClickable(true);
            mBtnGetSms.setText(R.string.djhq);
        }
        @Override
        public void onTick(long l) {
            mBtnGetSms.setClickable(false);
            // Integer division drops the fraction, so 45500 ms left shows "45s".
            mBtnGetSms.setText(l / 1000 + "s");
        }
    }
}
