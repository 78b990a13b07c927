/*
 * Shows a pull-to-refresh list of orders that OrderPresenter loads with req(5), and swaps in a
 * no-data view when nothing comes back. onCreateView inflates the layout and sets the refresh
 * delegate that drives every load. afterViews creates the presenter and the adapter with its
 * row-click handlers, then triggers the first refresh, which reaches the presenter through that
 * delegate. Row actions call the presenter or open the cashier, tracking or details screens.
 * Presenter outcomes return through the IOrderView callbacks, and an OK result from the cashier
 * finishes the host activity.
 */
package cn.rallenex.shop.order.waitsend;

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
 * 待发货
 */
@EFragment(R.layout.fragment_shop_order_all)
public class WaitSendFragment extends LazyFragment implements IOrderView {

    @ViewById
    protected RecyclerView rvRanking;
    @ViewById(R.id.ll_no_data)
    protected LinearLayout llNoData;
    /**
     * Looked up with findViewById in onCreateView; refreshing, endRefresh and showReq all use it,
     * so they need onCreateView to have run.
     */
    protected  BGARefreshLayout bgaRl;

    /**
     * Set in afterViews; a refresh before that point would reach a null presenter from the
     * delegate.
     */
    private OrderPresenter presenter;
    private OrderAdapter adapter;
    /**
     * Request code shared by onPayClick and onActivityResult; both must use the same value for the
     * payment result to be recognised.
     */
    private final  int REQUEST_PAY_SUCCESS = 1;

    @Override
    @Nullable

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  contentView = inflater.inflate(R.layout.fragment_shop_order_all, container, false);
        bgaRl = contentView.findViewById(R.id.bgaRl);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Pull-down is the only load trigger, and each one fetches the full list again with
        // req(5).
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.req(5);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Reporting false means no more data, so the layout never switches into
                // loading-more.
                return false;
            }
        });
        return contentView;
    }

    @AfterViews
    protected void afterViews() {
        // Hidden at start; showReq shows it only when the loaded list is null or empty.
        llNoData.setVisibility(View.GONE);
        presenter = new OrderPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAdapter(getActivity(), 1, new OrderAdapter.onListItemClickListener() {
            @Override
            public void onPayClick(Orders orders) {
                // Builds the cashier intent from the activity but starts it through this
                // fragment's own startActivityForResult, so the result is delivered to this
                // fragment's onActivityResult with REQUEST_PAY_SUCCESS.
                WaitSendFragment.this.startActivityForResult(CashierActivity_.intent(getActivity())
                        .extra("RealPay", orders.getOrderAmount())
                        .extra("OrderId", orders.getOrderId())
                        .get(), REQUEST_PAY_SUCCESS);
            }
            @Override
            public void onCancelClick(Orders orders) {
                // Cancel sends the order id; refund, tracking and confirm send the merchant order
                // id instead.
                presenter.removeOrder(orders.getOrderId());
            }

            @Override
            public void onRefundClick(Orders orders) {
                presenter.orderRefund(orders.getOrderMerchantId());
            }

            @Override
            public void onTrackClick(Orders orders) {
                OrderTrackActivity_.intent(getActivity()).extra("MerchantOrderId", orders.getOrderMerchantId()).start();
            }

            @Override
            public void onSureClick(Orders orders) {
                presenter.receiptConfirm(orders.getOrderMerchantId());
            }

            @Override
            public void onItemClick(Orders orders) {
                // Opens order details with both the order id and the merchant order id as extras.
                OrderDetailsActivity_.intent(getActivity()).extra("OrderId",orders.getOrderId()).extra("MerchantOrderId",orders.getOrderMerchantId()).start();
            }

        });
        rvRanking.setAdapter(adapter);
        // Triggers the first load via the delegate; it has to come after the presenter is created
        // and the adapter attached, because showReq writes to the adapter.
        bgaRl.beginRefreshing();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as leaving the cashier without paying, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case REQUEST_PAY_SUCCESS://支付
                    // Ends the whole activity that hosts this fragment once payment reports
                    // success.
                    getActivity().finish();
                    break;
            }
        }
    }

    public void refreshing(){
        // Shows the refresh header, which fires the delegate and so runs req(5) again.
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        // IOrderView callback that stops the refresh indicator started by beginRefreshing.
        bgaRl.endRefreshing();
    }

    @Override
    public void showReq(List<Orders> orders) {
        // An empty or null list hides the refresh layout and shows llNoData; a list with, say,
        // three orders shows the list and hides llNoData.
        if (orders == null || orders.isEmpty() ) {
            bgaRl.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            bgaRl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        // Called in either branch, so the adapter receives null as well when nothing was returned.
        adapter.setOrders(orders);
    }

    @Override
    public void orderRefund() {
        AppShow.toastShow("申请退款成功");
        // Broadcasts the MyOrderFragment.CN_SHOP_MYORDER action through the application context to
        // any registered receiver instead of refreshing this list directly.
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }

    @Override
    public void receiptConfirm() {
        AppShow.toastShow("确认付款成功");
        // Same pattern as orderRefund: a toast, then the order-list broadcast.
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }

    @Override
    public void removeOrder() {
        AppShow.toastShow("取消订单成功");
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));
    }
}
