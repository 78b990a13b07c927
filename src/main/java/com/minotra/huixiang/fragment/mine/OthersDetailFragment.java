/*
 * Shows one member's videos in a two-column staggered grid with pull-to-refresh and load-more
 * paging, choosing the like list or the upload list from its arguments. onCreateView reads the
 * arguments, builds the presenter and adapter and asks for page 1. getVideoList sends member_id
 * and page to the presenter, which reports back through getUploadVideoListBean,
 * getLikeVideoListBean or showError. The fields page and isLoadMore are set by the refresh and
 * load-more callbacks before each request, and are read and reset when the answer arrives, so the
 * answer is either appended or used to replace the list.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.GoodsVideoDetailActivity;
import com.minotra.huixiang.adapter.mine.OthersVideoAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.presenter.OtherVideoListPresenter;
import com.minotra.huixiang.network.view.OtherVideoListView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人个人中心的视频列表
 * One tab of another member's page: "upload" lists their videos, "like" the videos they liked.
 */
public class OthersDetailFragment extends BaseFragment implements OthersVideoAdapter.OnItemChildClickListener, OtherVideoListView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Argument key for the list type: newInstance stores param1 under it and onCreateView reads it
     * back into type.
     */
    private static final String TAG = "OthersDetailFragment";
    /**
     * Argument key for the id of the member whose videos are listed.
     */
    private static final String TAG2 = "parent_member_id";

    private View view;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private LinearLayout mLlNodata;
    private OtherVideoListPresenter presenter;
    private OthersVideoAdapter adapter;
    private List<ClassVideoBean.DataBean> data;
    /**
     * "like" selects the like list and any other value selects the upload list; onCreateView
     * overwrites this initial value with the argument.
     */
    private String type = "upload";
    private String parent_member_id = "";
    /**
     * Page number, starting at 1, sent with each request. onRefresh resets it to 1 and onLoadMore
     * advances it; it steps back when a load-more fails or returns nothing.
     */
    private int page = 1;
    /**
     * True only between onLoadMore and the answer to its request. It tells setList and showError
     * to append and close the load-more footer instead of replacing the list.
     */
    private boolean isLoadMore = false;

    /**
     * param1 is the list type and param2 the member id. onCreateView reads both from the
     * arguments, so the fragment must be created through this method.
     */
    public static OthersDetailFragment newInstance(String param1, String param2) {
        OthersDetailFragment fragment = new OthersDetailFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param1);
        args.putString(TAG2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_others_detail, container, false);
        mMRecycler = view.findViewById(R.id.m_recycler);
        mMarketRefresh = view.findViewById(R.id.market_refresh);
        mLlNodata = view.findViewById(R.id.ll_nodata);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);

        // type decides which presenter call getVideoList makes.
        type = getArguments().getString(TAG);
        parent_member_id = getArguments().getString(TAG2);
        presenter = new OtherVideoListPresenter(this, this);
        // The adapter starts with this empty list; setList later passes it each new list through
        // setData.
        data = new ArrayList<>();
        adapter = new OthersVideoAdapter(data);
        mMRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // First load: page is 1 and isLoadMore is false, so the answer replaces the list just as a
        // refresh would.
        getVideoList();
        return view;
    }

    /**
     * Builds a request map from the member id and the current page, then calls the like or the
     * upload request.
     */
    private void getVideoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", parent_member_id);
        map.put("page", page);
        if (type.equals("like")) {
            presenter.getOtherLikeVideoList(map);
        } else {
            presenter.getOtherUploadVideoList(map);
        }
    }

    /**
     * Opens the video detail screen for the tapped item. position indexes data, the same list last
     * given to the adapter.
     */
    @Override
    public void onItemChildClick(View v, int position) {
        ClassVideoBean.DataBean dataBean = data.get(position);
        Intent intent = new Intent(getActivity(), GoodsVideoDetailActivity.class);
        intent.putExtra("challenge_id", dataBean.getChallenge_id());
        intent.putExtra("product_class", dataBean.getProduct_class());
        intent.putExtra("tag", "0");
        startActivity(intent);
    }

    /**
     * Both list callbacks go through setList, so upload and like pages are shown the same way.
     */
    @Override
    public void getUploadVideoListBean(ClassVideoBean bean) {
        setList(bean.getData());
    }

    @Override
    public void getLikeVideoListBean(ClassVideoBean bean) {
        setList(bean.getData());
    }

    /**
     * On load-more, appends the page and closes the footer. Otherwise, replaces the list, switches
     * the empty view and load-more, and closes the refresh header.
     */
    private void setList(List<ClassVideoBean.DataBean> list) {
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(list);
            adapter.setData(data);
            mMarketRefresh.finishLoadMore(true);
            // An empty page means there is no more data, so page steps back. Example: page 3 is
            // loaded, onLoadMore asks for 4, the answer is empty, page returns to 3, and the next
            // pull asks for 4 again.
            if (list.size() == 0) {
                page -= 1;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
        } else {
            // After a refresh, data is the received list itself, so later load-more pages are
            // added to that same list.
            data = list;
            adapter.setData(data);
            if (list.size() == 0) {
                mLlNodata.setVisibility(View.VISIBLE);
                // When the list is empty, load-more is turned off, so the footer cannot ask for
                // page 2.
                mMarketRefresh.setEnableLoadMore(false);
            } else {
                mLlNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableLoadMore(true);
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

    /**
     * Shows the message, opens login when the message reports a failed token or a blacklisted
     * account, then closes whichever indicator the request opened.
     */
    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(getActivity(), msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // A failed load-more undoes its page increment, so a retry asks for the same page. A
        // failed refresh leaves page at 1.
        if (isLoadMore) {
            isLoadMore = false;
            page -= 1;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag and page are set before the request, so setList appends the answer.
        isLoadMore = true;
        page += 1;
        getVideoList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        // Back to the first page; the answer replaces the whole list.
        page = 1;
        getVideoList();
    }
}
