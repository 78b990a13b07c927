/*
 * Shows one TiaoZhanVideoDetailFragment, built from "vs" and the activity_id extra, inside a
 * ViewPager under a translucent status bar.
 */
package com.minotra.huixiang.activity.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.video.TiaoZhanVideoDetailFragment;
import com.minotra.huixiang.utils.MyStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TiaoZhanVideoDetailActivity extends BaseActivity {

    private ViewPager mVpVideo;
    /**
     * Pages for the pager. It holds exactly one fragment, added in onCreate before the adapter is
     * set.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String activity_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiao_zhan_video_detail);
        initView();
        MyStatusBarUtil.setStatusBarTranslucent(TiaoZhanVideoDetailActivity.this);
        PublicWay.activityList.add(this);
        // Passed to the fragment as received; a missing extra gives null.
        activity_id = getIntent().getStringExtra("activity_id");
        fragments.add(TiaoZhanVideoDetailFragment.newInstance("vs",activity_id));
        // The adapter serves the fragments from the list by position, and getCount follows the
        // list size. That is why the fragment must be added to the list before setAdapter.
        mVpVideo.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });
    }

    private void initView() {
        mVpVideo = (ViewPager) findViewById(R.id.vp_video);
    }
}
