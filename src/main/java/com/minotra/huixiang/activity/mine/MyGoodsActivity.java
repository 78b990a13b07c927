/*
 * Lists the user's collected items page by page in a RecyclerView inside a pull-to-refresh layout,
 * using MyShouCangPresenter, which calls back into this activity as MyShouCangView. onCreate sets
 * the title from the "name" extra, builds the adapter over the data list and asks for page 1.
 * Pull-to-refresh resets to page 1 and replaces the list, while pull-up raises page, sets
 * isLoadMore and appends the result. An EventBus HomeMessage tagged deleteProduct sends a cancel
 * request, and its success reloads page 1. The request methods and callbacks share the page
 * counter and the isLoadMore flag, so each callback reads and clears the flag.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.adapter.mine.MyGoodsAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.MyShouCangListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.MyShouCangPresenter;
import com.minotra.huixiang.network.view.MyShouCangView;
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
 * <pre>
 *     desc   : 我的收藏
 * </pre>
 */
public class MyGoodsActivity extends BaseActivity implements View.OnClickListener, MyShouCangView, OnRefreshListener, OnLoadMoreListener, MyGoodsAdapter.OnItemChildClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private ImageView mNoDataImg;
    private TextView mNoDataBtn;
    private ConstraintLayout mNoDataLayout;
    private TextView mNoDataTv;
    private MyShouCangPresenter presenter;
    /**
     * Reused for every list request and cleared before each fill, so no key from an earlier
     * request is left behind.
     */
    private Map<String, Object> params;
    /**
     * The list the adapter shows and onItemChildClick reads by position. A refresh swaps in the
     * server list as a new reference, so the list is passed to the adapter again each time.
     */
    private List<MyShouCangListBean.DataBean> data;
    private MyGoodsAdapter adapter;
    private TextView mTvNodata;
    private String name = "";
    private int page = 1;
    /**
     * Sent with every list request; the cancel request sends the same value as a literal.
     */
    private String collection_type = "1";
    /**
     * True only between a load-more request and its result or error, which tells the shared
     * callbacks whether to append or replace.
     */
    private boolean isLoadMore = false;
    private String collection_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        EventBus.getDefault().register(this);

        name = getIntent().getStringExtra("name");
        // The value "goods" picks one title string and any other value picks the other.
        if (name.equals("goods")) {
            mTopTitle.setText(R.string.wdsp);
        } else {
            mTopTitle.setText(R.string.wdsc);
        }

        presenter = new MyShouCangPresenter(this, this);
        params = new HashMap<>();
        data = new ArrayList<>();
        adapter = new MyGoodsAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // The first load goes out with page 1 and isLoadMore false, so its result replaces the
        // list.
        getMyShouCangList();
    }

    private void getMyShouCangList() {
        params.clear();
        params.put("member_id", MySP.getMemberId());
        params.put("page", page);
        params.put("collection_type", collection_type);
        presenter.getMyShouCangList(params);
    }

    /**
     * Builds its own map instead of reusing the params field, so a pending list request's
     * parameters are not cleared. It also adds member_token, which list requests do not send.
     */
    private void productCancelShouCang() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", MySP.getMemberId());
        params.put("member_token", MySP.getToken());
        params.put("collection_id", collection_id);
        params.put("collection_type", "1");
        presenter.productCancelShouCang(params);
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
        mNoDataBtn = (TextView) findViewById(R.id.no_data_btn);
        mNoDataLayout = (ConstraintLayout) findViewById(R.id.no_data_layout);
        mNoDataTv = (TextView) findViewById(R.id.no_data_tv);
        mTvNodata = (TextView) findViewById(R.id.tv_nodata);

        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {
        // Only messages tagged deleteProduct are acted on, and the message's product id becomes
        // the collection_id for the cancel request.
        if (message.getTag().equals("deleteProduct")) {
            collection_id = message.getProduct_id();
            productCancelShouCang();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to pair with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void getMyShouCangBean(MyShouCangListBean mybean) {
        List<MyShouCangListBean.DataBean> tempData = mybean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(tempData);
            adapter.setData(data);
            // An empty page means there is nothing more to load, so page is rolled back and the
            // next pull-up asks for the same page again. For example, if page 3 returns 0 items,
            // page drops back to 2 and the next pull-up asks for 3.
            if (tempData.size() == 0) {
                page--;
                ToastUtils.showToast(MyGoodsActivity.this, getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            data = tempData;
            adapter.setData(data);
            // tv_nodata is shown only when a fresh load returns no items; an empty load-more page
            // leaves it as it is.
            if (data.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
            }
            mMarketRefresh.finishRefresh(true);
        }

    }

    @Override
    public void getProductCancelShouCang(SuccessBean data) {
        // Reloads from the first page, so after load-more the list starts again at page 1.
        page = 1;
        getMyShouCangList();
    }

    @Override
    public void showError(String errorCode, String msg) {
        ToastUtils.showToast(MyGoodsActivity.this, msg);
        // A message containing "token failed" or the blocked-account text opens LoginActivity with
        // isFinish set to 1. The refresh state below is still reset.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(MyGoodsActivity.this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // A failed load-more undoes its page++ so the same page is asked for next time; a failed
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
        // The flag and page are set before the request so the callback knows to append. From page
        // 1, for example, this asks for page 2.
        isLoadMore = true;
        page++;
        getMyShouCangList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getMyShouCangList();
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // position indexes the current data list, which matches what the adapter was last given.
        MyShouCangListBean.DataBean dataBean = data.get(position);
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("product_id", dataBean.getProduct_id());
        startActivity(intent);
    }
}
