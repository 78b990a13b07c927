/*
 * Shows a customer's orders in a pull-to-refresh list. It requests them through OrderPresenter
 * with the argument 0 and renders them with OrderAdapter. onCreateView inflates the layout and
 * wires the refresh layout, then afterViews builds the presenter and adapter and starts the first
 * refresh. The presenter reports back through the IOrderView callbacks: showReq switches between
 * the list and an empty-state panel, endRefresh stops the refresh animation, and the three
 * order-action callbacks show a toast and close the host activity. The refresh delegate uses
 * presenter, so no refresh may start before afterViews has assigned it.
 */
package cn.rallenex.shop.order.customerorder.all;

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
public class AllFragment extends LazyFragment implements IOrderView {

    protected BGARefreshLayout bgaRl;
    @ViewById
    protected RecyclerView rvRanking;
    @ViewById(R.id.ll_no_data)
    protected LinearLayout llNoData;
    /**
     * Assigned in afterViews and read by the refresh delegate; a refresh started before that
     * assignment would dereference null.
     */
    private OrderPresenter presenter;
    private OrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        View contentView = inflater.inflate(R.layout.fragment_shop_order_all, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);

        // A pull-down calls the first method; the second returns false, which tells the layout not
        // to start loading more, so the list is only ever fetched as a whole.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Every pull and the initial beginRefreshing call land here; the argument 0 is the
                // only thing that sets this list apart from ServicesFragment (4) and
                // WaitGetFragment (2).
                presenter.reqCustomer(0);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        return contentView;
    }

    @AfterViews
    protected void afterViews() {
        // Keeps the empty-state panel hidden until the first response arrives, so the screen does
        // not show "no data" while the first load is still running.
        llNoData.setVisibility(View.GONE);
        presenter = new OrderPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Track and item taps open other screens, passing ids read from the tapped Orders as
        // intent extras.
        adapter = new OrderAdapter(getActivity(), new OrderAdapter.onListItemClickListener() {
            @Override
            public void onPayClick(Orders bean) {

            }

            @Override
            public void onCancelClick(Orders bean) {

            }

            @Override
            public void onRefundClick(Orders bean) {

            }

            @Override
            public void onTrackClick(Orders bean) {
                OrderTrackActivity_.intent(getActivity())
                        .extra("MerchantOrderId", bean.getOrderMerchantId())
                        .start();
            }

            @Override
            public void onSureClick(Orders bean) {

            }

            @Override
            public void onItemClick(Orders bean) {
                OrderDetailsActivity_.intent(getActivity())
                        .extra("OrderId", bean.getOrderId())
                        .extra("MerchantOrderId", bean.getOrderMerchantId())
                        .start();
            }
        });
        rvRanking.setAdapter(adapter);
        // Fires the delegate above, and so reqCustomer(0), for the initial load; it must stay
        // after the presenter assignment.
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        // Called by the presenter when a request finishes, to collapse the refresh header.
        bgaRl.endRefreshing();
    }

    @Override
    public void showReq(List<Orders> list) {
        // A null or empty list hides the whole refresh layout and shows the no-data panel; for
        // example, an empty list leaves bgaRl GONE and llNoData VISIBLE.
        if (list == null || list.isEmpty()) {
            bgaRl.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            bgaRl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        // Runs on both branches, so the adapter gets whatever list arrived, including null or
        // empty.
        adapter.setOrders(list);
    }

    @Override
    public void orderRefund() {
        // Each of the three order-action callbacks shows a fixed toast and then finishes the host
        // activity, not only this fragment.
        AppShow.toastShow("申请退款成功");
        getActivity().finish();
    }

    @Override
    public void receiptConfirm() {
        AppShow.toastShow("确认付款成功");
        getActivity().finish();
    }

    @Override
    public void removeOrder() {
        AppShow.toastShow("取消订单成功");
        getActivity().finish();
    }
}
