/*
 * Shows the user's footprint screen: a ViewPager of two fragments, video first and goods second,
 * with a TabLayout whose tabs use a custom layout that holds a label and an underline. onCreate
 * binds the views and sets the title. showViewPager then builds the fragments and the matching
 * titles list, attaches the adapter, links the tabs and styles them. The tab listener and
 * updateTabView keep the selected tab shown with a visible underline, a selected label and
 * color_c91e7c, while an unselected tab gets an invisible underline and color_575757.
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
import com.minotra.huixiang.fragment.mine.FootprintGoodsFragment;
import com.minotra.huixiang.fragment.mine.FootprintVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 我的足迹
 * </pre>
 */
public class MyFootprintActivity extends BaseActivity implements View.OnClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Index-aligned with titles: pager position i shows fragments.get(i) under titles.get(i), so
     * both lists must be filled in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.wdzj);

        showViewPager();
    }

    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

    }

    private void showViewPager() {
        fragments.add(FootprintVideoFragment.newInstance("video", "video"));
        fragments.add(FootprintGoodsFragment.newInstance("goods", "goods"));
        titles.add(getString(R.string.video));
        titles.add(getString(R.string.goods));

        // The adapter reads straight from the fragments and titles lists, so its page count and
        // tab titles follow whatever those lists hold when the pager asks.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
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

        // Creates one tab per adapter page from getPageTitle. This must run before addTabItem,
        // which looks tabs up by index and would get null for a tab that does not exist yet.
        mTabLayout.setupWithViewPager(mViewPager);
        // The listener below is added only after this call, so it never sees the first selection
        // of tab 0 made by setupWithViewPager. That is why addTabItem styles the first tab as
        // selected by hand.
        addTabItem();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the tapped tab; the restyling that follows relies on the
                // custom view set in addTabItem.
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

    /**
     * Replaces each tab's default view with the custom layout and writes its title and its index
     * as a tag. With two fragments it runs for positions 0 and 1, and only position 0 is marked
     * selected.
     */
    private void addTabItem() {
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_layout_item_footprint);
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

    /**
     * Calls getCustomView without a null check, so every tab must already have its custom layout
     * from addTabItem.
     */
    private void updateTabView(TabLayout.Tab tab, boolean is_selected) {
        TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        TextView tvLine = tab.getCustomView().findViewById(R.id.tv_line);
        if (is_selected) {
            tvLine.setVisibility(View.VISIBLE);
            tvTab.setSelected(true);
            tvTab.setTextColor(getResources().getColor(R.color.color_c91e7c));
        } else {
            tvLine.setVisibility(View.INVISIBLE);
            tvTab.setSelected(false);
            tvTab.setTextColor(getResources().getColor(R.color.color_575757));
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }
}
