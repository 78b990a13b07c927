/*
 * Runs a merchant product search screen: a keyword box, a two-column staggered grid of results
 * with pull-to-refresh and load-more, and links to the cart, shop renovation, sharing and product
 * details. Network work goes through SerachHomePresenter, which answers through the
 * ISerachHomeView methods this activity implements. Paging state lives in strKey, loadedPages and
 * noMorePages. A first-page result resets them, each further page advances them, and reqMore reads
 * them to pick the next page number. Grid clicks arrive through the adapter's listener and go
 * either to the presenter or to other activities.
 */
package cn.rallenex.shop.administrationshop.preview.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.mall.ListCartActivity;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.administrationshop.bean.TotalQty;
import cn.rallenex.shop.administrationshop.preview.details.ProductDetailsActivity_;
import cn.rallenex.shop.renovation.RenovationActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_shop_pre_search)
public class SerachHomeActivity extends BaseActivity implements ISerachHomeView {

    @ViewById(R.id.et_search)
    protected EditText etSearch;
    @ViewById
    protected BGARefreshLayout bgaRl;
    @ViewById
    protected RecyclerView rvRanking;
    @ViewById(R.id.ll_search_no_data_lay)
    protected LinearLayout llNoData;

    private SerachHomeAdapter adapter;
    private SerachHomePresenter presenter;
    /**
     * Request code for the cart screen. A RESULT_OK coming back under it makes this activity
     * return RESULT_OK and close as well.
     */
    private final int REQUEST_PAY_SUCCESS = 1;
    @ViewById(R.id.tv_unread_count)
    protected TextView tvUnread;
    /**
     * Keyword sent with every page request. Refresh and the search button overwrite it from the
     * text box, and load-more reuses it so later pages belong to the same search.
     */
    private String strKey = "";
    /** Number of pages loaded so far for the current keyword. */
    private int loadedPages = 0;
    /** Set once a page came back with fewer than 10 items. */
    private boolean noMorePages = false;

    @AfterViews
    protected void afterViews() {
        etSearch.setHint(R.string.add_share_input_shop_name);
        // The presenter gets this activity both as its Context and as its view, so results come
        // back through the interface methods below.
        presenter = new SerachHomePresenter(this, this);

        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Pull-to-refresh re-reads the text box and restarts at page 1. Load-more returns
        // reqMore's answer, which tells the layout whether a request was actually started.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                strKey = etSearch.getText().toString();
                presenter.reqFirstPage(strKey);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return reqMore();
            }
        });

        rvRanking.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));


        adapter = new SerachHomeAdapter(this, new SerachHomeAdapter.onPromotionListItemListener() {
            @Override
            public void onShelfIndClick(Product orders) {
                // The reply to this request carries a quantity, which updates the badge through
                // showTotalQty.
                presenter.addProduct(orders.ProductId);
            }

            @Override
            public void onDeleteClick(Product orders) {
                // ShelfInd is set to false before the request, so the presenter sends an off-shelf
                // change. On success it shows the delete message and drops the item from the grid.
                orders.ShelfInd = false;
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onShareClick(Product orders) {
                Intent intent = new Intent(SerachHomeActivity.this,
                        ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", orders.ProductId);
                intent.putExtra("ProductName", orders.ProductName);
                // Passes the first image URL, or an empty string when the product has no images.
                intent.putExtra("ImageUrl", orders.ImageUrls == null || orders.ImageUrls.isEmpty()
                        ? "" : orders.ImageUrls.get(0));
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
        // Loads page 1 as soon as the views are ready. strKey is still empty here, so the request
        // carries an empty search condition.
        presenter.reqFirstPage(strKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the quantity on every resume, including when coming back from the cart or
        // renovation screens.
        presenter.GetTotalQty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only REQUEST_PAY_SUCCESS is handled. Any other request code, such as the renovation
            // screen's 1001, is ignored.
            switch (requestCode) {
                case REQUEST_PAY_SUCCESS:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    // Pages hold 10 items; a partly filled last page means there is nothing more to load.
    private boolean reqMore() {
        boolean hasMore = false;
        // Example: after the first page plus one more, loadedPages is 2, so page 3 is requested.
        // Once noMorePages is set, only a toast is shown and false is returned, so the layout
        // leaves its load-more state.
        if (noMorePages) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = loadedPages + 1;
            presenter.reqMorePage(strKey, page);
            hasMore = true;
        }
        return hasMore;
    }

    @Click(R.id.im_act_share_select_shop_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.btn_search)
    protected void onSearchClick() {
        strKey = etSearch.getText().toString();
        // Only the button path checks for an empty keyword. Pull-to-refresh searches whatever the
        // box holds, empty included.
        if (TextUtils.isEmpty(strKey)) {
            AppShow.toastShow("请输入搜索内容");
        } else {
            presenter.reqFirstPage(strKey);
        }

    }

    @Click(R.id.ll_main_shopping_cart)
    protected void onShoppingCartClick() {
        startActivityForResult(new Intent(this, ListCartActivity.class), REQUEST_PAY_SUCCESS);
    }

    @Click(R.id.ll_main_renovation_shop)
    protected void onShoppingShopRenovationClick() {
        RenovationActivity_.intent(this).startForResult(1001);
    }

    @Override
    public void beginRefreshing(Product orders) {
        // Removes the product from the grid. The presenter calls this after a successful shelf
        // change.
        adapter.deleteData(orders);
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void onLoadMorePageStop() {
        bgaRl.endLoadingMore();
    }

    @Override
    public void showFirstPage(List<Product> list) {
        if (list == null || list.isEmpty()) {
            bgaRl.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            bgaRl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        // The adapter ignores null or empty lists, so on no results the previous items stay in
        // memory though hidden.
        loadedPages = (list == null || list.isEmpty()) ? 0 : 1;
        // Example: 7 results give loadedPages 1 and noMorePages true, so the next load-more only
        // shows a toast. Exactly 10 results give noMorePages false, and load-more asks for page 2.
        noMorePages = list == null || list.size() < 10;
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list) {
        // Example: with loadedPages 2, a reply of 4 items makes loadedPages 3, sets noMorePages,
        // shows that all items are loaded and still appends the 4. An empty or null reply leaves
        // loadedPages unchanged.
        noMorePages = list == null || list.size() < 10;
        if (list != null && !list.isEmpty()) {
            loadedPages++;
        }
        if (list == null || list.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else if (list.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(list);
        } else {
            adapter.addMoreDatas(list);
        }
    }

    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
        // A null contact means the presenter found none in its reply. Otherwise a chat opens with
        // the contact's nickname and id.
        if (ServiceContact == null) {
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }

    @Override
    public void showTotalQty(TotalQty totalQty) {
        // A null quantity leaves the badge as it was. Zero hides it, and any other value is shown
        // as its number.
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
                tvUnread.setText(totalQty.TotalQty + "");
            }
        }

    }
}
