/*
 * Shows a refreshable order list whose rows act on orders. Each refresh calls req(4), and results
 * come back through showReq and endRefresh. Tapping pay opens the cashier and waits for its
 * result; cancel, refund and confirm go to the presenter. When the presenter reports success
 * through orderRefund, receiptConfirm or removeOrder, a toast is shown and a CN_SHOP_MYORDER
 * broadcast is sent instead of closing the screen.
 */
package cn.rallenex.shop.order.services;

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
public class ServicesFragment extends LazyFragment implements IOrderView {
    /**
     * Request code for the cashier screen. onActivityResult matches it to recognise a finished
     * payment.
     */
    private final int REQUEST_PAY_SUCCESS = 0x01;

    protected BGARefreshLayout bgaRl;
    @ViewById(R.id.ll_no_data)
    protected LinearLayout llNoData;
    @ViewById
    protected RecyclerView rvRanking;

    /**
     * Created in afterViews. The refresh delegate and the cancel, refund and confirm handlers all
     * use it, and all of them run only after that.
     */
    private OrderPresenter presenter;
    private OrderAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the inflated view lets AndroidAnnotations use it instead of inflating the
        // @EFragment layout again, so this refresh setup stays in place.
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
                // Every refresh, whether pulled or started by refreshing() or afterViews, replaces
                // the list with req(4).
                presenter.req(4);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false stops BGARefreshLayout from starting any load-more pass.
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
        // Uses the adapter constructor that takes an extra int, here 1, along with a listener
        // where every action is wired.
        adapter = new OrderAdapter(getActivity(), 1,  new OrderAdapter.onListItemClickListener() {
            @Override
            public void onPayClick(Orders orders) {
                // The builder is started from the fragment, not the activity, so the result is
                // delivered to this fragment's onActivityResult under REQUEST_PAY_SUCCESS. The
                // amount and the order id are passed as extras.
                CashierActivity_.intent(ServicesFragment.this).extra("RealPay", orders.getOrderAmount())
                        .extra("OrderId", orders.getOrderId())
                        .startForResult(REQUEST_PAY_SUCCESS);
            }

            @Override
            public void onCancelClick(Orders orders) {
                // Cancel works on the order id, while refund and confirm below use the merchant
                // order id.
                presenter.removeOrder(orders.getOrderId());
            }

            @Override
            public void onRefundClick(Orders orders) {
                presenter.orderRefund(orders.getOrderMerchantId());
            }

            @Override
            public void onTrackClick(Orders orders) {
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
                OrderDetailsActivity_.intent(getActivity()).extra("OrderId", orders.getOrderId())
                        .extra("MerchantOrderId", orders.getOrderMerchantId())
                        .start();
            }
        });
        rvRanking.setAdapter(adapter);
        // This must come after presenter is assigned, because beginning a refresh runs the
        // delegate, which calls presenter.
        bgaRl.beginRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the payment request closes the hosting activity. A cancelled
        // payment or any other request code leaves the screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PAY_SUCCESS:
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Lets other code reload the list on demand. bgaRl must already be set by onCreateView, and
     * presenter by afterViews.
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
        // A null or empty list hides the refreshable list and shows the no-data view. Otherwise
        // the list is shown. The adapter receives the value in both cases.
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
        // This sends a CN_SHOP_MYORDER broadcast through the application context rather than
        // finishing the activity, so any registered receiver is notified and the screen stays
        // open.
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }

    @Override
    public void receiptConfirm() {
        AppShow.toastShow("确认付款成功");
        // Sends the same broadcast after confirmation succeeds.
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }

    @Override
    public void removeOrder() {
        AppShow.toastShow("取消订单成功");
        // Sends the same broadcast after cancellation succeeds.
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }
}
