/*
 * Shows one merchant's products in a RecyclerView fed by BGARefreshLayout's pull-to-refresh and
 * load-more. Refresh always requests page 1 and replaces the list; load-more requests page + 1 and
 * appends, advancing page only when that page came back non-empty. The merchant id, the isSMall
 * flag and the spokesperson id arrive as extras through start and are passed on to the product
 * detail screen.
 */
package cn.rallenex.mall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.mall.productdetail.ProductDetailInfoActivity_;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

/**
 * A merchant's products, paged; a product opens its detail page.
 */
public class ListProductActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Extra keys shared by start and onCreate; both sides must use the same constants.
     */
    private static final String EXTRA_MERCHANT_ID = "EXTRA_MERCHANT_ID";
    private static final String EXTRA_MERCHANT_NAME = "EXTRA_MERCHANT_NAME";
    private static final String EXTRA_IS_SMALL = "EXTRA_IS_SMALL";
    private static final String EXTRA_SPOKESPERSON_ID = "EXTRA_SPOKESPERSON_ID";

    private int merchantId;
    private boolean isSMall;
    private int spokespersonId;
    /** Last page shown; only a successful load moves it. */
    private int page = 1;
    private BGARefreshLayout bgaRl;
    private ProductAdapter adapter;

    /**
     * Builds the only intent shape onCreate reads, with all four extras set.
     */
    public static void start(Context context, int merchantId, String merchantName, boolean isSMall, int spokespersonId) {
        Intent starter = new Intent(context, ListProductActivity.class);
        starter.putExtra(EXTRA_MERCHANT_ID, merchantId);
        starter.putExtra(EXTRA_MERCHANT_NAME, merchantName);
        starter.putExtra(EXTRA_IS_SMALL, isSMall);
        starter.putExtra(EXTRA_SPOKESPERSON_ID, spokespersonId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_product);
        // Missing extras fall back to 0 and false, so an intent without them asks for merchant 0.
        merchantId = getIntent().getIntExtra(EXTRA_MERCHANT_ID, 0);
        isSMall = getIntent().getBooleanExtra(EXTRA_IS_SMALL, false);
        spokespersonId = getIntent().getIntExtra(EXTRA_SPOKESPERSON_ID, 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_MERCHANT_NAME));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        RecyclerView rvProducts = (RecyclerView) findViewById(R.id.rv_products);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductAdapter(rvProducts);
        // Opens detail through the generated ProductDetailInfoActivity_ builder; the product is
        // looked up by the adapter position at click time.
        adapter.setOnRVItemClickListener((parent, itemView, position) ->
                ProductDetailInfoActivity_.intent(this)
                        .isSMall(isSMall)
                        .spokespersonId(spokespersonId)
                        .productId(adapter.getItem(position).ProductId)
                        .start());
        rvProducts.setAdapter(adapter);

        bgaRl = (BGARefreshLayout) findViewById(R.id.bgaRl);
        // The true argument and the two resources only style the refresh header.
        BGAMoocStyleRefreshViewHolder refreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        refreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        refreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        bgaRl.setRefreshViewHolder(refreshViewHolder);
        bgaRl.setDelegate(this);
        // Starting a refresh here triggers onBGARefreshLayoutBeginRefreshing, which makes the
        // first page load; there is no separate initial request.
        bgaRl.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Always page 1, however far load-more went.
        HttpClientUtils.getProductList(merchantId, 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // The spinner is ended first so it stops even when the request failed.
                bgaRl.endRefreshing();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // page is reset only on success, so a failed refresh keeps both the list and
                    // the page counter as they were.
                    page = 1;
                    adapter.setDatas(result.getData());
                }
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Computed before the request and captured as final so the callback advances page to the
        // page actually loaded. Example: after pages 1 and 2, page is 2 and this asks for 3.
        final int nextPage = page + 1;
        HttpClientUtils.getProductList(merchantId, nextPage, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                bgaRl.endLoadingMore();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (!result.getData().isEmpty()) {
                    page = nextPage;
                    adapter.addMoreDatas(result.getData());
                }
            }
        });
        // Returning true tells BGARefreshLayout a load-more is under way; endLoadingMore in the
        // callback closes it.
        return true;
    }

    private class ProductAdapter extends BGARecyclerViewAdapter<Product> {

        ProductAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.list_item_list_product);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, Product product) {
            SimpleDraweeView sdvImg = helper.getView(R.id.sdv_product_img);
            // Rows with an empty ImageUrl skip loading; the price is formatted with %s, so it
            // shows the value's string form after the yuan sign.
            if (!TextUtils.isEmpty(product.ImageUrl))
                sdvImg.setImageURI(Uri.parse(product.ImageUrl));
            helper.setText(R.id.tv_product_name, product.ProductName);
            helper.setText(R.id.tv_product_price, String.format("￥%s", product.ProductPrice));
        }
    }
}
