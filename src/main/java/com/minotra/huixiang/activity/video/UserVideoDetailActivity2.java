/*
 * Pages vertically through user videos. The adapter's data is challengeIds, which only grows: the
 * tapped id comes first, then ids from each page of the height list. The data has no duplicates.
 * Reaching the last page requests the next list page. isLoading stops overlapping requests. page
 * moves back by one when a fetch returns nothing or fails, so the same page is asked for again on
 * the next swipe to the end. Share results are passed on to UMShareAPI, which is released on
 * destroy.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import com.umeng.socialize.UMShareAPI;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.video.UserVideoFragment;
import com.minotra.huixiang.fragment.video.VerticalViewPager;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByHeigthBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;
import com.minotra.huixiang.network.presenter.UserVideoListPresenter;
import com.minotra.huixiang.network.view.UserVideoView;
import com.minotra.huixiang.utils.MyStatusBarUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户视频上下滑动播放
 * Page 0 is the video tapped in the feed; the pages after it come from the height list, one
 * UserVideoFragment per video.
 */
public class UserVideoDetailActivity2 extends BaseActivity implements UserVideoView {

    private VerticalViewPager mViewPager;
    private UserVideoListPresenter presenter;
    /**
     * Index i in this list is pager page i; the adapter reads it both for the page count and for
     * each page's id.
     */
    private List<String> challengeIds = new ArrayList<>();
    private FragmentStatePagerAdapter adapter;
    private String challenge_id = "";
    /**
     * page counts from 1 and goes up one per fetch; pageSize is sent as the string "30".
     */
    private int page = 1;
    private String pageSize = "30";
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_video_detail2);
        mViewPager = findViewById(R.id.vertical_view_pager);
        MyStatusBarUtil.setStatusBarTranslucent(this);
        PublicWay.activityList.add(this);

        challenge_id = getIntent().getStringExtra("challenge_id");
        challengeIds.add(challenge_id);
        presenter = new UserVideoListPresenter(this, this);

        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // A new fragment is built for each position, and it gets its challenge id and
                // position as arguments.
                UserVideoFragment fragment = new UserVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("challenge_id", challengeIds.get(i));
                bundle.putInt("position", i);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return challengeIds.size();
            }
        };
        mViewPager.setVertical(true);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The last page is showing: fetch the next page of the list.
                if (position == challengeIds.size() - 1 && !isLoading) {
                    // page is raised before the request. It is moved back if the response is empty
                    // or fails, for example page 2 failing puts it back to 1.
                    page++;
                    getVideoHeight();
                }
            }
        });
        // The first list page is requested at once, while page 0 already shows the tapped video.
        getVideoHeight();
    }

    private void getVideoHeight() {
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        map.put("pageSize", pageSize);
        presenter.getVideoByHeight(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
        // Releases the UMShareAPI resources used by share actions on this screen.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows report their result to this activity, so it is forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getVideoByHeightBean(VideoByHeigthBean bean) {
        isLoading = false;
        List<VideoByHeigthBean.DataBean> list = bean.getData();
        if (list == null || list.size() == 0) {
            if (page > 1) {
                // An empty page moves page back down. With page 3 empty it becomes 2, and the next
                // swipe to the end asks for 3 again. page never goes below 1.
                page--;
            }
            return;
        }
        for (VideoByHeigthBean.DataBean dataBean : list) {
            // The video already on page 0 is not added a second time.
            if (!challengeIds.contains(dataBean.getChallenge_id())) {
                challengeIds.add(dataBean.getChallenge_id());
            }
        }
        // getCount reads challengeIds.size(), so this call is what lets the pager show the new
        // pages.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUserVideoDetailBean(UserVideoDetailBean bean) {

    }

    @Override
    public void getVideoByWidthBean(VideoByWidthBean bean) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String code, String msg) {
        isLoading = false;
        // Same rollback as for an empty response, so the failed page is requested again on the
        // next swipe to the end.
        if (page > 1) {
            page--;
        }
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
