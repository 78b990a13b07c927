/*
 * Changes the pay password. The toolbar supplies a back button, a forgot link opens PwdActivity
 * with pwdType 3, and clickNextStepBtn checks the fields before calling
 * HttpClientUtils.changePayPwd. Both a successful change here and a successful reset in
 * PwdActivity close this screen.
 */
package cn.rallenex.login;

import android.content.Intent;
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

import com.jakewharton.rxbinding.view.RxView;
import com.minotra.huixiang.R;

import rx.android.schedulers.AndroidSchedulers;

public class ChangePwdActivity extends BaseActivity {

  /**
   * Request code for the PwdActivity reset flow. onActivityResult matches it to close this screen
   * when that flow returns RESULT_OK.
   */
  private static final int CODE_RESET_PWD = 16;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_pwd);
    // Keeps the soft keyboard hidden when the screen opens, even though it has input fields.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle(R.string.change_pay_pwd);
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true); //设置返回键可用
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Each click starts PwdActivity for a result. Inside the lambda, this is the activity, so the
    // intent and startActivityForResult belong to it.
    RxView.clicks(findViewById(R.id.tv_forgotPwd))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aVoid -> {
          Intent intent = new Intent(this, PwdActivity.class);
          intent.putExtra("pwdType", 3);
          startActivityForResult(intent, CODE_RESET_PWD);
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, or a reset that does not return RESULT_OK, leaves this screen open.
    if (requestCode == CODE_RESET_PWD && resultCode == RESULT_OK) finish();
  }

  /**
   * Validation stops at the first failure: empty old password, empty new password, empty
   * confirmation, then mismatch. Both empty new-password checks share one message. For example,
   * new "123456" with confirm "123465" ends at the mismatch toast and sends no request.
   */
  public void clickNextStepBtn(View view) {
    String oldPwd = getOldPwdET().getText().toString();
    if (TextUtils.isEmpty(oldPwd)) {
      AppShow.toastShow(R.string.old_pwd_cannot_be_null);
      return;
    }

    String password = getPasswordET().getText().toString();
    if (TextUtils.isEmpty(password)) {
      AppShow.toastShow(R.string.password_cannot_be_null);
      return;
    }

    String confirmPassword = getConfirmPasswordET().getText().toString();
    if (TextUtils.isEmpty(confirmPassword)) {
      AppShow.toastShow(R.string.password_cannot_be_null);
      return;
    }

    if (!password.equals(confirmPassword)) {
      AppShow.toastShow(R.string.confirmpwd_not_equals_pwd);
      return;
    }

    // The confirmation is sent as the new password; at this point it equals password.
    setOrResetPayPwd(oldPwd, confirmPassword);
  }

  private void setOrResetPayPwd(String oldPwd, String newPwd) {
    AppShow.showProgress(this, R.string.loading);
    HttpClientUtils.changePayPwd(oldPwd, newPwd, new HttpFinishedCallBack<GeneralRsp>() {
      @Override
      public void finished(GeneralRsp result) {
        AppShow.hideAllProgress();
        // On "failed" the screen stays open and shows the server's message; any other status is
        // treated as success and closes it.
        if (result.getStatus().equals("failed")) {
          AppShow.toastShow(result.getErrorMessage());
        } else {
          AppShow.toastShow(R.string.change_pay_pwd_success);
          finish();
        }
      }
    });
  }

  /**
   * These getters look the views up again on every call and keep no cached references.
   */
  private EditText getOldPwdET() {
    return (EditText) findViewById(R.id.oldPwdET);
  }

  private EditText getPasswordET() {
    return (EditText) findViewById(R.id.passwordET);
  }

  private EditText getConfirmPasswordET() {
    return (EditText) findViewById(R.id.confirmPasswordET);
  }
}
