/*
 * Shows a two-column grid of videos linked to one product, whose id arrives as the product_id
 * extra, loading them page by page through the presenter. onCreate sends the first request,
 * pull-to-refresh restarts at page 1 and load-more asks for the next page; replies come back in
 * getRelatedVideoBean or showError. page and isLoadMore carry the request state from caller to
 * callback, and the callback clears isLoadMore after using it. Tapping a video opens its detail
 * screen.
 */
package com.minotra.huixiang.activity.mall;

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
import com.minotra.huixiang.activity.video.GoodsVideoDetailActivity;
import com.minotra.huixiang.adapter.mall.RelatedVideoAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.presenter.RelatedVideoPresenter;
import com.minotra.huixiang.network.view.RelatedVideoView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedVideoActivity extends BaseActivity implements View.OnClickListener, RelatedVideoView, OnRefreshListener, OnLoadMoreListener {

    private TextView mTopRight;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private ConstraintLayout mTopBarLayout;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private View mTopTopView;
    private TextView mTvNodata;
    private RelatedVideoPresenter presenter;
    /**
     * Every request sends this id; it is set once in onCreate and not changed afterwards.
     */
    private String product_id = "";

    private RelatedVideoAdapter adapter;
    private List<ProductVideoListBean.DataBean> data;

    /**
     * One-based page; stepped back after an empty or failed load-more so the same page is tried
     * again.
     */
    private int page = 1;
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_video);

        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);

        mTopTitle.setText(getString(R.string.xgsp));

        product_id = getIntent().getStringExtra("product_id");

        presenter = new RelatedVideoPresenter(this, this);

        data = new ArrayList<>();

        adapter = new RelatedVideoAdapter(data);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mMRecycler.setLayoutManager(layoutManager);
        mMRecycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new RelatedVideoAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Reads the outer data field at click time, so it indexes the list the latest
                // reply put in place.
                String product_class = data.get(position).getProduct_class();
                String challenge_id = data.get(position).getChallenge_id();

                Intent intent = new Intent(RelatedVideoActivity.this, GoodsVideoDetailActivity.class);
                intent.putExtra("challenge_id", challenge_id);   //视频id
                intent.putExtra("product_class", product_class);
                // Passes challenge_id, product_class and tag "1" to the video detail screen.
                intent.putExtra("tag", "1");
                startActivity(intent);
            }
        });
        
        // First page request; its reply takes the non-load-more branch of getRelatedVideoBean.
        getRelateVideo();
        
    }
    
    private void getRelateVideo() {
        Map<String, Object> param = new HashMap<>();
        param.put("product_id", product_id);
        param.put("page", page);

        presenter.relatedVideo(param);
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
    public void getRelatedVideoBean(ProductVideoListBean relatedVideoBean) {
        List<ProductVideoListBean.DataBean> getData = relatedVideoBean.getData();

        // A load-more reply is appended; an empty page means the end, so page goes back by one,
        // e.g. from 4 to 3, and a toast tells the user.
        if (isLoadMore) {
            isLoadMore = false;
            this.data.addAll(getData);
            adapter.setData(this.data);

            if (getData.size() == 0) {
                page--;
                // 已经到底
                ToastUtils.showToast(RelatedVideoActivity.this, getString(R.string.yjddl));
            }

            mMarketRefresh.finishLoadMore(true);
        } else {

            // A refresh reply replaces the list only when it has items. An empty reply shows the
            // no-data label and turns off load-more while leaving the adapter's current list as it
            // was.
            if (getData.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
                this.data = getData;
                adapter.setData(this.data);
                mMarketRefresh.setEnableLoadMore(true);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            }

            mMarketRefresh.finishRefresh(true);
        }


    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String errorCode, String msg) {
        ToastUtils.showToast(this, msg);

        // Either checked phrase in the message opens the login screen with isFinish set to 1.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }

        // Closes the running spinner; a failed load-more also undoes its page step.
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
        // Sets the flag before the request so the reply is appended.
        isLoadMore = true;
        page++;
        getRelateVideo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1; the reply replaces the list.
        isLoadMore = false;
        page = 1;
        getRelateVideo();
    }
}
