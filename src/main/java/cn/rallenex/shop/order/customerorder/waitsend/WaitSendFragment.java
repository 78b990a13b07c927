/*
 * Displays the customer's orders that are waiting to be sent, as a pull-to-refresh list.
 * onCreateView configures the refresh layout, afterViews creates the presenter and adapter and
 * then triggers the first load, and each refresh requests reqCustomer(5). Results come back
 * through showReq and endRefresh. Only item taps and tracking taps open other screens.
 */
package cn.rallenex.shop.order.customerorder.waitsend;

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
public class WaitSendFragment extends LazyFragment implements IOrderView {

    protected BGARefreshLayout bgaRl;
    @ViewById(R.id.ll_no_data)
    protected LinearLayout llNoData;
    @ViewById
    protected RecyclerView rvRanking;

    /**
     * Set in afterViews. The delegate uses it only when a refresh starts, and the first refresh
     * happens at the end of afterViews, after this assignment.
     */
    private OrderPresenter presenter;
    private OrderAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is the one @EFragment names. Returning a non-null view lets
        // AndroidAnnotations reuse it, so the refresh setup below is kept.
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
                // Each refresh reloads the full list with reqCustomer(5). No paging state exists.
                presenter.reqCustomer(5);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false means BGARefreshLayout never begins a load-more pass.
                return false;
            }
        });
        return contentView;
    }

    @AfterViews
    protected void afterViews() {
        // Stays hidden until showReq receives an empty or null list.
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
                // Only the merchant order id is passed to tracking.
                OrderTrackActivity_.intent(getActivity()).extra("MerchantOrderId", orders.getOrderMerchantId())
                        .start();
            }

            @Override
            public void onSureClick(Orders orders) {
            }

            @Override
            public void onItemClick(Orders orders) {
                // Both identifiers are forwarded to the details screen.
                OrderDetailsActivity_.intent(getActivity()).extra("OrderId", orders.getOrderId())
                        .extra("MerchantOrderId", orders.getOrderMerchantId())
                        .start();
            }
        });
        rvRanking.setAdapter(adapter);

        // This has to follow the presenter assignment, because it immediately runs the delegate,
        // which uses presenter.
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void showReq(List<Orders> orders) {
        // An empty result hides the list together with its pull-down header and shows the no-data
        // view. A non-empty result reverses this. The adapter gets the list either way.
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
        // After the toast, this finishes the hosting activity, so the user leaves the whole
        // screen.
        getActivity().finish();
    }

    @Override
    public void receiptConfirm() {
        AppShow.toastShow("确认付款成功");
        // This also finishes the hosting activity.
        getActivity().finish();
    }

    @Override
    public void removeOrder() {
        AppShow.toastShow("取消订单成功");
        // This also finishes the hosting activity.
        getActivity().finish();
    }
}
