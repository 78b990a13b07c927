/*
 * Shows the member's orders that are waiting for a review, paged with pull-to-refresh and
 * load-more, and deletes such an order when an EventBus message asks for it. onCreateView fixes
 * the state filter to "wait_assessment" and builds the presenter and adapter; onResume, the first
 * visible display, refresh and load-more all go through getOrderData. The presenter answers
 * through getOrderListBean or showError, which use isLoadMore and page to decide whether to append
 * or replace rows. A successful delete shows a toast and reloads page 1; the receive and cancel
 * callbacks do nothing here.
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
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待评价订单
 */
public class OrderWaitAssessmentFragment extends BaseFragment implements OrderListView, MyOrderRecycleAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Used as the argument key in newInstance.
     */
    private static final String TAG = "OrderWaitAssessmentFrag";

    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;
    private LinearLayout mLlNodata;
    private ImageView mImgNodata;

    private View view;
    /**
     * Rows shown by the adapter, replaced on refresh and extended on load-more.
     */
    private List<OrderListBean.DataBean> data;
    private RecyclerView mOrderRecycle;
    private OrderListPresenter presenter;
    private MyOrderRecycleAdapter adapter;

    boolean mIsPrepare = false;// 是否已初始化完成
    boolean mIsVisible = false; // 是否对用户可见
    boolean mIsFirstLoad = true;//记录是否第一次加载数据,默认为true

    private String arrange = "all";
    /**
     * Set to "wait_assessment" in onCreateView, so every list request asks only for orders in that
     * state.
     */
    private String order_state = "";
    /**
     * Id from the latest delete message, read by deleteDaiPingJiaOrder.
     */
    private String order_id = "";
    /**
     * One-based page number; it rises before a load-more request and falls back if that page is
     * empty or fails.
     */
    private int page = 1;
    /**
     * Tells the response and error callbacks whether the pending request was a load-more.
     */
    private boolean isLoadMore = false;

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stores tag in the arguments under the TAG key.
     */
    public static OrderWaitAssessmentFragment newInstance(String tag, String extra) {
        OrderWaitAssessmentFragment fragment = new OrderWaitAssessmentFragment();
        Bundle args = new Bundle();
        args.putString(TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_wait_assessment, container, false);
        initView(view);
        mIsPrepare = true;

        // Paired with the unregister call in onDestroyView, so the subscription lasts as long as
        // the view.
        EventBus.getDefault().register(this);
        order_state = "wait_assessment";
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
        // Logs the three gate flags before the check.
        LogUtils.e("刷新订单", mIsPrepare + "  " + mIsVisible + "  " + mIsFirstLoad);
        // Goes on only when the view exists, the page is visible and the first-load flag is still
        // set.
        if (!mIsPrepare || !mIsVisible || !mIsFirstLoad) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Lazy loading always fetches from the first page.
        page = 1;
        getOrderData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so a review or delete done elsewhere is reflected.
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
        String tag = message.getTag();
        // Only delete requests for orders awaiting review are handled; other tags are ignored.
        if (tag.equals("delete_wait_assessment")) {
            order_id = message.getMessage();
            deleteDaiPingJiaOrder();//删除待评价订单
        }
    }

    private void getOrderData() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_state", order_state);
        map.put("page", page);
        presenter.getOrderList(map);
    }

    private void deleteDaiPingJiaOrder() {
        //删除待评价订单
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        // Tells the delete request which kind of order is being removed.
        map.put("order_state", "wait_assessment");
        presenter.deleteOrder(map);
    }

    @Override
    public void onItemChildClick(View v, int position) {
        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
        // position indexes data, the list last given to the adapter.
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
            // An empty load-more page rolls page back; e.g. asking for page 2 and getting nothing
            // sets page to 1, so the next pull asks for 2 again.
            if (beanData.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // A refresh replaces the list; when it is empty, the no-data panel appears and
            // load-more is turned off until rows return.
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
    }

    @Override
    public void getCancelOrdeBeanr(SuccessBean successBeanr) {
    }

    @Override
    public void getDeleteOrdeBeanr(SuccessBean successBeanr) {
        ToastUtils.showToast(getActivity(), getString(R.string.scddcg));
        // After a delete the first page is fetched again.
        page = 1;
        getOrderData();
    }

    @Override
    public void showError(String code, String error) {
        ToastUtils.showToast(getActivity(), error);
        // These messages open the login screen with isFinish set to 1, after the error toast.
        if (error.contains("token failed") || error.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }

        // A failed load-more undoes the page increment; a failed refresh only ends its animation.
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
        // The page goes up before the request; the callbacks undo this on an empty result or an
        // error.
        page++;
        getOrderData();
    }

    @Override//列表刷新
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getOrderData();
    }
}
