/*
 * Shows the member's challenge video log, with a resource of "member", as a vertical list with
 * dividers, loaded one page at a time. Pull-to-refresh resets to page 1, and load-more asks for
 * the next page. isLoadMore, set before each request, tells getUserTiaoZhanVideoLogBean whether to
 * append the reply or replace the list. An empty or failed load-more moves page back one. Tapping
 * an entry opens the video detail screen with the entry's video and product fields.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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
import com.minotra.huixiang.activity.mine.MyUploadVideoDetailActivity;
import com.minotra.huixiang.adapter.mine.VideoLogAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.UserTiaoZhanVideoLogBean;
import com.minotra.huixiang.network.presenter.MyTiaoZhanVideoPresenter;
import com.minotra.huixiang.network.view.MyTiaoZhanVideoView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoGuanLiRightFragment extends BaseFragment implements VideoLogAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener, MyTiaoZhanVideoView {
    private static final String TAG = "VideoGuanLiRightFragmen";

    /**
     * @param param2 Parameter 2.
     * @return A new instance of fragment VideoGuanLiRightFragment.
     */
    public static VideoGuanLiRightFragment newInstance(String param1, String param2) {
        VideoGuanLiRightFragment fragment = new VideoGuanLiRightFragment();
        Bundle args = new Bundle();
        // Only param1 goes into the arguments Bundle, keyed by the TAG string.
        args.putString(TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private View view;
    private VideoLogAdapter adapter;
    private List<UserTiaoZhanVideoLogBean.DataBean> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_guan_li_right, container, false);
        initView(view);
        // The presenter must exist before getMyTiaoZhanVideoLog runs at the end of this method.
        presenter = new MyTiaoZhanVideoPresenter(this, this);

        // The list is created before the adapter is built around it, and onItemChildClick indexes
        // into this same field.
        data = new ArrayList<>();
        adapter = new VideoLogAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the default divider between rows.
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_divider_10dp));
        mMRecycler.addItemDecoration(divider);

        getMyTiaoZhanVideoLog();
        return view;
    }

    private void getMyTiaoZhanVideoLog() {
        Map<String,Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id",MySP.getMemberId());
        map.put("page",page);
        // Limits the log to challenges whose resource is "member", and sends the current page set
        // by onRefresh or onLoadMore.
        map.put("challenge_resource","member");
        presenter.getMyTiaoZhanVideoLog(map);
    }

    private MyTiaoZhanVideoPresenter presenter;
    private RecyclerView mMRecycler;

    private SmartRefreshLayout mMarketRefresh;
    private ImageView mNoDataImg;
    private TextView mNoDataTv;
    private TextView mNoDataBtn;
    private ConstraintLayout mNoDataLayout;
    private TextView mTvNodata;

    private void initView(View view) {
        mMRecycler = view.findViewById(R.id.m_recycler);
        mMarketRefresh = view.findViewById(R.id.market_refresh);

        mNoDataImg = view.findViewById(R.id.no_data_img);
        mNoDataTv = view.findViewById(R.id.no_data_tv);
        mNoDataBtn = view.findViewById(R.id.no_data_btn);
        mNoDataLayout = view.findViewById(R.id.no_data_layout);
        mTvNodata = view.findViewById(R.id.tv_nodata);

        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
        mImgNodata = view.findViewById(R.id.img_nodata);
        mLlNodata = view.findViewById(R.id.ll_nodata);
    }

    private ImageView mImgNodata;
    private LinearLayout mLlNodata;

    @Override
    public void onItemChildClick(View view, int position) {
        // The position indexes data, which is always the list last passed to adapter.setData, so
        // the tapped row and the entry stay in step.
        UserTiaoZhanVideoLogBean.DataBean dataBean = data.get(position);
        Intent intent = new Intent(getActivity(), MyUploadVideoDetailActivity.class);
        intent.putExtra("videoUrl", dataBean.getVideo());
        intent.putExtra("product_img", dataBean.getProduct_img());
        intent.putExtra("product_name", dataBean.getProduct_name());
        intent.putExtra("product_price", dataBean.getProduct_price());
        intent.putExtra("product_sales", dataBean.getProduct_sales());
        startActivity(intent);
    }

    /**
     * Pages start at 1. isLoadMore is set true only by onLoadMore and is reset by each reply or
     * error.
     */
    private int page = 1;
    private boolean isLoadMore = false;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the request because the reply handler reads it to choose between
        // appending and replacing.
        isLoadMore = true;
        page += 1;
        getMyTiaoZhanVideoLog();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getMyTiaoZhanVideoLog();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getUserTiaoZhanVideoLogBean(UserTiaoZhanVideoLogBean bean) {
        // The same list is used for both branches, so the append and the emptiness check look at
        // the same page.
        List<UserTiaoZhanVideoLogBean.DataBean> list = bean.getData();

        if (isLoadMore) {
            isLoadMore = false;
            // Appends the new page. If the page is empty, page goes back one so the next load-more
            // asks for the same page again, and a toast is shown before the load-more animation
            // ends.
            data.addAll(list);
            adapter.setData(data);
            if (list.size() == 0) {
                page -= 1;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // Refresh replaces the list with the reply's own list, and later load-more pages are
            // added to it. An empty first page shows the no-data layout and turns off load-more
            // until a refresh returns rows.
            data = list;
            adapter.setData(data);
            if (list.size() == 0) {
                mLlNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            } else {
                mMarketRefresh.setEnableLoadMore(true);
                mLlNodata.setVisibility(View.GONE);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(getActivity(), msg);
        // Matches when the message contains either text, then opens the login screen with isFinish
        // set to 1.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // A failed load-more undoes the page increment. For example, a failure on page 4 resets
        // page to 3, so the next attempt asks for page 4 again. A failed refresh only ends the
        // refresh animation.
        if (isLoadMore) {
            isLoadMore = false;
            page -= 1;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }
}
