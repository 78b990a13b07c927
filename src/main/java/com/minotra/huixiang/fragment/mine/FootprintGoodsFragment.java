/*
 * Shows the signed-in member's browsed goods in a two-column grid, with pull-to-refresh, paging,
 * and a tap that opens goods details. onCreateView builds the list and adapter and asks the
 * presenter for page 1. The presenter answers through getMyFootprintGoodsBean on success or
 * showError on failure. The shared fields page and isLoadMore decide whether a response replaces
 * the rows or is appended to them, and which finish call stops the refresh animation. A failed or
 * empty load-more moves page back one step so the next pull asks for the same page again.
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
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.adapter.mine.FootprintGoodsAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.presenter.FootprintGoodsPresenter;
import com.minotra.huixiang.network.view.FootprintGoodsView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootprintGoodsFragment extends BaseFragment implements FootprintGoodsAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener, FootprintGoodsView {


    private View view;
    private FootprintGoodsPresenter presenter;
    private FootprintGoodsAdapter adapter;
    private List<MallProductListBean.DataBean> data;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;
    /**
     * One-based page number sent with each request: onRefresh resets it to 1, onLoadMore raises it
     * before asking, and a failed or empty load-more lowers it again.
     */
    private int page = 1;
    /**
     * Set only by onLoadMore and cleared by onRefresh; both result callbacks read it to choose
     * append versus replace, then clear it once it has been used.
     */
    private boolean isLoadMore = false;
    private String parent_member_id = "";
    private static final String TAG = "FootprintGoodsFragment";

    /**
     * Only param2 is stored, under the key TAG, and onCreateView reads it back into
     * parent_member_id; param1 is not put into the arguments.
     */
    public static FootprintGoodsFragment newInstance(String param1, String param2) {
        FootprintGoodsFragment fragment = new FootprintGoodsFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_other_like_video, container, false);
        initView(view);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or some other call that sets arguments.
        parent_member_id = getArguments().getString(TAG);
        presenter = new FootprintGoodsPresenter(this, this);
        page = 1;
        data = new ArrayList<>();
        // The adapter starts with the same list object as data, so the first rows are shown
        // without copying.
        adapter = new FootprintGoodsAdapter(data);
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mMRecycler.setLayoutManager(staggeredGridLayoutManager);
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The first page is requested once per view creation; after that, new requests come only
        // from the refresh and load-more gestures.
        getFootprintGoods();
        return view;
    }

    /**
     * Sends member id, token and the current page; the answer arrives later through
     * getMyFootprintGoodsBean or showError, which use isLoadMore to know which gesture caused it.
     */
    private void getFootprintGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", MySP.getMemberId());
        map.put("member_token", MySP.getToken());
        map.put("page", page);
        presenter.getmyFootprintGoodsList(map);
    }

    private void initView(View view) {
        mMRecycler = (RecyclerView) view.findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) view.findViewById(R.id.market_refresh);
        mTvNodata = (TextView) view.findViewById(R.id.tv_nodata);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);

    }

    @Override
    public void onItemChildClick(View view, int position) {
        // The position indexes data directly, so data must stay the same list the adapter was last
        // given; each setData call below keeps the two in step.
        MallProductListBean.DataBean dataBean = data.get(position);
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("product_id", dataBean.getProduct_id());
        intent.putExtra("product_class", dataBean.getClass_id());
        intent.putExtra("shop_id", "-1");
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
        // The error text is always shown as a toast first; the login screen opens only when the
        // text contains one of the two marker strings.
        if (errString.contains("token failed") || errString.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Undo the page step of a failed load-more. For example, a request for page 4 fails, page
        // returns to 3, and the next pull asks for 4 again.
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
        getFootprintGoods();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getFootprintGoods();
    }

    @Override
    public void getMyFootprintGoodsBean(MallProductListBean bean) {
        List<MallProductListBean.DataBean> data1 = bean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(data1);
            adapter.setData(data);
            // An empty page means the end has been reached. For example, from page 3 a load-more
            // asks for 4, gets nothing, and page goes back to 3, so the next pull retries page 4
            // instead of skipping to 5.
            if (data1.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // A refresh replaces data with the response's own list, so later appends add to that
            // list.
            data = data1;
            adapter.setData(data);
            if (data.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }
}
