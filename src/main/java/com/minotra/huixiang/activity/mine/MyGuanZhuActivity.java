/*
 * Shows a paged list of members in one of three modes chosen by the "tag" extra: "mine" lists the
 * follows of the logged-in member, "other_follow" the follows of the member passed in the
 * "member_id" extra, and "other_fans" that member's fans. Requests go through MyGuanZhuPresenter,
 * which calls back into this activity as MyGuanZhuView. Both list callbacks apply the same
 * replace-or-append rule, driven by the shared page and isLoadMore fields. Refresh, load-more,
 * onRestart and a successful unfollow each pick the follow or fans request from tag, and any
 * String posted on the default EventBus starts an unfollow of that member id.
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
import com.minotra.huixiang.adapter.mine.MyGuanZhuAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.MyGuanZhuListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.MyGuanZhuPresenter;
import com.minotra.huixiang.network.view.MyGuanZhuView;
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
 *     desc   : 我的关注
 * </pre>
 */
public class MyGuanZhuActivity extends BaseActivity implements MyGuanZhuView, View.OnClickListener, MyGuanZhuAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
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
    private MyGuanZhuPresenter presenter;
    private List<MyGuanZhuListBean.DataBean> data;
    private MyGuanZhuAdapter adapter;
    /**
     * 1-based page of the current list. Load-more raises it before the request and rolls it back
     * when the page comes back empty or the request fails.
     */
    private int page = 1;
    private boolean isLoadMore = false;
    /**
     * Replaced in onCreate by the "tag" extra. The values "mine", "other_follow" and "other_fans"
     * select the title and the list request; any other value loads nothing.
     */
    private String tag = "mine";
    /**
     * The member whose follows or fans are listed: the logged-in member in "mine" mode, otherwise
     * the member from the intent.
     */
    private String member_id = "";
    /**
     * Target of the next unfollow request, set from the EventBus message just before the request
     * is sent.
     */
    private String parent_member_id = "";
    private TextView mTvNodata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guan_zhu);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        EventBus.getDefault().register(this);

        tag = getIntent().getStringExtra("tag");
        presenter = new MyGuanZhuPresenter(this, this);
        data = new ArrayList<>();
        adapter = new MyGuanZhuAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // "mine" and "other_follow" both use the follow-list request and differ only in where
        // member_id comes from; "other_fans" uses the fans request and its own title.
        if (tag.equals("mine")) {
            mTopTitle.setText(R.string.wdgz);
            member_id = MySP.getMemberId();
            getMyGuanZhuList();
        } else if (tag.equals("other_follow")) {
            mTopTitle.setText(R.string.wdgz);
            member_id = getIntent().getStringExtra("member_id");
            getMyGuanZhuList();
        } else if (tag.equals("other_fans")) {
            mTopTitle.setText(R.string.fs);
            member_id = getIntent().getStringExtra("member_id");
            getFansList();
        }

    }

    @Override
    protected void onRestart() {
        // Returning to this screen, for example from OthersDetailActivity, reloads page 1 in the
        // current mode so changes made there show up. isLoadMore is cleared so the result replaces
        // the list.
        super.onRestart();
        isLoadMore = false;
        page = 1;

        if (tag.equals("mine")) {
            getMyGuanZhuList();
        } else if (tag.equals("other_follow")) {
            getMyGuanZhuList();
        } else if (tag.equals("other_fans")) {
            getFansList();
        }

    }

    /**
     * The subscriber accepts any String event, so whatever String is posted on the default bus is
     * used as the member to unfollow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String parent_member_id) {
        this.parent_member_id = parent_member_id;
        cancelGuanZhu();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getMyGuanZhuList() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", member_id);
        params.put("page", page);
        presenter.getMyGuanZhuList(params);
    }

    private void getFansList() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", member_id);
        params.put("page", page);
        presenter.getotherFansList(params);
    }

    /**
     * The unfollow is sent for the logged-in member with its token, whatever mode the screen is
     * in.
     */
    private void cancelGuanZhu() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("parent_member_id", parent_member_id);
        presenter.cancelGuanZhu(params);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // Only "mine" mode opens a member's detail page, passing that member's id and follow
        // state; taps in the other modes do nothing.
        if (tag.equals("mine")) {
            Intent intent = new Intent(this, OthersDetailActivity.class);
            intent.putExtra("parent_member_id", data.get(position).getMember_id());
            intent.putExtra("is_follow", data.get(position).getIs_follow());
            startActivity(intent);
        }

    }

    @Override
    public void getGuanZhuBean(MyGuanZhuListBean mybean) {
        List<MyGuanZhuListBean.DataBean> tempData = mybean.getData();
        // On load-more the new page is appended. An empty page rolls page back and shows the
        // end-of-list toast; for example, an empty page 4 returns page to 3.
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(tempData);
            adapter.setData(data);
            if (tempData.size() == 0) {
                page--;
                ToastUtils.showToast(MyGuanZhuActivity.this, getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // A fresh load replaces the list reference and shows tv_nodata only when the list is
            // empty.
            data = tempData;
            adapter.setData(data);
            if (data.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
            }
            mMarketRefresh.finishRefresh(true);
        }

    }

    /**
     * The parameter shadows the data field, so the field is reached through this.data. Apart from
     * that it follows the same rules as getGuanZhuBean.
     */
    @Override
    public void getFansListBean(MyGuanZhuListBean data) {
        List<MyGuanZhuListBean.DataBean> tempData = data.getData();
        if (isLoadMore) {
            isLoadMore = false;
            this.data.addAll(tempData);
            adapter.setData(this.data);
            if (tempData.size() == 0) {
                page--;
                ToastUtils.showToast(MyGuanZhuActivity.this, getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            this.data = tempData;
            adapter.setData(this.data);
            if (this.data.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
            }
            mMarketRefresh.finishRefresh(true);
        }

    }

    @Override
    public void getCancelGuanZhuBean(SuccessBean data) {
        ToastUtils.showToast(MyGuanZhuActivity.this, getString(R.string.qxgz));
        // Reloads page 1 of the list for the current mode.
        isLoadMore = false;
        page = 1;
        // Unlike refresh, this falls back to the follow list for any tag other than "other_fans".
        if (tag.equals("other_fans")) {
            getFansList();
        } else {
            getMyGuanZhuList();
        }
    }

    @Override
    public void showError(String errorCode, String msg) {
        ToastUtils.showToast(MyGuanZhuActivity.this, msg);
        // Auth or blocked-account messages open LoginActivity with isFinish set to 1, and the
        // refresh state is then reset as for any other error.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(MyGuanZhuActivity.this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // A failed load-more undoes its page++ so the next pull-up asks for the same page.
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
        // Sets the flag and raises page before sending, so the callback appends. From page 1, for
        // example, this asks for page 2.
        isLoadMore = true;
        page++;
        if (tag.equals("mine")) {
            getMyGuanZhuList();
        } else if (tag.equals("other_follow")) {
            getMyGuanZhuList();
        } else if (tag.equals("other_fans")) {
            getFansList();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        if (tag.equals("mine")) {
            getMyGuanZhuList();
        } else if (tag.equals("other_follow")) {
            getMyGuanZhuList();
        } else if (tag.equals("other_fans")) {
            getFansList();
        }
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }
}
