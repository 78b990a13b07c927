/*
 * Sets the title and gives the pager an adapter with a single page, the balance fragment. The back
 * arrow acts as the system back key.
 */
package cn.rallenex.myassets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 我的资产: the balance page (WaitMoneyAmountFragment) in a pager, so its lazy loading runs.
 * "tab" is the asset the caller came for: 16 balance, 17 gold coins; only the balance page exists.
 */
@EActivity(R.layout.my_assets_activity)
public class MyAssetsActivity extends BaseActivity {
    @Extra
    protected int tab;

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.viewPager)
    protected MyViewPager viewPager;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.older_my_assets_title);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position, so the one fragment is built then and reused afterwards.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment built through its builder, with no arguments set.
                return WaitMoneyAmountFragment_.builder().build();
            }

            @Override
            public int getCount() {
                // One page, so position is always 0 and getItem can ignore it.
                return 1;
            }
        });
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }
}
