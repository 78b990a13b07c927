package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.GuanYuWoMenBean;
import com.minotra.huixiang.network.presenter.GuanYuWoMenPresenter;
import com.minotra.huixiang.network.view.GuanYuWoMenView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GuanYuWoMenActivity extends BaseActivity implements View.OnClickListener, GuanYuWoMenView {
    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private ImageView mImgLogo;
    private TextView mTvName;
    private TextView mTvVersion;
    private TextView mTvDesc;
    private TextView mTvCopyright;
    private TextView mTvGongSiName;

    private GuanYuWoMenPresenter presenter;
    private Map<String, Object> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guan_yu_wo_men);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.gywm);

        presenter = new GuanYuWoMenPresenter(GuanYuWoMenActivity.this, this);
        // No token or member id goes into the map, so the request carries no parameters.
        params = new HashMap<>();

        presenter.getGuanYuWoMenInfo(params);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mImgLogo = findViewById(R.id.img_logo);
        mTvName = findViewById(R.id.tv_name);
        mTvVersion = findViewById(R.id.tv_version);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvCopyright = findViewById(R.id.tv_copyright);
        mTvGongSiName = findViewById(R.id.tv_gongSiName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getGuanYuWoMenBean(GuanYuWoMenBean bean) {
        GuanYuWoMenBean.DataBean data = bean.getData();
        // A response without data leaves every view as laid out.
        if (data == null) {
            return;
        }
        // Glide loads the logo URL straight into mImgLogo.
        Glide.with(this).load(data.getPlatform_logo()).into(mImgLogo);
        mTvName.setText(data.getPlatform_name());
        // The version text is the prefix from R.string.bbh followed directly by the platform
        // version, with no space added.
        mTvVersion.setText(getString(R.string.bbh)+data.getPlatform_version());
        mTvDesc.setText(data.getPlatform_desc());
        mTvCopyright.setText(data.getPlatfrom_copyright());

    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        // Both markers are matched with contains. Any message that includes either one shows the
        // toast and then opens LoginActivity with isFinish set to 1.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
