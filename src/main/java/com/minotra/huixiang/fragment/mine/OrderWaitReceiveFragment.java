/*
 * Lists the member's orders in the wait_receive state with paging, pull-to-refresh and load-more,
 * and confirms receipt of an order when an EventBus message tagged wait_receive arrives.
 * onCreateView wires the RecyclerView, the MyOrderRecycleAdapter and an OrderListPresenter to this
 * fragment. Every list request goes through getOrderData and returns through getOrderListBean or
 * showError. The page and isLoadMore fields tell each reply whether to replace or append and let
 * it undo a page step. A confirm succeeds into getReceiveOrdeBeanr, which toasts and reloads page
 * 1.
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
 * The fragment is listener for refresh, load-more and row taps and also the presenter's view, so
 * requests and replies meet in the shared fields below.
 */
public class OrderWaitReceiveFragment extends BaseFragment implements OrderListView, MyOrderRecycleAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Used both as the tag string and as the argument key in newInstance.
     */
    private static final String TAG = "OrderWaitReceiveFragmen";
    private View view;
    private RecyclerView mOrderRecycle;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;
    private ImageView mImgNodata;
    private LinearLayout mLlNodata;

    /**
     * mIsPrepare, mIsVisible and mIsFirstLoad must all be true for lazyLoad to call loadData;
     * onDestroyView puts them back to false, false, true.
     */
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    boolean mIsFirstLoad = true;

    /**
     * Stores only targetPackage, under the TAG key.
     */
    public static OrderWaitReceiveFragment newInstance(String targetPackage, String status) {
        OrderWaitReceiveFragment orderWaitReceiveFragment = new OrderWaitReceiveFragment();
        Bundle args = new Bundle();
        args.putString(TAG, targetPackage);
        orderWaitReceiveFragment.setArguments(args);
        return orderWaitReceiveFragment;
    }

    private OrderListPresenter presenter;
    /**
     * The adapter's current list; load-more appends to it, refresh swaps in the server's list, and
     * onItemChildClick reads rows from it by position.
     */
    private List<OrderListBean.DataBean> data;
    private MyOrderRecycleAdapter adapter;

    private String arrange = "all";
    /**
     * Becomes "wait_receive" in onCreateView and is sent with every list request.
     */
    private String order_state = "";
    /**
     * Receives the id carried by a wait_receive event and is read by receiveOrder.
     */
    private String order_id = "";
    /**
     * Page counter starting at 1; load-more adds one, while an empty or failed load-more takes it
     * back.
     */
    private int page = 1;
    /**
     * Tells the reply callbacks whether the pending request was a load-more.
     */
    private boolean isLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_wait_receive, container, false);
        initView(view);
        mIsPrepare = true;
        // Balanced by the unregister in onDestroyView; a second register without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        // Set before onResume's first request reads it.
        order_state = "wait_receive";
        page = 1;
        // Built before the adapter so both refer to one list until the first refresh reply
        // replaces it.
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
     * When this runs before the view exists, mIsPrepare is false and nothing loads.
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
     * Calls loadData only when all three gate flags allow it.
     */
    private void lazyLoad() {
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            // 加载数据的方法
            loadData();
        }
    }

    private void loadData() {
    }


    /**
     * Each resume requests page 1 again, and the reply replaces the list unless a load-more is
     * still pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getOrderData();
    }

    /**
     * Undoes onCreateView's EventBus registration and resets the gate flags, then detaches the
     * kept view from its parent.
     */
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
        if (event.getTag().equals("wait_receive")) {
            order_id = event.getMessage();
            receiveOrder();
        }
    }

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * 待收货
     */
    private void getOrderData() {
        // Sends token, member id, order_state and page; callers set page and isLoadMore first
        // because the reply handler reads them.
        Map<String, Object> body = new HashMap<>();
        body.put("member_token", MySP.getToken());
        body.put("member_id", MySP.getMemberId());
        body.put("order_state", order_state);
        body.put("page", page);
        presenter.getOrderList(body);
    }

    /**
     * 确认收货
     */
    private void receiveOrder() {
        // Confirms receipt of order_id; the reply comes to getReceiveOrdeBeanr, or to showError on
        // failure.
        Map<String, Object> body = new HashMap<>();
        body.put("member_token", MySP.getToken());
        body.put("member_id", MySP.getMemberId());
        body.put("order_id", order_id);
        presenter.receiveOrder(body);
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
     * Refresh resets to page 1 and clears isLoadMore so the reply replaces the rows.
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
        // For example, page 1 becomes 2 and the request asks for page 2.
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
        // The local list is the server reply; this.data is the on-screen list.
        List<OrderListBean.DataBean> data = orderListBean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            this.data.addAll(data);
            adapter.setNewData(this.data);
            // With no rows, page goes back one, so after an empty page 2 the next pull asks for
            // page 2 again; the R.string.yjddl toast is shown.
            if (data.size() == 0) {
                page = page - 1;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // The field takes over the server's list, which the adapter and row clicks then share.
            this.data = data;
            adapter.setNewData(this.data);
            // The ll_nodata block and load-more switch together: no rows shows the block and turns
            // load-more off, otherwise the reverse.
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
        ToastUtils.showToast(getActivity(), getString(R.string.qrshcg));
        page = 1;
        getOrderData();
    }

    @Override
    public void showError(String error, String message) {
        ToastUtils.showToast(getActivity(), message);
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // A failed load-more rolls page back, so a failed page 3 leaves page at 2; a failed
        // refresh only stops the refresh animation.
        if (isLoadMore) {
            isLoadMore = false;
            page = page - 1;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }
}
