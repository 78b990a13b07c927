/*
 * Shows a merchant's shop-management screen: a draggable header with shop name, description, cover
 * and avatar read from MySharedPrefs, above a five-page ViewPager with a row of tab titles. Tab
 * taps and the "ShowPreview" intent extra both go through showTitlePre, which moves the pager and
 * highlights the matching title and underline. An AdministrationShopPresenter, given this activity
 * as its view, is asked for the cart total on every resume and reports back through showTotalQty
 * to the badge. While resumed the activity listens on EventBus for Boolean events that set the
 * header's touch mode, and results from the cart and renovation screens either close this screen
 * or refresh the header.
 */
package cn.rallenex.shop.administration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.mall.ListCartActivity;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.administrationshop.AdministrationShopPresenter;
import cn.rallenex.shop.administrationshop.IAdministrationShopView;
import cn.rallenex.shop.administrationshop.bean.TotalQty;
import cn.rallenex.shop.administrationshop.preview.commodity.CommodityFragment_;
import cn.rallenex.shop.administrationshop.preview.headlines.HeadlinesFragment_;
import cn.rallenex.shop.administrationshop.preview.promotion.PromotionFragment_;
import cn.rallenex.shop.administrationshop.preview.search.SerachHomeActivity_;
import cn.rallenex.shop.administrationshop.preview.shopownershare.ShopownerShareFragment_;
import cn.rallenex.shop.administrationshop.preview.type.ShopTypeFragment;
import cn.rallenex.shop.administrationshop.preview.type.ShopTypeFragment_;
import cn.rallenex.shop.renovation.RenovationActivity_;
import cn.rallenex.widget.MyViewPager;
import cn.rallenex.widget.StrokeTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

public class AdministrationActivity extends BaseActivity implements IAdministrationShopView {


    /**
     * DragTopLayout
     */
    protected DragTopLayout dragLayout;

    protected MyViewPager viewPager;
    protected SimpleDraweeView sdvCover;
    protected SimpleDraweeView sdvImage;
    protected TextView tvHeadlines;
    protected View vHeadlines;
    protected TextView tvShopownerShare;
    protected View vShopownerShare;
    protected TextView tvPromotion;
    protected View vPromotion;
    protected TextView tvCommodity;
    protected View vCommodity;
    protected TextView tvType;
    protected View vType;

    //未读数量
    protected TextView tvUnread;

    protected TextView tvName;
    protected TextView tvDescribe;

    //数据
    protected Context mContext;
    /**
     * Request code for the cart screen; a RESULT_OK coming back under it closes this activity with
     * RESULT_OK as well, see onActivityResult. It must stay different from 1001, which the
     * renovation screen uses.
     */
    private final int REQUEST_PAY_SUCCESS = 1;

    /**
     * Points at the type page so the type tab can call showType on it; the pager adapter replaces
     * it with the instance actually attached, which can differ from the one built in onCreate.
     */
    protected ShopTypeFragment shopTypeFragment;

    private AdministrationShopPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administration);
        mContext = this;
        // The activity passes itself both as Context and as the IAdministrationShopView that
        // receives the presenter's results.
        presenter = new AdministrationShopPresenter(this, this);
        initView();
        initTitleView();

        //fragment
        SampleFragmentPagerAdapter adapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(),
                this);
        // Order of addFragment sets the page indices: 0 headlines, 1 shopowner share, 2 promotion,
        // 3 commodity, 4 type, the same numbers used by showTitlePre and OnTitleClickListener.
        adapter.addFragment(HeadlinesFragment_.builder().build());
        adapter.addFragment(ShopownerShareFragment_.builder().build());
        adapter.addFragment(PromotionFragment_.builder().build());
        adapter.addFragment(CommodityFragment_.builder().build());

        shopTypeFragment = ShopTypeFragment_.builder().build();
        adapter.addFragment(shopTypeFragment);

        viewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps all of them alive, so switching tabs never destroys
        // and recreates a page.
        viewPager.setOffscreenPageLimit(5);
        // The caller picks the first tab through the "ShowPreview" extra; when it is absent the
        // default 0 opens the headlines page.
        showTitlePre(getIntent().getIntExtra("ShowPreview", 0));


        dragLayout.setOverDrag(false);


        // Header values come from MySharedPrefs here and are read again after the renovation
        // screen returns, so both places must stay in step.
        tvName.setText(MySharedPrefs.getMerchantName());
        tvDescribe.setText(MySharedPrefs.getMerchantDescription());
        sdvCover.setImageURI(Uri.parse(MySharedPrefs.getCoverImageUrl()));
        sdvImage.setImageURI(Uri.parse(MySharedPrefs.getHeadImgPath()));

    }

    /**
     * Looks up the views and wires the click handlers; it must run before the adapter setup and
     * showTitlePre, which use viewPager and the title views.
     */
    private void initView() {
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        dragLayout = (DragTopLayout)findViewById(R.id.drag_layout);
        sdvCover = (SimpleDraweeView) findViewById(R.id.sdv_shop_renovation_cover);
        sdvImage = (SimpleDraweeView) findViewById(R.id.sdv_image);
        tvName = (StrokeTextView) findViewById(R.id.tv_name);
        tvDescribe = (StrokeTextView) findViewById(R.id.tv_describe);
        tvHeadlines = (TextView) findViewById(R.id.tv_shop_title_headlines);
        vHeadlines = findViewById(R.id.v_shop_title_headlines);

        // Each title gets its own listener instance, but all of them share one class that tells
        // the tabs apart by view id.
        tvHeadlines.setOnClickListener(new OnTitleClickListener());
        tvShopownerShare = (TextView) findViewById(R.id.tv_shop_title_shopowner_share);
        vShopownerShare = findViewById(R.id.v_shop_title_shopowner_share);

        tvShopownerShare.setOnClickListener(new OnTitleClickListener());
        tvPromotion = (TextView) findViewById(R.id.tv_shop_title_promotion);
        vPromotion = findViewById(R.id.v_shop_title_promotion);

        tvPromotion.setOnClickListener(new OnTitleClickListener());
        tvCommodity = (TextView) findViewById(R.id.tv_shop_title_commodity);
        vCommodity = findViewById(R.id.v_shop_title_commodity);

        tvCommodity.setOnClickListener(new OnTitleClickListener());
        tvType = (TextView) findViewById(R.id.tv_shop_title_type);
        vType = findViewById(R.id.v_shop_title_type);

        tvType.setOnClickListener(new OnTitleClickListener());
        tvUnread = (TextView) findViewById(R.id.tv_unread_count);

        // Opened for a result so a successful payment in the cart can finish this screen too.
        findViewById(R.id.ll_shopping_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AdministrationActivity.this.mContext,
                        ListCartActivity.class), REQUEST_PAY_SUCCESS);

            }
        });

        // The renovation entry and the avatar tap both start the same screen with request code
        // 1001, whose OK result reloads the header.
        findViewById(R.id.ll_shopping_shop_renovation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RenovationActivity_.intent(AdministrationActivity.this).startForResult(1001);

            }
        });
        sdvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RenovationActivity_.intent(AdministrationActivity.this).startForResult(1001);

            }
        });

    }


    private void initTitleView() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((ImageView) findViewById(R.id.iv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(mContext, ShareChoseActivity.class);
                // ShareType 2 and the avatar URL from MySharedPrefs are the extras
                // ShareChoseActivity receives for this share.
                in.putExtra("ShareType", 2);
                in.putExtra("ImageUrl", MySharedPrefs.getHeadImgPath());
                startActivity(in);
            }
        });

        ((ImageView) findViewById(R.id.iv_search)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SerachHomeActivity_
                        .intent(mContext)
                        .start();
            }
        });
    }

    /**
     * 显示界面title
     */
    private void showTitlePre(int nId) {
        // All titles are reset first so that only the selected one ends up highlighted; an index
        // outside 0 to 4 moves the pager but leaves every title in the normal state.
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
            case 4:
                tvType.setTextColor(Color.parseColor("#b52422"));
                vType.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Puts every title back to the normal text colour and hides every underline; showTitlePre
     * relies on this before highlighting one tab.
     */
    private void showTitleNol() {
        tvHeadlines.setTextColor(Color.parseColor("#4c4c4c"));
        tvShopownerShare.setTextColor(Color.parseColor("#4c4c4c"));
        tvPromotion.setTextColor(Color.parseColor("#4c4c4c"));
        tvCommodity.setTextColor(Color.parseColor("#4c4c4c"));
        tvType.setTextColor(Color.parseColor("#4c4c4c"));
        vHeadlines.setVisibility(View.INVISIBLE);
        vShopownerShare.setVisibility(View.INVISIBLE);
        vPromotion.setVisibility(View.INVISIBLE);
        vCommodity.setVisibility(View.INVISIBLE);
        vType.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the product id on to the presenter.
     */
    public void addProduct(int nCommodityId) {

        presenter.addProduct(nCommodityId);
    }

    @Override
    public void showTotalQty(TotalQty totalQty) {
        // A null result is ignored and the badge keeps its last state; a total of 0 hides it; any
        // other total is shown as text, for example 12 becomes "12".
        if (totalQty != null) {
            if (totalQty.TotalQty == 0) {
                tvUnread.setVisibility(View.GONE);
            } else {
                tvUnread.setVisibility(View.VISIBLE);
                if (totalQty.TotalQty >= 10) {
                    tvUnread.setBackgroundResource(R.drawable.yht_unread_count_2_bg);
                } else {
                    tvUnread.setBackgroundResource(R.drawable.yht_unread_count_2_bg);
                }
                tvUnread.setText("" + totalQty.TotalQty);
            }
        }
    }

    /**
     * EventBus delivers Boolean events here only while the activity is registered, which is
     * between onResume and onPause; the value is passed straight to the header's touch mode.
     */
    public void onEvent(Boolean isUp){
        dragLayout.setTouchMode(isUp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart total is asked for on every resume, so the badge also updates after coming back
        // from the cart or another screen.
        presenter.GetTotalQty();

        // Registering in onResume and unregistering in onPause keeps the two calls paired across
        // each resume and pause.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            // The cart reported a successful payment, so this screen passes RESULT_OK to its own
            // caller and closes.
            case (REQUEST_PAY_SUCCESS): {
                setResult(RESULT_OK);
                finish();
                break;
            }
            // The renovation screen may have changed the shop's name, description or images, so
            // the header is read again from MySharedPrefs.
            case 1001:
                tvName.setText(MySharedPrefs.getMerchantName());
                tvDescribe.setText(MySharedPrefs.getMerchantDescription());
                sdvCover.setImageURI(Uri.parse(MySharedPrefs.getCoverImageUrl()));
                sdvImage.setImageURI(Uri.parse(MySharedPrefs.getHeadImgPath()));
                break;
        }
    }

    /**
     * Serves the fragments in the order they were added; getCount is the list size and getItem
     * returns the fragment at that index.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<Fragment>();

        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);

        }

        public List<Fragment> getFragments() {
            return mFragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int index) {

            return mFragments.get(index);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may reuse a fragment the FragmentManager already holds, for example
            // after the activity is recreated, instead of calling getItem, so the field is updated
            // from whatever instance is actually attached.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ShopTypeFragment) {
                shopTypeFragment = (ShopTypeFragment) item;
            }
            return item;
        }

    }

    /**
     * Dispatches title taps by view id and switches the tab only when the pager is on a different
     * page.
     */
    class OnTitleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_shop_title_headlines:
                    // Skipping showTitlePre when the page is already current avoids resetting and
                    // redrawing the titles for no change.
                    if (viewPager.getCurrentItem() != 0) {
                        showTitlePre(0);
                    }
                    break;
                case R.id.tv_shop_title_shopowner_share:
                    if (viewPager.getCurrentItem() != 1) {
                        showTitlePre(1);
                    }
                    break;
                case R.id.tv_shop_title_promotion:
                    if (viewPager.getCurrentItem() != 2) {
                        showTitlePre(2);
                    }
                    break;
                case R.id.tv_shop_title_commodity:
                    if (viewPager.getCurrentItem() != 3) {
                        showTitlePre(3);
                    }
                    break;
                case R.id.tv_shop_title_type:
                    if (viewPager.getCurrentItem() != 4) {
                        showTitlePre(4);
                    }
                    // Unlike the other tabs, the type tab calls showType on every tap, even when
                    // its page is already showing.
                    shopTypeFragment.showType();
                    break;
                default:
                    break;
            }
        }
    }
}
