/*
 * Screen for resetting a password: it takes an 11-character account value, a 6-character code and
 * a password typed twice, with one button that requests a code and one that submits the reset
 * through ZhaoHuiMiMaPresenter. onCreate wires the views, adds the activity to
 * PublicWay.activityList, and builds the 60-second TimeCount and the presenter, both needed before
 * any click reaches onClick. The confirm button runs checkText, which fills the shared string
 * fields and sets isEmpty, and the request is sent only when isEmpty stays true. Presenter
 * callbacks report every outcome as a toast.
 */
package com.minotra.huixiang.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.XiuGaiMiMaBean;
import com.minotra.huixiang.network.presenter.ZhaoHuiMiMaPresenter;
import com.minotra.huixiang.network.view.ZhaoHuiMiMaView;
import com.minotra.huixiang.utils.RsaUtils;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ZhaoHuiMiMaActivity extends BaseActivity implements View.OnClickListener ,ZhaoHuiMiMaView{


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
    private TextView mBtnQueDing;
    /**
     * These strings are overwritten from the input boxes by onClick and checkText, and are read
     * back when the request maps are built.
     */
    private String mobile="";
    /**
     * Fixed value, encrypted and sent with every code request from this screen.
     */
    private String code_type = "forget_password";
    private String member_account = "";
    private String code = "";
    private String member_password="";
    private String member_type="";
    /**
     * Built once in onCreate and restarted on each code request that passes the length check.
     */
    private TimeCount time;
    private boolean isClick=false;
    /**
     * Despite the name, checkText leaves this true only when every check passes, and onClick reads
     * it right after calling checkText.
     */
    private boolean isEmpty;
    private ZhaoHuiMiMaPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_hui_mi_ma);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.zhmm);
        //倒计时的总时长和每隔多少毫秒执行
        time = new TimeCount(60*1000, 1000);
        // This activity is passed for both arguments; it implements ZhaoHuiMiMaView, whose
        // callbacks below show the results.
        presenter = new ZhaoHuiMiMaPresenter(this,this);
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
                // The value is trimmed before the length test, so surrounding spaces do not count;
                // a 10-character entry shows a toast and returns without starting the timer or
                // sending anything.
                mobile = mEtPhone.getText().toString().trim();
                if (mobile.length()!=11){
                    ToastUtils.showToast(this,getString(R.string.qsrsywsjh));
                    return;
                }
                Map<String, Object> params = new HashMap();
                try {
                    // Both values go through RsaUtils.publicKeyEncryption before they are put into
                    // the map.
                    params.put("mobile", RsaUtils.publicKeyEncryption(mobile));
                    params.put("code_type", RsaUtils.publicKeyEncryption(code_type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The button lock starts before sendSMS is called, so it is already in place while
                // the request is made.
                time.start();
                presenter.sendSMS(params);
                break;
            case R.id.btn_queDing:
                // checkText must run first, because it refreshes every field used below and sets
                // the isEmpty flag tested on the next line.
                checkText();
                if (isEmpty){
                    Map<String, Object> resetParams = new HashMap();
                    // These values go into the map as read by checkText, not through RsaUtils, and
                    // member_type is sent as the literal "1" rather than the field.
                    resetParams.put("member_account", member_account);
                    resetParams.put("code", code);
                    resetParams.put("member_password", member_password);
                    resetParams.put("member_type", "1");
                    resetParams.put("mobile", mobile);
                    presenter.zhaoHuiMiMa(resetParams);
                }
                break;
        }
    }

    //检查输入的内容是否有效
    private void checkText() {
        // Starts true. Each failed check sets it false and returns, so only the first problem is
        // toasted; the checks run in order: account length 11, code length 6, first password
        // present, second present, both equal. For example, a 5-character code fails the second
        // check.
        isEmpty = true;
        mobile =mEtPhone.getText().toString().trim();
        // mobile and member_account both receive the same trimmed text from mEtPhone.
        member_account =mEtPhone.getText().toString().trim();
        code =mEtSms.getText().toString().trim();
        String member_password1 = mEtPaw1.getText().toString().trim();
        // The second box supplies the password that is sent; the final equality check makes sure
        // the first box matches it.
        member_password =mEtPaw2.getText().toString().trim();
        if (member_account.length() != 11) {
            ToastUtils.showToast(this, getString(R.string.qsrsywsjh));
            isEmpty=false;
            return;
        }
        if (code.length() != 6) {
            ToastUtils.showToast(this, getString(R.string.qsrzqyzm));
            isEmpty=false;
            return;
        }
        if (TextUtils.isEmpty(member_password1)){
            ToastUtils.showToast(this,getString(R.string.qsrmm));
            isEmpty =false;
            return;
        }
        if (TextUtils.isEmpty(member_password)){
            ToastUtils.showToast(this,getString(R.string.qqrmm));
            isEmpty=false;
            return;
        }
        if (!member_password.equals(member_password1)){
            ToastUtils.showToast(this,getString(R.string.lcmmbyz));
            isEmpty =false;
            return;
        }
    }

    @Override
    public void getXiuGaiResult(XiuGaiMiMaBean bean) {
        // The text returned by bean.getData() is shown as the message as it is.
        ToastUtils.showToast(this,bean.getData());
    }

    @Override
    public void getSmsCode(SendSmsBean bean) {
        ToastUtils.showToast(this, getString(R.string.fscg));

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String errorCode, String msg) {
        // Only msg is shown; errorCode is not used.
        ToastUtils.showToast(this, msg);
    }

    //倒计时类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Makes the button clickable again and restores its label once the 60 seconds run out.
            mBtnGetSms.setClickable(true);
            mBtnGetSms.setText(getString(R.string.djhq));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disables the button on every tick, so it stays locked for the whole countdown.
            mBtnGetSms.setClickable(false);
            mBtnGetSms.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
