/*
 * Shows the signed-in member's orders in the wait_pay state as a paged list with pull-to-refresh
 * and load-more, and cancels an order when a matching EventBus message arrives. onCreateView
 * builds the list, adapter and OrderListPresenter. onResume, pull-to-refresh and load-more all
 * send their request through getOrderData, and the presenter answers through the OrderListView
 * callbacks getOrderListBean or showError. The page and isLoadMore fields carry state from the
 * request side to the callback side: the callback uses them to choose between replacing and
 * appending, and to roll page back. A cancel_order event stores the order id and sends a cancel
 * request, and the success callback reloads page 1.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.MyOrderDetailActivity;
import com.minotra.huixiang.adapter.mine.MyOrderRecycleAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.OrderListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.OrderListPresenter;
import com.minotra.huixiang.network.view.OrderListView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as its own refresh, load-more and row-click listener, and as the view the presenter
 * reports to, so every user action and server reply arrives in this one object.
 */
public class OrderWaitPayFragment extends BaseFragment implements OrderListView, MyOrderRecycleAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Also used as the Bundle key under which newInstance stores targetPackage.
     */
    private static final String TAG = "OrderWaitPayFragment";
    private View view;
    private RecyclerView mOrderRecycle;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;
    private ImageView mImgNodata;
    private LinearLayout mLlNodata;

    /**
     * Gate flags for lazyLoad: mIsPrepare turns true once the view is inflated, mIsVisible follows
     * setUserVisibleHint, and onDestroyView resets all three to their initial values.
     */
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    boolean mIsFirstLoad = true;

    /**
     * Only targetPackage is put into the arguments, under the TAG key.
     */
    public static OrderWaitPayFragment newInstance(String targetPackage, String status) {
        OrderWaitPayFragment orderWaitPayFragment = new OrderWaitPayFragment();
        Bundle args = new Bundle();
        args.putString(TAG, targetPackage);
        orderWaitPayFragment.setArguments(args);
        return orderWaitPayFragment;
    }

    private OrderListPresenter presenter;
    /**
     * The one list the adapter shows; row clicks index into it, so it must stay the list last
     * passed to adapter.setNewData.
     */
    private List<OrderListBean.DataBean> data;
    private MyOrderRecycleAdapter adapter;

    private String arrange = "all";
    /**
     * Set to "wait_pay" in onCreateView and sent with every list request; it decides which orders
     * the server returns.
     */
    private String order_state = "";
    /**
     * Holds the id from the last cancel_order event until cancelOrder sends it.
     */
    private String order_id = "";
    /**
     * 1-based page number; reset to 1 on resume, refresh and after a cancel, raised by load-more,
     * and lowered again when a load-more page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Set by the request side and read then cleared by the reply callbacks, so a reply is appended
     * only if it answers a load-more.
     */
    private boolean isLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_wait_pay, container, false);
        initView(view);
        mIsPrepare = true;
        // Paired with the unregister in onDestroyView, so each created view registers once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Must be set here, because onResume runs after onCreateView and its first request sends
        // this value.
        order_state = "wait_pay";
        page = 1;
        // Created before the adapter so that the adapter and the field start out as the same list.
        data = new ArrayList<>();
        presenter = new OrderListPresenter(this, this);
        adapter = new MyOrderRecycleAdapter(getActivity(), arrange, data);
        mOrderRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mOrderRecycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        return view;
    }

    private void initView(View view) {
        mOrderRecycle = view.findViewById(R.id.order_recycle);
        mMarketRefresh = view.findViewById(R.id.market_refresh);
        mTvNodata = view.findViewById(R.id.tv_nodata);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
        mImgNodata = view.findViewById(R.id.img_nodata);
        mLlNodata = view.findViewById(R.id.ll_nodata);
    }

    /**
     * Pager code can call this before onCreateView; mIsPrepare is then still false and lazyLoad
     * does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    /**
     * Runs loadData only when the view exists, the page is visible and mIsFirstLoad is still true.
     */
    private void lazyLoad() {
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            // 加载数据的方法
            loadData();
        }
    }

    private void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getOrderData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage event) {
        if (event.getTag().equals("cancel_order")) {
            order_id = event.getMessage();
            cancelOrder();
        }
    }

    /**
     * 待付款
     */
    private void getOrderData() {
        // The reply goes to getOrderListBean, which reads isLoadMore, so callers set page and
        // isLoadMore before calling this.
        Map<String, Object> body = new HashMap<>();
        body.put("member_token", MySP.getToken());
        body.put("member_id", MySP.getMemberId());
        body.put("order_state", order_state);
        body.put("page", page);
        presenter.getOrderList(body);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Sends the id stored by onMessageEvent; success comes back through getCancelOrdeBeanr.
        Map<String, Object> body = new HashMap<>();
        body.put("member_token", MySP.getToken());
        body.put("member_id", MySP.getMemberId());
        body.put("order_id", order_id);
        presenter.cancelOrder(body);
    }

    @Override
    public void onItemChildClick(View view, int position) {
        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
        OrderListBean.DataBean dataBean = data.get(position);
        intent.putExtra("order_id", dataBean.getOrder_id());
        intent.putExtra("order_state", dataBean.getOrder_state());
        startActivity(intent);
    }

    /**
     * A pull-down starts again from page 1 and clears isLoadMore, so the reply replaces the list
     * instead of adding to it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 下拉刷新
        isLoadMore = false;
        page = 1;
        getOrderData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 上拉加载更多
        isLoadMore = true;
        // Example: after pages 1 and 2 have loaded, page is 2 and this requests page 3.
        page++;
        getOrderData();
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void getOrderListBean(OrderListBean orderListBean) {
        // This local list shadows the field; this.data below is the list shown on screen.
        List<OrderListBean.DataBean> data = orderListBean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            this.data.addAll(data);
            adapter.setNewData(this.data);
            // An empty page means there is nothing past it: if page 3 comes back empty, page falls
            // back to 2, so the next pull asks for page 3 again, and the R.string.yjddl toast is
            // shown.
            if (data.size() == 0) {
                page = page - 1;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // The field now points at the server's list, and the adapter and row clicks use that
            // list from here on.
            this.data = data;
            adapter.setNewData(this.data);
            // An empty first page shows the ll_nodata block and turns off load-more; any rows hide
            // the block and turn load-more back on.
            if (data.size() > 0) {
                mLlNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableLoadMore(true);
            } else {
                mLlNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void getCancelOrdeBeanr(SuccessBean successBean) {
        ToastUtils.showToast(getActivity(), getString(R.string.qxddcg));
        page = 1;
        getOrderData();
    }

    @Override
    public void getDeleteOrdeBeanr(SuccessBean successBean) {
    }

    @Override
    public void getReceiveOrdeBeanr(SuccessBean successBean) {
    }

    @Override
    public void showError(String error, String message) {
        ToastUtils.showToast(getActivity(), message);
        // Either text in the message opens LoginActivity with isFinish set to 1; the toast above
        // is shown in every case.
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Undoes the increment from onLoadMore, so a failed page 4 leaves page at 3 and the next
        // pull retries page 4.
        if (isLoadMore) {
            isLoadMore = false;
            page = page - 1;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }
}
