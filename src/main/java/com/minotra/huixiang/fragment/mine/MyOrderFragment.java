/*
 * Shows the member's orders filtered by one status tab, with paging, tap-to-detail, and order
 * actions (confirm receipt, cancel, delete) triggered from EventBus messages. onCreateView maps
 * the tab argument to a server order state and builds the adapter. onResume loads page 1 every
 * time the fragment comes back on screen. Results return through getOrderListBean, showError and
 * the three action callbacks. Each action callback reloads page 1 so the list reflects the change.
 * The fields page, isLoadMore and order_id are shared between the request builders and these
 * callbacks, and order_id must be set before an action request is built.
 */
package com.minotra.huixiang.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.MyOrderDetailActivity;
import com.minotra.huixiang.activity.upload_video.UploadVideoActivity;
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
import com.minotra.huixiang.widget.VideoPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements OrderListView, MyOrderRecycleAdapter.OnItemChildClickListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {


    private View view;
    private RecyclerView mOrderRecycle;
    private OrderListPresenter presenter;
    /**
     * Tab key taken from the arguments. It decides order_state and is also passed to the adapter.
     */
    private String arrange = "all";
    private MyOrderRecycleAdapter adapter;
    private List<OrderListBean.DataBean> data;
    /**
     * Status filter sent with each list request; it stays "" for the "all" tab and for any tab key
     * not matched below.
     */
    private String order_state = "";
    /**
     * Order targeted by the next receive, cancel or delete request; onMessageEvent sets it just
     * before building that request.
     */
    private String order_id = "";
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;

    private int page = 1;
    private boolean isLoadMore = false;
    private ConstraintLayout mNoDataLayout;
    private TextView mNoDataTv;
    private TextView mNoDataBtn;
    private ImageView mNoDataImg;
    private List<LocalMedia> selectList = new ArrayList<>();
    String state = "";
    private static final String TAG = "MyOrderFragment";

    /**
     * Only param1 is stored, under TAG, and it becomes arrange; param2 is not kept.
     */
    public static MyOrderFragment newInstance(String param1, String param2) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_order, container, false);
        initView(view);
        // Registered here and unregistered in onDestroyView, so there is exactly one EventBus
        // registration per view lifetime; registering the same subscriber twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
        // arrange is compared with equals below, so the argument must be present and non-null.
        arrange = getArguments().getString(TAG);
        data = new ArrayList<>();
        presenter = new OrderListPresenter(this, this);
        page = 1;
        // Map tab key to server state. For example, "dfh" gives "wait_send", while "all" or an
        // unknown key leaves "" and fetches every order.
        if (arrange.equals("all")) {
            order_state = "";
        } else if (arrange.equals("dfk")) {
            order_state = "wait_pay";
        } else if (arrange.equals("dfh")) {
            order_state = "wait_send";
        } else if (arrange.equals("dsh")) {
            order_state = "wait_receive";
        } else if (arrange.equals("dpj")) {
            order_state = "wait_assessment";

        }

        adapter = new MyOrderRecycleAdapter(getActivity(), arrange, data);
        mOrderRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mOrderRecycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // No request is made here; the first load happens in onResume, which always runs after the
        // view is created.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset to the first page on every resume, so returning from order details reloads the
        // list from the top.
        page = 1;
        getOrderData();
    }

    /**
     * Builds a list request from token, member id, status filter and current page. The answer
     * arrives in getOrderListBean or showError.
     */
    private void getOrderData() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_state", order_state);
        map.put("page", page);
        presenter.getOrderList(map);
    }

    /**
     * 确认收货
     */
    private void receiveOrder() {
        // Uses whatever order_id holds at call time; onMessageEvent assigns it immediately before
        // this call.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        presenter.receiveOrder(map);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        presenter.cancelOrder(map);
    }

    /**
     * 删除已取消的订单
     */
    private void deleteCancelOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        // Delete requests name the state the order is in, "cancel" here and "wait_assessment" in
        // the next method; the rest of the request is the same.
        map.put("order_state", "cancel");
        presenter.deleteOrder(map);
    }

    /**
     * 删除待评价的订单
     */
    private void deleteDaiPingJiaOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        map.put("order_state", "wait_assessment");
        presenter.deleteOrder(map);
    }

    private void initView(View view) {
        mOrderRecycle = (RecyclerView) view.findViewById(R.id.order_recycle);
        mTvNodata = (TextView) view.findViewById(R.id.tv_nodata);
        mMarketRefresh = (SmartRefreshLayout) view.findViewById(R.id.market_refresh);
        mNoDataImg = (ImageView) view.findViewById(R.id.no_data_img);
        mNoDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        mNoDataBtn = (TextView) view.findViewById(R.id.no_data_btn);
        mNoDataLayout = (ConstraintLayout) view.findViewById(R.id.no_data_layout);
        mTvNodata.setOnClickListener(this);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String errCode, String errString) {
        // Unlike the footprint lists, only the token-failure text is shown as a toast here, and it
        // also sends the user to login; other errors only end the animation.
        if (errString.contains("token failed")) {
            ToastUtils.showToast(getActivity(), errString);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Undo the page step from a failed load-more so the next pull retries it. For example,
        // page 3 fails and page returns to 2.
        if (isLoadMore) {
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
        // The position indexes data, which every setNewData call keeps equal to the adapter's
        // list.
        OrderListBean.DataBean dataBean = data.get(position);
        intent.putExtra("order_id", dataBean.getOrder_id());
        intent.putExtra("order_state", dataBean.getOrder_state());
        startActivity(intent);
    }

    @Override
    public void getOrderListBean(OrderListBean bean) {
        List<OrderListBean.DataBean> data1 = bean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(data1);
            adapter.setNewData(data);
            // An empty page ends paging. For example, from page 4 a request for 5 returns nothing,
            // and page goes back to 4 so the next pull asks for 5 again.
            if (data1.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // Any refresh replaces the list, an empty one too, so no stale rows stay under the
            // no-data text.
            data = data1;
            adapter.setNewData(data);
            if (data1.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
            }

            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void getReceiveOrdeBeanr(SuccessBean bean) {
        ToastUtils.showToast(getActivity(),getString(R.string.qrshcg));
        // After a successful action, page 1 is requested again. If isLoadMore is false, that
        // response replaces the list and the changed order shows in its new state.
        page = 1;
        getOrderData();
    }

    @Override
    public void getCancelOrdeBeanr(SuccessBean bean) {
        ToastUtils.showToast(getActivity(),getString(R.string.qxddcg));
        // Logs the tab key and its mapped state after a cancel.
        LogUtils.e("取消", arrange + ",,," + order_state);
        page = 1;
        getOrderData();
    }

    @Override
    public void getDeleteOrdeBeanr(SuccessBean bean) {
        ToastUtils.showToast(getActivity(),getString(R.string.scddcg));
        page = 1;
        getOrderData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage m) {
        // Only the tab on screen acts; the neighbouring tabs kept by the pager get the same event.
        if (!getUserVisibleHint()) return;
        String tag = m.getTag();

        // Every action message carries the order id in its message field; it is copied to order_id
        // before the matching request is built. Unknown tags are ignored.
        if (tag.equals("wait_receive")) {
            //确认收货
            order_id = m.getMessage();
            receiveOrder();

        } else if (tag.equals("cancel_order")) {
            //取消订单
            order_id = m.getMessage();
            cancelOrder();
        } else if (tag.equals("delete_cancel")) {
            //删除已取消的订单
            order_id = m.getMessage();
            deleteCancelOrder();
        } else if (tag.equals("delete_wait_assessment")) {
            //删除待评价的订单
            order_id = m.getMessage();
            deleteDaiPingJiaOrder();
        }
    }

    private void showPop() {
        // Opens the popup anchored on the refresh layout.
        VideoPopWindow videoPopWindow = new VideoPopWindow(getContext(), getActivity());
        videoPopWindow.show(mMarketRefresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata:

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        page++;
        getOrderData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getOrderData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the picture picker is handled; the first chosen item's path is
        // logged, and the whole selection is kept in selectList.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片、视频、音频选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList.size() > 0) {
                            String videpath = selectList.get(0).getPath();
                            LogUtils.e("videpath", videpath);
                        }
                        break;
                }
                break;
        }
    }

    private void toUpload() {
        // Reads the first entry of selectList, so a non-empty selection must already be stored by
        // onActivityResult.
        String videpath = selectList.get(0).getPath();
        Intent intent = new Intent(getActivity(), UploadVideoActivity.class);
        intent.putExtra("video_path", videpath);
        startActivity(intent);
    }
}
