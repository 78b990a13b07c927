/*
 * Single-field editor that takes its title, hint, starting text, length limit and help text from
 * the launching intent's extras and, on save, returns the text with the targetId it was given.
 * Empty input is refused with a toast and the screen stays open. Leaving by back returns no
 * RESULT_OK, so the caller changes nothing.
 */
package cn.rallenex.mynew.profile;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.PhoneUtils;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.my_new_profile_edit)
public class MyProfileEditActivity extends BaseActivity {

	@ViewById(R.id.tv_title)
	protected TextView tvTitle;
	@ViewById(R.id.tv_submit)
	protected TextView tvSubmit;
	@ViewById(R.id.et_profile_content)
	protected EditText etContent;
	@ViewById(R.id.tv_profile_content)
	protected TextView tvContent;

	@AfterViews
	protected void AfterViews() {
		tvTitle.setText(getIntent().getStringExtra("Title"));
		tvSubmit.setText(R.string.action_save);
		etContent.setHint(getIntent().getStringExtra("Hint"));
		etContent.setText(getIntent().getStringExtra("Content"));
		// The length limit comes from the TextSize extra, or 100 when that extra is absent.
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				getIntent().getIntExtra("TextSize", 100)) });

		tvContent.setText(getIntent().getStringExtra("Description"));
	}

	@Click(R.id.iv_back)
	protected void onIvBack() {
		onBackPressed();
	}

	@Click(R.id.tv_submit)
	protected void commit() {
		String strContent = etContent.getText().toString();
		// Whitespace is not trimmed, so a value of only spaces passes this check.
		if (TextUtils.isEmpty(strContent)) {
			AppShow.toastShow("请输入内容");
		} else {
			PhoneUtils.hideSoftKeyboard(this, etContent);
			Intent result = new Intent();
			// targetId is echoed back unchanged so the caller knows which row the text belongs to.
			result.putExtra("targetId",
					getIntent().getIntExtra("targetId", 0));
			result.putExtra("result", strContent);
			setResult(RESULT_OK, result);

			finish();
		}
	}
}
