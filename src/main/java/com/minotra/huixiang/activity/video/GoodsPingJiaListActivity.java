/*
 * Shows the user reviews of one product in a vertical list with drawable dividers, paged with
 * pull-to-refresh and load-more. Each request sends the Intent's product_id and the current page
 * through GoodsPingJiaPresenter, and replies come back to getProductPingLunListBean or showError.
 * onLoadMore sets isLoadMore and onRefresh clears it, and the reply handlers use it to decide
 * whether to append the reply to data or replace data with it. page is stepped back whenever a
 * load-more fails or returns nothing, so the same page is asked for again on the next pull.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.home.GoodsDetailEvaluationAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.GoodsPingLunListBean;
import com.minotra.huixiang.network.presenter.GoodsPingJiaPresenter;
import com.minotra.huixiang.network.view.GoodsPingJiaView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评价列表
 */
public class GoodsPingJiaListActivity extends BaseActivity implements View.OnClickListener, GoodsPingJiaView, OnRefreshListener, OnLoadMoreListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;

    private GoodsPingJiaPresenter presenter;
    /**
     * 1-based page number read by getPrductPingLunList. Refresh sets it to 1 and load-more raises
     * it before sending.
     */
    private int page = 1;
    private String product_id = "";
    /**
     * Tells the reply handlers whether the pending request is a load-more. Each handler resets it
     * to false.
     */
    private boolean isLoadMore = false;
    private GoodsDetailEvaluationAdapter adapter;
    /**
     * Backing list shared with the adapter. A refresh points it at the response list instead of
     * copying into it.
     */
    private List<GoodsPingLunListBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ping_jia_list);

        initView();
        updateStatusBar();

        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.yhpj);
        // A missing extra yields null here, which overrides the "" default and goes into the
        // request map.
        product_id = getIntent().getStringExtra("product_id");
        presenter = new GoodsPingJiaPresenter(this, this);

        data = new ArrayList<>();
        adapter = new GoodsDetailEvaluationAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);
        // Each row is separated by the bg_divider_1dp drawable rather than the default divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_divider_1dp));
        mMRecycler.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemChildClickListener(new GoodsDetailEvaluationAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View v, int position) {

            }
        });

        // The initial request goes through the refresh branch, since isLoadMore starts false.
        getPrductPingLunList();
    }

    private void getPrductPingLunList() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("page", page);
        presenter.getProductPingLunList(map);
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
    public void getProductPingLunListBean(GoodsPingLunListBean goodsPingLunListBean) {
        List<GoodsPingLunListBean.DataBean> list = goodsPingLunListBean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(list);
            adapter.setData(data);
            // An empty page during load-more marks the end of the reviews. If page 4 comes back
            // empty, page drops to 3 and a toast tells the user the bottom is reached.
            if (list.size() == 0){
                page--;
                ToastUtils.showToast(GoodsPingJiaListActivity.this, getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // From here on, data is the response's own list, and later load-more pages are added
            // into it.
            data = list;
            adapter.setData(data);
            // Load-more stays enabled only when the first page has reviews. Otherwise the "no
            // data" text shows and load-more is turned off.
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
        ToastUtils.showToast(GoodsPingJiaListActivity.this, msg);

        // Messages containing either of these texts send the user to LoginActivity with isFinish
        // 1, in addition to the toast.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(GoodsPingJiaListActivity.this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }

        // Undoing page here keeps the counter on the last page that actually loaded, so a retry
        // asks for the failed page again.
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
        // The page must be raised before getPrductPingLunList runs, because that method copies the
        // current page into the request.
        isLoadMore = true;
        page++;
        getPrductPingLunList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page and drops out of load-more mode.
        isLoadMore = false;
        page = 1;
        getPrductPingLunList();
    }
}
