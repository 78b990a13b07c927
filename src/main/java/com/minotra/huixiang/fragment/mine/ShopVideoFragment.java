/*
 * Lists the member's videos whose challenge resource is "shop", with pull-to-refresh and paged
 * load-more, and opens a detail screen for a tapped item. Requests go through ShopVideoPresenter,
 * and results return through the ShopVideoView callbacks this fragment implements. The fields page
 * and isLoadMore are shared between the listeners and those callbacks: they decide whether a
 * response replaces or extends data, and which refresh animation to finish. The list loads once
 * when the view is created and then only on refresh or load-more, not on resume.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.minotra.huixiang.activity.mine.MyUploadVideoDetailActivity;
import com.minotra.huixiang.adapter.mine.ShangJiaVideoAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.UserTiaoZhanVideoLogBean;
import com.minotra.huixiang.network.presenter.ShopVideoPresenter;
import com.minotra.huixiang.network.view.ShopVideoView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own item-click, refresh, load-more and presenter-view listener, so events and
 * results all land on this one object.
 */
public class ShopVideoFragment extends BaseFragment implements ShangJiaVideoAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener, ShopVideoView {

    private static final String TAG = "ShopVideoFragment";

    private View view;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private ImageView mNoDataImg;
    private TextView mNoDataTv;
    private TextView mNoDataBtn;
    private ConstraintLayout mNoDataLayout;
    private TextView mTvNodata;

    /**
     * One-based page index; it rises before a load-more and is lowered again on a failed or empty
     * load-more.
     */
    private int page = 1;
    /**
     * Set only by onLoadMore and cleared by whichever callback handles the response.
     */
    private boolean isLoadMore = false;

    private ShangJiaVideoAdapter adapter;
    /**
     * Same list object the adapter shows; item clicks index into it.
     */
    private List<UserTiaoZhanVideoLogBean.DataBean> data;

    private ShopVideoPresenter presenter;
    private ImageView mImgNodata;
    /**
     * Empty-state container, shown only after a refresh returns no rows.
     */
    private LinearLayout mLlNodata;

    public static ShopVideoFragment newInstance() {
        ShopVideoFragment fragment = new ShopVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ShopVideoFragment", "Home-Frag");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and the adapter is attached before the first request, so the
        // callback always has a list and layout to update.
        view = inflater.inflate(R.layout.fragment_shop_video, container, false);
        initView(view);
        presenter = new ShopVideoPresenter(this, this);
        data = new ArrayList<>();
        adapter = new ShangJiaVideoAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);
        DividerItemDecoration mDivider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_divider_5dp));
        mMRecycler.addItemDecoration(mDivider);
        adapter.setOnItemChildClickListener(this);

        // Initial load; page is 1 and isLoadMore is false at this point, so the response replaces
        // the empty list.
        getShopVideo();

        return view;
    }


    @Override
    public void onResume() {
        // No reload on resume, unlike the product list.
        super.onResume();
    }

    /**
     * Sends the member token, member id, current page and the fixed resource "shop".
     */
    private void getShopVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        map.put("challenge_resource", "shop");
        presenter.getShopVideoList(map);
    }



    private void initView(View view) {
        // Looks up the list, refresh layout and empty-state views, and wires both refresh
        // listeners to this fragment.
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
    public void onItemChildClick(View view, int pos) {
        // pos indexes data, which is the list last passed to the adapter; the video URL and four
        // product fields go to the detail screen as extras.
        UserTiaoZhanVideoLogBean.DataBean dataBean = data.get(pos);

        Intent intent = new Intent(getActivity(), MyUploadVideoDetailActivity.class);
        intent.putExtra("videoUrl", dataBean.getVideo());

        intent.putExtra("product_img",dataBean.getProduct_img());
        intent.putExtra("product_name",dataBean.getProduct_name());
        intent.putExtra("product_price",dataBean.getProduct_price());
        intent.putExtra("product_sales",dataBean.getProduct_sales());

        startActivity(intent);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page rises before the request; a failure or empty page returns it to its previous value.
        isLoadMore = true;
        page++;
        getShopVideo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh returns to page 1 in replace mode.
        isLoadMore = false;
        page = 1;
        getShopVideo();
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Errors finish the refresh or load-more, and a failed load-more rolls back page.
     */
    @Override
    public void showError(String s,String msg) {
        ToastUtils.showToast(getActivity(),msg);
        if (isLoadMore) {
            isLoadMore = false;
            page--;
            // false marks the animation as a failed load.
            mMarketRefresh.finishLoadMore(false);
        } else {
            mMarketRefresh.finishRefresh(false);
        }
        // The login redirect happens after the animation is finished, for the same two error texts
        // as the product list.
        if (msg.contains("token failed")||msg.contains("该账户已被拉黑")){
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            loginIntent.putExtra("isFinish", 1);
            startActivity(loginIntent);
        }

    }

    @Override
    public void getShopVideoList(UserTiaoZhanVideoLogBean videoLogBean) {
        List<UserTiaoZhanVideoLogBean.DataBean> data1 = videoLogBean.getData();

        if (isLoadMore) {
            isLoadMore = false;
            // Load-more appends to the current list; an empty page gives back its page number and
            // shows a toast.
            data.addAll(data1);
            adapter.setData(data);
            if (data1.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));

            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // A refresh adopts the response list itself, shows the empty state and disables
            // load-more when it is empty, and hides the empty state and enables load-more
            // otherwise.
            data = data1;
            adapter.setData(data);
            if (data1.size() == 0) {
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
