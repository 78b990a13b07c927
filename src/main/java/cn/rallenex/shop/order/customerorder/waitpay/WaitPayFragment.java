/*
 * Shows a customer's orders as a pull-to-refresh list. onCreateView sets up the refresh header and
 * delegate. afterViews then creates the OrderPresenter and OrderAdapter and starts the first
 * refresh. Each refresh calls reqCustomer(1), and results come back through the IOrderView methods
 * below. Tapping an order opens its details, and the track button opens tracking.
 */
package cn.rallenex.shop.order.customerorder.waitpay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.administrationshop.order.OrderDetailsActivity_;
import cn.rallenex.shop.order.IOrderView;
import cn.rallenex.shop.order.OrderAdapter;
import cn.rallenex.shop.order.OrderPresenter;
import cn.rallenex.shop.order.bean.Orders;
import cn.rallenex.shop.order.track.OrderTrackActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_order_all)
public class WaitPayFragment extends LazyFragment implements IOrderView {

    protected BGARefreshLayout bgaRl;
    @ViewById(R.id.ll_no_data)
    protected LinearLayout llNoData;
    @ViewById
    protected RecyclerView rvRanking;

    /**
     * Assigned in afterViews. The refresh delegate only reads it once a refresh begins, and the
     * first refresh starts at the end of afterViews.
     */
    private OrderPresenter presenter;
    private OrderAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This inflates the same layout that @EFragment names and returns it. AndroidAnnotations
        // therefore uses this view, and the refresh layout configured here is the one that gets
        // displayed.
        View contentView = inflater.inflate(R.layout.fragment_shop_order_all, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);

        // 设置下拉刷新
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(),
                true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Every pull-down, and every beginRefreshing call, reloads the whole list with
                // reqCustomer(1). No page or offset is kept.
                presenter.reqCustomer(1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells BGARefreshLayout not to start loading more, so the list
                // only ever holds what a full refresh returns.
                return false;
            }
        });
        return contentView;
    }

    @AfterViews
    protected void afterViews() {
        // Kept hidden until showReq reports an empty result.
        llNoData.setVisibility(View.GONE);
        presenter = new OrderPresenter(getActivity(), this);

        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAdapter(getActivity(), new OrderAdapter.onListItemClickListener() {
            @Override
            public void onPayClick(Orders orders) {
            }

            @Override
            public void onCancelClick(Orders orders) {
            }

            @Override
            public void onRefundClick(Orders orders) {
            }

            @Override
            public void onTrackClick(Orders orders) {
                // Tracking needs only the merchant order id.
                OrderTrackActivity_.intent(getActivity()).extra("MerchantOrderId", orders.getOrderMerchantId())
                        .start();
            }

            @Override
            public void onSureClick(Orders orders) {
            }

            @Override
            public void onItemClick(Orders orders) {
                // The details screen receives both the order id and the merchant order id.
                OrderDetailsActivity_.intent(getActivity()).extra("OrderId", orders.getOrderId())
                        .extra("MerchantOrderId", orders.getOrderMerchantId())
                        .start();
            }
        });
        rvRanking.setAdapter(adapter);

        // This must stay after presenter is assigned, because starting a refresh runs the
        // delegate, which calls presenter.
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void showReq(List<Orders> orders) {
        // Null and empty results are treated the same: the list is hidden and the no-data view is
        // shown. The adapter receives the value in both branches.
        if (null == orders || orders.isEmpty()) {
            bgaRl.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            this.bgaRl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        adapter.setOrders(orders);
    }

    @Override
    public void orderRefund() {
        AppShow.toastShow("申请退款成功");
        // After the toast, this closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void receiptConfirm() {
        AppShow.toastShow("确认付款成功");
        // This also ends the hosting activity.
        getActivity().finish();
    }

    @Override
    public void removeOrder() {
        AppShow.toastShow("取消订单成功");
        // This also ends the hosting activity.
        getActivity().finish();
    }
}
