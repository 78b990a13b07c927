/*
 * Lists the member's own uploaded works in a three-column staggered grid, one page at a time.
 * Pull-to-refresh resets to page 1, and load-more asks for the next page. The isLoadMore flag, set
 * before each request, tells getMyWorksBean whether to append the reply or replace the list.
 * Failed or empty load-more replies move the page back one. Tapping an item opens its video detail
 * with the product fields as extras.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.minotra.huixiang.adapter.mine.MyWorksAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.presenter.MyWorksPresenter;
import com.minotra.huixiang.network.view.MyWorksView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoGuanLiLeftFragment extends BaseFragment implements MyWorksAdapter.OnItemChildClickListener, MyWorksView, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "VideoGuanLiLeftFragment";
    private RecyclerView mMRecycler;

    /**
     * @param param2 Parameter 2.
     * @return A new instance of fragment VideoGuanLiLeftFragment.
     */
    public static VideoGuanLiLeftFragment newInstance(String param1, String param2) {
        VideoGuanLiLeftFragment fragment = new VideoGuanLiLeftFragment();
        Bundle args = new Bundle();
        // Only param1 goes into the arguments, keyed by the TAG string.
        args.putString(TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private MyWorksAdapter adapter;
    private View view;
    private MyWorksPresenter presenter;
    private List<ClassVideoBean.DataBean> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_guan_li_left, container, false);
        initView(view);
        presenter = new MyWorksPresenter(this, this);
        // The list is created before the adapter because the adapter is built around it, and item
        // taps index into this same field.
        data = new ArrayList<>();
        adapter = new MyWorksAdapter(data);
        // Three columns stacked vertically, with item heights allowed to differ.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        mMRecycler.setLayoutManager(staggeredGridLayoutManager);
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getMyWorks();
        return view;
    }


    private void getMyWorks() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        // Sends the current page, which onRefresh and onLoadMore set before calling here.
        map.put("page", page);
        presenter.getMyWorksList(map);
    }

    private TextView mNoDataTv;
    private TextView mNoDataBtn;
    private ConstraintLayout mNoDataLayout;
    private TextView mTvNodata;

    private SmartRefreshLayout mMarketRefresh;
    private ImageView mNoDataImg;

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
        // positions match what is on screen.
        ClassVideoBean.DataBean dataBean = data.get(position);
        Intent intent = new Intent(getActivity(), MyUploadVideoDetailActivity.class);
        intent.putExtra("videoUrl", dataBean.getVideo());
        intent.putExtra("product_img", dataBean.getProduct_img());
        intent.putExtra("product_name", dataBean.getProduct_name());
        intent.putExtra("product_price", dataBean.getProduct_price());
        intent.putExtra("product_sales", dataBean.getProduct_sales());
        startActivity(intent);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getMyWorksBean(ClassVideoBean bean) {
        List<ClassVideoBean.DataBean> list = bean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            // Load-more appends to the existing list. An empty page moves page back one, so the
            // next load-more asks for the same page again.
            data.addAll(bean.getData());
            adapter.setData(data);
            mMarketRefresh.finishLoadMore(true);
            if (list.size() == 0) {
                page -= 1;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
        } else {
            // Refresh replaces the list with the response's own list, and later load-more pages
            // are appended to that list. An empty first page shows the no-data layout and turns
            // off load-more.
            data = bean.getData();
            adapter.setData(data);
            if (bean.getData().size() == 0) {
                mLlNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            } else {
                mLlNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableLoadMore(true);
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
        // A failed load-more undoes the page increment. For example, a failure while asking for
        // page 3 resets page to 2, so the next attempt asks for page 3 again.
        if (isLoadMore) {
            isLoadMore = false;
            page -= 1;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }


    /**
     * Pages start at 1.
     */
    private int page = 1;
    private boolean isLoadMore = false;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag must be set before the request, because the reply's branch is chosen by reading
        // it.
        isLoadMore = true;
        page += 1;
        getMyWorks();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getMyWorks();
    }
}
