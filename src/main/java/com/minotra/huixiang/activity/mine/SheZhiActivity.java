/*
 * Settings screen that shows the member's avatar, nickname and account, and fetches them again
 * through the presenter on every resume. On each reply getUserInfoBean also caches these values in
 * MySP. Other taps open the profile editor or the blacklist screen, log out, or switch language. A
 * language switch posts a "shiftLanguage" HomeMessage, stores a language code through SPCache and
 * closes the screen. Logout calls the presenter, and getLoginOutResult then finishes each activity
 * in PublicWay.activityList, clears the stored user info and opens the login screen.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.LoginOutPresenter;
import com.minotra.huixiang.network.view.SheZhiView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SheZhiActivity extends BaseActivity implements View.OnClickListener, SheZhiView {

    private ImageView mTopBack;
    private TextView mTopTitle;
    private ImageView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private NiceImageView mNivHead;
    private EditText mEtNickname;
    private ImageView mImgDelete1;
    private EditText mEtPhone;
    private LinearLayout mLlHeiMingDan;
    private LoginOutPresenter presenter;
    private TextView mTvCn;
    private TextView mTvEn;
    private TextView mBtnQueDing;
    private View mTopTopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_zhi);
        initView();
        updateStatusBar();
        // Since this screen is in the list, the logout loop finishes it too.
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.sz);
        // On this screen the top-right control is an image that opens the profile editor.
        mTopRight.setImageResource(R.mipmap.xiugai);
        presenter = new LoginOutPresenter(this, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.getUserInfo(map);

    }

    /**
     * Its reply arrives in getLoginOutResult, which handles the rest of the logout.
     */
    private void loginOut() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.loginOut(map);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mBtnQueDing = (TextView) findViewById(R.id.btn_queDing);
        mBtnQueDing.setOnClickListener(this);
        mTopRight = (ImageView) findViewById(R.id.top_right);
        mTopRight.setOnClickListener(this);
        mNivHead = (NiceImageView) findViewById(R.id.niv_head);
        mEtNickname = (EditText) findViewById(R.id.et_nickname);
        mImgDelete1 = (ImageView) findViewById(R.id.img_delete1);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mLlHeiMingDan = (LinearLayout) findViewById(R.id.ll_hei_ming_dan);
        mLlHeiMingDan.setOnClickListener(this);
        mTvCn = (TextView) findViewById(R.id.tv_cn);
        mTvCn.setOnClickListener(this);
        mTvEn = (TextView) findViewById(R.id.tv_en);
        mTvEn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.top_right:
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.ll_hei_ming_dan:
                startActivity(new Intent(this, HeiMingDanActivity.class));
                break;
            case R.id.btn_queDing:
                loginOut();
                break;
            // The event is posted before SPCache is written and the screen closes. Chinese is
            // stored as "0" and English as "1".
            case R.id.tv_cn:
                HomeMessage message = new HomeMessage();
                message.setTag("shiftLanguage");
                message.setLanguage("zh");
                EventBus.getDefault().post(message);
                SPCache.setLAUGAGE("0");
                finish();
                break;
            case R.id.tv_en:
                HomeMessage message1 = new HomeMessage();
                message1.setTag("shiftLanguage");
                message1.setLanguage("en");
                EventBus.getDefault().post(message1);
                SPCache.setLAUGAGE("1");
                finish();
                break;

        }
    }

    @Override
    public void getLoginOutResult(SuccessBean successBean) {
        // Walks the shared list by index and skips null entries. This activity is in the list, so
        // it is finished here and again at the end.
        for (int i = 0; i < PublicWay.activityList.size(); i++) {
            if (PublicWay.activityList.get(i) != null) {
                PublicWay.activityList.get(i).finish();
            }
        }
        // User info is cleared after the other screens are finished and before the login screen
        // opens.
        MySP.clearUserInfo();
        Intent intent = new Intent(this, LoginActivity.class);
        // Uses isFinish 2 here. The token-error path in showError uses 1.
        intent.putExtra("isFinish", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void getUserInfoBean(UserInfoBean userInfoBean) {
        UserInfoBean.DataBean data = userInfoBean.getData();
        String member_img = data.getMember_img();
        // Caches the avatar, nickname and account in MySP before the views are filled.
        MySP.setMemberImg(member_img);
        MySP.setMemberNickName(data.getMember_nick_name());
        MySP.setMemberAccount(data.getMember_account());
        // An empty avatar URL falls back to the bundled default head image.
        if (TextUtils.isEmpty(member_img)) {
            Glide.with(this).load(R.mipmap.head).into(mNivHead);
        } else {
            Glide.with(this).load(member_img).into(mNivHead);
        }

        mEtNickname.setText(data.getMember_nick_name());
        mEtPhone.setText(data.getMember_account());
    }

    @Override
    public void showProgressDialog() {
        // Disables the logout button between the presenter's show and hide calls, so it cannot be
        // tapped again while a request runs.
        mBtnQueDing.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mBtnQueDing.setEnabled(true);
    }

    @Override
    public void showError(String errCode, String msg) {
        // Shows the server message. If it contains either of the two account-error substrings, the
        // login screen opens with isFinish 1.
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
