/*
 * Lists products filtered by the category, region and brand taken from the launching intent, in a
 * two-column staggered grid with pull-to-refresh and load-more. afterViews reads the filters and
 * builds the presenter, refresh layout and adapter, then starts the first refresh. The presenter
 * answers through the ISerachGoodsView methods. Row actions either go back to the presenter for
 * shelf, favorite and service-contact requests, or open the share, detail or chat screens.
 */
package cn.rallenex.goods.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.home.search.SerachHomeActivity_;
import cn.rallenex.home.search.SerachHomeAdapter;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search_goods)
public class SerachGoodsActivity extends BaseActivity implements ISerachGoodsView {

    /**
     * Filter ids sent with every page request; 0 is used when the intent gives none.
     */
    int CategoryId = 0;
    int RegionId = 0;
    int BrandId = 0;
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById
    protected BGARefreshLayout bgaRl;
    @ViewById
    protected RecyclerView rvRanking;
    private SerachGoodsPresenter presenter;
    private SerachHomeAdapter adapter;

    @AfterViews
    protected void afterViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("Title");
        tvTitle.setText(title);
        // Category and region arrive as string extras and are parsed, while brand arrives as an
        // int extra. A non-numeric string makes Integer.valueOf throw NumberFormatException.
        String strCategoryId = intent.getStringExtra("CategoryId");
        // Reset to 0 first, so a missing or empty extra leaves the default.
        CategoryId = 0;
        if (!TextUtils.isEmpty(strCategoryId))
            CategoryId = Integer.valueOf(strCategoryId);
        String strRegionId = intent.getStringExtra("RegionId");
        RegionId = 0;
        if (!TextUtils.isEmpty(strRegionId))
            RegionId = Integer.valueOf(strRegionId);
        BrandId = intent.getIntExtra("BrandId", 0);
        presenter = new SerachGoodsPresenter(this, this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        // 设置下拉刷新和上拉加载更多的风格
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Refreshes always restart at page 1 with the filters read above.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.reqFirstPage(CategoryId, RegionId, BrandId);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return reqMore();
            }
        });
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRanking.setLayoutManager(staggeredGridLayoutManager);
        adapter = new SerachHomeAdapter(this, new SerachHomeAdapter.onPromotionListItemListener() {
            @Override
            public void onShelfIndClick(Product data) {
                // The shelf and favorite requests send the product's current flags. The presenter
                // only toasts the outcome and does not change the rows.
                presenter.ProductShelfInd(data);
            }

            @Override
            public void onFavoriteIndClick(Product data) {
                presenter.ProductFavorite(data);
            }

            @Override
            public void onServiceClick(Product data) {
                // The contact arrives asynchronously and is handled in ServiceContacts.
                presenter.getProductCustomerServiceContacts(data.ProductId);
            }

            @Override
            public void onShareClick(Product data) {
                Intent intent = new Intent(SerachGoodsActivity.this, ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", data.ProductId);
                intent.putExtra("ProductName", data.ProductName);
                // Uses the first image URL when the list is not empty.
                intent.putExtra("ImageUrl", data.ImageUrls.isEmpty() ? null : data.ImageUrls.get(0));
                startActivity(intent);
            }

            @Override
            public void onItemClick(Product data) {
                ProductDetailsActivity_.intent(SerachGoodsActivity.this).extra("ProductId", data.ProductId).start();
            }
        });
        rvRanking.setAdapter(adapter);
        // Placed last, so the presenter, adapter and delegate all exist before the first request
        // is made.
        bgaRl.beginRefreshing();
    }

    /**
     * Same paging rule as a 10-item page: a row count not divisible by 10 means the last page was
     * short, so no request is made and false is returned. For example, 30 rows requests page 4
     * with the current filters, and 0 rows requests page 1.
     */
    private boolean reqMore() {
        boolean isLoad = false;
        int dataSize = adapter.getDatas().size();
        if (dataSize % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = (int) dataSize / 10 + 1;
            presenter.reqMorePage(CategoryId, RegionId, BrandId, page);
            isLoad = true;
        }
        return isLoad;
    }


    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.ll_serach)
    protected void onSearchClick() {
        SerachHomeActivity_.intent(this).start();
    }

    @Override
    public void showFirstPage(List<Product> data) {
        // An empty first page keeps the layout visible, so it can still be pulled to refresh.
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(data);
    }

    @Override
    public void showMorePage(List<Product> datas) {
        // Null or empty ends loading with a toast. A short page is appended and announced as the
        // last one.
        if (datas == null || datas.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else if (datas.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(datas);
        } else {
            adapter.addMoreDatas(datas);
        }
    }

    @Override
    public void onLoadMorePageStop() {
        bgaRl.endLoadingMore();
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    /**
     * A null contact, which the presenter sends when the server returns none, shows a toast.
     * Otherwise the contact's nickname and id are passed to the chat screen.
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

}
