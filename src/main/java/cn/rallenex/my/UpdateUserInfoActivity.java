/*
 * Edits a single profile value. onCreate picks the nickname or real-name row from viewId, fills it
 * from the account info reply, and wires save, which sends the trimmed text as one field update.
 * onCreate sets viewId and etValue before the save button or the network callback can read them.
 * Every later branch keys on viewId alone.
 */
package cn.rallenex.my;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.model.userinfo.UpdateUserInfoReq;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;
import cn.rallenex.widget.filter.NickNameFilter;

import com.minotra.huixiang.R;

/**
 * Edits one field of my account: "viewId" names the row to show (R.id.nicknameLL or
 * R.id.realnameLL); saving sends it as Name/Value to UpdateUserInfo and closes on success.
 */
public class UpdateUserInfoActivity extends BaseActivity {
    /**
     * Row id from the intent. It decides which input is used, which server field name is sent and
     * which empty-value message is shown.
     */
    private int viewId;
    /**
     * Input of the chosen row; the only text that the prefill writes and save reads.
     */
    private EditText etValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.older_update_user_info_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        // A missing extra falls back to the real-name row. Any id other than R.id.nicknameLL is
        // handled as real name in the branches below.
        viewId = getIntent().getIntExtra("viewId", R.id.realnameLL);
        findViewById(R.id.nicknameLL).setVisibility(viewId == R.id.nicknameLL ? View.VISIBLE : View.GONE);
        findViewById(R.id.realnameLL).setVisibility(viewId == R.id.realnameLL ? View.VISIBLE : View.GONE);
        if (viewId == R.id.nicknameLL) {
            etValue = (EditText) findViewById(R.id.et_nickname);
            // Only the nickname input gets NickNameFilter; the real-name input takes text
            // unfiltered.
            etValue.setFilters(new InputFilter[]{new NickNameFilter()});
        } else {
            etValue = (EditText) findViewById(R.id.et_realname);
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> save());

        HttpClientUtils.getAccountInfo(new HttpFinishedCallBack<GeneralRsp<AccountInfoData>>() {
            @Override
            public void finished(GeneralRsp<AccountInfoData> result) {
                // Prefills only while the field is still empty, so text typed before the reply
                // arrives is kept.
                if (!result.getStatus().equals("failed") && TextUtils.isEmpty(etValue.getText()))
                    etValue.setText(viewId == R.id.nicknameLL ? result.getData().getNickName() : result.getData().getRealName());
            }
        });
    }

    private void save() {
        final String value = etValue.getText().toString().trim();
        // Whitespace-only input trims to "" and is refused here without a request, e.g. "   "
        // becomes "" and shows the empty-value toast.
        if (TextUtils.isEmpty(value)) {
            AppShow.toastShow(viewId == R.id.nicknameLL ? R.string.nickname_cannot_be_null : R.string.realname_cannot_be_null1);
            return;
        }
        // The server field name follows the same viewId test as the input, so the value always
        // goes to the field that was shown.
        String name = viewId == R.id.nicknameLL ? UpdateUserInfoReq.NickName : UpdateUserInfoReq.RealName;
        AppShow.showProgress(this, R.string.loading);
        HttpClientUtils.updateUserInfo(name, value, new HttpFinishedCallBack<GeneralRsp>() {
            @Override
            public void finished(GeneralRsp result) {
                // Hidden before the status check so the dialog closes on failure and on success
                // alike.
                AppShow.hideProgress(UpdateUserInfoActivity.this);
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Only a nickname is mirrored into MySharedPrefs; a real-name change is kept
                    // by the server alone.
                    if (viewId == R.id.nicknameLL)
                        MySharedPrefs.setNickName(value);
                    AppShow.toastShow(R.string.perfect_userinfo_save_success);
                    finish();
                }
            }
        });
    }
}
