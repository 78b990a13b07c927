/*
 * Home screen with three swipeable pages (headlines, shopowner share, promotion) under a title bar
 * whose labels switch pages. afterViews fills the pager in a fixed order, so the tab indexes 0, 1
 * and 2 used by the click handlers and showTitlePre must match that order. It also launches
 * PromotionActivity for a result, and a RESULT_OK reply to that request jumps to the promotion
 * tab. Every tab switch made in this class goes through showTitlePre, which resets all three
 * titles, moves the pager and then highlights the chosen one.
 */
package cn.rallenex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.rallenex.home.headlines.HeadlinesFragment_;
import cn.rallenex.home.promotion.PromotionActivity;
import cn.rallenex.home.promotion.PromotionFragment_;
import cn.rallenex.home.search.SerachHomeActivity_;
import cn.rallenex.home.shopownershare.ShopownerShareFragment_;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends LazyFragment {

    @ViewById(R.id.tv_home_title_headlines)
    protected TextView tvHeadlines;
    @ViewById(R.id.v_home_title_headlines)
    protected View vHeadlines;
    @ViewById(R.id.tv_home_title_shopowner_share)
    protected TextView tvShopownerShare;
    @ViewById(R.id.v_home_title_shopowner_share)
    protected View vShopownerShare;
    @ViewById(R.id.tv_home_title_promotion)
    protected TextView tvPromotion;
    @ViewById(R.id.v_home_title_promotion)
    protected View vPromotion;

    @ViewById(R.id.viewPager)
    protected MyViewPager viewPager;

    @AfterViews
    protected void afterViews(){
        // view 定义
        SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity());
        // The order of these calls fixes pager positions 0, 1 and 2, which the title handlers
        // below refer to.
        pagerAdapter.addFragment(HeadlinesFragment_.builder().build());
        pagerAdapter.addFragment(ShopownerShareFragment_.builder().build());
        pagerAdapter.addFragment(PromotionFragment_.builder().build());

        viewPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 on each side keeps every page alive, so no page
        // fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);

        // Request code 101 ties the reply to onActivityResult below. This launch happens every
        // time afterViews runs.
        startActivityForResult(new Intent(getActivity(), PromotionActivity.class), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: a reply with another request code, or a cancelled result, leaves the
        // current tab alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            showTitlePre(2);
        }
    }

    // onClick 定义
    @Click(R.id.iv_shop_store)
    protected void onShopStore(){
        startActivity(new Intent(getActivity(), AdministrationActivity.class));
    }

    @Click(R.id.iv_main_home_search)
    protected void onSearchClick(){
        SerachHomeActivity_.intent(getActivity()).start();
    }

    @Click(R.id.tv_home_title_headlines)
    protected void onHeadlinesClick(){
        // Tapping the tab that is already shown does nothing, so the titles are not reset and
        // redrawn needlessly.
        if(viewPager.getCurrentItem() != 0) showTitlePre(0);
    }
    @Click(R.id.tv_home_title_shopowner_share)
    protected void onShopownerShareClick(){
        if(viewPager.getCurrentItem() != 1) showTitlePre(1);
    }
    @Click(R.id.tv_home_title_promotion)
    protected void onPromotionClick(){
        if(viewPager.getCurrentItem() != 2) showTitlePre(2);
    }

    /**
     * nId is a pager position. A value outside 0–2 still moves the pager but leaves every title in
     * its normal state after the reset.
     */
    private void showTitlePre(int nId){
        showTitleNol();
        viewPager.setCurrentItem(nId);
        switch (nId){
            case 0:
                // The chosen title gets the highlight colour and its underline view becomes
                // visible. showTitleNol has already given all three titles the normal colour.
                tvHeadlines.setTextColor(Color.parseColor("#ba2020"));
                vHeadlines.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvShopownerShare.setTextColor(Color.parseColor("#ba2020"));
                vShopownerShare.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPromotion.setTextColor(Color.parseColor("#ba2020"));
                vPromotion.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showTitleNol(){
        tvHeadlines.setTextColor(Color.parseColor("#52413b"));
        tvShopownerShare.setTextColor(Color.parseColor("#52413b"));
        tvPromotion.setTextColor(Color.parseColor("#52413b"));

        // INVISIBLE rather than GONE keeps each underline's space, so the title row does not shift
        // when the selection changes.
        vHeadlines.setVisibility(View.INVISIBLE);
        vShopownerShare.setVisibility(View.INVISIBLE);
        vPromotion.setVisibility(View.INVISIBLE);
    }

    /**
     * Serves page fragments from a list, where a fragment's position is the order in which it was
     * added.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            // Fragments are expected to be added before the adapter is handed to the pager.
            // getCount reads this list, and the pager only learns of later additions after
            // notifyDataSetChanged.
            mFragments.add(fragment);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for this only when its FragmentManager holds no fragment
            // for the position yet, so each stored instance is used on first display.
            return mFragments.get(position);
        }
    }
}
