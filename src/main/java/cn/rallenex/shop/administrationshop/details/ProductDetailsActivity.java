/*
 * Shows one product's details to a merchant from the ProductId passed in the intent, which is
 * loaded through ProductDetailsPresenter. displayDetail fills the banner pager, the text fields,
 * the shelf state and a column of full-width detail images. It also stores the product that the
 * share, service and shelf clicks need. The service click returns through ServiceContacts and
 * opens a chat. The shelf click ends in deleteData, which returns RESULT_OK and leaves the screen.
 */
package cn.rallenex.shop.administrationshop.details;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.goods.bean.ImageData;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.bean.ProductDetail;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.administrationshop.bean.TotalQty;
import cn.rallenex.spokespersonmall.tospokesperson.ImageShowActivity_;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_shop_product_details)
public class ProductDetailsActivity extends BaseActivity implements IProductDetailsView {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.viewpager)
    protected ViewPager viewPager;
    @ViewById(R.id.tv_goods_details_code)
    protected TextView tvCode;
    @ViewById(R.id.tv_goods_details_name)
    protected TextView tvName;
    @ViewById(R.id.tv_goods_details_productprice)
    protected TextView tvProductprice;
    @ViewById(R.id.tv_goods_details_capacity)
    protected TextView tvCapacity;
    @ViewById(R.id.tv_goods_details_salecount)
    protected TextView tvSalecount;
    @ViewById(R.id.ll_goods_details_imgs)
    protected LinearLayout llDetailsImgs;
    @ViewById(R.id.iv_goods_details_shelf)
    protected ImageView ivShelf;
    @ViewById(R.id.tv_goods_details_shelf)
    protected TextView tvShelf;
    @ViewById(R.id.tv_unread_count)
    protected TextView tvUnread;
    /**
     * Display width in pixels, read once in afterViews; detail images are stretched to it.
     */
    protected int width;
    protected LayoutInflater inflater;
    private ProductDetailsPresenter presenter;
    /**
     * Null until displayDetail has received data; the share, service and shelf clicks do nothing until then.
     */
    private ProductDetail product;

    @AfterViews
    protected void afterViews() {
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        inflater = getLayoutInflater();
        tvTitle.setText(R.string.product_details);
        presenter = new ProductDetailsPresenter(this, this);
        // A missing or zero ProductId closes the screen at once instead of sending a request.
        int productId = getIntent().getIntExtra("ProductId",0);
        if (productId==0){
            onBackPressed();
        }else {
            presenter.getProductDetails(productId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed, and the method returns false whichever key is
        // pressed.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            onBackPressed();
        }
        return false;
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }
    @Click(R.id.tv_share) //分享
    protected void onShare() {
        if (product == null) return;
        Intent intent = new Intent(this, ShareChoseActivity.class);
        // Adds the share type 1, the product id and the product name as extras for the share
        // screen.
        intent.putExtra("ShareType", 1);
        intent.putExtra("ProductId", product.ProductId);
        intent.putExtra("ProductName", product.ProductName);
        // Passes the first image URL when the product has one.
        if (product.ImageUrls != null && !product.ImageUrls.isEmpty())
            intent.putExtra("ImageUrl", product.ImageUrls.get(0).getImageUrl());
        startActivity(intent);
    }

    @Click(R.id.ll_goods_details_service)   //客服
    protected void onServiceClick() {
        if (product == null) return;
        // The result arrives asynchronously in ServiceContacts.
        presenter.getProductCustomerServiceContacts(product.ProductId);
    }

    @Click(R.id.ll_goods_details_shelf)   //下架
    protected void onShelfClick() {
        if (product == null) return;
        // Always sends false, so the product is taken off the shelf; on success the presenter
        // calls deleteData.
        presenter.ProductShelfInd(product.ProductId, false);
    }

    /**
     * Builds one full-size, stretched page per banner image and installs a new pager adapter; an
     * empty list returns early and leaves any earlier pages in place.
     */
    public void setImageViews(final List<ImageData> bannerLists) {
        if (bannerLists.size() == 0) {
            return;
        }
        List<SimpleDraweeView> mListView = new ArrayList<>();
        for (int i = 0; i < bannerLists.size(); i++) {
            final ImageData ban = bannerLists.get(i);
            SimpleDraweeView ivImg = getPageView();
            // An entry without a URL still gets a blank page, so pages and list entries stay one
            // to one.
            if (!TextUtils.isEmpty(ban.ImageUrl)) {
                ivImg.setImageURI(Uri.parse(ban.ImageUrl));
            }
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a page opens the full-screen viewer with that entry's URL.
                    ImageShowActivity_.intent(ProductDetailsActivity.this).extra("imageUrl",ban.ImageUrl).start();
                }
            });
            mListView.add(ivImg);
        }
        viewPager.setAdapter(new MyViewPagerAdapter(mListView));
    }

    /**
     * Adds one ImageView per detail image under the text, each as wide as the display, and each
     * tap opens the full-screen viewer.
     */
    public void setDetailsImgs(final List<ImageData> bannerLists) {
        if (bannerLists.size() == 0) {
            return;
        }
        // Clears earlier images so a repeated displayDetail call does not append a second set.
        llDetailsImgs.removeAllViews();
        for (int i = 0; i < bannerLists.size(); i++) {
            final ImageData ban = bannerLists.get(i);
            final ImageView ivImg = new ImageView(this);
            // Height keeps the image's aspect ratio in integer arithmetic, so Width must not be
            // zero; for example, a 1080-pixel display and a 600x400 image give 1080 * 400 / 600 =
            // 720.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width * ban.Height / ban.Width);
            ivImg.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(ban.ImageUrl)) {
                // Resolves the URL to a file path through ImageCacheUtils asynchronously, then
                // loads that path with Glide using a placeholder and no animation.
                ImageCacheUtils.getInstance().getImageFilePathByUrl(ban.ImageUrl, new HttpFinishedCallBack<String>() {
                    @Override
                    public void finished(String result) {
                        AppLog.v("ListProductAdapter imagepath-->"+result);
                        // The callback can arrive after the activity is gone, and Glide.with
                        // rejects a destroyed activity.
                        if (isDestroyed()) return;
                        Glide.with(ProductDetailsActivity.this).load(result)
                                .apply(new RequestOptions().fitCenter()
                                .placeholder(R.drawable.default_image)
                                .dontAnimate())
                                .into(ivImg);
                    }
                });
            }
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageShowActivity_.intent(ProductDetailsActivity.this).extra("imageUrl",ban.ImageUrl).start();
                }
            });
            llDetailsImgs.addView(ivImg);
        }
    }

    private SimpleDraweeView getPageView() {
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void displayDetail(ProductDetail product) {
        if (product != null) {
            this.product = product;
            // Banner pages come from getImageUrl(1) and the detail column below the text comes
            // from getImageUrl(2).
            setImageViews(product.getImageUrl(1));
            tvName.setText(product.ProductName);
            tvCode.setText(getString(R.string.productcode, product.ProductCode));
            tvProductprice.setText(getString(R.string.productprice, "" + product.ProductPrice));
            tvCapacity.setText(getString(R.string.capacity, "" + product.Capacity));
            tvSalecount.setText(getString(R.string.salecount, "" + product.SaleCount));
            // Shows one of two shelf icons and labels depending on ShelfInd.
            if (product.ShelfInd) {
                ivShelf.setImageResource(R.drawable.yht_shelves_icon);
                tvShelf.setText(R.string.up_shelves1);

            } else {
                ivShelf.setImageResource(R.drawable.yht_shelves_nol_icon);
                tvShelf.setText(R.string.up_shelves);
            }
            setDetailsImgs(product.getImageUrl(2));
        }

    }

    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
        // A null contact means the server returned no contact, and the user gets a toast instead
        // of a chat.
        if (ServiceContact == null) {
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            // The contact's ContactId is passed to ChatActivity as the userId extra.
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }

    @Override
    public void showTotalQty(TotalQty totalQty) {
        if (totalQty != null) {
            // A count of zero hides the badge; any other count shows its number, e.g. 12 shows
            // "12".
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

    @Override
    public void deleteData() {
        // RESULT_OK lets a screen that started this one for a result know the product changed
        // before this screen closes.
        setResult(RESULT_OK);
        onBackPressed();
    }


    /**
     * Pager adapter over a fixed list of prebuilt views, all kept in memory; each view serves as
     * its own page key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<SimpleDraweeView> mListViews;

        public MyViewPagerAdapter(List<SimpleDraweeView> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserts the page view at index 0 and returns that same view, so isViewFromObject can
            // match by identity.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {

            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

}
