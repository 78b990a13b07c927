/*
 * Hosts the shop management screen: a pager of four pages (headlines, shopowner share, promotion,
 * commodity) under a row of tab headers, with the user's nickname and avatar read from
 * MySharedPrefs. afterViews builds each page once and keeps the instances in fields, so
 * onActivityResult can tell a page to refresh when a child screen returns OK. Tab clicks go
 * through showTitlePre, which clears every tab with showTitleNol, then highlights one tab and
 * switches the pager to it. The tab index must match the order in which pages were added to the
 * adapter. The share button opens the share picker for the shop as a whole.
 */
package cn.rallenex.shop.administrationshop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.administrationshop.commodity.CommodityFragment;
import cn.rallenex.shop.administrationshop.commodity.CommodityFragment_;
import cn.rallenex.shop.administrationshop.headlines.HeadlinesFragment;
import cn.rallenex.shop.administrationshop.headlines.HeadlinesFragment_;
import cn.rallenex.shop.administrationshop.promotion.PromotionFragment;
import cn.rallenex.shop.administrationshop.promotion.PromotionFragment_;
import cn.rallenex.shop.administrationshop.shopownershare.ShopownerShareFragment;
import cn.rallenex.shop.administrationshop.shopownershare.ShopownerShareFragment_;
import cn.rallenex.widget.MyViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_administration_shop)
public class AdministrationShopActivity extends BaseActivity {
    @ViewById
    protected SimpleDraweeView sdvImage;
    @ViewById
    protected TextView tvName;
    @ViewById(R.id.tv_shop_title_headlines)
    protected TextView tvHeadlines;
    @ViewById(R.id.tv_shop_title_shopowner_share)
    protected TextView tvShopownerShare;
    @ViewById(R.id.tv_shop_title_promotion)
    protected TextView tvPromotion;
    @ViewById(R.id.tv_shop_title_commodity)
    protected TextView tvCommodity;
    @ViewById(R.id.v_shop_title_headlines)
    protected View vHeadlines;
    @ViewById(R.id.v_shop_title_shopowner_share)
    protected View vShopownerShare;
    @ViewById(R.id.v_shop_title_promotion)
    protected View vPromotion;
    @ViewById(R.id.v_shop_title_commodity)
    protected View vCommodity;

    @ViewById(R.id.viewPager)
    protected MyViewPager viewPager;
    /**
     * These fragment fields are kept after afterViews so onActivityResult reaches the same
     * instances the pager shows. They are null until afterViews runs.
     */
    private HeadlinesFragment headlinesFragment;
    private ShopownerShareFragment shopownerShareFragment;
    private PromotionFragment promotionFragment;
    private CommodityFragment commodityFragment;

    @AfterViews
    protected void afterViews() {
        SampleFragmentPagerAdapter myAdapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), this);
        headlinesFragment = HeadlinesFragment_.builder().build();
        shopownerShareFragment = ShopownerShareFragment_.builder().build();
        promotionFragment = PromotionFragment_.builder().build();
        commodityFragment = CommodityFragment_.builder().build();

        // Insertion order sets the page positions: 0 headlines, 1 shopowner share, 2 promotion, 3
        // commodity. The tab click handlers and showTitlePre rely on this order.
        myAdapter.addFragment(headlinesFragment);
        myAdapter.addFragment(shopownerShareFragment);
        myAdapter.addFragment(promotionFragment);
        myAdapter.addFragment(commodityFragment);
        viewPager.setAdapter(myAdapter);
        // With four pages, any page is at most three positions from another, so a limit of 4 keeps
        // every page attached while the user moves between them.
        viewPager.setOffscreenPageLimit(4);
        // This only selects the page and does not touch the tab highlight, so the starting tab
        // styling is whatever the layout declares.
        viewPager.setCurrentItem(0);
        tvName.setText(MySharedPrefs.getNickName());
        sdvImage.setImageURI(Uri.parse(MySharedPrefs.getHeadImgPath()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10001 to 10003 refresh the matching page. The commodity page refreshes
        // on every OK result, including 10004 from its product details screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                headlinesFragment.beginRefreshing();
            } else if (requestCode == 10002) {
                shopownerShareFragment.beginRefreshing();
            } else if (requestCode == 10003) {
                promotionFragment.beginRefreshing();
            }
            commodityFragment.beginRefreshing();
        }

    }


    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.iv_share)
    protected void onShareClick() {
        Intent intent = new Intent(this, ShareChoseActivity.class);
        // Sends ShareType 2 with the head image path. The commodity page sends type 1 with the
        // product id, name and image instead.
        intent.putExtra("ShareType", 2);
        intent.putExtra("ImageUrl", MySharedPrefs.getHeadImgPath());
        startActivity(intent);
    }

    @Click(R.id.ll_shop_title_headlines)
    protected void onHeadlinesClick() {
        // Does nothing when this tab's page is already showing. The index matches the page order
        // set in afterViews.
        if (viewPager.getCurrentItem() != 0) {
            showTitlePre(0);
        }
    }

    @Click(R.id.ll_shop_title_shopowner_share)
    protected void onShopownerShareClick() {
        if (viewPager.getCurrentItem() != 1) {
            showTitlePre(1);
        }
    }

    @Click(R.id.ll_shop_title_promotion)
    protected void onPromotionClick() {
        if (viewPager.getCurrentItem() != 2) {
            showTitlePre(2);
        }
    }

    @Click(R.id.ll_shop_title_commodity)
    protected void onCommodityClick() {
        if (viewPager.getCurrentItem() != 3) {
            showTitlePre(3);
        }
    }

    @Click(R.id.tv_shop_title_preview)
    protected void onPreviewClick() {

    }

    /**
     * Selects page nId (0 to 3), colours its tab #b52422 and shows its underline. showTitleNol
     * must run first so the previously selected tab returns to normal and only one stays
     * highlighted.
     */
    private void showTitlePre(int nId) {
        showTitleNol();
        viewPager.setCurrentItem(nId);
        switch (nId) {
            case 0:
                tvHeadlines.setTextColor(Color.parseColor("#b52422"));
                vHeadlines.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvShopownerShare.setTextColor(Color.parseColor("#b52422"));
                vShopownerShare.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPromotion.setTextColor(Color.parseColor("#b52422"));
                vPromotion.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvCommodity.setTextColor(Color.parseColor("#b52422"));
                vCommodity.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resets all four tabs to #4c4c4c text and hides every underline with INVISIBLE. INVISIBLE
     * keeps each underline's layout space, so the header row does not shift when the selection
     * changes.
     */
    private void showTitleNol() {
        tvHeadlines.setTextColor(Color.parseColor("#4c4c4c"));
        tvShopownerShare.setTextColor(Color.parseColor("#4c4c4c"));
        tvPromotion.setTextColor(Color.parseColor("#4c4c4c"));
        tvCommodity.setTextColor(Color.parseColor("#4c4c4c"));
        vHeadlines.setVisibility(View.INVISIBLE);
        vShopownerShare.setVisibility(View.INVISIBLE);
        vPromotion.setVisibility(View.INVISIBLE);
        vCommodity.setVisibility(View.INVISIBLE);
    }

    /**
     * Pager adapter over a list the caller fills. getItem hands back the prebuilt fragment at that
     * position rather than creating one, and getCount is the list size. Pages must therefore be
     * added before setAdapter.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private final List<Fragment> mFragments = new ArrayList<Fragment>();


        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        /**
         * Returns the live backing list, not a copy.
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
