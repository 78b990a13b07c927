/*
 * Shows one product's details: it reads the ProductId extra, asks the presenter for the product
 * and the cart total, and receives the replies through the view callbacks. displayDetail stores
 * the product, fills the text fields, builds the swipeable gallery from getImageUrl(1) and the
 * stacked full-width images from getImageUrl(2). The stored product gates the share and
 * add-to-cart clicks, and each add-to-cart reply refreshes the cart badge through showTotalQty. An
 * OK result from the cart screen closes this screen with OK as well.
 */
package cn.rallenex.shop.administrationshop.preview.details;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import cn.rallenex.mall.ListCartActivity;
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

/**
 * 商品详情
 */

@EActivity(R.layout.activity_shop_preview_product_details)
public class ProductDetailsActivity extends BaseActivity implements IProductDetailsView {

    @ViewById(R.id.ll_goods_details_imgs)
    protected LinearLayout llDetailsImgs;

    @ViewById(R.id.viewpager)
    protected ViewPager viewPager;

    @ViewById(R.id.tv_goods_details_name)
    protected TextView tvName;

    @ViewById(R.id.tv_goods_details_code)
    protected TextView tvCode;

    @ViewById(R.id.tv_goods_details_productprice)
    protected TextView tvProductprice;

    @ViewById(R.id.tv_goods_details_capacity)
    protected TextView tvCapacity;

    @ViewById(R.id.tv_goods_details_salecount)
    protected TextView tvSalecount;

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;

    @ViewById(R.id.tv_unread_count)
    protected TextView tvUnread;


    /**
     * Screen width in pixels, captured in afterViews; each detail image is laid out exactly this
     * wide.
     */
    protected int width;
    protected LayoutInflater inflater;
    private ProductDetailsPresenter presenter;
    private ProductDetail product;
    /**
     * Request code for the cart screen; an OK reply under it closes this screen too.
     */
    private final int REQUEST_PAY_SUCCESS = 1;

    @AfterViews
    protected void afterViews() {

        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        inflater = getLayoutInflater();
        tvTitle.setText(R.string.product_details);

        // The activity serves as both the Context and the view the presenter reports back to.
        presenter = new ProductDetailsPresenter(this, this);

        // Zero is both the default for an absent extra and the value treated as no product.
        final int productId = getIntent().getIntExtra("ProductId", 0);
        if (productId == 0) {
            finish();
        } else {
            presenter.getProductDetails(productId);
            presenter.GetTotalQty();
        }
    }

    /**
     * Only an OK result under REQUEST_PAY_SUCCESS does anything: this screen returns OK to its own
     * caller and finishes, while cancelled results and other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PAY_SUCCESS:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    /**
     * Reads product and its first image, so it does nothing until displayDetail has run; a product
     * without images is shared without one.
     */
    @Click(R.id.iv_share)
    protected void onShare() {
        if (product == null) return;
        Intent intent = new Intent(this, ShareChoseActivity.class);
        intent.putExtra("ShareType", 1);
        intent.putExtra("ProductId", product.ProductId);
        intent.putExtra("ProductName", product.ProductName);
        if (!product.ImageUrls.isEmpty()) {
            intent.putExtra("ImageUrl", product.ImageUrls.get(0).getImageUrl());
        }
        startActivity(intent);
    }

    /**
     * Started for a result so that a completed payment in the cart can close this screen as well,
     * through onActivityResult.
     */
    @Click(R.id.rl_shopping_cart)
    protected void onShoppingCartClick() {
        startActivityForResult(new Intent(this, ListCartActivity.class),REQUEST_PAY_SUCCESS);
    }

    /**
     * Ignored until the product has loaded; the server's reply carries the new cart total, which
     * updates the badge.
     */
    @Click(R.id.tv_add_cart)
    protected void onAddCartClick() {
        if (product == null) return;
        presenter.addProduct(product.ProductId);
    }


    /**
     * Builds one SimpleDraweeView per image and hands the list to a new pager adapter, replacing
     * any earlier one. An empty list returns early and leaves the pager as it was; an entry with
     * an empty URL still gets a page, just with no image set. Tapping a page opens the full-screen
     * image viewer with that entry's URL.
     */
    public void setImageViews(List<ImageData> bannerLists) {
        if (bannerLists.size() == 0) {
            return;
        }
        List<SimpleDraweeView> mListView = new ArrayList<>();
        for (int i = 0; i < bannerLists.size(); i++) {
            // Final so the click listener below can capture this entry.
            final ImageData ban = bannerLists.get(i);
            SimpleDraweeView ivImg = getPageView();
            if (!TextUtils.isEmpty(ban.ImageUrl)) {
                ivImg.setImageURI(Uri.parse(ban.ImageUrl));
            }
            ivImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ImageShowActivity_.intent(ProductDetailsActivity.this).extra("imageUrl", ban.ImageUrl).start();
                }
            });
            mListView.add(ivImg);
        }

        viewPager.setAdapter(new MyViewPagerAdapter(mListView));
    }

    /**
     * Replaces the stacked detail images with one ImageView per entry, each as wide as the screen
     * and as tall as keeps that entry's aspect ratio. An empty list returns before the removal, so
     * images from an earlier call stay.
     */
    public void setDetailsImgs(List<ImageData> bannerLists) {
        if (bannerLists.size() == 0) {
            return;
        }

        llDetailsImgs.removeAllViews();

        for (int i = 0; i < bannerLists.size(); i++) {
            final ImageData ban = bannerLists.get(i);
            final ImageView ivImg = new ImageView(this);

            // Height uses integer arithmetic, multiplying before dividing: a 1080-pixel screen and
            // an 800x600 image give 1080*600/800 = 810 pixels.
            ivImg.setLayoutParams(new LinearLayout.LayoutParams(width,width*ban.Height/ban.Width));

            if (!TextUtils.isEmpty(ban.ImageUrl)) {
                // The URL is first resolved to a local file path asynchronously, and Glide then
                // loads that path into the view.
                ImageCacheUtils.getInstance().getImageFilePathByUrl(ban.ImageUrl, new HttpFinishedCallBack<String>() {
                    @Override
                    public void finished(String result) {
                        AppLog.v("ListProductAdapter imagepath-->" + result);
                        // Glide rejects a destroyed activity, so the callback stops here if the
                        // screen closed while the path was being resolved.
                        if (isDestroyed()) return;
                        Glide.with(ProductDetailsActivity.this).load(result).apply(new RequestOptions().fitCenter()
                          .placeholder(R.drawable.default_image).dontAnimate()).into(ivImg);
                    }
                });
            }
            ivImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ImageShowActivity_.intent(ProductDetailsActivity.this).extra("imageUrl", ban.ImageUrl).start();
                }
            });
            llDetailsImgs.addView(ivImg);
        }
    }

    /**
     * FIT_XY stretches each page to fill the pager, so the image's aspect ratio is not kept.
     */
    private SimpleDraweeView getPageView() {
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Serves a fixed, prebuilt list of views: instantiateItem attaches the view at that position
     * and returns the view itself as the page key, which is why isViewFromObject compares by
     * identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<SimpleDraweeView> mListViews;

        public MyViewPagerAdapter(List<SimpleDraweeView> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page when the pager drops it; the view stays in the list and is
            // re-added when it comes back into range.
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    public void displayDetail(ProductDetail product) {
        // A null product leaves the screen unchanged and product stays null, so share and
        // add-to-cart clicks then do nothing.
        if (product != null) {
            this.product = product;
            setImageViews(product.getImageUrl(1));

            tvName.setText(product.ProductName);
            tvCode.setText(getString(R.string.productcode, product.ProductCode));
            tvProductprice.setText(getString(R.string.productprice, product.ProductPrice + ""));
            tvCapacity.setText(getString(R.string.capacity, product.Capacity + ""));
            tvSalecount.setText(getString(R.string.salecount, product.SaleCount + ""));

            setDetailsImgs(product.getImageUrl(2));
        }
    }

    /**
     * Receives the first contact from the presenter, or null when the lookup returned none; a
     * contact opens a chat carrying its nickname and contact id.
     */
    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
        if (ServiceContact == null) {
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }

    /**
     * A null total changes nothing; zero hides the badge, and any other count shows it with the
     * number as its text.
     */
    @Override
    public void showTotalQty(TotalQty totalQty) {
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
                // The count is turned into a string first, since setText with a bare int would be
                // read as a string resource id.
                tvUnread.setText(totalQty.TotalQty + "");
            }
        }
    }
}
