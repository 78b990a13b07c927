/*
 * Shows one product's detail page: an image banner with a page counter, the name and description,
 * the price, selectable properties, a quantity stepper and a cart badge. From here the user can
 * add the product to the cart or open related screens. The product and a spokesperson id arrive as
 * intent extras set by start. onCreate reads them, looks up views, fills them and then attaches
 * click handlers, in that order, because display and handler code use the looked-up views. One
 * ProductPropertySelectedHelper is created per property to hold the user's choice, which is read
 * both when adding to the cart and when opening the detail info screen.
 */
package cn.rallenex.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;
import cn.rallenex.bean.Cart;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Product;
import cn.rallenex.bean.ProductPropertySelected;
import cn.rallenex.mall.productdetail.ProductDetailInfoActivity_;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.service.ListServiceActivity;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailProductActivity extends BaseActivity {
    /**
     * Intent extra key for the Serializable product that start puts in and onCreate reads back.
     */
    private static final String EXTRA_PRODUCT         = "EXTRA_PRODUCT";
    private static final String EXTRA_SPOKESPERSON_ID = "EXTRA_SPOKESPERSON_ID";
    private BGABanner banner;
    private TextView tv_img_num_count;
    private TextView                      tvNameDescribe;
    private TextView                      tvPrice;
    private ImageView                     iv_arrow_right;
    private TextView                      tvService;
    private TextView                      tv_merchant;
    private Button                        numMinus;
    private TextView                      qtyTV;
    private Button                        numAdd;
    private LinearLayout                  llProperties;
    private FrameLayout                   fl_cart;
    private TextView                      tvCartTotalQty;
    private TextView                      tv_add2cart;
    /**
     * Stays null when the activity is started without extras. Then nothing is displayed, and the
     * merchant, add-to-cart and detail-info handlers return early.
     */
    private Product                       product                       = null;
    /**
     * getInt returns 0 when the extra is absent, so 0 is also what a launch without extras sends
     * to the server.
     */
    private int                           spokespersonId                = 0;
    /**
     * One helper per entry of product.getProperties(), in that order. This list is filled by
     * displayAllProperties.
     */
    private List<ProductPropertySelectedHelper> productPropertySelectedHelpers = new ArrayList<>();
    /**
     * Cart badge count. It is overwritten by the server value on each resume and raised locally
     * after each successful add.
     */
    private int                           cartTotalQty                  = 0;
    private LayoutInflater                layoutInflater;
    /**
     * Banner page views keyed by their index. The asynchronous image callbacks in setBanner use
     * this map to find the view for their index.
     */
    private Map<Integer, ImageView>       imageViews                    = new HashMap<>();


    /**
     * Must run after setContentView, because findViewById searches the content view that call
     * installs.
     */
    private void assignViews() {
        banner = (BGABanner) findViewById(R.id.banner);
        tv_img_num_count = (TextView) findViewById(R.id.tv_img_num_count);

        tvNameDescribe = (TextView) findViewById(R.id.tv_name_describe);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        llProperties = (LinearLayout) findViewById(R.id.ll_properties);
        numMinus = (Button) findViewById(R.id.numMinus);
        qtyTV = (TextView) findViewById(R.id.qtyTV);
        numAdd = (Button) findViewById(R.id.numAdd);
        tvService = (TextView) findViewById(R.id.tv_service);
        tv_merchant = (TextView) findViewById(R.id.tv_merchant);
        fl_cart = (FrameLayout) findViewById(R.id.fl_cart);
        tvCartTotalQty = (TextView) findViewById(R.id.tv_cartTotalQty);
        tv_add2cart = (TextView) findViewById(R.id.tv_add2cart);
        iv_arrow_right = (ImageView) findViewById(R.id.iv_arrow_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        layoutInflater = LayoutInflater.from(DetailProductActivity.this);

        // With no extras the bundle is null, so product stays null and spokespersonId stays 0.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            product = (Product) b.getSerializable(EXTRA_PRODUCT);
            spokespersonId = b.getInt(EXTRA_SPOKESPERSON_ID);
        }

        // bindClick comes last because it attaches listeners to views that assignViews looks up.
        assignViews();
        initView();
        bindClick();
    }

    /**
     * Entry point for other screens. The product travels as a Serializable extra and is restored
     * with getSerializable in onCreate.
     */
    public static void start(Context context, Product product, int spokespersonId) {
        Intent starter = new Intent(context, DetailProductActivity.class);
        starter.putExtra(EXTRA_PRODUCT, product);
        starter.putExtra(EXTRA_SPOKESPERSON_ID, spokespersonId);
        context.startActivity(starter);
    }

    private void bindClick() {
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailProductActivity.this, ListServiceActivity.class);
                startActivity(intent);
            }
        });
        tv_merchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product != null) {
                    ListProductActivity.start(DetailProductActivity.this, product.getMerchantId(), product.getMerchantName(), false, spokespersonId);
                }
            }
        });


        numMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQty(false);
            }
        });

        numAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQty(true);
            }
        });

        fl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailProductActivity.this, ListCartActivity.class);
                startActivity(intent);
            }
        });

        tv_add2cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAddCart();
            }
        });

        iv_arrow_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is keyed by property name, so two helpers with the same name keep only
                // the later one's selected value.
                HashMap<String, String> properties = new HashMap<>();
                for (ProductPropertySelectedHelper productPropertySelectedHelper : productPropertySelectedHelpers) {
                    properties.put(productPropertySelectedHelper.getName(), productPropertySelectedHelper.getSelectedValue());
                }

                // Like the merchant click handler, does nothing without a product.
                if (product == null) {
                    return;
                }
                // Opens the info screen with isSMall false, the spokesperson id, the product id
                // and the chosen properties.
                ProductDetailInfoActivity_
                        .intent(DetailProductActivity.this)
                        .isSMall(false)
                        .spokespersonId(spokespersonId)
                        .productId(product.getProductId())
                        .properties(properties)
                        .start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes the badge show the server's count after returning from
        // other screens, such as the cart list.
        getCartTotalQty();
    }

    /**
     * Steps the quantity shown in qtyTV by one, reading the current value back from the text.
     * Example: "5" with add gives "6", and "5" with minus gives "4".
     */
    private void setQty(boolean isAdd) {
        int qty = 0;
        try {
            qty = Integer.parseInt(qtyTV.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Minus acts only when qty is above 1, so "1" with minus stays "1" and the stepper never
        // goes below 1 this way.
        if (isAdd || qty > 1) {
            if (isAdd) {
                qty++;
            } else {
                qty--;
            }
            // Values above 99 are shown as "99+". For example, 99 with add shows "99+".
            qtyTV.setText(qty > 99 ? "99+" : qty + "");
        }
    }


    /**
     * Sends the product id, the quantity from qtyTV, the spokesperson id and the selected
     * properties, in helper order, to the cart API. On success it raises the local badge count
     * instead of refetching it.
     */
    public void clickAddCart() {
        if (product == null) {
            return;
        }
        int qty = 0;
        try {
            qty = Integer.parseInt(qtyTV.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Java only lets the anonymous callback capture effectively final locals, hence this copy.
        final int finalQty = qty;
        List<ProductPropertySelected> propertySelecteds = new ArrayList<>();
        for (ProductPropertySelectedHelper productPropertySelectedHelper : productPropertySelectedHelpers) {
            propertySelecteds.add(productPropertySelectedHelper.getSelectedProperty());
        }
        HttpClientUtils.addProductToCart(spokespersonId, product.getProductId(), finalQty, propertySelecteds, new HttpFinishedCallBack<GeneralRsp<Cart>>() {
            @Override
            public void finished(GeneralRsp<Cart> result) {
                // Only the exact status "failed" counts as an error and shows the server message.
                // Any other status is treated as success.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow(R.string.add_product_to_cart_success);
                    // For example, a badge of 3 plus an added quantity of 2 gives 5.
                    cartTotalQty = cartTotalQty + finalQty;
                    setCartTotalQty();
                }
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.product_detail);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The toolbar is always set up, but content is shown only when a product was passed in.
     */
    private void initView() {
        initToolbar();
        if (product != null)
            displayDetail();
    }

    /**
     * On a "failed" status the previous cartTotalQty and badge are left unchanged.
     */
    private void getCartTotalQty() {
        HttpClientUtils.getCartTotalQty(new HttpFinishedCallBack<GeneralRsp<Cart>>() {
            @Override
            public void finished(GeneralRsp<Cart> result) {
                if (!result.getStatus().equals("failed")) {
                    cartTotalQty = result.getData().getTotalQty();
                    setCartTotalQty();
                }
            }
        });
    }

    /**
     * A count of 0 hides the badge. Otherwise the count is shown, capped as "99+". For example, 42
     * shows "42" and 150 shows "99+".
     */
    private void setCartTotalQty() {
        if (cartTotalQty == 0) {
            tvCartTotalQty.setVisibility(View.GONE);
            tvCartTotalQty.setText("0");
        } else {
            tvCartTotalQty.setVisibility(View.VISIBLE);
            tvCartTotalQty.setText(cartTotalQty > 99 ? "99+" : String.format("%d", cartTotalQty));
        }

    }

    private void displayDetail() {
        if (product != null) {
            handleImg();
            String productDesc = product.getProductDescription();
            // A null or empty description becomes "". For example, name "Tea" with no description
            // shows "Tea " with a trailing space.
            if (TextUtils.isEmpty(productDesc)) {
                productDesc = "";
            }
            tvNameDescribe.setText(String.format("%s %s", product.getProductName(), productDesc));
            // %s formats the price with String.valueOf, so no currency sign or rounding is added.
            tvPrice.setText(String.format("%s", product.getProductPrice()));
            displayAllProperties();
        }
    }

    /**
     * Each call appends more helpers to productPropertySelectedHelpers, so it relies on
     * displayDetail running once from onCreate.
     */
    private void displayAllProperties() {
        for (Product.Property property : product.getProperties()) {
            ProductPropertySelectedHelper helper = new ProductPropertySelectedHelper(layoutInflater, llProperties, property);
            helper.buildAndAdd();
            productPropertySelectedHelpers.add(helper);
        }

    }

    /**
     * 设置顶部轮播图
     */
    private void setBanner() {
        // Each image URL is resolved to a file path asynchronously. The callback loads that path
        // into the page view with the same index.
        for (int i=0;i<product.getImageUrls().size();i++) {
            // This final copy of i lets the callback find its own page view in imageViews.
            final int j = i;
            ImageCacheUtils.getInstance().getImageFilePathByUrl(product.getImageUrls().get(i), new HttpFinishedCallBack<String>() {
                @Override
                public void finished(String result) {
                    // Any exception during the load is logged and swallowed, which leaves the
                    // placeholder image in that page.
                    try {
                        Glide.with(imageViews.get(j).getContext())
                                .load(result)
                                .apply(new RequestOptions().fitCenter()
                                .placeholder(R.drawable.default_image)
                                .dontAnimate())
                                .into(imageViews.get(j));
                    }catch (Exception e)
                    {
                        AppLog.e("商品详情界面加载图片出错",e);
                        e.printStackTrace();
                    }
                }
            });
        }
        // The counter starts at the first page, shown as "1/N".
        setBannerNumCount(0, product.getImageUrls().size());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based; setBannerNumCount adds 1 for display.
                setBannerNumCount(position, product.getImageUrls().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a counter that shows the page number at the 30px text size followed by "/count" at
     * the 24px size. Example: index 0 and count 3 give "1" then "/3". The false flag in
     * AbsoluteSizeSpan makes the sizes raw pixels.
     */
    private void setBannerNumCount(int index, int count) {
        String num = String.valueOf(index + 1);
        SpannableString numSpanStr = new SpannableString(num);
        numSpanStr.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(com.zmy.rmt.base.R.dimen.text_size_30px), false), 0, num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String countStr = String.format("/%s", count);
        SpannableString countSpanStr = new SpannableString(countStr);
        countSpanStr.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(com.zmy.rmt.base.R.dimen.text_size_24px), false), 0, countStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(numSpanStr).append(countSpanStr);
        tv_img_num_count.setText(ssb);
    }


    /**
     * A product with no images leaves the banner empty and sets no counter.
     */
    private void handleImg() {
        if (product.getImageUrls().size() == 0)
            return;

        banner.setTransitionEffect(TransitionEffect.Default);
        List<View> views = new ArrayList<>();
        // One placeholder page is created per URL before setBanner replaces the images, so pages
        // exist even while images are still loading.
        for (int i = 0; i < product.getImageUrls().size(); i++) {
            views.add(getPageView(i, R.drawable.default_image));
        }
        banner.setData(views);
        setBanner();
    }

    private View getPageView(int index, int resid) {
        ImageView imageView = new ImageView(DetailProductActivity.this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(resid);
        // The index doubles as the view id and as the imageViews key, which is how the loaders in
        // setBanner match pages to URLs.
        imageView.setId(index);
        imageViews.put(index, imageView);
        return imageView;
    }


}
