/*
 * Earnings screen whose three fragment tabs sit in a ViewPager linked to a TabLayout that uses
 * custom tab views. onCreate builds the views, fills the fragment and title lists in
 * showViewPager, and then picks the starting tab from the "my_shouyi" intent extra. The two lists
 * share indexes, so entries must be appended to both in the same order. Tab highlighting is done
 * by hand: addTabItem styles tab 0 as selected, and the selection listener toggles the underline
 * and text colour as tabs change.
 */
package com.minotra.huixiang.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.mine.MyShouYiTiXianFragment;
import com.minotra.huixiang.fragment.mine.MyShouYiTotalFragment;
import com.minotra.huixiang.fragment.mine.MyShouYiVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class MyShouYiActivity extends BaseActivity implements View.OnClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Starting-tab key read from the intent: pai_ming selects page 0, shou_yi page 1 and tixian
     * page 2.
     */
    private String my_shouyi = "pai_ming";//排名--pai_ming   总收益--shou_yi  提现--tixian


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shou_yi);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.wdsy);
        showViewPager();

        // A missing extra keeps the default; unknown values fall back to the first
        // tab.
        String extraShouyi = getIntent().getStringExtra("my_shouyi");
        if (extraShouyi != null) {
            my_shouyi = extraShouyi;
        }
        // This runs after showViewPager, so the pager already has an adapter and the tab listeners
        // are attached. For example, "shou_yi" moves to page 1, the linked tab becomes selected,
        // and the listener restyles both tabs.
        if (my_shouyi.equals("pai_ming")) {
            mViewPager.setCurrentItem(0);
        } else if (my_shouyi.equals("shou_yi")) {
            mViewPager.setCurrentItem(1);
        } else if (my_shouyi.equals("tixian")){
            mViewPager.setCurrentItem(2);
        }else {
            mViewPager.setCurrentItem(0);
        }
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
    }

    private void showViewPager() {
        fragments.add(MyShouYiVideoFragment.newInstance("video"));
        fragments.add(MyShouYiTotalFragment.newInstance("total"));
        fragments.add(MyShouYiTiXianFragment.newInstance("tixian"));
        titles.add(getString(R.string.sppm));
        titles.add(getString(R.string.zsy));
        titles.add(getString(R.string.ktx));
        // The adapter returns the prebuilt fragments by position and takes its count from
        // fragments, so titles needs an entry for every fragment index.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // Tabs exist only after setupWithViewPager creates them from the adapter, so addTabItem
        // must follow it or getTabAt would return null.
        mTabLayout.setupWithViewPager(mViewPager);
        addTabItem();
        // Keeps the custom tab views in sync with the selection: the newly selected tab is
        // restyled on, and the previous one off.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back://返回键
                finish();
                break;
        }
    }

    /**
     * 动态添加tablayout item
     */
    private void addTabItem() {
        // Each tab gets the custom layout, its title, and its index as the text view's tag. Only
        // tab 0 starts with the underline and highlight colour, matching the pager's first page
        // before any selection event fires.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_layout_item_footprint);//tab的item布局
            View view = tab.getCustomView();
            if (view != null) {
                if (i == 0) {
                    TextView tvTab = view.findViewById(R.id.tv_tab);
                    TextView tvLine = view.findViewById(R.id.tv_line);
                    tvLine.setVisibility(View.VISIBLE);
                    tvTab.setSelected(true);
                    tvTab.setTextColor(getResources().getColor(R.color.color_c91e7c));
                }
                TextView textView = view.findViewById(R.id.tv_tab);
                textView.setTag(i);
                textView.setText(titles.get(i));
            }
        }
    }

    private void updateTabView(TabLayout.Tab tab, boolean select) {
        // Relies on the custom view set in addTabItem being present on every tab.
        TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        TextView tvLine = tab.getCustomView().findViewById(R.id.tv_line);
        if (select) {
            tvLine.setVisibility(View.VISIBLE);
            tvTab.setSelected(true);
            tvTab.setTextColor(getResources().getColor(R.color.color_c91e7c));
        } else {
            // INVISIBLE rather than GONE keeps the underline's space, so the tab text does not
            // shift when selection changes.
            tvLine.setVisibility(View.INVISIBLE);
            tvTab.setSelected(false);
            tvTab.setTextColor(getResources().getColor(R.color.color_575757));
        }
    }

}
