/*
 * Hosts the five order tabs. afterViews fills a pager with the all, wait-pay, wait-send, wait-get
 * and services fragments in that order, and each header row click maps to the page at the same
 * index. Each tab's header state lives in two fields, a TextView label and a View underline, and
 * showTitlePre is the one method that changes them, clearing every tab before marking the chosen
 * one. The adapter order, the click handlers and the switch must stay aligned by index.
 */
package cn.rallenex.shop.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.order.all.AllFragment_;
import cn.rallenex.shop.order.services.ServicesFragment_;
import cn.rallenex.shop.order.waitget.WaitGetFragment_;
import cn.rallenex.shop.order.waitpay.WaitPayFragment_;
import cn.rallenex.shop.order.waitsend.WaitSendFragment_;
import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_shop)
public class OrderShopActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.viewPager)
    protected MyViewPager viewPager;
    @ViewById(R.id.v_line)
    protected View vLine;
    /*////////Title*/
    @ViewById(R.id.tv_shop_title_all)
    protected TextView tvAll;
    @ViewById(R.id.tv_shop_title_wait_pay)
    protected TextView tvWaitPay;
    @ViewById(R.id.tv_shop_title_wait_send)
    protected TextView tvWaitSend;
    @ViewById(R.id.tv_shop_title_wait_get)
    protected TextView tvWaitGet;
    @ViewById(R.id.tv_shop_title_services)
    protected TextView tvServices;

    @ViewById(R.id.v_shop_title_all)
    protected View vAll;
    @ViewById(R.id.v_shop_title_wait_pay)
    protected View vWaitPay;
    @ViewById(R.id.v_shop_title_wait_send)
    protected View vWaitSend;
    @ViewById(R.id.v_shop_title_wait_get)
    protected View vWaitGet;
    @ViewById(R.id.v_shop_title_services)
    protected View vServices;

    /**
     * Keeps fragments in a list in insertion order, so getItem(position) returns the fragment
     * added at that position. All fragments must be added before the adapter is set on the pager,
     * because getCount only reports the list size.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        /**
         * Returns the adapter's own backing list, so changes made through it change what the pager
         * sees.
         */
        public List<Fragment> getFragments() {
            return mFragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @AfterViews
    protected void afterViews() {
        //Adapter设置
        SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter(
                getSupportFragmentManager(), this);
        // The order of these calls fixes the page indexes 0 to 4 that the click handlers and
        // showTitlePre use.
        pagerAdapter.addFragment(AllFragment_.builder().build());
        pagerAdapter.addFragment(WaitPayFragment_.builder().build());
        pagerAdapter.addFragment(WaitSendFragment_.builder().build());
        pagerAdapter.addFragment(WaitGetFragment_.builder().build());
        pagerAdapter.addFragment(ServicesFragment_.builder().build());
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 5 keeps every other page alive, so switching tabs does not
        // destroy and rebuild a fragment and its loaded list.
        viewPager.setOffscreenPageLimit(5);
        // Selecting page 0 here bypasses showTitlePre, so the initial header colours and
        // underlines are whatever the layout declares.
        viewPager.setCurrentItem(0);

        tvTitle.setText(R.string.shop_my_order);
        vLine.setVisibility(View.VISIBLE);
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.ivSearch)
    protected void onSearchClick() {
    }

    /**
     * Each header click ignores a tap on the page already shown; otherwise it switches through
     * showTitlePre. For example, on page 0, tapping wait-send gives 0 != 2, so showTitlePre(2)
     * runs.
     */
    @Click(R.id.rl_shop_title_all)
    protected void onAllClick() {
        if (viewPager.getCurrentItem() != 0) showTitlePre(0);
    }

    @Click(R.id.rl_shop_title_wait_pay)
    protected void onWaitPayClick() {
        if (viewPager.getCurrentItem() != 1) showTitlePre(1);
    }

    @Click(R.id.rl_shop_title_wait_send)
    protected void onWaitSendClick() {
        if (viewPager.getCurrentItem() != 2) showTitlePre(2);
    }

    @Click(R.id.rl_shop_title_wait_get)
    protected void onWaitGetClick() {
        if (viewPager.getCurrentItem() != 3) showTitlePre(3);
    }

    @Click(R.id.rl_shop_title_services)
    protected void onServicesClick() {
        if (viewPager.getCurrentItem() != 4) showTitlePre(4);
    }

    /**
     * Resets all tabs first, then moves the pager, recolours one label and shows its underline;
     * without the reset, the previous tab would stay highlighted. An index outside 0 to 4 matches
     * no case and leaves every tab reset.
     */
    private void showTitlePre(int nId) {
        showTitleNol();
        viewPager.setCurrentItem(nId);
        switch (nId) {
            case 0:
                tvAll.setTextColor(Color.parseColor("#b52422"));
                vAll.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvWaitPay.setTextColor(Color.parseColor("#b52422"));
                vWaitPay.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvWaitSend.setTextColor(Color.parseColor("#b52422"));
                vWaitSend.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvWaitGet.setTextColor(Color.parseColor("#b52422"));
                vWaitGet.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvServices.setTextColor(Color.parseColor("#b52422"));
                vServices.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns every label to the neutral colour and hides every underline with INVISIBLE rather
     * than GONE, so each underline keeps its space and the header does not shift.
     */
    private void showTitleNol() {
        tvAll.setTextColor(Color.parseColor("#4c4c4c"));
        tvWaitPay.setTextColor(Color.parseColor("#4c4c4c"));
        tvWaitSend.setTextColor(Color.parseColor("#4c4c4c"));
        tvWaitGet.setTextColor(Color.parseColor("#4c4c4c"));
        tvServices.setTextColor(Color.parseColor("#4c4c4c"));

        vAll.setVisibility(View.INVISIBLE);
        vWaitPay.setVisibility(View.INVISIBLE);
        vWaitSend.setVisibility(View.INVISIBLE);
        vWaitGet.setVisibility(View.INVISIBLE);
        vServices.setVisibility(View.INVISIBLE);
    }
}
