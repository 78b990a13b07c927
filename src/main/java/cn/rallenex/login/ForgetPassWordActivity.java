/*
 * Resets the login password using a phone number and a verification code. Tapping get-verification
 * checks the number and asks HttpClientUtils.sendPwdValiCode for a code. On success it starts a
 * countdown, driven by vhandler and vRun, that keeps the button disabled for about a minute. The
 * eye icon switches the password field between plain and hidden text, tracking the state in the
 * image view's tag. Submitting checks the lengths of the number, code and password, calls
 * resetLoginPassword and closes the screen on success.
 */
package cn.rallenex.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forget_password)
public class ForgetPassWordActivity extends BaseActivity {

    @ViewById(R.id.phoneNumberET)
    protected EditText etPhoneNumber;

    @ViewById(R.id.verificationET)
    protected EditText etVerification;

    @ViewById(R.id.passwordET)
    protected EditText etPassWord;

    @ViewById(R.id.iv_password_bn)
    protected ImageView ivPassWordBn;

    @ViewById(R.id.tv_get_verification)
    protected TextView tvGetVerification;

    /**
     * Seconds left on the resend countdown. It is reset to 60 each time a code is sent, and a
     * value below zero means the button is usable again.
     */
    protected int mCount = 60;

    @AfterViews
    protected void afterViews() {

    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick so vRun does not keep reposting after the screen is
        // destroyed.
        vhandler.removeCallbacks(vRun);
        super.onDestroy();
    }

    @Click(R.id.iv_back)
    protected void onBackClick() {
        finish();
    }

    @Click(R.id.tv_get_verification)
    protected void onGetVerification() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        // Only an 11-character trimmed number passes; empty and wrong-length input get the same
        // toast.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            AppShow.toastShow(R.string.account_cannot_be_null);
            return;
        }
        AppShow.showProgress(this, R.string.get_validate_code1);
        HttpClientUtils.sendPwdValiCode(phoneNumber, 1,
                new HttpFinishedCallBack<GeneralRsp>() {

                    @Override
                    public void finished(GeneralRsp result) {
                        AppShow.hideAllProgress();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());

                        } else {
                            AppShow.toastShow(R.string.code_send_success);
                            // Reset before the first message so the label starts from 60.
                            mCount = 60;
                            vhandler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    @Click(R.id.iv_password_bn)
    protected void onPassWorBnClick() {
        String tag = ((String) ivPassWordBn.getTag());
        // The tag "0" means the password is hidden; the layout starts the eye with it, so the first
        // tap shows the text.
        if ("0".equals(tag)) {
            ivPassWordBn.setTag("1");
            ivPassWordBn.setImageResource(R.drawable.password_pre_icon);
            etPassWord.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            ivPassWordBn.setTag("0");
            ivPassWordBn.setImageResource(R.drawable.password_nol_icon);
            etPassWord.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }

    @Click(R.id.tv_forget_pwd)
    protected void onForgetPassWordClick() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            AppShow.toastShow(R.string.account_cannot_be_null);
            return;
        }

        String verification = etVerification.getText().toString().trim();
        // The code must be exactly 4 characters and the password at least 6 after trimming. For
        // example, a password of "12345" stops at the input-password toast. Surrounding spaces are
        // dropped from the values sent.
        if (TextUtils.isEmpty(verification) || verification.length() != 4) {
            AppShow.toastShow(R.string.alidate_code_lost);
            return;
        }
        String passWord = etPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(passWord) || passWord.length() < 6) {
            AppShow.toastShow(R.string.input_password_lost);
            return;
        }


        AppShow.showProgress(this, R.string.Submiting);
        HttpClientUtils.resetLoginPassword(phoneNumber, verification, passWord
                , new HttpFinishedCallBack<GeneralRsp>() {

                    @Override
                    public void finished(GeneralRsp result) {
                        AppShow.hideAllProgress();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());

                        } else {
                            AppShow.toastShow(R.string.reset_pwd_success);
                            finish();
                        }
                    }
                });

    }

    /**
     * One tick: decrement, then ask the handler to redraw. The handler, not this runnable,
     * schedules the next tick, so the two alternate once a second.
     */
    private Runnable vRun = new Runnable() {

        @Override
        public void run() {
            mCount--;
            vhandler.sendEmptyMessage(0);
        }
    };
    private Handler vhandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // With no bound label the tick does nothing and schedules nothing, so the countdown
            // ends there.
            if (tvGetVerification == null) {
                return false;
            }
            // Trace from 60: the label shows 60 down to 0 with the button disabled, and each step
            // schedules vRun 1000 ms later. The tick that takes mCount to -1 restores the text and
            // clickability and schedules nothing more, so roughly 61 seconds pass.
            if (mCount < 0) {
                tvGetVerification.setClickable(true);
                tvGetVerification.setText(R.string.register_getnum);
            } else {
                tvGetVerification.setClickable(false);
                tvGetVerification.setText(getString(
                        R.string.validate_code_num, mCount));
                vhandler.postDelayed(vRun, 1000);
            }
            return false;
        }
    });
}
