/*
 * Shows my video management screen: a header with my avatar and nickname, and three pages, one per
 * VideoGuanLi fragment, with titles in the same order. onCreate builds the pager, chooses the
 * starting page from the "video" extra, then asks VideoGuanLiPresenter for my user info.
 * getUserInfoBean fills the header when the response arrives. Errors are toasted, and for the two
 * checked messages LoginActivity is opened.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.mine.VideoGuanLiCenterFragment;
import com.minotra.huixiang.fragment.mine.VideoGuanLiLeftFragment;
import com.minotra.huixiang.fragment.mine.VideoGuanLiRightFragment;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.VideoGuanLiPresenter;
import com.minotra.huixiang.network.view.VideoGuanLiView;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频管理
 * My works, the pending challenge and my challenge videos as three tabs; the "video" extra
 * (left, center, right) picks the tab shown first.
 */
public class VideoGuanLiActivity extends BaseActivity implements View.OnClickListener, VideoGuanLiView {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private NiceImageView mUserImg;
    private TextView mTvNickName;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private VideoGuanLiPresenter presenter;
    /**
     * Page order is fixed: index 0 is left, 1 is center and 2 is right. The titles list and the
     * branch in onCreate both rely on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guan_li);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.spgl);
        showViewPager();

        String video = getIntent().getStringExtra("video");
        // The literal comes first so a missing extra compares safely. Null or any other value
        // falls through to page 0, while "right", for example, selects index 2.
        if ("center".equals(video)) {
            mViewPager.setCurrentItem(1);
        } else if ("right".equals(video)) {
            mViewPager.setCurrentItem(2);
        } else {
            mViewPager.setCurrentItem(0);
        }

        // Created after the pager is set up. The header is filled only by getUserInfoBean, so it
        // keeps its layout state until the response arrives.
        presenter = new VideoGuanLiPresenter(this, this);
        getUserInfo();
    }

    /**
     * Requests my own profile using the stored token and member id.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.getUserInfo(map);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mUserImg = findViewById(R.id.user_img);
        mTvNickName = findViewById(R.id.tv_nick_name);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
    }

    private void showViewPager() {
        // Each fragment gets its position key and an empty second argument.
        fragments.add(VideoGuanLiLeftFragment.newInstance("left", ""));
        fragments.add(VideoGuanLiCenterFragment.newInstance("center", ""));
        fragments.add(VideoGuanLiRightFragment.newInstance("right", ""));
        // Titles follow the fragment order, so getPageTitle(i) labels fragment i.
        titles.add(getString(R.string.wdzp));
        titles.add(getString(R.string.dtz));
        titles.add(getString(R.string.tzsp));
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Called after setAdapter so the tabs are built from the three page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    @Override
    public void getUserInfoBean(UserInfoBean bean) {
        UserInfoBean.DataBean data = bean.getData();
        // A response without data leaves the header unchanged.
        if (data == null) {
            return;
        }
        Glide.with(this).load(data.getMember_img()).into(mUserImg);
        mTvNickName.setText(data.getMember_nick_name());
    }

    /**
     * This screen shows no progress state, so both progress callbacks do nothing.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String code, String msg) {
        // Every error is toasted. The two checked phrases also start LoginActivity with isFinish
        // set to 1, without finishing this screen.
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
