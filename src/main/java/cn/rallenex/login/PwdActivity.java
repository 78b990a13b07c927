/*
 * A plain Activity that inflates its own layout and handles three password flows chosen by the
 * pwdType intent extra. The extra decides the toolbar title and which server call the next-step
 * button makes, and it is also sent with the validation-code request. The user first requests a
 * code for the phone number, then submits the phone, the code and a password typed twice. Every
 * request shows a progress dialog that is hidden before the reply is read.
 */
package cn.rallenex.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class PwdActivity extends BaseActivity {

    // 1: forgotten login password, 2: set pay password, 3: reset pay password
    private int pwdType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A missing extra leaves 0, which gives the app-name title and makes the next-step button
        // do nothing once its checks pass.
        pwdType = getIntent().getIntExtra("pwdType",0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getToolbarTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * Maps pwdType to a title: 2 gives title_set_pay_pwd, and any value outside 1 to 3 keeps
     * app_name.
     */
    private int getToolbarTitle(){
        int titleId = R.string.app_name;
        switch (pwdType) {
            case 1:
                titleId = R.string.title_forget_pwd;
                break;
            case 2:
                titleId = R.string.title_set_pay_pwd;
                break;
            case 3:
                titleId = R.string.title_reset_pay_pwd;
                break;
            default:
                break;
        }
        return titleId;
    }
    /**
     * The public (View) signature fits an XML onClick attribute. Checks run in order: phone, code,
     * password, then the match. Only the password is tested for emptiness, so an empty
     * confirmation under a non-empty password fails as a mismatch.
     */
    public void clickNextStepBtn(View view){
        String phone = getPhoneET().getText().toString();
        if (TextUtils.isEmpty(phone)){
            AppShow.toastShow(R.string.phone_cannot_be_null);
            return;
        }
        String validateCode = getValidateCodeET().getText().toString();
        if (TextUtils.isEmpty(validateCode)){
            AppShow.toastShow(R.string.code_cannot_be_null);
            return;
        }
        String password = getPasswordET().getText().toString();
        if (TextUtils.isEmpty(password)){
            AppShow.toastShow(R.string.password_cannot_be_null);
            return;
        }
        String confirmPassword = getConfirmPasswordET().getText().toString();
        if (!password.equals(confirmPassword)) {
            AppShow.toastShow(R.string.confirmpwd_not_equals_pwd);
            return;
        }
        // Types 2 and 3 make the same call and differ only in the pwdType it forwards; the phone
        // number is sent only for type 1.
        switch (pwdType) {
            case 2:
                setOrResetPayPwd(validateCode, confirmPassword);
                break;

            case 3:
                setOrResetPayPwd(validateCode, confirmPassword);
                break;

            case 1:
                resetLoginPwd(phone, validateCode, confirmPassword);
                break;

            default:
                break;
        }
    }

    /**
     * Any status other than "failed" counts as success. setResult(RESULT_OK) lets a caller that
     * started this screen for a result see the outcome.
     */
    private void setOrResetPayPwd(String validateCode, String confirmPassword) {
        AppShow.showProgress(this,R.string.loading);
        HttpClientUtils.setOrResetPayPwd(validateCode, confirmPassword, pwdType, new HttpFinishedCallBack<GeneralRsp>() {
            @Override
            public void finished(GeneralRsp result) {
                AppShow.hideAllProgress();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow(R.string.set_pwd_success);
                    //告诉调用的activity成功了
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * On success the screen finishes without setting a result, so a caller waiting for one
     * receives RESULT_CANCELED.
     */
    private void resetLoginPwd(String phone, String validateCode, String confirmPassword) {
        AppShow.showProgress(this, R.string.loading);
        HttpClientUtils.resetLoginPassword(phone, validateCode, confirmPassword, new HttpFinishedCallBack<GeneralRsp>() {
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
     * Only the phone number is required to request a code; pwdType goes with it so the request
     * names the flow it belongs to.
     */
    public void clickGetValidateCodeBtn(View view){
        String phone = getPhoneET().getText().toString();
        if (TextUtils.isEmpty(phone)){
            AppShow.toastShow(R.string.phone_cannot_be_null);
            return;
        }
        AppShow.showProgress(this,R.string.sending);
        HttpClientUtils.sendPwdValiCode(phone, pwdType, new HttpFinishedCallBack<GeneralRsp>() {
            @Override
            public void finished(GeneralRsp result) {
                AppShow.hideAllProgress();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow(R.string.code_send_success);
                }
            }
        });
    }

    /**
     * Each getter looks the view up again on every call rather than caching it.
     */
    private EditText getPhoneET(){
        return (EditText)findViewById(R.id.phoneET);
    }
    private EditText getValidateCodeET(){
        return (EditText)findViewById(R.id.validateCodeET);
    }
    private EditText getPasswordET(){
        return (EditText)findViewById(R.id.passwordET);
    }
    private EditText getConfirmPasswordET(){
        return (EditText)findViewById(R.id.confirmPasswordET);
    }
}
