/*
 * Shows another member's profile. onCreate reads parent_member_id and an optional is_follow from
 * the intent, builds two OthersDetailFragment pages for that member, and requests the profile
 * through OtherMemberDetailPresenter. The presenter answers through the OtherMemberDetailView
 * callbacks: getOtherMemberDetailBean fills the header and refreshes is_follow, nick_name and
 * member_img. The follow button sends either an add or a cancel depending on is_follow, and each
 * success simply re-requests the profile, so the label and counts always come from the server.
 * nick_name and member_img are cached for the block screen opened from the top-right button.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.mine.OthersDetailFragment;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.OtherMemberDetailPresenter;
import com.minotra.huixiang.network.view.OtherMemberDetailView;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人个人中心
 * Another member's profile with follow/unfollow, their follows and fans, and two tabs of videos
 * (uploaded and liked).
 */
public class OthersDetailActivity extends BaseActivity implements View.OnClickListener, OtherMemberDetailView {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private NiceImageView mUserImg;
    private TextView mTvNickName;
    private TextView mTvGuanZhu;
    private LinearLayout mLlFollow;
    private TextView mTvFollowNum;
    private LinearLayout mLlFans;
    private TextView mTvFansNum;
    private TextView mTvWellNum;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private OtherMemberDetailPresenter presenter;
    /**
     * The member being viewed. It is sent as parent_member_id in every request and passed to both
     * pages and to the follow and fans lists.
     */
    private String parent_member_id = "";
    /**
     * Follow state as "0" or "1". It stays empty until known, and while empty a tap on the follow
     * button does nothing.
     */
    private String is_follow = "";
    /**
     * Filled from the profile response. It stays empty if the block screen is opened before that
     * response arrives.
     */
    private String nick_name = "";
    private String member_img = "";
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_detail);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopRight.setText(R.string.gd);

        parent_member_id = getIntent().getStringExtra("parent_member_id");
        // Not every caller passes is_follow; the profile request brings the current value.
        is_follow = getIntent().getStringExtra("is_follow");
        // A null is replaced with an empty string so the later equals calls on is_follow have a
        // value to work on.
        if (is_follow == null) {
            is_follow = "";
        }
        // My own page has no follow button.
        if (parent_member_id.equals(MySP.getMemberId())) {
            mTvGuanZhu.setVisibility(View.GONE);
        }
        // Created before the first request, since otherMemberDetail and both toggle methods call
        // through it.
        presenter = new OtherMemberDetailPresenter(this, this);
        // Runs after parent_member_id is read, so both pages are created for that member.
        showViewPager();
        otherMemberDetail();
    }

    /**
     * All three requests send the same map: my token, my id and the viewed member's id.
     */
    private void otherMemberDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("parent_member_id", parent_member_id);
        presenter.otherMemberDetail(map);
    }

    /**
     * Sends a follow request; the result arrives in getAddGuanZhuBean.
     */
    private void addGuanZhu() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("parent_member_id", parent_member_id);
        presenter.addGuanZhu(map);
    }

    /**
     * Sends an unfollow request; the result arrives in getCancelGuanZhuBean.
     */
    private void cancelGuanZhu() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("parent_member_id", parent_member_id);
        presenter.cancelGuanZhu(map);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopRight.setOnClickListener(this);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mUserImg = findViewById(R.id.user_img);
        mTvNickName = findViewById(R.id.tv_nick_name);
        mTvGuanZhu = findViewById(R.id.tv_guan_zhu);
        mTvGuanZhu.setOnClickListener(this);
        mLlFollow = findViewById(R.id.ll_follow);
        mLlFollow.setOnClickListener(this);
        mTvFollowNum = findViewById(R.id.tv_follow_num);
        mLlFans = findViewById(R.id.ll_fans);
        mLlFans.setOnClickListener(this);
        mTvFansNum = findViewById(R.id.tv_fans_num);
        mTvWellNum = findViewById(R.id.tv_well_num);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
    }

    private void showViewPager() {
        // Page 0 holds the member's uploads and page 1 their likes, matching the title order
        // below.
        fragments.add(OthersDetailFragment.newInstance("upload", parent_member_id));
        fragments.add(OthersDetailFragment.newInstance("like", parent_member_id));
        titles.add(getString(R.string.zp));
        titles.add(getString(R.string.xh));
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
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.top_right://拉黑
                // Passes the cached name and avatar, which are empty strings until the profile has
                // loaded.
                intent = new Intent(this, LaHeiActivity.class);
                intent.putExtra("member_id", parent_member_id);
                intent.putExtra("nick_name", nick_name);
                intent.putExtra("member_img", member_img);
                startActivity(intent);
                break;
            case R.id.tv_guan_zhu:
                // Toggles by the last known state: "0" follows and "1" unfollows, and any other
                // value, including the empty default, is ignored. The label is not changed here;
                // it updates only when the re-requested profile arrives.
                if (is_follow.equals("0")) {
                    addGuanZhu();
                } else if (is_follow.equals("1")) {
                    cancelGuanZhu();
                }
                break;
            case R.id.ll_follow:
                // Both lists open MyGuanZhuActivity for the viewed member and are told apart only
                // by the tag extra.
                intent = new Intent(this, MyGuanZhuActivity.class);
                intent.putExtra("tag", "other_follow");
                intent.putExtra("member_id", parent_member_id);
                startActivity(intent);
                break;
            case R.id.ll_fans:
                intent = new Intent(this, MyGuanZhuActivity.class);
                intent.putExtra("tag", "other_fans");
                intent.putExtra("member_id", parent_member_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getOtherMemberDetailBean(UserInfoBean bean) {
        UserInfoBean.DataBean data = bean.getData();
        // A response without data leaves the screen and the cached fields as they were.
        if (data == null) {
            return;
        }
        nick_name = data.getMember_nick_name();
        member_img = data.getMember_img();
        mTopTitle.setText(nick_name);
        mTvNickName.setText(nick_name);
        Glide.with(this).load(member_img).into(mUserImg);
        mTvFollowNum.setText(data.getFollow_num());
        mTvFansNum.setText(data.getFans_num());
        mTvWellNum.setText(data.getWell_num());
        // A null is_follow in the response keeps the previous value, for example the one passed by
        // the caller.
        if (data.getIs_follow() != null) {
            is_follow = data.getIs_follow();
        }
        // Anything other than "1" shows the not-followed label, including the empty default.
        if (is_follow.equals("1")) {
            mTvGuanZhu.setText(R.string.ygz);
        } else {
            mTvGuanZhu.setText(R.string.guanzhu);
        }
    }

    @Override
    public void getUploadVideoListBean(ClassVideoBean bean) {

    }

    @Override
    public void getAddGuanZhuBean(SuccessBean bean) {
        // Re-fetches the profile instead of flipping is_follow locally, so the state and fan count
        // follow the server.
        otherMemberDetail();
    }

    @Override
    public void getCancelGuanZhuBean(SuccessBean bean) {
        // Same refresh as after a follow.
        otherMemberDetail();
    }

    @Override
    public void showProgressDialog() {
        // Used as the progress indicator: the follow button is disabled between this call and
        // hideProgressDialog.
        mTvGuanZhu.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mTvGuanZhu.setEnabled(true);
    }

    @Override
    public void showError(String code, String msg) {
        // Every error is toasted. When the message contains either of the two phrases checked
        // below, LoginActivity is started with isFinish set to 1; this activity itself is not
        // finished here.
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
