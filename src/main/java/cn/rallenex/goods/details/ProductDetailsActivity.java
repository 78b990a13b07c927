/*
 * Shows one product's details. afterViews reads the id and asks ProductDetailsPresenter to load
 * it. The presenter calls back displayDetail, which stores the product and fills the text fields,
 * icons, a swipeable pager of images and a vertical strip of full-width detail images. Favorite
 * and shelf clicks flip the flag on the stored product and its icon at once, then send the new
 * state through the presenter, which reports the outcome by toast. The service click asks the
 * presenter for contacts, whose reply arrives in ServiceContacts and opens a chat. Tapping any
 * image opens ImageShowActivity_ with that image's URL.
 */
package cn.rallenex.goods.details;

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
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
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
 * Screen for one product, opened with an int "ProductId" extra. Most click handlers read the
 * product field, which is only set once displayDetail gets a non-null product, so clicks before
 * the load finishes do nothing.
 */
@EActivity(R.layout.activity_product_details)
public class ProductDetailsActivity extends BaseActivity implements IProductDetailsView {


    @ViewById(R.id.viewpager)
    protected ViewPager viewPager;
    @ViewById(R.id.ll_goods_details_imgs)
    protected LinearLayout llDetailsImgs;
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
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
    @ViewById(R.id.iv_goods_details_favorite)
    protected ImageView ivFavorite;
    @ViewById(R.id.tv_goods_details_shelf)
    protected TextView tvShelf;
    @ViewById(R.id.iv_goods_details_shelf)
    protected ImageView ivShelf;

    /**
     * Screen width in pixels, captured in afterViews; setDetailsImgs uses it as each detail
     * image's width and as the base for scaling its height.
     */
    protected int width;
    protected LayoutInflater inflater;
    private ProductDetailsPresenter presenter;
    /**
     * Holds the last non-null product from displayDetail. The click handlers change its
     * FavoriteInd and ShelfInd in place, so repeated taps keep toggling from the latest local
     * state rather than the loaded one.
     */
    private ProductDetail product;


    @AfterViews
    protected void afterViews() {
        WindowManager wm = this.getWindowManager();

        // Width is read before the request starts below, so it is already set when the detail
        // reply reaches setDetailsImgs.
        width = wm.getDefaultDisplay().getWidth();
        inflater = this.getLayoutInflater();

        tvTitle.setText(R.string.product_details);
        // The activity serves as both Context and view, so presenter replies come straight back
        // into displayDetail and ServiceContacts.
        presenter = new ProductDetailsPresenter(this, this);
        // A missing extra yields the default 0, which is treated as no product: the screen closes
        // without sending any request.
        int productId = getIntent().getIntExtra("ProductId", 0);
        if (productId == 0)
            finish();
        else
            presenter.getProductDetails(productId);
    }

    @Click(R.id.iv_toolbar_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.iv_share)
    protected void onShare() {
        if (product == null)
            return;
        Intent intent = new Intent(this, ShareChoseActivity.class);
        intent.putExtra("ShareType", 1);
        // Passes the first image URL only when ImageUrls holds at least one entry.
        intent.putExtra("ProductId", product.ProductId);
        intent.putExtra("ProductName", product.ProductName);
        if (!product.ImageUrls.isEmpty())
            intent.putExtra("ImageUrl", product.ImageUrls.get(0).getImageUrl());
        startActivity(intent);
    }

    @Click(R.id.ll_goods_details_service)
    protected void onServiceClick() {
        if (product == null)
            return;
        presenter.getProductCustomerServiceContacts(product.ProductId);
    }

    @Click(R.id.ll_goods_details_favorite)
    protected void onFavoriteClick() {
        if (product == null)
            return;
        // The flag and icon change before the server answers, and the presenter receives the new
        // value, so a tap on an unfavorited product sends true.
        if (product.FavoriteInd) {
            product.FavoriteInd = false;
            ivFavorite.setImageResource(R.drawable.yht_collection_nol_icon);
        } else {
            product.FavoriteInd = true;
            ivFavorite.setImageResource(R.drawable.yht_collection_pre_icon);
        }
        presenter.ProductFavorite(product.ProductId, product.FavoriteInd);
    }

    @Click(R.id.ll_goods_details_shelf)
    protected void onShelfClick() {
        if (product == null)
            return;
        // The label up_shelves1 goes with ShelfInd true and up_shelves with false, the same
        // pairing displayDetail uses when the product first loads.
        if (product.ShelfInd) {
            product.ShelfInd = false;
            ivShelf.setImageResource(R.drawable.yht_shelves_nol_icon);
            tvShelf.setText(R.string.up_shelves);
        } else {
            product.ShelfInd = true;
            ivShelf.setImageResource(R.drawable.yht_shelves_icon);
            tvShelf.setText(R.string.up_shelves1);
        }
        presenter.ProductShelfInd(product.ProductId, product.ShelfInd);
    }

    public void setImageViews(final List<ImageData> bannerLists) {
        // An empty list leaves the pager as it was, which on first load means no adapter is set.
        if (bannerLists.size() != 0) {
            List<SimpleDraweeView> mListView = new ArrayList<SimpleDraweeView>();
            for (int i = 0; i < bannerLists.size(); i++) {
                final ImageData ban = bannerLists.get(i);
                SimpleDraweeView ivImg = getPageView();
                // A blank URL still produces a page; it stays empty but still opens the viewer
                // when tapped.
                if (!TextUtils.isEmpty(ban.ImageUrl)) {
                    ivImg.setImageURI(Uri.parse(ban.ImageUrl));
                }
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageShowActivity_
                                .intent(ProductDetailsActivity.this)
                                .extra("imageUrl", ban.ImageUrl)
                                .start();
                    }
                });
                mListView.add(ivImg);
            }
            // A new adapter replaces any previous one, so a second displayDetail call rebuilds
            // every page.
            viewPager.setAdapter(new MyViewPagerAdapter(mListView));
        }
    }


    public void setDetailsImgs(List<ImageData> bannerLists) {
        // Old detail images are cleared only when new ones exist; an empty list keeps whatever was
        // already shown.
        if (bannerLists.size() != 0) {
            llDetailsImgs.removeAllViews();
            for (int i = 0; i < bannerLists.size(); i++) {
                final ImageData ban = bannerLists.get(i);
                final ImageView ivImg = new ImageView(this);
                // Height keeps the image's aspect ratio using integer math: a screen width of 1080
                // with an image of Width 750 and Height 1500 gives 1080 * 1500 / 750 = 2160
                // pixels. A Width of 0 throws ArithmeticException, so each ImageData needs a
                // positive Width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width, width * ban.Height / ban.Width);
                ivImg.setLayoutParams(params);
                if (!TextUtils.isEmpty(ban.ImageUrl)) {
                    // ImageCacheUtils resolves the URL to a local file path asynchronously, and
                    // the reply may arrive after the activity is gone. Hence the isDestroyed
                    // check, because Glide.with rejects a destroyed activity.
                    ImageCacheUtils.getInstance().getImageFilePathByUrl(ban.ImageUrl, new HttpFinishedCallBack<String>() {
                        @Override
                        public void finished(String result) {
                            AppLog.v("ListProductAdapter imagepath-->" + result);
                            if (isDestroyed()) return;
                            Glide.with(ProductDetailsActivity.this)
                                    .load(result)
                                    .apply(new RequestOptions().fitCenter()
                                    .placeholder(R.drawable.default_image)
                                    .dontAnimate())
                                    .into(ivImg);
                        }
                    });
                }
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageShowActivity_
                                .intent(ProductDetailsActivity.this)
                                .extra("imageUrl", ban.ImageUrl)
                                .start();
                    }
                });
                llDetailsImgs.addView(ivImg);
            }
        }
    }

    private SimpleDraweeView getPageView() {
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * setImageViews builds every page up front and hands them over as a list. The adapter only
     * attaches and detaches those same views, so swiping back reuses a page instead of recreating
     * it.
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
            // The view itself is returned to ViewPager as the page key, which is why
            // isViewFromObject compares by identity.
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

    @Override
    public void displayDetail(ProductDetail product) {
        if (product != null) {
            this.product = product;
            // The list selected with getImageUrl(1) feeds the swipeable pager, and the one
            // selected with getImageUrl(2) fills the stacked detail images below.
            setImageViews(product.getImageUrl(1));
            tvName.setText(product.ProductName);
            tvCode.setText(getString(R.string.productcode, product.ProductCode));
            // The numbers are concatenated with "" so they reach the format strings as text
            // arguments.
            tvProductprice.setText(getString(R.string.productprice, "" + product.ProductPrice));
            tvCapacity.setText(getString(R.string.capacity, "" + product.Capacity));
            tvSalecount.setText(getString(R.string.salecount, "" + product.SaleCount));

            if (product.FavoriteInd) {
                ivFavorite.setImageResource(R.drawable.yht_collection_pre_icon);
            } else {
                ivFavorite.setImageResource(R.drawable.yht_collection_nol_icon);
            }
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
        if (ServiceContact == null) {
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }
}
