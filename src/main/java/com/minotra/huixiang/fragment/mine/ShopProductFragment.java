/*
 * Shows the shop's product list, stored in MySP by shop id, with pull-to-refresh and paged
 * load-more, a summary line of two product counts, and two ways to share the shop. Each request
 * method builds a parameter map and hands it to ShopProductPresenter, and the results come back
 * through the ShopProductView callbacks this fragment implements. The fields page and isLoadMore
 * are shared between the request side and the callbacks, and they decide whether a response
 * replaces or extends the list. Deletion is started by a "delete_goods" EventBus message. Sharing
 * runs in order: fetch shop details, cache them, open the chooser, then either share the
 * mini-program path or build a poster whose code image is requested after the poster view exists.
 */
package com.minotra.huixiang.fragment.mine;

import android.Manifest;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.ShopAddGoodsActivity;
import com.minotra.huixiang.adapter.mine.ShangJiaProductAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.ShopDetailBean;
import com.minotra.huixiang.network.bean.ShopProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.ShopProductPresenter;
import com.minotra.huixiang.network.view.ShopProductView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.SavePhoto;
import com.minotra.huixiang.utils.ShareUtil;
import com.minotra.huixiang.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's child-click listener, the refresh and load-more listener, the click
 * listener and the presenter's view, so UI events and network results all land on this one object.
 */
public class ShopProductFragment extends BaseFragment implements ShangJiaProductAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener, ShopProductView {

    private static final String TAG = "ShopProductFragment";

    private View view;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private ImageView mNoDataImg;
    private TextView mNoDataTv;
    private TextView mNoDataBtn;
    private ConstraintLayout mNoDataLayout;
    private TextView mTvNodata;

    /**
     * One-based page index sent with each list request; load-more raises it before requesting and
     * lowers it again when that request fails or returns no rows.
     */
    private int page = 1;
    /**
     * Set true only by onLoadMore; the list callback and showError read it to choose between
     * appending and replacing and between finishLoadMore and finishRefresh, then clear it.
     */
    private boolean isLoadMore = false;

    private ShangJiaProductAdapter adapter;
    /**
     * Backing list for the adapter: a refresh replaces it with the response list, a load-more
     * appends the new rows to it.
     */
    private List<ShopProductListBean.DataBean> data;

    private ShopProductPresenter presenter;
    private String product_id = "";
    private String challenge_desc = "";
    private String product_name = "";
    private String product_img = "";
    private String challenge_id = "";
    private TextView mTvName;
    private TextView mTvDesc;
    private TextView mTvShangJiaGoods;
    private TextView mTvShare;
    /**
     * Both counts start at "0" so the summary line can be built whichever response arrives first;
     * each callback updates its own count and reuses the other's latest value.
     */
    private String totalNum = "0";
    private String myNum = "0";
    private int deletePosition = 0;
    /**
     * These four shop fields are filled by the shop-detail callback and read by both share paths.
     */
    private String shop_id = "";
    private String minTitle = "";
    private String minDesc = "";

    private String minImg = "";
    LinearLayout ll_haiBao;//海报的父布局

    /**
     * Creates the fragment with a one-entry argument bundle keyed by the class name.
     */
    public static ShopProductFragment newInstance() {
        ShopProductFragment fragment = new ShopProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ShopProductFragment", "Home-Frag");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, since the later steps use the views it looks up.
        view = inflater.inflate(R.layout.fragment_shop_product, container, false);
        initView(view);
        // Registration here pairs with the unregister in onDestroyView, so each created view is
        // registered exactly once.
        EventBus.getDefault().register(this);
        presenter = new ShopProductPresenter(this, this);
        data = new ArrayList<>();
        // The adapter starts on the same empty list object that data holds.
        adapter = new ShangJiaProductAdapter(data, getActivity());
        mMRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);
        DividerItemDecoration mDivider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_divider_5dp));
        mMRecycler.addItemDecoration(mDivider);
        adapter.setOnItemChildClickListener(this);
        // Only the count is requested here; the list itself loads in onResume, which runs after
        // view creation.
        getProductNum();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        isLoadMore = false;
        page = 1;
        getShopProductList();
    }

    private void getProductNum() {
        HashMap<String, Object> map = new HashMap<>();
        presenter.getProductNum(map);

    }

    /**
     * page is read when the map is built, so callers set page and isLoadMore before calling.
     */
    private void getShopProductList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("shop_id", MySP.getShopId());
        presenter.getShopProductList(map);
    }


    /**
     * product_id must already hold the target product; onMessageEvent sets it just before calling.
     */
    private void shopDeleteProduct() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("product_id", product_id);
        presenter.shopDeleteProduct(map);
    }

    private void getShopDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", MySP.getMemberId());
        map.put("shop_id", MySP.getShopId());
        presenter.getShopDetail(map);
    }




    /**
     * The scene uses the same "shop_id=<id>" form that shareToMinpro appends as its query string.
     */
    private void getWXCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "packageA/pages/personStore/personStore");
        map.put("scene", "shop_id=" + MySP.getShopId());
        presenter.getWXCode(map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 接收删除商品等事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {
        String tag = message.getTag();
        // A delete message carries the product id as its text plus a list position, and a loading
        // dialog is shown before the request; the other two tags are accepted but do nothing.
        if (tag.equals("delete_goods")) {
            product_id = message.getMessage();
            deletePosition = message.getPosition();
            LoadingUtil.showLoading(getActivity(), getString(R.string.zzxjz));
            shopDeleteProduct();
        } else if (tag.equals("add_success")) {

        } else if (tag.equals("bitmap")) {

        }
    }






    /**
     * Looks up all views and wires the add-goods and share clicks plus both refresh listeners to
     * this fragment.
     */
    private void initView(View view) {
        mMRecycler = (RecyclerView) view.findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) view.findViewById(R.id.market_refresh);
        mNoDataImg = (ImageView) view.findViewById(R.id.no_data_img);
        mNoDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        mNoDataBtn = (TextView) view.findViewById(R.id.no_data_btn);
        mNoDataLayout = (ConstraintLayout) view.findViewById(R.id.no_data_layout);
        mTvNodata = (TextView) view.findViewById(R.id.tv_nodata);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
        mTvShangJiaGoods = (TextView) view.findViewById(R.id.tv_shangJiaGoods);
        mTvShangJiaGoods.setOnClickListener(this);
        mTvShare = (TextView) view.findViewById(R.id.tv_share);
        mTvShare.setOnClickListener(this);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemChildClick(View view, int pos) {


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        page++;
        getShopProductList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getShopProductList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shangJiaGoods:
                startActivity(new Intent(getActivity(), ShopAddGoodsActivity.class));
                break;
            case R.id.tv_share:
                getShopDetail();
                break;
        }
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {
        // Closes the loading dialog shown by the delete and poster flows.
        LoadingUtil.hideLoading();
    }

    @Override
    public void showError(String s,String msg) {
        ToastUtils.showToast(getActivity(),msg);
        if (msg.contains("token failed")||msg.contains("该账户已被拉黑")){
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            loginIntent.putExtra("isFinish", 1);
            startActivity(loginIntent);
        }

        if (isLoadMore) {
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }


    }

    @Override
    public void getShopProductList(ShopProductListBean shopProductListBean) {
        // Same wording as getPlatformProductNum, whichever response comes last.
        myNum = shopProductListBean.getTotal();
        // Builds one line: label, platform count, unit and separator, followed by label, this
        // shop's count and unit.
        String totalNumGe = getString(R.string.ptsp) + totalNum + getString(R.string.ge) + "，";
        String myNumGe = getString(R.string.wdsp) + myNum + getString(R.string.ge);
        mTvDesc.setText(totalNumGe + myNumGe);
        List<ShopProductListBean.DataBean> data1 = shopProductListBean.getData();
        if (isLoadMore){
            isLoadMore = false;
            // Load-more appends into the existing list; an empty page lowers page again and shows
            // a toast, and the animation finishes either way.
            data.addAll(data1);
            adapter.setData(data);
            if (data1.size()==0){
                page--;
                ToastUtils.showToast(getActivity(),getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        }else{
            // data now points at the response list itself, so later load-more pages are appended
            // to that list.
            data=data1;
            adapter.setData(data);
            // On a refresh, 0 rows shows the empty label and turns load-more off; 10 rows hides
            // the label and turns load-more on.
            if (data1.size()>0){
                mTvNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableLoadMore(true);
            }else{
                mTvNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }






    @Override
    public void getPlatformProductNum(SuccessBean successBean) {

        // Stores the platform total and rebuilds the summary with the current myNum.
        totalNum = successBean.getData();
        String s = getString(R.string.ptsp) + totalNum + getString(R.string.ge) + "，";
        String s1 = getString(R.string.wdsp) + myNum + getString(R.string.ge);
        mTvDesc.setText(s+s1);
    }

    @Override
    public void insertShopProduct(SuccessBean successBean) {
        ToastUtils.showToast(getActivity(), getString(R.string.xjcg));
        isLoadMore = false;
        page = 1;
        getShopProductList();
    }

    @Override
    public void getShopDetail(ShopDetailBean shopDetailBean) {

        // Caches the shop id, image, name and account text for the share paths, then opens the
        // chooser; the account text serves as the share description.
        ShopDetailBean.DataBean dataBean = shopDetailBean.getData();
        shop_id = dataBean.getShop_id();
        minImg = dataBean.getShop_img();
        minTitle = dataBean.getShop_name();
        minDesc = dataBean.getShop_account();


        selectShareType();


    }

    @Override
    public void getWXCodeBean(SuccessBean successBean) {
        // Loads the returned URL into the code view of the poster most recently built by
        // createHaiBao, then closes the loading dialog shown when the poster was requested.
        String url = successBean.getData();
        Glide.with(getActivity()).load(url).into(img_er_wei_ma);
        LoadingUtil.hideLoading();
    }


    /**
     * Reassigned each time createHaiBao inflates a new poster.
     */
    ImageView img_er_wei_ma;


    protected void selectShareType() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_seletc_video, null);
        TextView tv_share = contentView.findViewById(R.id.tv_share);
        TextView tv_hai_bao = contentView.findViewById(R.id.tv_hai_bao);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        int popHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int popWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the chooser spans the screen width and
        // wraps its height at the bottom; it is focusable and ignores outside touches.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                -1, -2, true);
        popupWindow.setOutsideTouchable(false);
        // The background is dimmed to 0.5, and the dismiss listener restores it to 1.0, so every
        // button path that dismisses also undims.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToMinpro();

                popupWindow.dismiss();
            }
        });
        tv_hai_bao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The poster is built before the code request so img_er_wei_ma already points at
                // the new poster's view when the URL arrives.
                createHaiBao();
                LoadingUtil.showLoading(getActivity(), getString(R.string.tpscz));


                getWXCode();


            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

    }

    /**
     * 调用分享到 小程序
     */
    private void shareToMinpro() {

        String appid = MyApplication.WeixinAppid;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), appid);


        // An empty shop id becomes "-1", so the query is never a bare "shop_id="; shop id "25"
        // gives "packageA/pages/personStore/personStore?shop_id=25".
        if (TextUtils.isEmpty(shop_id)) {
            shop_id = "-1";
        }
        String params = "shop_id=" + shop_id;
        LogUtils.e("分享小程序链接", "packageA/pages/personStore/personStore?" + params);
        // Passes the cached shop image, name and account text with that path to ShareUtil.
        new ShareUtil(getActivity(), minImg, minTitle, minDesc, "packageA/pages/personStore/personStore?" + params);


    }



    /**
     * 生成海报
     */
    protected void createHaiBao() {
        // Builds a poster popup from the cached shop image and name; its code image is filled in
        // later by the code callback.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_shop_hai_bao, null);
        ll_haiBao = (LinearLayout) contentView.findViewById(R.id.ll_haiBao);//海报的父布局

        TextView tv_save_local = contentView.findViewById(R.id.tv_save_local);
        ImageView img_shop = contentView.findViewById(R.id.img_shop);
        img_er_wei_ma = contentView.findViewById(R.id.img_er_wei_ma);

        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_product_price = contentView.findViewById(R.id.tv_product_price);
        Glide.with(getActivity()).load(minImg).into(img_shop);
        tv_title.setText(minTitle);
        int popHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int popWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //设置为80%
        int i = (int) (popWidth * 0.8);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                i, -2, true);
        // Touching outside dismisses the poster, and the dismiss listener restores the background
        // alpha.
        popupWindow.setOutsideTouchable(true);
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        tv_save_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster layout is handed off for saving before the popup is dismissed.
                go(ll_haiBao);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }





    public void go(LinearLayout ll_haiBao) {
        // Asks for both storage permissions; RxPermissions emits true only when all requested
        // permissions are granted, and on refusal nothing is saved.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {

                            try {
                                SavePhoto savePhoto = new SavePhoto(getActivity());
                                // Hands the poster layout to SavePhoto.SaveBitmapFromView with the
                                // activity as context.
                                savePhoto.SaveBitmapFromView(ll_haiBao);
                            } catch (android.net.ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }




}
