/*
 * Hosts a five-page ViewPager of MyOrderFragment pages, one per entry of orders, with TabLayout
 * tabs titled from string resources. onCreate lays out the views, registers the activity in
 * PublicWay.activityList and builds the pager. It then matches the incoming "order" extra against
 * orders to choose the starting page. The orders array, the fragments list and the titles list
 * must stay index-aligned, because the adapter reads all three by the same position.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.mine.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 * One MyOrderFragment tab per state; the "order" extra (all, dfk, dfh, dsh, dpj) picks the tab
 * shown first.
 */
public class MyOrderListActivity extends BaseActivity implements View.OnClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Pages are built once in showViewPager, and the adapter hands out these same instances by
     * position instead of creating new ones.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Position i here is page i. The same value is passed to fragment i and compared against the
     * intent extra in onCreate.
     */
    private String[] orders = {"all", "dfk", "dfh", "dsh", "dpj"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.wddd);
        showViewPager();

        // A missing or unknown value matches nothing, so the pager stays on page 0; for example
        // "dsh" equals orders[3] and selects the fourth tab. This must run after showViewPager,
        // because setCurrentItem needs the adapter in place.
        String order = getIntent().getStringExtra("order");
        for (int i = 0; i < orders.length; i++) {
            if (orders[i].equals(order)) {
                mViewPager.setCurrentItem(i);
            }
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
        for (String order : orders) {
            fragments.add(MyOrderFragment.newInstance(order, ""));
        }
        // Titles are added in the same order as orders, so getPageTitle(i) labels fragment i.
        // Adding or reordering a state means changing both lists together.
        titles.add(getString(R.string.qb));
        titles.add(getString(R.string.dzf));
        titles.add(getString(R.string.dfh));
        titles.add(getString(R.string.dsh));
        titles.add(getString(R.string.dpj));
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
        // Called after setAdapter so the TabLayout builds one tab per page from getPageTitle.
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
}
