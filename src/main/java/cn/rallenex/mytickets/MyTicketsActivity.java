/*
 * Shows the user's tickets in two swipeable tabs: one page built with ticketType 1 and titled as
 * unused, one with ticketType 2 and titled as used. Once the views are injected, both fragments go
 * into the pager adapter, the adapter is attached to the ViewPager, and the TabLayout is linked so
 * it shows one tab per page. Each tab then gets a custom view holding its title. The back icon
 * goes through the normal back handling.
 */
package cn.rallenex.mytickets;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

//我的票券
@EActivity(R.layout.my_tickets_activity)
public class MyTicketsActivity extends BaseActivity {
    @ViewById
    protected TabLayout tabLayout;
    @ViewById
    protected ViewPager viewpager;

    private SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter();

    @AfterViews
    protected void afterViews() {
        pagerAdapter.addFragment(MyTicketsFragment_.builder().ticketType(1).build(), R.string.my_tickets_unused);
        pagerAdapter.addFragment(MyTicketsFragment_.builder().ticketType(2).build(), R.string.my_tickets_used);
        viewpager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt can return null, so a missing tab is skipped rather than dereferenced.
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }



    /**
     * Fragments and title resource ids sit in two parallel lists; addFragment appends to both, so
     * position i in one list matches position i in the other.
     */
    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<Integer> titleResIds = new ArrayList<>();

        public SampleFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        public void addFragment(Fragment fragment, int titleResId) {
            fragments.add(fragment);
            titleResIds.add(titleResId);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public View getTabView(int position) {
            // The view is inflated against tabLayout for its layout params, but attachToRoot is
            // false because the TabLayout itself places the view inside the tab.
            View view = getLayoutInflater().inflate(R.layout.my_assets_tablayout_item, tabLayout, false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            // The stored int is a string resource id, so setText resolves it to the localized
            // title.
            tvTitle.setText(titleResIds.get(position));
            return view;
        }
    }

    @Click(R.id.iv_back)
    protected void onIvBackClick(){
        onBackPressed();
    }
}
