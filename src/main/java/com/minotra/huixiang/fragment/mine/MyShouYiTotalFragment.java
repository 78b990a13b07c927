/*
 * Shows the member's total earnings and a paged list of earning records with pull-to-refresh and
 * load-more. On create it sets up the adapter over an empty list and requests both the total and
 * page 1 through the presenter. The page and isLoadMore fields carry paging state from onRefresh
 * and onLoadMore to the presenter callbacks. A refresh resets to page 1 and replaces the list, and
 * a load-more moves to the next page and appends. An empty appended page or an error steps the
 * page back.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.mine.ShouYiDetailAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.MyShouYiListBean;
import com.minotra.huixiang.network.bean.MyTotalShouYiBean;
import com.minotra.huixiang.network.presenter.MyShouYiListPresenter;
import com.minotra.huixiang.network.view.MyShouYiListView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShouYiTotalFragment extends BaseFragment implements MyShouYiListView,
        OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "MyShouYiTotalFragment";
    private View view;
    private MyShouYiListPresenter presenter;
    private TextView mTvTotalMoney;
    private RecyclerView mRecycler;
    private ShouYiDetailAdapter adapter;
    private List<MyShouYiListBean.DataBean> data;
    private SmartRefreshLayout mMarketRefresh;
    /**
     * Last page requested, starting at 1; it drops back by one when a load-more fails or comes
     * back empty, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Set by onLoadMore and cleared by getMyShouYiListBean or showError; it decides between append
     * and replace, and between finishLoadMore and finishRefresh.
     */
    private boolean isLoadMore = false;
    private TextView mTvNodata;

    public static MyShouYiTotalFragment newInstance(String name) {
        MyShouYiTotalFragment fragment = new MyShouYiTotalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_shou_yi_total, container, false);
        initView(view);
        presenter = new MyShouYiListPresenter(this, this);
        data = new ArrayList<>();
        adapter = new ShouYiDetailAdapter(data);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_divider_1dp));
        mRecycler.addItemDecoration(itemDecoration);
        adapter.setOnItemChildClickListener(new ShouYiDetailAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {


            }
        });
        // Total and list are separate requests that update separate views; a later refresh reloads
        // only the list.
        getMyTotalShouYi();
        getMyShouYiList();
        return view;
    }

    private void getMyShouYiList() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("page", page);
        presenter.getMemberRewards(params);
    }

    private void getMyTotalShouYi() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        presenter.getTotalMemberRewards(params);
    }

    private void initView(View view) {
        mTvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        mRecycler = (RecyclerView) view.findViewById(R.id.recycler);
        mMarketRefresh = (SmartRefreshLayout) view.findViewById(R.id.market_refresh);
        mTvNodata = (TextView) view.findViewById(R.id.tv_nodata);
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
    public void getMyShouYiListBean(MyShouYiListBean bean) {
        List<MyShouYiListBean.DataBean> data_inside = bean.getData();
        // Append branch: rows are added to the current list, and the adapter gets that same list
        // back. If page 3 comes back empty, page returns to 2, the no-more-data toast shows, and
        // the next load-more asks for 3 again.
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(data_inside);
            adapter.setData(data);
            if (data_inside.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // Refresh branch: data becomes the list from the response, so later load-more pages
            // are appended into that list.
            data = data_inside;
            adapter.setData(data);

            // Load-more is enabled only when the first page has rows; an empty first page shows
            // the no-data text and blocks paging.
            if (data.size() > 0) {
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
    public void getMyTotalShouYiBean(MyTotalShouYiBean bean) {
        MyTotalShouYiBean.DataBean data = bean.getData();
        String amount = data.getAmount();
        // The amount string from the response is shown through DataFormatTool.formatPrice.
        mTvTotalMoney.setText(DataFormatTool.formatPrice(amount));
    }

    @Override
    public void showError(String errorCode, String message) {
        ToastUtils.showToast(getActivity(), message);
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            intent1.putExtra("isFinish", 1);
            startActivity(intent1);
        }
        // An error undoes the page step the same way an empty page does; both branches still close
        // the refresh or load animation.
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
        // The page moves forward before the request; the callbacks move it back if that page
        // yields nothing.
        page++;
        getMyShouYiList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        // Only the list restarts from page 1; the total shown stays from the first load.
        page = 1;
        getMyShouYiList();
    }
}
