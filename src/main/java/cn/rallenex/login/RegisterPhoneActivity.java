/*
 * First registration step: the user enters a phone number, asks the server to send a validation
 * code, then enters that code and a password twice. The next-step button is enabled only while all
 * four fields are non-empty. On submit, the fields are checked locally, the server confirms the
 * code, and phone, password and code are handed to RegisterInfoActivity as intent extras.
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
import cn.rallenex.rmt.view.ViewEnableHelper;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

/**
 * 带验证码
 */
public class RegisterPhoneActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.title_validate_phone);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		// ViewEnableHelper watches the four fields and reports whether all of them are non-empty;
		// that flag drives the next-step button's enabled state. The checks in clickNextStepBtn
		// are a second guard on the same rule.
		ViewEnableHelper.getInstance().watchEditText(getPhoneET(), getValidateCodeET(), getPasswordET(), getConfirmPasswordET()).setOnInputChangedListener(new ViewEnableHelper.OnInputChangedListener() {
			@Override
			public void onInputChanged(boolean allNotEmpty) {
				findViewById(R.id.btnNextStep).setEnabled(allNotEmpty);
			}
		});
	}

	/**
	 * Nothing is trimmed here. The two passwords must match exactly, so "abc" and "abc " are
	 * treated as different.
	 */
	public void clickNextStepBtn(View view) {
		final String phone = getPhoneET().getText().toString();
		if (TextUtils.isEmpty(phone)) {
            AppShow.toastShow(R.string.phone_cannot_be_null);
			return;
		}
		final String validateCode = getValidateCodeET().getText().toString();
		if (TextUtils.isEmpty(validateCode)) {
            AppShow.toastShow(R.string.code_cannot_be_null);
			return;
		}
		final String password = getPasswordET().getText().toString();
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
        AppShow.showProgress(this, R.string.loading);
		// This call only checks the code. RegisterInfoActivity sends the same code again when it
		// creates the account.
		HttpClientUtils.checkCreateValiCode(phone, validateCode, new HttpFinishedCallBack<GeneralRsp>() {
			@Override
			public void finished(GeneralRsp result) {
                // The progress dialog is hidden before branching, so both the failure and the
                // success path leave it closed.
                AppShow.hideAllProgress();
				if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
				} else {
					toNextStep(phone, password, validateCode);
				}
			}
		});
	}

	/**
	 * The extra keys "phone", "password" and "validateCode" must match the keys
	 * RegisterInfoActivity reads. This activity is not finished here, so pressing back returns to
	 * the filled-in form.
	 */
	private void toNextStep(String phone, String password, String validateCode) {
		Intent intent = new Intent();
		intent.putExtra("phone", phone);
		intent.putExtra("password", password);
		intent.putExtra("validateCode", validateCode);
		intent.setClass(this, RegisterInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * Only checks that the phone field is non-empty; the number's format is left to the server's
	 * reply.
	 */
	public void clickGetValidateCodeBtn(View view) {
		String phone = getPhoneET().getText().toString();
		if (TextUtils.isEmpty(phone)) {
            AppShow.toastShow(R.string.phone_cannot_be_null);
			return;
		}
        AppShow.showProgress(this, R.string.sending);
		HttpClientUtils.getValidateCode(phone, new HttpFinishedCallBack<GeneralRsp>() {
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

	private EditText getPhoneET() {
		return (EditText) findViewById(R.id.phoneET);
	}

	private EditText getValidateCodeET() {
		return (EditText) findViewById(R.id.validateCodeET);
	}

	private EditText getPasswordET() {
		return (EditText) findViewById(R.id.passwordET);
	}

	private EditText getConfirmPasswordET() {
		return (EditText) findViewById(R.id.confirmPasswordET);
	}

}
