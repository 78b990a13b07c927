/*
 * Lists the videos related to one product in a two-column staggered grid, paged with
 * pull-to-refresh and load-more. Each request sends the Intent's product_id and the current page
 * through GoodsDetailRelatedVideoPresenter, and the reply lands in getProductVideoListBean or
 * showError. onLoadMore sets the isLoadMore flag and onRefresh clears it before each request,
 * which tells those callbacks whether to append to data or replace it. Both callbacks roll page
 * back when a load-more fails or comes back empty. Tapping an item opens GoodsVideoDetailActivity
 * for that entry.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.home.GoodsVideoListAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.presenter.GoodsDetailRelatedVideoPresenter;
import com.minotra.huixiang.network.view.GoodsDetailRelatedVideoView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情相关视频列表
 */
public class GoodsDetailRelatedVideoActivity extends BaseActivity implements View.OnClickListener, GoodsDetailRelatedVideoView, OnRefreshListener, OnLoadMoreListener, GoodsVideoListAdapter.OnItemChildClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;

    private GoodsDetailRelatedVideoPresenter presenter;
    /**
     * 1-based page number sent with each request. onRefresh resets it to 1 and onLoadMore advances
     * it before the reply arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    private String product_id = "";
    /**
     * Set just before a request so the reply handlers know which kind of load they are answering.
     * Every handler clears it again.
     */
    private boolean isLoadMore = false;
    private GoodsVideoListAdapter adapter;
    /**
     * The list the adapter shows and that item clicks index into. A refresh swaps it for the
     * response list, so positions stay in step only while adapter.setData receives this same
     * reference.
     */
    private List<ProductVideoListBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_related_video);

        initView();
        updateStatusBar();

        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.xgsp);
        // getStringExtra returns null when the extra is absent, which replaces the "" default and
        // is sent as is.
        product_id = getIntent().getStringExtra("product_id");
        presenter = new GoodsDetailRelatedVideoPresenter(this, this);

        data = new ArrayList<>();
        adapter = new GoodsVideoListAdapter(data);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mMRecycler.setLayoutManager(layoutManager);
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // The first load runs with isLoadMore false, so the refresh branch decides whether the
        // empty view shows and whether load-more is enabled.
        getPrductVideoList();
    }

    private void getPrductVideoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("page", page);
        presenter.getProductVideoList(map);
    }

    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mMRecycler = (RecyclerView) findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) findViewById(R.id.market_refresh);
        mTvNodata = (TextView) findViewById(R.id.tv_nodata);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onItemChildClick(View v, int position) {
        // The position comes from the adapter, which was last given this data list, so it indexes
        // the same items shown on screen.
        String challenge_class = data.get(position).getProduct_class();
        String challenge_id = data.get(position).getChallenge_id();
        Intent intent = new Intent(GoodsDetailRelatedVideoActivity.this, GoodsVideoDetailActivity.class);
        intent.putExtra("challenge_id", challenge_id);
        intent.putExtra("product_class", challenge_class);
        intent.putExtra("tag", "0");
        startActivity(intent);
    }

    @Override
    public void getProductVideoListBean(ProductVideoListBean productVideoListBean) {
        List<ProductVideoListBean.DataBean> list = productVideoListBean.getData();
        // When appending, a page with no items means the end was reached, so page is stepped back.
        // If page 3 returns empty, page goes back to 2 and the next pull asks for page 3 again.
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(list);
            adapter.setData(data);
            if (list.size() == 0){
                page--;
                ToastUtils.showToast(GoodsDetailRelatedVideoActivity.this, "已经到底啦...");
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // The response list is not copied: data now refers to it directly, and later pages are
            // appended to it.
            data = list;
            adapter.setData(data);
            // Load-more is allowed only after a refresh returns items, and is turned off when the
            // first page is empty.
            if (list.size()>0){
                mTvNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableLoadMore(true);
            }else{
                mTvNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void showError(String errCode, String msg) {
        ToastUtils.showToast(GoodsDetailRelatedVideoActivity.this, msg);

        // Besides the toast, a message containing either of these texts also opens LoginActivity
        // with isFinish set to 1.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(GoodsDetailRelatedVideoActivity.this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }

        // A failed load-more undoes its page++ so the same page is requested next time. A failed
        // refresh leaves page at 1.
        if (isLoadMore) {
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag and page must change before the request is built, because getPrductVideoList
        // reads page when it fills the map.
        isLoadMore = true;
        page++;
        getPrductVideoList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getPrductVideoList();
    }
}
