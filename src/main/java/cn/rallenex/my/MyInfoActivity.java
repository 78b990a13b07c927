/*
 * Fetches the account from the server in onResume and fills five views; nothing is cached locally,
 * so the screen shows whatever the last successful response held. The nickname and real-name rows
 * both open UpdateUserInfoActivity, which learns which row was tapped from the row's view id
 * passed as the "viewId" extra.
 */
package cn.rallenex.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

/**
 * 我的资料: my account as the server holds it; the nickname and real-name rows open their editor.
 * Reloaded on every resume so edits show on return.
 */
public class MyInfoActivity extends BaseActivity {
    private SimpleDraweeView sdvAvatar;
    private TextView tvNickName;
    private TextView tvRmtId;
    private TextView tvPhone;
    private TextView tvRealName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.older_my_info_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        sdvAvatar = (SimpleDraweeView) findViewById(R.id.sdv_my_info_avatar);
        tvNickName = (TextView) findViewById(R.id.tv_my_info_nickname);
        tvRmtId = (TextView) findViewById(R.id.tv_my_info_rmtid);
        tvPhone = (TextView) findViewById(R.id.tv_my_info_phone);
        tvRealName = (TextView) findViewById(R.id.tv_my_info_realname);
        // The row's view id is the only thing telling the editor which field to edit, so
        // UpdateUserInfoActivity has to compare against these same ids.
        findViewById(R.id.nicknameLL).setOnClickListener(v -> toUpdate(R.id.nicknameLL));
        findViewById(R.id.realnameLL).setOnClickListener(v -> toUpdate(R.id.realnameLL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpClientUtils.getAccountInfo(new HttpFinishedCallBack<GeneralRsp<AccountInfoData>>() {
            @Override
            public void finished(GeneralRsp<AccountInfoData> result) {
                // On failure the views keep whatever they showed before, which is blank on first
                // open.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AccountInfoData info = result.getData();
                    // An empty URL leaves the avatar at its layout default.
                    if (!TextUtils.isEmpty(info.getImageUrl()))
                        sdvAvatar.setImageURI(Uri.parse(info.getImageUrl()));
                    // Text values are set as returned; a null value leaves the view empty.
                    tvNickName.setText(info.getNickName());
                    tvRmtId.setText(info.getRmtId());
                    tvPhone.setText(info.getPhoneNumber());
                    tvRealName.setText(info.getRealName());
                }
            }
        });
    }

    /**
     * Started without a result request; the edit shows on return only because onResume loads
     * again.
     */
    private void toUpdate(int viewId) {
        Intent intent = new Intent(this, UpdateUserInfoActivity.class);
        intent.putExtra("viewId", viewId);
        startActivity(intent);
    }
}
