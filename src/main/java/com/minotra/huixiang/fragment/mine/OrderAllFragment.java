/*
 * Shows every order of the logged-in member in a paged list with pull-to-refresh and load-more,
 * and runs order actions that arrive as EventBus messages. onCreateView creates the presenter, the
 * adapter and its backing list; onResume and onRefresh then request page 1 through getOrderData.
 * The presenter answers through getOrderListBean or showError, which replace or append rows
 * depending on isLoadMore and keep page in step with what was actually loaded. EventBus messages
 * store an order id and send receive, cancel or delete requests; each success callback shows a
 * toast and reloads page 1.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
 * 全部订单
 */
public class OrderAllFragment extends BaseFragment implements OrderListView, MyOrderRecycleAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Used as the argument key in newInstance.
     */
    private static final String TAG = "OrderAllFragment";

    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;
    private LinearLayout mLlNodata;
    private ImageView mImgNodata;

    private View view;
    /**
     * Rows shown by the adapter; a refresh replaces it with the server list, and a load-more
     * appends the new page to it.
     */
    private List<OrderListBean.DataBean> data;
    private RecyclerView mOrderRecycle;
    private OrderListPresenter presenter;
    private MyOrderRecycleAdapter adapter;

    boolean mIsPrepare = false;// 是否已初始化完成
    boolean mIsVisible = false; // 是否对用户可见
    boolean mIsFirstLoad = true;//记录是否第一次加载数据,默认为true

    /**
     * Passed unchanged to the adapter.
     */
    private String arrange = "all";
    /**
     * Filter sent with every list request; the empty value set again in onCreateView asks for
     * orders in all states.
     */
    private String order_state = "";
    /**
     * Id taken from the latest EventBus message and read by the receive, cancel and delete
     * requests.
     */
    private String order_id = "";
    /**
     * One-based page number; it goes up before a load-more request and back down if that page is
     * empty or fails, so it tracks the last page that loaded rows.
     */
    private int page = 1;
    /**
     * Set by onLoadMore and cleared in the response or error callback, telling them whether to
     * append or replace.
     */
    private boolean isLoadMore = false;

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stores tag in the arguments under the TAG key.
     */
    public static OrderAllFragment newInstance(String tag, String extra) {
        OrderAllFragment fragment = new OrderAllFragment();
        Bundle args = new Bundle();
        args.putString(TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, container, false);
        initView(view);
        mIsPrepare = true;

        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this);
        order_state = "";
        page = 1;
        data = new ArrayList<>();
        presenter = new OrderListPresenter(this, this);
        // The adapter starts with this empty list; later lists reach it through setNewData.
        adapter = new MyOrderRecycleAdapter(getActivity(), arrange, data);
        mOrderRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager
                .VERTICAL, false));
        mOrderRecycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        return view;
    }

    private void initView(View view) {
        mOrderRecycle = view.findViewById(R.id.order_recycle);
        mMarketRefresh = (SmartRefreshLayout) view.findViewById(R.id.market_refresh);
        mTvNodata = (TextView) view.findViewById(R.id.tv_nodata);
        // Pull-down and pull-up both come back to this fragment's onRefresh and onLoadMore.
        mMarketRefresh.setOnRefreshListener(this);//刷新
        mMarketRefresh.setOnLoadMoreListener(this);//加载更多
        mImgNodata = (ImageView) view.findViewById(R.id.img_nodata);
        mLlNodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {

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
        // Loads only when the view is built, the page is visible and the first-load flag is still
        // set.
        if (!mIsPrepare || !mIsVisible || !mIsFirstLoad) {
            return;
        }
        loadData();
    }

    private void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so orders changed on another screen show
        // their current state; the presenter exists by now because onCreateView runs first.
        page = 1;
        getOrderData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resets the lazy-load flags so a rebuilt view starts over.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        // Detaches the inflated root from its parent container.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {//在ui线程执行
        // The tag picks the action and the message body carries the order id; any other tag is
        // ignored.
        String tag = message.getTag();
        if (tag.equals("wait_receive")) {
            order_id = message.getMessage();
            receiveOrder();//确认收货

        } else if (tag.equals("cancel_order")) {
            order_id = message.getMessage();
            cancelOrder();//取消订单
        } else if (tag.equals("delete_cancel")) {
            order_id = message.getMessage();
            deleteCancelOrder();//删除已取消订单
        } else if (tag.equals("delete_wait_assessment")) {
            order_id = message.getMessage();
            deleteDaiPingJiaOrder();//删除待评价订单
        }
    }

    /**
     * Sends token, member id, state filter and page; the reply arrives in getOrderListBean or
     * showError.
     */
    private void getOrderData() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_state", order_state);
        map.put("page", page);
        presenter.getOrderList(map);
    }

    private void receiveOrder() {
        //确认收货
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        presenter.receiveOrder(map);
    }

    private void cancelOrder() {
        //取消订单
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        presenter.cancelOrder(map);
    }

    private void deleteCancelOrder() {
        //删除已取消订单
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        // deleteOrder is told which kind of order is being removed through order_state: "cancel"
        // here, "wait_assessment" below.
        map.put("order_state", "cancel");
        presenter.deleteOrder(map);
    }

    private void deleteDaiPingJiaOrder() {
        //删除待评价订单
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        map.put("order_state", "wait_assessment");
        presenter.deleteOrder(map);
    }

    @Override
    public void onItemChildClick(View v, int position) {
        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
        // position indexes data, the same list last handed to the adapter.
        OrderListBean.DataBean dataBean = data.get(position);
        intent.putExtra("order_id", dataBean.getOrder_id());
        intent.putExtra("order_state", dataBean.getOrder_state());
        startActivity(intent);
    }

    @Override
    public void getOrderListBean(OrderListBean orderListBean) {
        List<OrderListBean.DataBean> beanData = orderListBean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(beanData);
            adapter.setNewData(data);
            // An empty page means there is nothing more; e.g. with page 3 requested and no rows
            // returned, page drops back to 2, so the next pull asks for 3 again.
            if (beanData.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            // Ends the load-more animation whether or not rows came back.
            mMarketRefresh.finishLoadMore(true);
        } else {
            // A refresh swaps in the server list; when it is empty, the no-data panel appears and
            // load-more is turned off.
            data = beanData;
            adapter.setNewData(data);
            if (beanData.size() > 0) {//有数据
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
    public void getReceiveOrdeBeanr(SuccessBean successBeanr) {
        // After a successful action the list is reloaded from page 1 so changed states show.
        ToastUtils.showToast(getActivity(), getString(R.string.qrshcg));
        page = 1;
        getOrderData();
    }

    @Override
    public void getCancelOrdeBeanr(SuccessBean successBeanr) {
        ToastUtils.showToast(getActivity(), getString(R.string.qxddcg));
        page = 1;
        getOrderData();
    }

    @Override
    public void getDeleteOrdeBeanr(SuccessBean successBeanr) {
        ToastUtils.showToast(getActivity(), getString(R.string.scddcg));
        page = 1;
        getOrderData();
    }

    @Override
    public void showError(String code, String error) {
        ToastUtils.showToast(getActivity(), error);
        // These messages send the user to the login screen with isFinish set to 1; the toast is
        // shown first either way.
        if (error.contains("token failed") || error.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }

        // A failed load-more undoes the page increment; a failed refresh only stops the refresh
        // animation.
        if (isLoadMore) {
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载更多
        isLoadMore = true;
        // The page goes up before the request; the callbacks undo this if the page is empty or the
        // request fails.
        page++;
        getOrderData();
    }

    @Override//列表刷新
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        // A refresh clears the load-more flag and starts again from the first page.
        page = 1;
        getOrderData();
    }
}
