/*
 * Lists the shop's orders for this tab in a RecyclerView inside a pull-to-refresh layout, loading
 * them through an OrderPresenter. onCreateView inflates the layout and wires the refresh header so
 * that each refresh asks the presenter for orders with argument 2. afterViews then creates the
 * presenter and adapter and starts the first refresh. Results come back through the IOrderView
 * callbacks: showReq switches between the list and the empty placeholder, and endRefresh stops the
 * spinner. Refund, receipt confirmation and cancellation each show a toast and broadcast
 * MyOrderFragment's action. Row buttons open the cashier, tracking or details screen, or call the
 * presenter directly.
 */
package cn.rallenex.shop.order.waitget;

import android.app.Activity;
import android.content.Intent;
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
import cn.rallenex.mall.cashier.CashierActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.administrationshop.order.OrderDetailsActivity_;
import cn.rallenex.shop.order.IOrderView;
import cn.rallenex.shop.order.MyOrderFragment;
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

/**
 * 订单
 */
@EFragment(R.layout.fragment_shop_order_all)
public class WaitGetFragment extends LazyFragment implements IOrderView {

    /**
     * Injected by matching the field name to a view id, unlike the other views, which name their
     * ids explicitly.
     */
    @ViewById protected RecyclerView rvRanking;
    @ViewById(R.id.ll_no_data) protected LinearLayout llNoData;
    private OrderAdapter adapter;
    private OrderPresenter presenter;

    /**
     * Looked up by hand in onCreateView rather than injected, so it is already set when afterViews
     * starts refreshing.
     */
    protected BGARefreshLayout bgaRl;
    /**
     * Request code for the cashier screen; only a RESULT_OK reply to it is acted on.
     */
    private final int REQUEST_PAY_SUCCESS = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shop_order_all, container, false);

        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);

        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // presenter is assigned in afterViews before beginRefreshing runs there, so the
                // first refresh finds it set.
                presenter.req(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines load-more, so the list is only ever reloaded as a
                // whole.
                return false;
            }
        });

        return contentView;
    }

    @AfterViews
    protected void afterViews() {
        llNoData.setVisibility(View.GONE);
        presenter = new OrderPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row action either starts another screen or calls the presenter, whose outcome
        // arrives through the callbacks at the end of this class.
        adapter = new OrderAdapter(getActivity(), 1 , new OrderAdapter.onListItemClickListener() {
            @Override
            public void onPayClick(Orders orders) {
                // Started for a result so that a successful payment can close the host activity in
                // onActivityResult.
                CashierActivity_.intent(WaitGetFragment.this).extra("RealPay", orders.getOrderAmount())
                        .extra("OrderId", orders.getOrderId())
                        .startForResult(REQUEST_PAY_SUCCESS);
            }

            @Override
            public void onCancelClick(Orders orders) {
                // Cancel uses the order id, while refund, confirm receipt and tracking use the
                // merchant order id.
                presenter.removeOrder(orders.getOrderId());
            }

            @Override
            public void onRefundClick(Orders orders) {
                presenter.orderRefund(orders.getOrderMerchantId());
            }

            @Override
            public void onTrackClick(Orders orders) {
                // OrderTrackActivity finishes immediately if this id is 0.
                OrderTrackActivity_.intent(getActivity())
                        .extra("MerchantOrderId", orders.getOrderMerchantId())
                        .start();
            }

            @Override
            public void onSureClick(Orders orders) {
                presenter.receiptConfirm(orders.getOrderMerchantId());
            }

            @Override
            public void onItemClick(Orders orders) {
                OrderDetailsActivity_.intent(getActivity())
                        .extra("OrderId", orders.getOrderId())
                        .extra("MerchantOrderId", orders.getOrderMerchantId())
                        .start();
            }
        });
        rvRanking.setAdapter(adapter);
        // First load, which goes through the refresh delegate and so calls presenter.req(2).
        bgaRl.beginRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled payment, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case REQUEST_PAY_SUCCESS:
                    // Closes the whole host activity, not just this fragment, once payment
                    // succeeds.
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Public hook that reloads the list through the same path as a pull gesture.
     */
    public void refreshing() {
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void showReq(List<Orders> orders) {
        // Null and empty lists both hide the refresh layout and show the placeholder, and the
        // adapter still receives the list as given, null included.
        if((orders != null) && !orders.isEmpty()){
            bgaRl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }else{
            bgaRl.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }

        adapter.setOrders(orders);
    }

    @Override
    public void orderRefund() {
        AppShow.toastShow("申请退款成功");
        // Broadcast through the application context so that any receiver registered for
        // MyOrderFragment's action can reload; receiptConfirm and removeOrder do the same after
        // their own toasts.
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }

    @Override
    public void receiptConfirm() {
        AppShow.toastShow("确认付款成功");
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }

    @Override
    public void removeOrder() {
        AppShow.toastShow("取消订单成功");
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }
}
