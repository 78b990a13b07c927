/*
 * Order tabs: five child order fragments sit in a pager, and five title labels switch pages and
 * move the highlight. A broadcast with action CN_SHOP_MYORDER makes every child refresh. The
 * receiver is registered on the application context once the views are bound and is removed in
 * onDestroy. The adapter's instantiateItem keeps the five fragment fields pointing at the
 * instances the pager actually shows, and showFragment relies on that.
 */
package cn.rallenex.shop.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.order.all.AllFragment;
import cn.rallenex.shop.order.all.AllFragment_;
import cn.rallenex.shop.order.services.ServicesFragment;
import cn.rallenex.shop.order.services.ServicesFragment_;
import cn.rallenex.shop.order.waitget.WaitGetFragment;
import cn.rallenex.shop.order.waitget.WaitGetFragment_;
import cn.rallenex.shop.order.waitpay.WaitPayFragment;
import cn.rallenex.shop.order.waitpay.WaitPayFragment_;
import cn.rallenex.shop.order.waitsend.WaitSendFragment;
import cn.rallenex.shop.order.waitsend.WaitSendFragment_;
import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_my_order)
public class MyOrderFragment extends LazyFragment {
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

    @ViewById(R.id.viewPager)
    protected MyViewPager viewPager;

    private AllFragment allFragment;
    private WaitPayFragment waitPayFragment;
    private WaitSendFragment waitSendFragment;
    private WaitGetFragment waitGetFragment;
    private ServicesFragment servicesFragment;

    @AfterViews
    protected void afterViews() {
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity());
        allFragment = AllFragment_.builder().build();
        waitPayFragment = WaitPayFragment_.builder().build();
        waitSendFragment = WaitSendFragment_.builder().build();
        waitGetFragment = WaitGetFragment_.builder().build();
        servicesFragment = ServicesFragment_.builder().build();
        // The order of these calls fixes the page indices 0 to 4 that the title clicks,
        // showTitlePre and instantiateItem all assume.
        pagerAdapter.addFragment(allFragment);
        pagerAdapter.addFragment(waitPayFragment);
        pagerAdapter.addFragment(waitSendFragment);
        pagerAdapter.addFragment(waitGetFragment);
        pagerAdapter.addFragment(servicesFragment);
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 5 keeps every page alive once it has been created, so a
        // refresh broadcast can reach pages the user is not viewing.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
        receiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CN_SHOP_MYORDER);
        // Registered on the application context, so it must be unregistered on that same context,
        // as onDestroy does; otherwise the receiver stays registered after this fragment is gone.
        MainApplication.getContext().registerReceiver(receiver, intentFilter);
    }

    /**
     * Action string that senders must use to make every order tab refresh.
     */
    public static String CN_SHOP_MYORDER = "com.minotra.huixiang.shopfragment.myorder";

    private MessageReceiver receiver;

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String action = intent.getAction();
                // Only this action triggers a refresh; any other intent is ignored.
                if (CN_SHOP_MYORDER.equals(action)) {
                    showFragment();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in afterViews.
        MainApplication.getContext().unregisterReceiver(receiver);
    }

    /**
     * Calls refreshing on all five children in tab order. The fields are set in afterViews and
     * replaced in instantiateItem, so this must not run before afterViews.
     */
    public void showFragment() {
        allFragment.refreshing();
        waitPayFragment.refreshing();
        waitSendFragment.refreshing();
        waitGetFragment.refreshing();
        servicesFragment.refreshing();
    }

    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Pages in tab order; filled by addFragment and kept in step with restored instances by
         * instantiateItem.
         */
        private final List<Fragment> mFragments = new ArrayList<Fragment>();

        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;

        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Returns the adapter's own list, not a copy.
         */
        public List<Fragment> getFragments() {
            return mFragments;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the pager hands back the existing child fragment, so keep the fields on it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Replacing the list entry keeps getItem and the fields on the same instance the pager
            // shows.
            mFragments.set(position, fragment);
            // Each index must match the class added at that position in afterViews, or the cast
            // fails.
            switch (position) {
                case 0:
                    allFragment = (AllFragment) fragment;
                    break;
                case 1:
                    waitPayFragment = (WaitPayFragment) fragment;
                    break;
                case 2:
                    waitSendFragment = (WaitSendFragment) fragment;
                    break;
                case 3:
                    waitGetFragment = (WaitGetFragment) fragment;
                    break;
                case 4:
                    servicesFragment = (ServicesFragment) fragment;
                    break;
            }
            return fragment;
        }

    }

    @Click(R.id.tv_shop_title_all)
    protected void onAllClick() {
        // Tapping the tab already shown does nothing, so it is neither re-selected nor restyled.
        if (viewPager.getCurrentItem() != 0)
            showTitlePre(0);
    }

    @Click(R.id.tv_shop_title_wait_pay)
    protected void onWaitPayClick() {
        if (viewPager.getCurrentItem() != 1)
            showTitlePre(1);
    }

    @Click(R.id.tv_shop_title_wait_send)
    protected void onWaitSendClick() {
        if (viewPager.getCurrentItem() != 2)
            showTitlePre(2);
    }

    @Click(R.id.tv_shop_title_wait_get)
    protected void onWaitGetClick() {
        if (viewPager.getCurrentItem() != 3)
            showTitlePre(3);
    }

    @Click(R.id.tv_shop_title_services)
    protected void onServicesClick() {
        if (viewPager.getCurrentItem() != 4)
            showTitlePre(4);
    }

    /**
     * Resets all five titles first, then switches the page and highlights only the label and
     * underline for nId; for example, nId 2 colours tvWaitSend and shows vWaitSend. Without the
     * reset, two tabs could stay highlighted.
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
     * Underlines are set to INVISIBLE rather than GONE, so they keep their space in the layout.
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
