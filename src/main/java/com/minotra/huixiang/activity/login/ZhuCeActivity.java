/*
 * Registration screen: it takes an 11-character account value, a 6-character code, a password of
 * at least 6 characters typed twice, and an agreement checkbox that starts ticked. One button
 * requests a code, the same way as on the reset screen, and another opens WebXieYiActivity. The
 * confirm button runs checkText, which fills the shared fields and sets isNoEmpty, then checks the
 * box again, and sends the form to ZhuCePresenter.zhuCe only if both pass. On success
 * getZhuCeResult stores the returned UserInfoBean through MySP, opens MainActivity and finishes
 * this screen, and errors appear as toasts.
 */
package com.minotra.huixiang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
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
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.ZhuCePresenter;
import com.minotra.huixiang.network.view.ZhuCeView;
import com.minotra.huixiang.utils.RsaUtils;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ZhuCeActivity extends BaseActivity implements View.OnClickListener ,ZhuCeView{


    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private EditText mEtPhone;
    private EditText mEtSms;
    private TextView mBtnGetSms;
    private EditText mEtPaw1;
    private EditText mEtPaw2;
    private CheckBox mCheckbox;
    private TextView mBtnXieYi;
    private TextView mBtnQueDing;
    private String mobile="";
    /**
     * Fixed value, encrypted and sent with each code request from this screen.
     */
    private String code_type = "register";
    private String member_account = "";
    private String code = "";
    private String member_password="";
    private String member_type="";
    private TimeCount time;
    private boolean isClick=false;
    /**
     * Set by checkText: true only when every field check, including the checkbox, passes.
     */
    private boolean isNoEmpty;
    private ZhuCePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_ce);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.zhuce);
        // The presenter and the timer are both built in onCreate, before any click can reach
        // onClick.
        presenter = new ZhuCePresenter(this,this);
        //倒计时的总时长和每隔多少毫秒执行
        time = new TimeCount(60*1000, 1000);
        // The box is ticked each time the screen is created, so the agreement check passes unless
        // the user unticks it.
        mCheckbox.setChecked(true);
    }
    //初始化控件
    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView)findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView)findViewById(R.id.top_title);
        mTopRight = (TextView)findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout)findViewById(R.id.top_bar_layout);
        mEtPhone = (EditText)findViewById(R.id.et_phone);
        mEtSms = (EditText)findViewById(R.id.et_sms);
        mBtnGetSms = (TextView)findViewById(R.id.btn_getSms);
        mBtnGetSms.setOnClickListener(this);
        mEtPaw1 = (EditText)findViewById(R.id.et_paw1);
        mEtPaw2 = (EditText)findViewById(R.id.et_paw2);
        mCheckbox = (CheckBox)findViewById(R.id.checkbox);
        mBtnXieYi = (TextView)findViewById(R.id.btn_xieYi);
        mBtnXieYi.setOnClickListener(this);
        mBtnQueDing = (TextView)findViewById(R.id.btn_queDing);
        mBtnQueDing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.btn_getSms:
                mobile = mEtPhone.getText().toString().trim();
                // Trimmed length must be exactly 11; otherwise a toast is shown and neither the
                // timer nor the request starts.
                if (mobile.length()!=11){
                    ToastUtils.showToast(this,getString(R.string.qsrsywsjh));
                    return;
                }
                Map<String, Object> params = new HashMap();
                try {
                    // Both values are encrypted with RsaUtils.publicKeyEncryption before the code
                    // request is sent.
                    params.put("mobile", RsaUtils.publicKeyEncryption(mobile));
                    params.put("code_type", RsaUtils.publicKeyEncryption(code_type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The countdown locks the button before sendSMS is called.
                time.start();
                presenter.sendSMS(params);
                break;
            case R.id.btn_xieYi:
                // Opens WebXieYiActivity without finishing this screen, so the form stays behind
                // it.
                startActivity(new Intent(this,WebXieYiActivity.class));
                break;
            case R.id.btn_queDing:
                // checkText runs first to refresh the fields and set isNoEmpty; when the box is
                // unticked, the test below returns before any request map is built.
                checkText();
                if (!mCheckbox.isChecked()) {
                    ToastUtils.showToast(this, getString(R.string.qydbtyyhxy));
                    return;
                }
                if (isNoEmpty){
                    Map<String, Object> registerParams = new HashMap();
                    registerParams.put("member_account", member_account);
                    registerParams.put("code", code);
                    registerParams.put("member_password", member_password);
                    // member_type is sent as the literal "1", and unlike the reset screen no
                    // separate "mobile" key is added.
                    registerParams.put("member_type", "1");
                    //注册时上传友盟推送的设备号
                    registerParams.put("umeng_android_token", SPCache.getDeviceToken());
                    presenter.zhuCe(registerParams);
                }
                break;
        }
    }

    //检查输入的内容是否有效
    private void checkText() {
        // Checks run in order and stop at the first failure: account length 11, code length 6,
        // first password present, first password at least 6 characters, confirmation present, both
        // equal, box ticked. For example, "abcde" has 5 characters and fails the length check with
        // the mmzslws toast.
        isNoEmpty = true;
        member_account =mEtPhone.getText().toString().trim();
        code =mEtSms.getText().toString().trim();
        String member_password1 = mEtPaw1.getText().toString().trim();
        member_password =mEtPaw2.getText().toString().trim();
        if (member_account.length() != 11) {
            ToastUtils.showToast(this, getString(R.string.qsrsywsjh));
            isNoEmpty=false;
            return;
        }
        if (code.length() != 6) {
            ToastUtils.showToast(this, getString(R.string.qsrzqyzm));
            isNoEmpty=false;
            return;
        }
        if (TextUtil.isEmpty(member_password1)){
            ToastUtils.showToast(this,getString(R.string.qsrmm));
            isNoEmpty =false;
            return;
        }
        // Only the first password's length is tested here; the equality check below holds the
        // second to the same length.
        if (member_password1.length() < 6) {
            ToastUtils.showToast(this, getString(R.string.mmzslws));
            isNoEmpty = false;
            return;
        }
        if (TextUtil.isEmpty(member_password)){
            ToastUtils.showToast(this,getString(R.string.qqrmm));
            isNoEmpty=false;
            return;
        }
        if (!member_password.equals(member_password1)){
            ToastUtils.showToast(this,getString(R.string.lcmmbyz));
            isNoEmpty =false;
            return;
        }
        if (!mCheckbox.isChecked()) {
            ToastUtils.showToast(this, getString(R.string.qydbtyyhxy));
            isNoEmpty = false;
            return;
        }
    }

    @Override
    public void getZhuCeResult(UserInfoBean bean) {
        ToastUtils.showToast(this,getString(R.string.zccg));
        // The user data is saved before MainActivity is started, and finish then removes the
        // registration screen from the back stack.
        MySP.setUserInfoBean(bean);
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void getSmsCode(SendSmsBean bean) {
        ToastUtils.showToast(this,getString(R.string.fscg));
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void showError(String errorCode, String msg) {
        // Only msg is shown to the user; errorCode is not used.
        ToastUtils.showToast(this, msg);
    }

    //倒计时类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the button is clickable again and its label is restored.
            mBtnGetSms.setClickable(true);
            mBtnGetSms.setText(getString(R.string.djhq));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clicks are disabled on every tick, and the label shows the whole seconds left.
            mBtnGetSms.setClickable(false);
            mBtnGetSms.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
