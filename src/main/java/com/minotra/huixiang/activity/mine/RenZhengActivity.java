/*
 * Lets a member submit or view real-name verification made of a mobile number, a name and an
 * identity card number. onCreate asks MemberRealnamePresenter for any saved record, and
 * getMemberRelaname then either leaves the form editable with the save button shown or fills and
 * locks the fields and hides the button. Tapping save validates the three inputs in order,
 * stopping at the first failure with a toast, and only then posts them through insertRealname.
 * Success closes the screen.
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
import com.minotra.huixiang.network.bean.MemberRealnameInfoBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.MemberRealnamePresenter;
import com.minotra.huixiang.network.view.MemberRealnameView;
import com.minotra.huixiang.utils.CheckFormat;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RenZhengActivity extends BaseActivity implements View.OnClickListener,MemberRealnameView {
    private android.support.constraint.ConstraintLayout mTopBarLayout;
    /**
     * 返回
     */
    private android.widget.ImageView mTopBack;
    private android.view.View mTopTopView;
    /**
     * 标题设置
     */
    private android.widget.TextView mTopTitle;
    private android.widget.TextView mTopRight;
    private EditText mEtMobile;
    private EditText mEtRealName;
    private EditText mEtIdcard;
    private TextView mTvSave;

    /**
     * Trimmed copies of the three inputs, refreshed on each save tap and sent by insertRealname.
     */
    private String realname_name = "";
    private String realname_mobile = "";
    private String realname_card = "";
    private MemberRealnamePresenter presenter;

    /**
     * 入口方法;
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ren_zheng);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.smrz);
        presenter = new MemberRealnamePresenter(this,this);
        // The lookup runs at once, so a verified member sees locked, filled fields instead of an
        // empty form.
        getRealnameInfo();
    }

    /**
     * Sends the member credentials from MySP with the validated values; the reply comes back in
     * getInsetMemberRelaname or showError.
     */
    private void insertRealname() {
        Map<String,Object> parmas = new HashMap<>();
        parmas.put("member_id", MySP.getMemberId());
        parmas.put("member_token",MySP.getToken());
        parmas.put("realname_name",realname_name);
        parmas.put("realname_mobile",realname_mobile);
        parmas.put("realname_card",realname_card);
        presenter.insetMemberRelaname(parmas);
    }

    private void getRealnameInfo() {
        Map<String,Object> parmas = new HashMap<>();
        parmas.put("member_id", MySP.getMemberId());
        parmas.put("member_token",MySP.getToken());
        presenter.getMemberRelaname(parmas);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // 返回顶部仅仅是准备了空间，这里可以不设置点击事件;
        mTopTopView = (View) findViewById(R.id.top_top_view);
        // 返回键
        mTopBack = (ImageView) findViewById(R.id.top_back);
        // 为返回键设置点击事件
        mTopBack.setOnClickListener(this);
        // 标题
        mTopTitle = (TextView) findViewById(R.id.top_title);
        // 右侧文字
        mTopRight = (TextView) findViewById(R.id.top_right);
        // 整个标题所在布局
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);

        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mEtRealName = (EditText) findViewById(R.id.et_real_name);
        mEtIdcard = (EditText) findViewById(R.id.et_idcard);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //唯一或者组合匹配分发的点击事件
        int resId = view.getId();
        switch (resId) {
            case R.id.top_back:
                finish();
                break;
            case R.id.tv_save:
                realname_mobile = mEtMobile.getText().toString().trim();
                realname_name = mEtRealName.getText().toString().trim();
                realname_card = mEtIdcard.getText().toString().trim();
                // Checks run phone, name, card presence, then card length; the first failure shows
                // its toast and returns without sending.
                if(!CheckFormat.isPhone(realname_mobile)) {
                    ToastUtils.showToast(this,getString(R.string.qsrzqsjh));
                    return;
                }
                // Names shorter than two characters after trimming are rejected, so a single
                // letter fails.
                if(realname_name.length() < 2) {
                    ToastUtils.showToast(this,getString(R.string.qsrzsxm));
                    return;
                }
                // The empty check comes first so a blank card field gets its own message rather
                // than the length one.
                if(TextUtils.isEmpty(realname_card)) {
                    ToastUtils.showToast(this,getString(R.string.qsrsfzhm));
                    return;
                }
                // Only exactly 18 characters pass; a 15-character number is rejected here, and the
                // content is not checked further.
                if(realname_card.length()!= 18){
                    ToastUtils.showToast(this,getString(R.string.sfzhmbzq));
                    return;
                }
                insertRealname();
                break;
        }
    }

    @Override
    public void getInsetMemberRelaname(SuccessBean bean) {
        ToastUtils.showToast(this,getString(R.string.tjcg));
        finish();
    }

    @Override
    public void getMemberRelaname(MemberRealnameInfoBean bean) {
        // With no data object nothing changes and the form keeps its layout defaults.
        MemberRealnameInfoBean.DataBean data = bean.getData();
        if(data == null) return;
        // An empty stored name is taken as not yet verified, so the save button is shown and the
        // fields stay editable.
        if(TextUtils.isEmpty(data.getRealname_name())) {
            mTvSave.setVisibility(View.VISIBLE);
        }else {
            mTvSave.setVisibility(View.GONE);
            //实名认真过了
            mEtMobile.setEnabled(false);
            mEtRealName.setEnabled(false);
            mEtIdcard.setEnabled(false);
            mEtMobile.setText(data.getRealname_mobile());
            mEtRealName.setText(data.getRealname_name());
            mEtIdcard.setText(data.getRealname_card());
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String code, String message) {
        ToastUtils.showToast(this,message);
        // A token failure or the other matched text opens LoginActivity with isFinish set to 1
        // without finishing this screen.
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
