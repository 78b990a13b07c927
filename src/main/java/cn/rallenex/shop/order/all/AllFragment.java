/*
 * Shows the full order list in a pull-to-refresh layout and routes the actions on each row.
 * onCreateView builds the refresh layout by hand, and afterViews sets up the list, the empty view,
 * the adapter and the OrderPresenter. A refresh asks the presenter for status 0 orders, and the
 * presenter's callbacks return through the IOrderView methods here. Successful order actions only
 * toast and broadcast an intent with MyOrderFragment.CN_SHOP_MYORDER as its action; they do not
 * reload this list directly.
 */
package cn.rallenex.shop.order.all;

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

@EFragment(R.layout.fragment_shop_order_all)
public class AllFragment extends LazyFragment implements IOrderView {
    @ViewById
    protected RecyclerView rvRanking;
    @ViewById(R.id.ll_no_data)
    protected LinearLayout llNoData;
    /**
     * Unlike the other views, this one is not injected; onCreateView looks it up, so it is set
     * before afterViews starts a refresh on it.
     */
    protected BGARefreshLayout bgaRl;
    private OrderAdapter adapter;
    private OrderPresenter presenter;
    /**
     * Request code for the cashier screen, checked again in onActivityResult.
     */
    private final int REQUEST_PAY_SUCCESS = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The refresh header and delegate are attached here, on the freshly inflated view, before
        // it is returned.
        View contentView =inflater.inflate(R.layout.fragment_shop_order_all, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // Returning false declines load-more, so the list only ever refreshes as a whole.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Depends on presenter already existing; afterViews creates it before calling
                // beginRefreshing, which is what triggers this.
                presenter.req(0);
            }
        });
        return contentView;
    }

    @AfterViews
    protected void afterViews() {
        llNoData.setVisibility(View.GONE);
        presenter = new OrderPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row actions use different ids: pay, cancel and details use getOrderId, while refund,
        // track and receipt confirmation use getOrderMerchantId.
        adapter = new OrderAdapter(getActivity(), 1, new OrderAdapter.onListItemClickListener() {
            @Override
            public void onPayClick(Orders order) {
                // Started for a result so that onActivityResult can see a successful payment.
                CashierActivity_.intent(AllFragment.this)
                        .extra("RealPay", order.getOrderAmount())
                        .extra("OrderId", order.getOrderId())
                        .startForResult(REQUEST_PAY_SUCCESS);
            }
            @Override
            public void onCancelClick(Orders order) {
                presenter.removeOrder(order.getOrderId());
            }
            @Override
            public void onRefundClick(Orders order) {
                presenter.orderRefund(order.getOrderMerchantId());
            }
            @Override
            public void onTrackClick(Orders order) {
                OrderTrackActivity_.intent(getActivity()).extra("MerchantOrderId", order.getOrderMerchantId()).start();
            }
            @Override
            public void onSureClick(Orders order) {
                presenter.receiptConfirm(order.getOrderMerchantId());
            }
            @Override
            public void onItemClick(Orders order) {
                OrderDetailsActivity_.intent(getActivity())
                        .extra("OrderId", order.getOrderId())
                        .extra("MerchantOrderId", order.getOrderMerchantId())
                        .start();
            }
        });
        rvRanking.setAdapter(adapter);
        // Must stay last, because it fires the delegate's presenter.req(0), which needs the
        // presenter and adapter set above.
        bgaRl.beginRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the payment request closes the host activity; any other
        // result or request code leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PAY_SUCCESS: {
                    getActivity().finish();
                    break;
                }
            }
        }
    }

    public void refreshing() {
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }
    @Override
    public void showReq(List<Orders> orders) {
        // Both null, which the presenter sends after any failed request, and an empty list hide
        // the list and show the no-data view. The value is passed to the adapter in either case.
        if (orders == null || orders.isEmpty()) {
            bgaRl.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            bgaRl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        adapter.setOrders(orders);
    }

    @Override
    public void orderRefund() {
        AppShow.toastShow("申请退款成功");
        // Uses the application context rather than the fragment's activity; any receiver
        // registered for this action can then react to the change.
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
