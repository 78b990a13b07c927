/*
 * Shows four intro pages in a swipeable ViewPager, each a BootPagerFragment built with its page
 * number "1" to "4". The fragments are created up front and kept in a list that the adapter reads
 * by position, and the activity adds itself to PublicWay.activityList so the app-wide exit can
 * finish it.
 */
package com.minotra.huixiang.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.video.BootPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class BootPageActivity extends BaseActivity {

    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager mVpBootPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_page);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);

        fragments.add(BootPagerFragment.newInstance("1"));
        fragments.add(BootPagerFragment.newInstance("2"));
        fragments.add(BootPagerFragment.newInstance("3"));
        fragments.add(BootPagerFragment.newInstance("4"));
        // FragmentStatePagerAdapter removes pages that are far from the current one and saves
        // their state; because getItem returns the same instances from the list, a page that comes
        // back reuses its fragment object instead of a new one.
        mVpBootPage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions run from 0 to 3, matching the four fragments added above.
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
        });
    }

    private void initView() {
        mVpBootPage = (ViewPager) findViewById(R.id.vp_boot_page);
    }
}
