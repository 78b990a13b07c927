/*
 * Shows a feedback form and sends the trimmed text to the server through YiJianFanKuiPresenter,
 * closing the screen once the server accepts it. The click handler turns away an empty entry with
 * a toast. Otherwise it builds a map of the stored token, member id and text and hands it to the
 * presenter. The presenter reports back through the view methods: the progress pair turns the
 * submit button off and on, the success callback closes the screen, and the error callback shows
 * the message and may open login.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.YiJianFanKuiPresenter;
import com.minotra.huixiang.network.view.YiJianFanKuiView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class YiJianFanKuiActivity extends BaseActivity implements View.OnClickListener, YiJianFanKuiView {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private EditText mEtContent;
    private TextView mTvTiJiao;

    private YiJianFanKuiPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_jian_fan_kui);
        initView();
        updateStatusBar();
        // Registers this screen in the shared PublicWay.activityList so that code walking that
        // list can reach it.
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.yjfk);
        // The presenter is built after initView, so any callback that touches mTvTiJiao finds the
        // view already bound.
        presenter = new YiJianFanKuiPresenter(this, this);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mEtContent = findViewById(R.id.et_content);
        mTvTiJiao = findViewById(R.id.tv_ti_jiao);
        mTvTiJiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.tv_ti_jiao:
                // Trimming makes whitespace-only input count as empty: "   " becomes "" and only
                // the toast appears.
                String advice_desc = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(advice_desc)) {
                    ToastUtils.showToast(this, getString(R.string.qsryjfk));
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("member_token", MySP.getToken());
                map.put("member_id", MySP.getMemberId());
                map.put("advice_desc", advice_desc);
                presenter.yiJianFanKui(map);
                break;
        }
    }

    @Override
    public void getYiJianFanKuiBean(SuccessBean bean) {
        ToastUtils.showToast(this, getString(R.string.tjcg));
        finish();
    }

    @Override
    public void showProgressDialog() {
        // The disabled button is the only sign of a running request, and it stops a second tap
        // from sending the same feedback twice.
        mTvTiJiao.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mTvTiJiao.setEnabled(true);
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        // The check matches substrings of the message text, not the code. The feedback screen
        // stays open under LoginActivity, which receives isFinish set to 1.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
