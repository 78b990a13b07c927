/*
 * Lists the merchant's products in a two-column staggered grid, with pull-to-refresh and load-more
 * from BGARefreshLayout, backed by CommodityPresenter and answering through the ICommodityView
 * methods. onCreateView inflates the layout and wires the refresh delegate. afterViews then
 * creates the presenter and adapter and starts the first refresh, so the delegate's presenter
 * reference is set only once afterViews has run. Pages hold 10 items, and the next page number
 * comes from how many rows the adapter already has. Row taps open product details, open the share
 * picker, or take the product off the shelf.
 */
package cn.rallenex.shop.administrationshop.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.administrationshop.details.ProductDetailsActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_commodity)
public class CommodityFragment extends LazyFragment implements ICommodityView {
    @ViewById
    protected RecyclerView rvRanking;

    /**
     * Not injected; onCreateView assigns it from the view that method inflates.
     */
    protected BGARefreshLayout bgaRl;

    private CommodityPresenter presenter;
    private CommodityAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_commodity, container, false);
        bgaRl = (BGARefreshLayout) view.findViewById(R.id.bgaRl);

        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);

        // Pull-down asks the presenter for the first page again. Pull-up returns reqMore's result,
        // where false tells the layout not to enter the loading-more state.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.reqFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return reqMore();
            }
        });
        return view;
    }

    /**
     * Only a full multiple of 10 rows can have a next page. 20 rows gives page 20/10+1 = 3, while
     * 15 rows stops with a toast. With no rows, 0 % 10 is 0, so it asks for page 1.
     */
    private boolean reqMore() {
        int dataSize = adapter.getDatas().size();
        if (dataSize % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
            return false;
        }
        int page = dataSize / 10 + 1;
        presenter.reqMorePage(page);
        return true;
    }

    @AfterViews
    protected void afterViews() {
        presenter = new CommodityPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CommodityAdapter(getActivity(), new CommodityAdapter.onCommodityListItemListener() {
            @Override
            public void onItemClick(Product orders) {
                // Opens product details with request code 10004; the host activity refreshes this
                // list on an OK result.
                ProductDetailsActivity_.intent(getActivity()).extra("ProductId", orders.ProductId).startForResult(10004);
            }

            @Override
            public void onDeleteClick(Product orders) {
                // Flips the flag on the same Product instance the adapter holds before the
                // presenter sends it.
                orders.ShelfInd = false;
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onShareClick(Product orders) {
                Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", orders.ProductId);
                intent.putExtra("ProductName", orders.ProductName);
                // Passes the first image URL when the product has one.
                if (orders.ImageUrls != null && !orders.ImageUrls.isEmpty()) {
                    intent.putExtra("ImageUrl", orders.ImageUrls.get(0));
                }
                startActivity(intent);
            }
        });
        rvRanking.setAdapter(adapter);
        // Runs the initial load through the refresh layout, so the delegate issues the first-page
        // request.
        beginRefreshing();
    }

    @Override
    public void beginRefreshing() {
        bgaRl.beginRefreshing();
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
        // For an empty first page the list stays visible so it can be pulled again. setOrders
        // ignores the empty list, so old items stay in the adapter.
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list) {
        // An empty page only shows a toast. Fewer than 10 items marks the last page, so it toasts
        // and appends. A full page of 10 is appended silently.
        if (list.size() == 0) {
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
        // Null means no contact is available. Otherwise it opens a chat using the contact's
        // nickname and id.
        if (ServiceContact == null) {
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }
}
