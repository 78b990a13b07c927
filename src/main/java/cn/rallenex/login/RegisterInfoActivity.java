/*
 * Collects the second registration step's profile (nickname, birthday, gender, profession
 * description), combines it with the phone, password and validation code that the previous screen
 * passed as intent extras, and creates the account. A successful creation starts a chain of steps:
 * a server login with the same phone and password, storing the session fields in MySharedPrefs,
 * logging in to the EaseMob chat server, and finally opening the main screen. One progress dialog
 * covers the whole chain and is hidden either at the step that fails or after the final success.
 * The birthday and industry fields are filled from dialogs rather than typed.
 */
package cn.rallenex.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.rallenex.bean.AccountRspData;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.LoginRspData;
import cn.rallenex.bean.RegisterInfo;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.widget.filter.NickNameFilter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.minotra.huixiang.R;

import java.util.Calendar;

/**
 * 注册第2步
 */
public class RegisterInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_info);

		// Keeps the soft keyboard hidden when the window gains focus, so it does not cover the
		// form until the user taps a field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.title_input_info);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		// NickNameFilter limits what can be typed; the 10-character limit is only checked when the
		// form is submitted.
		getNicknameET().setFilters(new InputFilter[] { new NickNameFilter() });
		findViewById(R.id.protocol).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProtocolActivity_.intent(RegisterInfoActivity.this).title(getString(R.string.app_protocol)).start();
			}
		});
	}

	/**
	 * Fields are checked in order, and the first empty or invalid one shows a toast and returns
	 * before any network call. Only the nickname is trimmed, so a nickname of "   " counts as
	 * empty.
	 */
	public void clickFinishRegisterBtn(View view) {
		String nickname = getNicknameET().getText().toString().trim();
		if (TextUtils.isEmpty(nickname)) {
            AppShow.toastShow(R.string.nickname_cannot_be_null);
			return;
		}
		// Length counts UTF-16 characters after trimming: "  Alice  " has length 5 and passes,
		// while an 11-character name is rejected.
		if(nickname.length() > 10) {
            AppShow.toastShow(R.string.nickname_cannot_be_to_big);
			return;
		}

		final String birthday = getBirthdayET().getText().toString();
		if (TextUtils.isEmpty(birthday)) {
            AppShow.toastShow(R.string.birthday_cannot_be_null);
			return;
		}

		String industry = getIndustryET().getText().toString();
		if (TextUtils.isEmpty(industry)) {
            AppShow.toastShow(R.string.industry_cannot_be_null);
			return;
		}

		final String industryDes = getiIndustryDesET().getText().toString();
		if (TextUtils.isEmpty(industryDes)) {
            AppShow.toastShow(R.string.industry_not_equals_pwd);
			return;
		}

        // This progress dialog stays up across both requests and the chat login; every branch
        // below ends by hiding it.
        AppShow.showProgress(this, R.string.loading);
		final RegisterInfo ri = new RegisterInfo();
		ri.setBirthday(birthday);
		// The gender sent to the server is the checked radio button's label text, so changing that
		// label changes the submitted value.
		RadioButton checkedRB = (RadioButton) findViewById(getSexRG().getCheckedRadioButtonId());
		ri.setGender(checkedRB.getText().toString());
		ri.setNickName(nickname);
		// These extras come from RegisterPhoneActivity.toNextStep, and the key strings must match
		// the ones used there.
		final String password = getIntent().getStringExtra("password");
		ri.setPassword(password);
		final String phone = getIntent().getStringExtra("phone");
		ri.setPhoneNumber(phone);
		ri.setProfessionDescription(industryDes);
		ri.setValidationCode(getIntent().getStringExtra("validateCode"));
		HttpClientUtils.createAccount(ri, new HttpFinishedCallBack<GeneralRsp<AccountRspData>>() {
			@Override
			public void finished(GeneralRsp<AccountRspData> result) {
				// Only the literal status "failed" is treated as an error; any other status is
				// taken as success.
				if (result.getStatus().equals("failed")) {
                    AppShow.hideAllProgress();
                    AppShow.toastShow(result.getErrorMessage());
				} else {
					// Logs in right away with the credentials just registered, so the user does
					// not have to type them again. The progress dialog stays visible during this
					// step.
					HttpClientUtils.login(phone, password, new HttpFinishedCallBack<GeneralRsp<LoginRspData>>() {
						@Override
						public void finished(GeneralRsp<LoginRspData> result) {
							if (result.getStatus().equals("failed")) {
                                AppShow.hideAllProgress();
                                AppShow.toastShow(result.getErrorMessage());
							} else {
								// The credentials and session fields are saved before the chat
								// login, so they persist even if that later step fails.
								MySharedPrefs.putLoginInfo(phone, password);
								MySharedPrefs.setUserId(result.getData().getUserId());
								MySharedPrefs.setToken(result.getData().getToken());
								MySharedPrefs.setNickName(result.getData().getNickName());
								MySharedPrefs.setRmtId(result.getData().getRmtId());
								MySharedPrefs.setHeadImgPath(result.getData().getImageUrl());
								// 登录到聊天服务器
								loginEMChat(result.getData().getUserId(), result.getData().getEaseMobPassword());
							}
						}
					});
				}
			}
		});
	}





	/**
	 * The numeric user id is turned into a string to serve as the chat username; for example, 42
	 * becomes "42".
	 */
	private void loginEMChat(final int contactUserId, String easeMobPassword) {
		EMChatManager.getInstance().login("" + contactUserId, easeMobPassword, new EMCallBack() {
			@Override
			public void onSuccess() {
                AppShow.hideAllProgress();
				// The chat callbacks are not assumed to run on the UI thread, so navigation goes
				// through runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
                        AppLog.v("登陆聊天服务器成功！");
						toMainActivity();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			// When this runs, the account already exists and the session is stored; the user stays
			// on this screen and only sees the toast.
			@Override
			public void onError(int code, final String message) {
                AppShow.hideAllProgress();
				runOnUiThread(new Runnable() {
					public void run() {
                        AppShow.toastShow(R.string.login_emchat_failed);
						AppLog.e("登陆聊天服务器失败:" + message, null);
					}
				});
			}
		});
	}

	/**
	 * Opens the main screen, then backs out of this one through onBackPressed so the registration
	 * form is not left behind it.
	 */
	private void toMainActivity() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity_.class);
		startActivity(intent);
		onBackPressed();

	}

	/**
	 * The picker starts at today's date.
	 */
	public void clickSelectBirthday(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.date_dialog, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		builder.setView(view);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				/* 用户按下确定按钮 */
				String year = "" + datePicker.getYear();
				// DatePicker months are zero-based, so 1 is added. Month and day are zero-padded
				// to two digits: 5 March 2000 gives month 2+1=3 → "03", day "5" → "05", producing
				// "2000-03-05".
				String monthTemp = "" + (datePicker.getMonth() + 1);
				String month = null;
				if (monthTemp.length() == 2) {
					month = monthTemp;
				} else {
					month = "0" + monthTemp;
				}
				String dayTemp = "" + datePicker.getDayOfMonth();
				String dayOfMonth = null;
				if (dayTemp.length() == 2) {
					dayOfMonth = dayTemp;
				} else {
					dayOfMonth = "0" + dayTemp;
				}

				String date = year + "-" + month + "-" + dayOfMonth;
				getBirthdayET().setText(date);
				/* 关闭Dialog */
				dialog.cancel();
			}
		});

		Dialog dialog = builder.create();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Sets the dialog window fully opaque.
		lp.alpha = 1.0f;

		dialog.getWindow().setAttributes(lp);
		dialog.show();
	}

	/**
	 * Shows the entries of R.array.industry; the tapped entry's text is copied into the industry
	 * field.
	 */
	public void cickSelectIndustry(View view) {
		new MaterialDialog.Builder(this).items(R.array.industry).itemsColor(getResources().getColor(R.color.pure_black))
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						getIndustryET().setText(text);
					}
				}).show();
	}

	/**
	 * The view getters look the view up again on every call instead of caching it.
	 */
	private EditText getNicknameET() {
		return (EditText) findViewById(R.id.nicknameET);
	}

	private RadioGroup getSexRG() {
		return (RadioGroup) findViewById(R.id.sexRG);
	}

	private EditText getBirthdayET() {
		return (EditText) findViewById(R.id.birthdayET);
	}

	private EditText getIndustryET() {
		return (EditText) findViewById(R.id.industryET);
	}

	private EditText getiIndustryDesET() {
		return (EditText) findViewById(R.id.industryDesET);
	}
}
