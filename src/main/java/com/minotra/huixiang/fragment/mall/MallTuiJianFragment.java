/*
 * Shows a store home page: a banner carousel, three fixed hot-product slots, a three-column
 * recommended grid and a two-column staggered "more" list inside a pull-to-refresh layout.
 * onCreateView binds the views, builds the presenter and adapters, then sends four requests whose
 * results come back through the MallRecommendView callbacks, each filling its own section.
 * Pull-to-refresh reloads the hot, recommended and "more" sections and resets paging, while
 * load-more asks for the next "more" page and appends it. The isLoadMore flag and page counter are
 * shared between the request side (onLoadMore, onRefresh) and the result side
 * (getProductsByMoreBean, showError), which uses them to choose between appending and replacing
 * and to pick which refresh animation to finish.
 */
package com.minotra.huixiang.fragment.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.adapter.mall.GoodsByMoreAdapter;
import com.minotra.huixiang.adapter.mall.GoodsByRecommendAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.network.bean.MallBannerListBean;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.presenter.MallRecommendPresenter;
import com.minotra.huixiang.network.view.MallRecommendView;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.FlyBanner;
import com.minotra.huixiang.widget.MyGridview;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城fragment
 */
public class MallTuiJianFragment extends BaseFragment implements View.OnClickListener, MallRecommendView, OnRefreshListener, OnLoadMoreListener {

    private View view;

    /**
     * Lazy-load flags: lazyLoad calls loadData only when all three are true, and onDestroyView
     * resets them.
     */
    boolean mIsPrepare = false;  //视图是否已经初始化
    boolean mIsVisible = false;  //fragment是否可见
    boolean mIsFirstLoad = true;  //是否第一次加载

    private FlyBanner mImgBanner;
    private MallRecommendPresenter presenter;
    /**
     * Banner records in server order; the banner click listener indexes into this list by carousel
     * position, so it must stay aligned with bannerList.
     */
    private List<MallBannerListBean.DataBean> bannerBean;
    /**
     * Image URLs handed to the carousel, built from bannerBean in the same order.
     */
    private List<String> bannerList;
    private ImageView mImgProduct1;
    private TextView mTvProductName1;
    private RelativeLayout mRlProduct1;
    private ImageView mImgProduct2;
    private TextView mTvProductName2;
    private RelativeLayout mRlProduct2;
    private ImageView mImgProduct3;
    private TextView mTvProductName3;
    private RelativeLayout mRlProduct3;
    private RecyclerView mRecyclerProduct;
    private MyGridview mGridRecommend;
    private SmartRefreshLayout mMarketRefresh;
    private List<MallProductListBean.DataBean> moreData;
    private GoodsByMoreAdapter moreAdapter;
    private GoodsByRecommendAdapter recommendAdapter;
    /**
     * Page number sent with the "more" request. onRefresh resets it to 2 and onLoadMore increments
     * it before sending. It is stepped back when a load-more returns nothing or fails, so a retry
     * asks for the same page. Example: after a refresh page is 2, load-more sends 3, page 3 comes
     * back empty so page drops to 2, and the next load-more sends 3 again.
     */
    private int page = 2;
    private int pageSize = 6;
    /**
     * True from onLoadMore until the matching result or error, which tells those callbacks to
     * append and call finishLoadMore instead of replacing and calling finishRefresh.
     */
    private boolean isLoadMore = false;
    private TextView mTvProductDesc1;
    private TextView mTvProductDesc2;
    private TextView mTvProductDesc3;
    /**
     * Hot products from the last non-empty hot result; onClick maps the three slots to indexes 0,
     * 1 and 2.
     */
    private List<MallProductListBean.DataBean> reXiaoData;
    private String product_id = "";
    private String product_class = "";
    private RecyclerView mRecyclerRecommend;

    /**
     * Recommended items behind the grid; only a non-empty result replaces it.
     */
    private List<MallProductListBean.DataBean> recommendData;

    private NiceImageView mImgShoppingCart;
    private TextView mTvGoodsNum;


    /**
     * Stores both values in the arguments bundle under "arrange" and "product_class".
     */
    public static MallTuiJianFragment newInstance(String arrange, String productClass) {
        MallTuiJianFragment instance = new MallTuiJianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arrange", arrange);
        bundle.putString("product_class", productClass);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mall_tui_jian, container, false);

        // initView must run before initDataView, which attaches adapters and listeners to the
        // views found there, and the presenter must exist before the four requests below use it.
        // mIsPrepare is set here so a later visibility change can pass lazyLoad's check.
        initView(view);
        mIsPrepare = true;
        presenter = new MallRecommendPresenter(this, this);
        initDataView();
        // All four sections are requested each time the view is created, and results arrive in the
        // matching get*Bean callbacks.
        getBannerList();
        getProductByHot();
        getProductByRecommend();
        getProductByMore();
        return view;
    }

    /**
     * The lists must exist before any callback arrives, because getMallBannerListBean appends to
     * bannerList and a load-more result appends to moreData.
     */
    private void initDataView() {
        bannerBean = new ArrayList<>();
        bannerList = new ArrayList<>();
        recommendData = new ArrayList<>();
        moreData = new ArrayList<>();
        recommendAdapter = new GoodsByRecommendAdapter(recommendData);
        // Three columns for recommended items. With nested scrolling turned off, the list leaves
        // scrolling to the layout around it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerRecommend.setLayoutManager(gridLayoutManager);
        mRecyclerRecommend.setAdapter(recommendAdapter);
        mRecyclerRecommend.setNestedScrollingEnabled(false);
        recommendAdapter.setOnItemChildClickListener(new GoodsByRecommendAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Reads the recommendData field at click time, which is the same list last passed
                // to recommendAdapter.setData, so positions match what is shown.
                product_id = recommendData.get(position).getProduct_id();
                product_class = recommendData.get(position).getClass_id();
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("product_class", product_class);
                startActivity(intent);
            }
        });

        moreAdapter = new GoodsByMoreAdapter(moreData);
        // Two staggered vertical columns for the "more" list.
        StaggeredGridLayoutManager gridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerProduct.setLayoutManager(gridLayoutManager2);
        mRecyclerProduct.setAdapter(moreAdapter);
        mRecyclerProduct.setNestedScrollingEnabled(false);
        moreAdapter.setOnItemChildClickListener(new GoodsByMoreAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Reads the moreData field at click time, which is the list last given to
                // moreAdapter.setData.
                product_id = moreData.get(position).getProduct_id();
                product_class = moreData.get(position).getClass_id();
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("product_class", product_class);
                startActivity(intent);
            }
        });
        //广告轮播点击事件
        mImgBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only banners whose type is "1" open the details screen, and they pass the
                // product id alone with no class. Other banner types do nothing on tap.
                String product_id = bannerBean.get(position).getProduct_id();
                if(bannerBean.get(position).getBanner_type().equals("1")){
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("product_id", product_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else mIsVisible = false;
    }

    private void lazyLoad() {
        // All three conditions must hold: the view is built, the fragment is visible, and this is
        // the first load.
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            loadData();
        } else return;
    }

    private void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags makes a recreated view go through the same lazy-load check again.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        // Detaches the kept root view from its parent container.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getBannerList() {
        HashMap<String, Object> map = new HashMap<>();
        presenter.getMallBannerList(map);
    }

    private void getProductByHot() {
        HashMap<String, Object> map = new HashMap<>();
        presenter.getProductsByHot(map);
    }

    private void getProductByRecommend() {
        HashMap<String, Object> map = new HashMap<>();
        presenter.getProductsByRecommand(map);
    }

    /**
     * Unlike the other three requests, this one sends paging parameters: the current page and a
     * fixed page size of 6.
     */
    private void getProductByMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        presenter.getProductsByMore(map);
    }

    private void initView(View view) {
        mImgBanner = (FlyBanner) view.findViewById(R.id.img_banner);
        mImgProduct1 = (ImageView) view.findViewById(R.id.img_product1);
        mTvProductName1 = (TextView) view.findViewById(R.id.tv_product_name1);
        mRlProduct1 = (RelativeLayout) view.findViewById(R.id.rl_product1);
        mRlProduct1.setOnClickListener(this);
        mImgProduct2 = (ImageView) view.findViewById(R.id.img_product2);
        mTvProductName2 = (TextView) view.findViewById(R.id.tv_product_name2);
        mRlProduct2 = (RelativeLayout) view.findViewById(R.id.rl_product2);
        mRlProduct2.setOnClickListener(this);
        mImgProduct3 = (ImageView) view.findViewById(R.id.img_product3);
        mTvProductName3 = (TextView) view.findViewById(R.id.tv_product_name3);
        mRlProduct3 = (RelativeLayout) view.findViewById(R.id.rl_product3);
        mRlProduct3.setOnClickListener(this);
        mRecyclerProduct = (RecyclerView) view.findViewById(R.id.recycler_product);
        mGridRecommend = (MyGridview) view.findViewById(R.id.grid_recommend);
        mMarketRefresh = (SmartRefreshLayout) view.findViewById(R.id.market_refresh);
        mTvProductDesc1 = (TextView) view.findViewById(R.id.tv_product_desc1);
        mTvProductDesc2 = (TextView) view.findViewById(R.id.tv_product_desc2);
        mTvProductDesc3 = (TextView) view.findViewById(R.id.tv_product_desc3);
        mRecyclerRecommend = (RecyclerView) view.findViewById(R.id.recycler_recommend);
        mImgShoppingCart = (NiceImageView) view.findViewById(R.id.img_shopping_cart);
        mImgShoppingCart.setOnClickListener(this);
        mTvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);

        // The fragment handles both pull-to-refresh and load-more itself through onRefresh and
        // onLoadMore.
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);


    }

    @Override
    public void onClick(View v) {
        // Each hot slot returns early when reXiaoData lacks its index. For example, with two hot
        // products a tap on slot 3 does nothing. The cart tap does nothing.
        switch (v.getId()) {
            case R.id.rl_product1://热销商品
                if (reXiaoData == null || reXiaoData.size() == 0) {
                    return;
                }
                Intent intent1 = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent1.putExtra("product_id", reXiaoData.get(0).getProduct_id());
                intent1.putExtra("product_class", reXiaoData.get(0).getClass_id());
                startActivity(intent1);

                break;
            case R.id.rl_product2:
                if (reXiaoData == null || reXiaoData.size() < 2) {
                    return;
                }
                Intent intent2 = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent2.putExtra("product_id", reXiaoData.get(1).getProduct_id());
                intent2.putExtra("product_class", reXiaoData.get(1).getClass_id());
                startActivity(intent2);
                break;
            case R.id.rl_product3:
                if (reXiaoData == null || reXiaoData.size() < 3) {
                    return;
                }
                Intent intent3 = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent3.putExtra("product_id", reXiaoData.get(2).getProduct_id());
                intent3.putExtra("product_class", reXiaoData.get(2).getClass_id());
                startActivity(intent3);
                break;
            case R.id.img_shopping_cart://购物车点击
                break;

            default:
                break;
        }
    }


    @Override
    public void getMallBannerListBean(MallBannerListBean bean) {
        // URLs are appended in the same order as bannerBean, so carousel position i matches
        // bannerBean index i, as the click listener expects. An empty list leaves the carousel
        // unchanged.
        bannerBean = bean.getData();
        if (bannerBean.size() > 0) {
            for (int i = 0; i < bannerBean.size(); i++) {
                bannerList.add(bannerBean.get(i).getBanner_img());
            }
            mImgBanner.setImagesUrl(bannerList);
        }

    }

    @Override
    public void getProductsByHotBean(MallProductListBean bean) {
        // Fills up to three fixed slots in order. With two items, slots 1 and 2 are filled and
        // slot 3 keeps whatever it showed before. An empty result leaves both reXiaoData and the
        // slots unchanged.
        List<MallProductListBean.DataBean> data = bean.getData();
        if (data.size() > 0) {
            reXiaoData = data;//把数据记录下来方便点击跳转使用
            //第一个商品
            MallProductListBean.DataBean dataBean1 = data.get(0);
            Glide.with(getActivity()).load(dataBean1.getProduct_img()).into(mImgProduct1);
            mTvProductName1.setText(dataBean1.getProduct_name());
            mTvProductDesc1.setText(dataBean1.getProduct_desc());
            if (data.size() > 1) {
                MallProductListBean.DataBean dataBean2 = data.get(1);
                Glide.with(getActivity()).load(dataBean2.getProduct_img()).into(mImgProduct2);
                mTvProductName2.setText(dataBean2.getProduct_name());
                mTvProductDesc2.setText(dataBean2.getProduct_desc());
            }
            if (data.size() > 2) {
                MallProductListBean.DataBean dataBean3 = data.get(2);
                Glide.with(getActivity()).load(dataBean3.getProduct_img()).into(mImgProduct3);
                mTvProductName3.setText(dataBean3.getProduct_name());
                mTvProductDesc3.setText(dataBean3.getProduct_desc());
            }
        }
    }

    @Override
    public void getProductsByRecommandBean(MallProductListBean bean) {
        List<MallProductListBean.DataBean> data = bean.getData();
        // An empty result keeps the previous list and grid.
        if (data.size() > 0) {
            recommendData = data;
            recommendAdapter.setData(recommendData);
        }
    }

    @Override
    public void getProductsByMoreBean(MallProductListBean bean) {
        List<MallProductListBean.DataBean> data = bean.getData();
        // Load-more path: appends the page and hands the grown list to the adapter. An empty page
        // shows a toast and steps page back by one, so the next load-more asks for the same page
        // again.
        if (isLoadMore) {
            isLoadMore = false;
            moreData.addAll(data);
            moreAdapter.setData(moreData);
            if (data.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // Refresh path: moreData now points to the returned list, so later load-more pages are
            // appended to it.
            moreData = data;
            moreAdapter.setData(moreData);
            if (data.size() == 0) {
            }

            mMarketRefresh.finishRefresh(true);
        }
    }


    @Override
    public void showError(String error, String message) {
        // A message containing the transaction marker is shown as a generic data-parse error, and
        // any other message is shown as it is.
        if (message.contains("org.springframework.transaction")) {
            ToastUtils.showToast(getActivity(), getString(R.string.data_parse_error));
        } else {
            ToastUtils.showToast(getActivity(), message);
        }

        // Either marker text in the message opens LoginActivity with isFinish set to 1.
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Closes whichever animation is running. A failed load-more also steps page back: if page
        // 4 fails, page returns to 3 and the next load-more asks for 4 again.
        if (isLoadMore) {
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        page++;
        getProductByMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 2;
        getProductByMore();
        getProductByHot();
        getProductByRecommend();
    }


}
