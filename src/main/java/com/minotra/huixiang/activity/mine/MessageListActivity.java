/*
 * Shows a paged list of messages with pull-to-refresh and load-more, driven by SmartRefreshLayout.
 * The refresh callbacks set page and isLoadMore, then call getMessage. When the response arrives,
 * getMessageListBean reads the same flag to decide whether to append to the list or replace it.
 * showError does the reverse bookkeeping, rolling back the page after a failed load-more. Tapping
 * a row opens MessageDetailActivity with that row's msg_id.
 */
package com.minotra.huixiang.activity.mine;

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
import com.minotra.huixiang.adapter.mine.MessageAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.MessageListBean;
import com.minotra.huixiang.network.presenter.MessageListPresenter;
import com.minotra.huixiang.network.view.MessageListView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：消息列表
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener, MessageListView, OnRefreshListener, OnLoadMoreListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private ImageView mNoDataImg;
    private TextView mNoDataTv;
    private TextView mNoDataBtn;
    private ConstraintLayout mNoDataLayout;
    private TextView mTvNodata;

    private MessageListPresenter presenter;
    private MessageAdapter adapter;
    /**
     * The 1-based page number to request next. It is moved forward before a load-more request and
     * moved back when that request fails or returns nothing, so it keeps pointing at the last page
     * that actually loaded.
     */
    private int page = 1;
    /**
     * No code in this file changes msg_type, so every request asks for the same message type.
     */
    private String msg_type = "1";
    /**
     * The click listener reads this field at click time. Because of that, a refresh that swaps in
     * a new list is reflected in which msg_id a tapped position opens.
     */
    private List<MessageListBean.DataBean> data;
    /**
     * Tells the response and error callbacks whether the pending request was a load-more (append)
     * or a refresh/first load (replace). Both callbacks clear it.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);

        mTopTitle.setText(R.string.xtxx);
        presenter = new MessageListPresenter(this, this);

        data = new ArrayList<>();
        adapter = new MessageAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mMRecycler.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_divider_1dp));
        mMRecycler.addItemDecoration(divider);

        // The anonymous listener reaches the data field through the outer activity, not through a
        // captured copy. So positions match whatever list was last handed to the adapter.
        adapter.setOnItemChildClickListener(new MessageAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                Intent intent = new Intent(MessageListActivity.this, MessageDetailActivity.class);
                intent.putExtra("msg_id",data.get(position).getMsg_id());
                startActivity(intent);
            }
        });

        // The first request goes out with page 1 and isLoadMore false, so its response takes the
        // replace branch and sets the empty-state view.
        getMessage();
    }

    /**
     * 请求消息列表
     */
    private void getMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        map.put("msg_type", msg_type);
        presenter.getMessageList(map);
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
        mNoDataImg = (ImageView) findViewById(R.id.no_data_img);
        mNoDataTv = (TextView) findViewById(R.id.no_data_tv);
        mNoDataBtn = (TextView) findViewById(R.id.no_data_btn);
        mNoDataLayout = (ConstraintLayout) findViewById(R.id.no_data_layout);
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
    public void getMessageListBean(MessageListBean bean) {
        List<MessageListBean.DataBean> list = bean.getData();
        // With pages 1 and 2 loaded, load-more asks for page 3. If page 3 comes back empty, page
        // drops back to 2 and a toast is shown, so the next load-more asks for 3 again.
        if (isLoadMore) { //是加载更多
            isLoadMore = false;
            // New rows are appended to the same list object the adapter already holds, and then
            // the adapter is handed that list again.
            data.addAll(list);
            adapter.setData(data);
            if (list.size() == 0) {
                page--;
                ToastUtils.showToast(this, getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // On a refresh, the response list replaces data outright. Load-more is enabled only
            // when this first page has rows, so an empty result shows tv_nodata and blocks further
            // paging.
            data = list;
            adapter.setData(data);
            if (list.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableLoadMore(true);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            }
            mMarketRefresh.finishRefresh(true);
        }

    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        // Either of these two server messages sends the user to LoginActivity with isFinish=1.
        // This activity does not finish itself here.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Rolling the page back after a failed load-more means the next load-more retries the same
        // page instead of skipping it.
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
        // The flag is set before the request is sent so the response is appended; page moves
        // forward first so the request carries the next page.
        isLoadMore = true;
        page++;
        getMessage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh clears the flag and starts again from page 1, so its response replaces the
        // whole list.
        isLoadMore = false;
        page = 1;
        getMessage();
    }
}
