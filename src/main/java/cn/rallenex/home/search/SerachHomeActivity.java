/*
 * Product search screen that lists results in a two-column staggered grid inside a pull-to-refresh
 * layout, with SerachHomePresenter fetching pages and calling back through ISerachHomeView. strKey
 * holds the search text: the search button and pull-down both copy it from the edit box before
 * requesting page one, and load-more reuses it for later pages. afterViews wires up the refresh
 * layout and adapter, then loads page one with an empty key. Results come in pages of ten, so the
 * next page number follows from the adapter's item count.
 */
package cn.rallenex.home.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SerachHomeActivity extends BaseActivity implements ISerachHomeView {

    @ViewById(R.id.et_search)
    protected EditText etSearch;

    @ViewById(R.id.ll_search_no_data_lay)
    protected LinearLayout llNoData;

    protected
    @ViewById
    BGARefreshLayout bgaRl;

    /**
     * Starts empty, so the first load in afterViews searches with no key. reqMore pages through
     * whatever key the last first-page request stored.
     */
    private String strKey = "";

    private SerachHomePresenter presenter;

    private SerachHomeAdapter adapter;

    protected
    @ViewById
    RecyclerView rvRanking;


    @AfterViews
    protected void afterViews() {
        etSearch.setHint(R.string.add_share_input_shop_name);
        presenter = new SerachHomePresenter(this, this);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down reads the edit box's current text, so a refresh after editing searches
                // the new text even without the search button.
                strKey = etSearch.getText().toString();
                presenter.reqFirstPage(strKey);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return reqMore();
            }
        });


        rvRanking.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));




        // Same listener actions as the promotion screen but without banner clicks. Share sends the
        // first image URL only when the product has images.
        adapter = new SerachHomeAdapter(this, new SerachHomeAdapter.onPromotionListItemListener() {
            @Override
            public void onShelfIndClick(Product orders) {
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onFavoriteIndClick(Product orders) {
                presenter.ProductFavorite(orders);
            }

            @Override
            public void onServiceClick(Product orders) {
                presenter.getProductCustomerServiceContacts(orders.ProductId);
            }

            @Override
            public void onShareClick(Product orders) {
                Intent intent = new Intent( SerachHomeActivity.this, ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", orders.ProductId);
                intent.putExtra("ProductName",orders.ProductName);
                intent.putExtra("ImageUrl", orders.ImageUrls.isEmpty() ? null : orders.ImageUrls.get(0));
                startActivity(intent);
            }

            @Override
            public void onItemClick(Product orders) {
                ProductDetailsActivity_
                        .intent(SerachHomeActivity.this)
                        .extra("ProductId", orders.ProductId)
                        .start();
            }
        });
        rvRanking.setAdapter(adapter);
        // The initial load runs while strKey is still empty; onSearchClick, in contrast, refuses
        // an empty key.
        presenter.reqFirstPage(strKey);
    }


    /**
     * 请求更多
     */
    private boolean reqMore() {
        boolean hasMore = false;
        // The count is used as is, with no offset. Example: 10 items gives page 2. 13 items shows
        // the no-more toast and returns false without a request.
        int dataSize = adapter.getDatas().size();
        if (dataSize % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);

        } else {
            int page = (dataSize / 10) + 1;
            presenter.reqMorePage(strKey, page);
            hasMore = true;
        }
        return hasMore;
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.btn_search)
    protected void onSearchClick() {
        strKey = etSearch.getText().toString();
        // Empty input stops here with a toast and no request, leaving the current results on
        // screen.
        if (TextUtils.isEmpty(strKey)) {
            AppShow.toastShow("请输入搜索内容");
            return;
        }
        // Calls the presenter directly instead of beginRefreshing, so button searches do not start
        // the pull-down animation.
        presenter.reqFirstPage(strKey);
    }

    @Override
    public void showFirstPage(List<Product> list) {
        // An empty first page hides the refresh layout and shows the no-data view. While it is
        // hidden it cannot be pulled, so the next search has to come from the search button.
        if (list == null || list.isEmpty()) {
            bgaRl.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            bgaRl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        // Runs in both branches, so the adapter also receives a null or empty list.
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list) {
        // The presenter passes null when data is missing; that is treated like an empty page.
        if (list == null || list.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            // A short page is appended along with an all-loaded toast. The count then stops being
            // a multiple of ten, for example 20 + 6 = 26, so reqMore stops asking.
            if (list.size() < 10) {
                AppShow.toastShow(R.string.already_load_all);
                adapter.addMoreDatas(list);
            } else {
                adapter.addMoreDatas(list);
            }
        }
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void onLoadMorePageStop() {
        bgaRl.endLoadingMore();
    }

    /**
     * 获取客服
     *
     * @param ServiceContact
     */
    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
        // Null from the presenter means no contact was found. Otherwise chat opens with the
        // contact's nick name and id.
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
