/*
 * Shows a paged list of members fetched with getMemberBlacks, with a SmartRefreshLayout for
 * pull-to-refresh and load-more. Paging state lives in page and isLoadMore. Refresh resets to page
 * 1 and replaces the list, while load-more advances page and appends. Both the result and error
 * callbacks read isLoadMore to finish the matching indicator. A String posted on the default
 * EventBus is taken as a member id and sent through insertMemberBlack, and its success callback
 * reloads the first page.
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
import com.minotra.huixiang.adapter.mine.HeiMingDanAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.MyHeiMingDanBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.HeiMingDanPresenter;
import com.minotra.huixiang.network.view.HeiMingDanView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeiMingDanActivity extends BaseActivity implements View.OnClickListener,HeiMingDanView,OnRefreshListener, OnLoadMoreListener{
    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;

    /**
     * Member id from the last String event, sent as parent_member_id by cancelLaHei.
     */
    private String parent_member_id = "";
    /**
     * List shared with the adapter. A refresh replaces it with the response list, and load-more
     * appends to whichever list is current.
     */
    private List<MyHeiMingDanBean.DataBean> data;
    private int page=1;//页码
    private boolean isLoadMore = false;//刷新标志
    private HeiMingDanPresenter presenter;
    private HeiMingDanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hei_ming_dan);
        initView();
        mTopTitle.setText(R.string.hmd);
        updateStatusBar();
        PublicWay.activityList.add(this);
        // Lets onMessageEvent receive String events until onDestroy unregisters the activity.
        EventBus.getDefault().register(HeiMingDanActivity.this);

        presenter = new HeiMingDanPresenter(HeiMingDanActivity.this,this);
        data =new ArrayList<>();
        adapter = new HeiMingDanAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(HeiMingDanActivity.this, LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);

        // The first load runs with page 1 and isLoadMore false, so its response takes the replace
        // path.
        getHeiMingDan();
    }

    private void cancelLaHei() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("parent_member_id", parent_member_id);
        presenter.insertMemberBlack(params);
    }

    private void getHeiMingDan() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        // page is read when the request is built, so callers must set it before calling.
        params.put("page", page);
        presenter.getMemberBlacks(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        parent_member_id = message;
        cancelLaHei();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mMRecycler = (RecyclerView) findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) findViewById(R.id.market_refresh);
        mTvNodata = findViewById(R.id.tv_nodata);

        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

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
    public void getHeiMingDanBean(MyHeiMingDanBean bean) {
        List<MyHeiMingDanBean.DataBean> data = bean.getData();
        // isLoadMore is cleared before appending, so a later refresh response is not mistaken for
        // another load-more.
        if (isLoadMore) {
            isLoadMore = false;
            this.data.addAll(data);
            adapter.setData(this.data);
            // An empty page means the end was passed, so page steps back and the next load-more
            // asks for the same number again. For example, if page 3 comes back empty, page
            // returns to 2 and the next swipe requests 3.
            if (data.size() == 0) {
                page--;
                ToastUtils.showToast(HeiMingDanActivity.this,getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            this.data = data;
            adapter.setData(this.data);
            // The no-data view depends only on refresh results; load-more never hides or shows it.
            if (data.size()>0){
                mTvNodata.setVisibility(View.GONE);
            }else {
                mTvNodata.setVisibility(View.VISIBLE);
            }
            mMarketRefresh.finishRefresh(true);
        }

    }

    @Override
    public void getCancelLaHeiResult(SuccessBean bean) {
        ToastUtils.showToast(HeiMingDanActivity.this,getString(R.string.yccg));
        // After removal the list is reloaded from the first page as a non-append load.
        page = 1;
        getHeiMingDan();
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }


        // On a failed load-more, page steps back so a retry requests the same page. Both branches
        // end their indicator by passing true, as on success.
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
        isLoadMore = true;
        // page advances before the request, for example from 1 to 2. The callbacks roll it back if
        // that page is empty or fails.
        page = page + 1;
        getHeiMingDan();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging so the response takes the replace path in getHeiMingDanBean.
        isLoadMore = false;
        page = 1;
        getHeiMingDan();
    }
}
