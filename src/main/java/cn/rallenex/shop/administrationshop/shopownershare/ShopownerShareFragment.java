/*
 * Shows a shop owner's shared products with pull-to-refresh and paged loading. afterViews builds
 * the presenter and adapter, then starts a refresh; the refresh layout's delegate asks the
 * presenter for page one on refresh and for the next page on load-more, and the presenter answers
 * through the IShopownerShareView methods here. Row taps open product details, share opens a share
 * screen, and delete marks the row off-shelf and sends it to the presenter.
 */
package cn.rallenex.shop.administrationshop.shopownershare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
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

/**
 * AndroidAnnotations injects rvRanking and calls afterViews once the view returned from
 * onCreateView is in place, so presenter and adapter exist only from then on.
 */
@EFragment(R.layout.fragment_shop_shopownershare)
public class ShopownerShareFragment extends LazyFragment implements IShopownerShareView {

    @ViewById
    protected
    RecyclerView rvRanking;
    /**
     * Not injected; onCreateView looks it up by id.
     */
    protected BGARefreshLayout bgaRl;
    private ShopownerShareAdapter adapter;
    private ShopownerSharePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shop_shopownershare, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Both callbacks use presenter and adapter, which are created in afterViews, so refreshing
        // must not start before that runs.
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
        return contentView;
    }

    /**
     * Pages hold 10 rows. A row count that is not a multiple of 10 means the last page was short,
     * so it toasts and returns false to skip the load-more state; otherwise 20 rows request page
     * 3, and 0 rows request page 1.
     */
    private boolean reqMore() {
        int dataSize = adapter.getDatas().size();
        if (dataSize % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
            return false;
        } else {
            int page = dataSize / 10 + 1;
            presenter.reqMorePage(page);
            return true;
        }
    }

    @AfterViews
    protected void afterViews() {
        // The presenter is created first because the refresh started at the end of this method
        // calls into it.
        presenter = new ShopownerSharePresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopownerShareAdapter(getActivity(), new ShopownerShareAdapter.onShopownerShareListItemListener() {

            @Override
            public void onDeleteClick(ProductShareList orders) {

                // Changes the shown row object in place; the adapter is not asked to remove or
                // redraw it here.
                orders.setShelfInd(false);
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onShareClick(ProductShareList orders) {
                Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", orders.getProductId());
                intent.putExtra("ProductName", orders.getProductName());
                // Needs at least one resource on the row, since the image URL comes from the first
                // one.
                intent.putExtra("ImageUrl", orders.getResources().get(0).ResourceUrl);
                startActivity(intent);
            }

            @Override
            public void onItemClick(ProductShareList orders) {
                // Started for a result under request code 10002.
                ProductDetailsActivity_.intent(getActivity())
                        .extra("ProductId", orders.getProductId()).startForResult(
                        10002
                );
            }

        });
        rvRanking.setAdapter(adapter);

        // Entering the refresh state goes through the layout's delegate, which requests the first
        // page.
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
    public void showFirstPage(List<ProductShareList> ordersBeenList) {
        // An empty first page keeps the refresh layout visible so it can be pulled again. setOrders
        // then ignores the empty list, so the old rows are kept.
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(ordersBeenList);
    }

    /**
     * A page under 10 rows is appended with an all-loaded toast; e.g. 7 rows give 17 in total, so
     * the next reqMore stops without asking the presenter.
     */
    @Override
    public void showMorePage(List<ProductShareList> ordersBeanList) {
        if (ordersBeanList == null || ordersBeanList.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else if (ordersBeanList.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(ordersBeanList);
        } else {
            adapter.addMoreDatas(ordersBeanList);
        }
    }

    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
        // A null contact only shows a toast; otherwise the chat screen opens with the contact's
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
