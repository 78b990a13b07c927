/*
 * Hosts two order lists in a pager, the customer-order fragment at index 0 and the my-order
 * fragment at index 1, with two title tabs that switch between them. afterViews builds the pager
 * once the views are injected and opens the page given by the "ShowOrder" intent extra, which
 * defaults to 0. Tab clicks and the initial page all go through showTitlePre, which moves the
 * pager and restyles the tabs together.
 */
package cn.rallenex.shop.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.order.customerorder.CustomerOrderFragment_;
import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_administration)
public class OrderAdministrationActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.tv_customer_order)
    protected TextView tvCustomer;
    @ViewById(R.id.tv_my_order)
    protected TextView tvMy;
    @ViewById(R.id.v_line)
    protected View vLine;
    @ViewById(R.id.iv_search)
    protected ImageView ivSearch;
    @ViewById(R.id.viewPager)
    protected MyViewPager viewPager;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.shop_order_administration);
        vLine.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);

        // The order of the addFragment calls fixes the page indices that showTitlePre and the tab
        // click handlers rely on.
        SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), this);
        // Add each fragment that will be on view
        pagerAdapter.addFragment(CustomerOrderFragment_.builder().build());
        pagerAdapter.addFragment(MyOrderFragment_.builder().build());

        // Set the pagerAdapter onto the view pager
        viewPager.setAdapter(pagerAdapter);
        // Keeps pages next to the current one attached rather than destroying them when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        showTitlePre(getIntent().getIntExtra("ShowOrder",0));
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.iv_search)
    protected void onSearchClick() {

    }

    @Click(R.id.tv_customer_order)
    protected void onCustomerClick() {
        // Skips the restyle when this page is already shown.
        if (viewPager.getCurrentItem() != 0){
            showTitlePre(0);
        }
    }

    @Click(R.id.tv_my_order)
    protected void onMyClick() {
        if (viewPager.getCurrentItem() != 1){
            showTitlePre(1);
        }
    }

    /**
     * Resets both tabs to the normal style first, then highlights the tab for nId. Any value other
     * than 0 and 1 leaves both tabs in the normal style.
     */
    private void showTitlePre(int nId) {
        showTitleNol();
        viewPager.setCurrentItem(nId);
        switch (nId){
            case 0 :
                tvCustomer.setTextColor(Color.parseColor("#ffffff"));
                tvCustomer.setBackgroundResource(R.drawable.btn_title_order_red_bg);
                break;
            case 1 :
                tvMy.setTextColor(Color.parseColor("#ffffff"));
                tvMy.setBackgroundResource(R.drawable.btn_title_order_red_bg);
                break;
        }
    }

    private void showTitleNol() {
        tvCustomer.setTextColor(Color.parseColor("#4c4c4c"));
        tvMy.setTextColor(Color.parseColor("#4c4c4c"));

        tvCustomer.setBackgroundResource(R.drawable.btn_title_order_bg);
        tvMy.setBackgroundResource(R.drawable.btn_title_order_bg);
    }

    /**
     * Serves fragments from a list in the order they were added. Fragments must be added before
     * the adapter is set on the pager, because adding later is not followed by a data change
     * notification here.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        /**
         * Returns the live list.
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
}
