/*
 * Lists the signed-in member's viewed videos in a two-column grid, with pull-to-refresh and
 * paging, and opens a video detail screen on tap. onCreateView sets up the adapter over an empty
 * list and asks the presenter for page 1. The answer comes back through getMyZuJiListBean or
 * showError. The fields page and isLoadMore are shared between the gesture handlers and these
 * callbacks, and they decide whether rows are appended or replaced. When a refresh returns
 * nothing, a no-data block is shown and load-more is switched off until a later refresh returns
 * rows.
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
import com.minotra.huixiang.activity.video.GoodsVideoDetailActivity;
import com.minotra.huixiang.adapter.mine.FootprintVideoAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.MyZuJiListBean;
import com.minotra.huixiang.network.presenter.FootprintVideoPresenter;
import com.minotra.huixiang.network.view.FootprintVideoView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootprintVideoFragment extends BaseFragment implements FootprintVideoAdapter.OnItemChildClickListener, FootprintVideoView, OnRefreshListener, OnLoadMoreListener {


    private View view;
    private FootprintVideoPresenter presenter;
    private FootprintVideoAdapter adapter;
    private List<MyZuJiListBean.DataBean> data;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;

    private int page = 1;
    private boolean isLoadMore = false;
    private String challenge_resource = "member";
    private String parent_member_id = "";
    private ImageView mNoDataImg;
    private TextView mNoDataTv;
    private TextView mNoDataBtn;
    private ConstraintLayout mNoDataLayout;
    private TextView mTvNodata;
    /**
     * Argument key for param2, which onCreateView reads into parent_member_id; param1 is stored
     * under TAG.
     */
    private static final String TAG2 = "parent_member_id";
    private static final String TAG = "FootprintVideoFragment";
    private ImageView mImgNodata;
    private LinearLayout mLlNodata;

    public static FootprintVideoFragment newInstance(String param1, String param2) {
        FootprintVideoFragment fragment = new FootprintVideoFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param1);
        args.putString(TAG2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_others_detail, container, false);
        initView(view);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        parent_member_id = getArguments().getString(TAG2);
        presenter = new FootprintVideoPresenter(this, this);
        page = 1;
        data = new ArrayList<>();
        adapter = new FootprintVideoAdapter(data);
        // Two columns, scrolling vertically; item heights may differ per column.
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mMRecycler.setLayoutManager(staggeredGridLayoutManager);
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Initial page-1 load; later loads come only from the refresh and load-more gestures.
        getMyZuJiList();
        return view;
    }

    /**
     * 获取我的足迹列表
     */
    private void getMyZuJiList() {
        // The request carries only member_id and page; the result returns asynchronously through
        // getMyZuJiListBean or showError.
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        presenter.getMyZuJiList(map);
    }

    private void initView(View view) {
        mMRecycler = (RecyclerView) view.findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) view.findViewById(R.id.market_refresh);
        mNoDataImg = (ImageView) view.findViewById(R.id.no_data_img);
        mNoDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        mNoDataBtn = (TextView) view.findViewById(R.id.no_data_btn);
        mNoDataLayout = (ConstraintLayout) view.findViewById(R.id.no_data_layout);
        mTvNodata = (TextView) view.findViewById(R.id.tv_nodata);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
        mImgNodata = (ImageView) view.findViewById(R.id.img_nodata);
        mLlNodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // The position indexes data, which each setData call below keeps equal to the adapter's
        // list.
        MyZuJiListBean.DataBean dataBean = data.get(position);
        Intent intent = new Intent(getActivity(), GoodsVideoDetailActivity.class);
        intent.putExtra("challenge_id", dataBean.getChallenge_id());
        intent.putExtra("product_class", dataBean.getProduct_class());
        // The detail screen receives the challenge id, the product class, and a fixed "0" tag.
        intent.putExtra("tag", "0");
        startActivity(intent);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String errCode, String errString) {
        ToastUtils.showToast(getActivity(), errString);
        // The toast always shows first; the login screen opens only when the text contains one of
        // the two marker strings.
        if (errString.contains("token failed") || errString.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Roll back the page step made by onLoadMore so a retry asks for the same page. For
        // example, page 5 fails, page returns to 4, and the next pull asks for 5 again.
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
        page++;
        getMyZuJiList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getMyZuJiList();
    }

    @Override
    public void getMyZuJiListBean(MyZuJiListBean bean) {
        List<MyZuJiListBean.DataBean> data1 = bean.getData();
        // Load-more appends to the current list even when the new page is empty, then ends the
        // footer animation.
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(data1);
            adapter.setData(data);
            mMarketRefresh.finishLoadMore(true);
            // An empty page marks the end. For example, from page 2 a request for 3 returns
            // nothing, page goes back to 2, and a toast is shown.
            if (data1.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
        } else {

            // A refresh replaces data with the response list, so appends after this go into that
            // list object.
            data = data1;
            adapter.setData(data);
            // An empty first page shows the no-data block and turns load-more off, so the user
            // cannot page past an empty list. A non-empty one turns load-more back on, which is
            // needed after an earlier empty refresh.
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
}
