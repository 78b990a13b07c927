/*
 * Shows one mall category as a four-column grid of at most eight subcategory tiles above a
 * two-column grid of paged products. newInstance puts the parent class id and the subcategory list
 * into the arguments, and onCreateView reads them, wires both adapters and asks the presenter for
 * page 1. Results come back through getMallProductListBean and failures through showError.
 * Pull-to-refresh resets the page to 1 and load-more advances it, and the isLoadMore flag tells
 * each callback whether to append or replace and which finish call to make on the refresh layout.
 * Tapping the eighth tile or any later one opens a popup listing every subcategory.
 */
package com.minotra.huixiang.fragment.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mall.GoodsChildClassActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.adapter.mall.GoodsByMoreAdapter;
import com.minotra.huixiang.adapter.mall.GoodsChildClassAdapter;
import com.minotra.huixiang.adapter.mall.GoodsMoreTypeAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.bean.VideoTypeBean;
import com.minotra.huixiang.network.presenter.MallClassPresenter;
import com.minotra.huixiang.network.view.MallClassView;
import com.minotra.huixiang.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallClassFragment extends BaseFragment implements MallClassView, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mMarketRefresh;
    /**
     * 分类
     **/
    private RecyclerView mRecyclerClass;
    /**
     * 商品
     **/
    private RecyclerView mRecyclerProduct;
    private View view;
    private MallClassPresenter presenter;
    private GoodsByMoreAdapter moreAdapter;
    private List<MallProductListBean.DataBean> moreData;
    private List<VideoTypeBean.DataBean.ProductClassBeansBean> childList;
    private List<VideoTypeBean.DataBean.ProductClassBeansBean> childListShow;
    private GoodsChildClassAdapter childClassAdapter;
    /**
     * Lazy-load flags: mIsPrepare is set once views exist and mIsVisible follows
     * setUserVisibleHint. lazyLoad calls loadData only when all three flags are true.
     */
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    boolean mIsFirstLoad = true;

    /**
     * One-based page number sent with each request. It is reset by onRefresh and advanced by
     * onLoadMore, and the callbacks roll it back when a load-more returns nothing or fails.
     */
    private int page = 1;
    private String class_parent_uuid = "";
    /**
     * Set by onLoadMore and cleared by onRefresh and by both result callbacks, so each response is
     * matched to the kind of request that caused it.
     */
    private boolean isLoadMore = false;

    public MallClassFragment() {
    }

    public static MallClassFragment newInstance(String class_id, List<VideoTypeBean.DataBean.ProductClassBeansBean> childList) {
        MallClassFragment fragment = new MallClassFragment();
        Bundle args = new Bundle();
        args.putString("class_id", class_id);
        // The cast needs the runtime list to be Serializable, as ArrayList is; any other list type
        // throws ClassCastException here.
        args.putSerializable("class_list", (Serializable) childList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mall_class, container, false);
        initView(view);
        mIsPrepare = true;
        presenter = new MallClassPresenter(this, this);
        moreData = new ArrayList<>();
        childList = new ArrayList<>();
        childListShow = new ArrayList<>();

        // Assumes the fragment was built with newInstance; otherwise getArguments returns null.
        class_parent_uuid = getArguments().getString("class_id");
        // Replaces the empty list created above with the list from the arguments.
        childList = (List<VideoTypeBean.DataBean.ProductClassBeansBean>) getArguments().getSerializable("class_list");
        // With up to eight entries the tile list is the same object as childList. With more, only
        // indexes 0 to 7 are copied, so 12 subcategories give eight tiles.
        if (childList.size() > 0) {
            if (childList.size() <= 8) {
                childListShow = childList;
            } else {
                for (int i = 0; i < 8; i++) {
                    childListShow.add(childList.get(i));
                }
            }
        }

        childClassAdapter = new GoodsChildClassAdapter(childListShow);
        StaggeredGridLayoutManager classLayoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerClass.setLayoutManager(classLayoutManager);
        mRecyclerClass.setAdapter(childClassAdapter);
        childClassAdapter.setOnItemChildClickListener(new GoodsChildClassAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Tiles 0 to 6 line up with childList because the first eight were copied in
                // order. Index 7 and beyond open the full popup instead.
                if (position < 7) {
                    VideoTypeBean.DataBean.ProductClassBeansBean childClassBean = childList.get(position);
                    Intent intent_gift = new Intent(getActivity(), GoodsChildClassActivity.class);
                    intent_gift.putExtra("product_name", "");
                    intent_gift.putExtra("class_uuid", childClassBean.getClass_uuid());
                    startActivity(intent_gift);
                }else{
                    showMoreType();
                }
            }
        });


        moreAdapter = new GoodsByMoreAdapter(moreData);
        StaggeredGridLayoutManager productLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerProduct.setLayoutManager(productLayoutManager);
        mRecyclerProduct.setAdapter(moreAdapter);
        moreAdapter.setOnItemChildClickListener(new GoodsByMoreAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // The position indexes moreData, which after a refresh points at the list from the
                // latest response, the same list handed to the adapter.
                String video_id = moreData.get(position).getProduct_id();
                String video_class = moreData.get(position).getClass_id();
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("product_id", video_id);
                intent.putExtra("product_class", video_class);
                startActivity(intent);
            }
        });
        // Initial request for page 1. The products arrive later in getMallProductListBean.
        getGoodsClassList();
        return view;
    }

    private void getGoodsClassList() {
        // Request parameters are the parent class id and the current page.
        Map<String, Object> map = new HashMap<>();
        map.put("class_uuid", class_parent_uuid);
        map.put("page", page);
        presenter.getGoodsChildClassList(map);
    }

    private void initView(View view) {
        mRecyclerClass = (RecyclerView) view.findViewById(R.id.recycler_class);
        mRecyclerProduct = (RecyclerView) view.findViewById(R.id.recycler_product);
        mMarketRefresh = (SmartRefreshLayout) view.findViewById(R.id.market_refresh);
        // The fragment handles both refresh and load-more gestures itself.
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView. In that case mIsPrepare is still
        // false and lazyLoad does nothing.
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    private void lazyLoad() {
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            loadData();
        }
    }

    /**
     * 懒加载
     */
    private void loadData() {

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the flags so a recreated view goes through the same preparation checks again.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        // Detaches the inflated root from its parent when the view is torn down.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }


    @Override
    public void getMallProductListBean(MallProductListBean bean) {
        List<MallProductListBean.DataBean> data = bean.getData();
        // Load-more path: new items are appended. An empty page rolls the page back, so page 3
        // returning nothing sets page to 2 and the next load-more asks for 3 again.
        if (isLoadMore) {
            isLoadMore = false;
            moreData.addAll(data);
            moreAdapter.setData(moreData);
            if (data.size() == 0) {
                page -= 1;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // Refresh path: the list reference is replaced by the response data rather than
            // cleared and refilled.
            moreData = data;
            moreAdapter.setData(moreData);
            if (data.size() == 0) {
            }
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void showError(String code, String msg) {
        // Messages containing Spring transaction text are replaced with a generic data-parse error
        // string. Any other message is shown as received.
        if (msg.contains("org.springframework.transaction")) {
            ToastUtils.showToast(getActivity(), getString(R.string.data_parse_error));
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
        // A token failure or the account-blocked message sends the user to the login screen with
        // isFinish set to 1.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // A failed load-more undoes the increment from onLoadMore so the same page is requested
        // next time.
        if (isLoadMore) {
            isLoadMore = false;
            page -= 1;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        isLoadMore = true;
        // The page is advanced before the request, and the result callbacks undo this on an empty
        // or failed load.
        page += 1;
        getGoodsClassList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        // A refresh always restarts from the first page, and its result replaces the whole list.
        page = 1;
        getGoodsClassList();
    }

    private void showMoreType() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_more, null);
        GridView gv_type = (GridView) contentView.findViewById(R.id.gv_type);

        // The popup lists every subcategory, not only the first eight shown as tiles.
        GoodsMoreTypeAdapter goodsMoreTypeAdapter = new GoodsMoreTypeAdapter(childList, getActivity());
        gv_type.setAdapter(goodsMoreTypeAdapter);
        // The popup is focusable and fills the screen width. Combined with setOutsideTouchable, a
        // tap outside it dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Dims the screen to half opacity while the popup is open. The dismiss listener below
        // restores full opacity.
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        popupWindow.showAtLocation(contentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid's adapter is built on childList, so the index maps straight to a
                // subcategory.
                VideoTypeBean.DataBean.ProductClassBeansBean childClassBean = childList.get(i);
                Intent intent_gift = new Intent(getActivity(), GoodsChildClassActivity.class);
                intent_gift.putExtra("product_name", "");
                intent_gift.putExtra("class_uuid", childClassBean.getClass_uuid());
                startActivity(intent_gift);
                // Dismissing here also fires onDismiss, which undims the screen.
                popupWindow.dismiss();
            }
        });

        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
}
