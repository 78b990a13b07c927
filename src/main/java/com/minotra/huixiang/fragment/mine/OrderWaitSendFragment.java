/*
 * Lists the member's orders in the wait_send state as a paged list with pull-to-refresh and
 * load-more; tapping a row opens its detail screen. onCreateView creates the adapter and the
 * OrderListPresenter. Resume, refresh and load-more send their request through getOrderData.
 * Replies come back through getOrderListBean or showError, which read page and isLoadMore to
 * replace or append rows and to undo a page step. The fragment sends no cancel or confirm-receipt
 * requests and does not register with EventBus.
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

import com.luck.picture.lib.entity.LocalMedia;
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
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as refresh, load-more and row-click listener as well as the presenter's view, so every
 * request and every reply passes through this object.
 */
public class OrderWaitSendFragment extends BaseFragment implements OrderListView, MyOrderRecycleAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Doubles as the argument key used by newInstance.
     */
    private static final String TAG = "OrderWaitSendFragment";
    private View view;
    private RecyclerView mOrderRecycle;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;
    private ImageView mImgNodata;
    private LinearLayout mLlNodata;

    /**
     * Gate for lazyLoad: prepared after inflation, visible per setUserVisibleHint, first-load
     * still true; onDestroyView restores false, false, true.
     */
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    boolean mIsFirstLoad = true;

    /**
     * Only targetPackage goes into the arguments.
     */
    public static OrderWaitSendFragment newInstance(String targetPackage, String status) {
        OrderWaitSendFragment orderWaitSendFragment = new OrderWaitSendFragment();
        Bundle args = new Bundle();
        args.putString(TAG, targetPackage);
        orderWaitSendFragment.setArguments(args);
        return orderWaitSendFragment;
    }

    private OrderListPresenter presenter;
    /**
     * The rows on screen; load-more adds to it, refresh replaces it, and row taps read from it by
     * position.
     */
    private List<OrderListBean.DataBean> data;
    private MyOrderRecycleAdapter adapter;

    private String arrange = "all";
    /**
     * Becomes "wait_send" in onCreateView and is sent with every list request.
     */
    private String order_state = "";
    private String order_id = "";
    /**
     * 1-based page; raised by load-more, reset to 1 by resume and refresh, lowered after an empty
     * or failed load-more.
     */
    private int page = 1;
    /**
     * Carries whether the pending request is a load-more over to the reply callbacks.
     */
    private boolean isLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_wait_send, container, false);
        initView(view);
        mIsPrepare = true;
        // Must be set before onResume sends the first request.
        order_state = "wait_send";
        page = 1;
        // Handed to the adapter below, so both begin with the same list.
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
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private List<LocalMedia> selectList = new ArrayList<>();

    private void getOrderData() {
        // The callbacks read page and isLoadMore, so callers set both before calling this.
        Map<String, Object> body = new HashMap<>();
        body.put("member_token", MySP.getToken());
        body.put("member_id", MySP.getMemberId());
        body.put("order_state", order_state);
        body.put("page", page);
        presenter.getOrderList(body);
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
     * Refresh means page 1 and no append, so the reply replaces the rows.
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
        // For example, page 2 becomes 3 before the request is sent.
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
        // The server rows; the field this.data is what the adapter shows.
        List<OrderListBean.DataBean> data = orderListBean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            this.data.addAll(data);
            adapter.setNewData(this.data);
            // An empty load-more page puts page back, so the same page is asked for again on the
            // next pull, and the R.string.yjddl toast appears.
            if (data.size() == 0) {
                page = page - 1;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // After a refresh the adapter and row clicks work on the server's list.
            this.data = data;
            adapter.setNewData(this.data);
            // No rows shows ll_nodata and turns load-more off; any rows do the opposite.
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
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // A failed load-more takes back its page step, for example from 4 to 3, so the next pull
        // retries page 4.
        if (isLoadMore) {
            isLoadMore = false;
            page = page - 1;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }
}
