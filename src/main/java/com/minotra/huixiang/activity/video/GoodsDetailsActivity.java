/*
 * Shows one product's detail page and drives its buy, collection, share, poster, video-recording
 * and shop-listing actions through a presenter whose results come back as GoodsDetailView
 * callbacks. onCreate reads the product id from the intent, then asks for the detail and the
 * comment list. The detail callback fills the page and only then requests the related videos.
 * String fields such as product_id, specification_id, product_count, address_id and shop_id are
 * shared state: callbacks write them and later requests read them. Buying is a chain: spec popup,
 * default address request, order creation, then the order screen.
 */
package com.minotra.huixiang.activity.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.RenZhengActivity;
import com.minotra.huixiang.activity.mine.RuZhuHuiXiangActivity;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.adapter.home.GoodsDetailEvaluationAdapter;
import com.minotra.huixiang.adapter.home.GoodsVideoListAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.ApiService;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.network.bean.GetDefaultAddressBean;
import com.minotra.huixiang.network.bean.GoodsPingLunListBean;
import com.minotra.huixiang.network.bean.MemberRealnameInfoBean;
import com.minotra.huixiang.network.bean.ProductDetailBean;
import com.minotra.huixiang.network.bean.ProductIsChallegneBean;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.presenter.GoodsDetailPresenter;
import com.minotra.huixiang.network.view.GoodsDetailView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.MImageGetter;
import com.minotra.huixiang.utils.SavePhoto;
import com.minotra.huixiang.utils.ShareUtil;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.FlyBanner;
import com.minotra.huixiang.widget.GuiGePopWindow;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every button wired in initView and as the view the presenter
 * reports back to, so request results arrive in the get...Bean methods below.
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener, GoodsDetailView {

    private ImageView mTopBack;
    private ImageButton mShare;
    private NestedScrollView mScrollView;
    private RecyclerView mEvaluationRecycle;
    private RecyclerView mVideoRecycle;
    private RelativeLayout mRlTopView;
    private TextView mAboutVideoMore;
    private TextView mNowBuy;
    private TextView mGoodsPrice;
    private TextView mGoodsName;
    private View mInfoView1;
    private TextView mSendAddressTv;
    private TextView mSendAddress;
    private TextView mFreightTv;
    private TextView mFreight;
    private TextView mSalesTv;
    private TextView mSales;
    private TextView mSpecification;
    private TextView mEvaluationTitle;
    private TextView mEvaluationNum;
    private TextView mTvMorePingJia;
    private Map<Integer, Boolean> selectGoods;
    private GoodsDetailPresenter presenter;
    private List<GoodsPingLunListBean.DataBean> dataPingJia;
    private List<ProductVideoListBean.DataBean> dataVideo;
    private List<String> dataImg;
    private List<ProductDetailBean.DataBean.ProductSpecificationBeansBean> specificationBeans;
    private GoodsDetailEvaluationAdapter adapterPingJia;
    private GoodsVideoListAdapter adapterVideo;
    /**
     * These defaults are sent when nothing replaces them. specification_id stays "0" if the
     * product has no specifications, address_id stays "0" if no default address comes back, and
     * shop_id and merchants_id go out as "-1". product_count starts at "1" and is later read back
     * from the spec popup.
     */
    private String product_id = "", product_type = "", specification_id = "0", product_count = "1",
            merchants_id = "-1", order_type = "app", shop_id = "-1", address_id = "0";
    /**
     * Reused across createOrder calls; each call puts the same keys again, so the latest values
     * overwrite the earlier ones rather than adding entries.
     */
    private Map<String, Object> json = new HashMap<>();
    private Map<String, Object> orderMerchantsBeans = new HashMap<>();
    private Map<String, Object> orderProductBeans = new HashMap<>();
    /**
     * page is sent with the video list request and is never advanced in this class, so only the
     * first page is asked for.
     */
    private int page = 1, pageSize = 4;
    private LinearLayout mLlAll;
    private ImageView mImgIsShouCang;
    private LinearLayout mLlShouCang;
    private FlyBanner mImgBanner;
    /**
     * is_collection starts empty and takes "0" or "1" from the detail reply or the collection
     * callbacks; while it is empty the collection button does nothing.
     */
    private String product_class = "", is_collection = "";
    private TextView mTvProductUrlDesc;
    private Activity activity;
    private ImageView mImgVideoPaly;
    private ImageView mImgBackTop;
    private TextView mTvRelatedVideo;
    private TextView mTvKeFu;
    private List<String> imgList = new ArrayList<>();
    /**
     * Product name, description and main image, kept from the detail reply for the share card and
     * the poster.
     */
    private String minTitle = "", minDesc = "", minImg = "";
    /**
     * product_price holds the display text with its currency sign already added, reused as-is on
     * the poster.
     */
    private String product_price = "", product_state = "";
    /**
     * Passed to the spec popup as its starting selection; nothing in this class changes it from 0.
     */
    private int selectPosition = 0;
    /**
     * Inserted into the sell popup's message text.
     */
    private String profit_price = "";
    /**
     * Chooses what getUserInfoBean does: 1 is set by the img_back_top button and leads to
     * shopAddProduct, 2 is set by tv_now_sell_good and leads to shareSellGoods.
     */
    private int tag = 1;
    private TextView mTvNowSellGood;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // initView must run before showView and before any callback, since those use the view
        // fields it assigns.
        initView();
        activity = this;
        updateStatusBar();
        // Adds this instance to the shared PublicWay.activityList.
        PublicWay.activityList.add(this);
        // Registered here and unregistered in onDestroy; without this call onMessageEvent never
        // receives HomeMessage posts.
        EventBus.getDefault().register(this);
        dataPingJia = new ArrayList<>();
        dataVideo = new ArrayList<>();
        dataImg = new ArrayList<>();
        specificationBeans = new ArrayList<>();
        selectGoods = new LinkedHashMap<>();

        // The product id from the intent is only the starting value; getProductDetailBean replaces
        // it with the id the server returns.
        product_id = getIntent().getStringExtra("product_id");
        product_class = getIntent().getStringExtra("product_class");
        shop_id = getIntent().getStringExtra("shop_id");
        // TextUtils.isEmpty also covers a missing extra (null), so shop_id is "-1" whenever the
        // caller gives no shop.
        if (TextUtils.isEmpty(shop_id)) {
            shop_id = "-1";
        }

        // The presenter must exist before the requests below, since each request method calls it.
        presenter = new GoodsDetailPresenter(this, this);
        showView();
        // Detail and comments are requested one after the other without waiting; the related
        // videos wait for the detail reply.
        getProductDetail();
        getPrductPingLunList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay is started on every resume and stopped only in onDestroy.
        mImgBanner.startAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImgBanner.stopAutoPlay();
        EventBus.getDefault().unregister(this);
        // Releases the share library's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Runs on the main thread, so the realname request and any screen it leads to start from the
     * UI thread. Only the "agree_xieyi" tag is handled; other HomeMessage posts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage event) {
        if (event.getTag().equals("agree_xieyi")) {
            getRealnameInfo();
        }
    }

    /**
     * Binds both lists to the field lists created in onCreate, so it must run after those are
     * allocated. Evaluations show as a vertical list with a 1dp divider, videos as a two-column
     * staggered grid.
     */
    private void showView() {
        adapterPingJia = new GoodsDetailEvaluationAdapter(dataPingJia);
        mEvaluationRecycle.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mEvaluationRecycle.setAdapter(adapterPingJia);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_divider_1dp));
        mEvaluationRecycle.addItemDecoration(dividerItemDecoration);

        adapterVideo = new GoodsVideoListAdapter(dataVideo);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mVideoRecycle.setLayoutManager(layoutManager);
        mVideoRecycle.setAdapter(adapterVideo);

        adapterPingJia.setOnItemChildClickListener(new GoodsDetailEvaluationAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {

            }
        });

        adapterVideo.setOnItemChildClickListener(new GoodsVideoListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {

                // The position indexes dataVideo, which getProductVideoListBean replaces with the
                // same list it hands the adapter, so index and row match.
                ProductVideoListBean.DataBean dataBean = dataVideo.get(position);
                String challenge_id = dataBean.getChallenge_id();
                String product_class = dataBean.getProduct_class();
                Intent intent = new Intent(GoodsDetailsActivity.this, GoodsVideoDetailActivity.class);
                intent.putExtra("challenge_id", challenge_id);
                intent.putExtra("product_class", product_class);
                // Each opened video gets its own item's challenge id and class, not the page's
                // product_class.
                intent.putExtra("tag", "0");
                startActivity(intent);
            }
        });
    }

    /**
     * Called only from getProductDetailBean, so product_id is already the server's value when it
     * is sent.
     */
    private void getPrductVideoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("page", page);
        presenter.getProductVideoList(map);
    }

    private void getPrductPingLunList() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        // Always asks for page "1"; the reply is trimmed to three entries in
        // getProductPingLunListBean.
        map.put("page", "1");
        presenter.getProductPingLunList(map);
    }

    private void getProductDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("member_id", MySP.getMemberId());
        map.put("type", "app");
        presenter.getProductDetail(map);
    }

    /**
     * Both collection requests send the same four fields and differ only in the presenter method;
     * collection_type is "1" in both.
     */
    private void productShouCang() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", MySP.getMemberId());
        map.put("member_token", MySP.getToken());
        map.put("collection_id", product_id);
        map.put("collection_type", "1");
        presenter.productShouCang(map);
    }

    private void productCancelShouCang() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", MySP.getMemberId());
        map.put("member_token", MySP.getToken());
        map.put("collection_id", product_id);
        map.put("collection_type", "1");
        presenter.productCancelShouCang(map);
    }

    /**
     * Its reply lands in getDefaultAddressBean, which goes on to createOrder whether or not an
     * address came back.
     */
    private void getDefaultAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.getDefaultAddress(map);
    }

    /**
     * The scene value joins "-1" and the product id with "&": product id "25" gives "-1&25". The
     * returned image URL is loaded in getWXCodeBean.
     */
    private void getWXCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "-1&" + product_id);
        presenter.getWXCode(map);
    }

    /**
     * The reply goes to getProductIsChallengeBean, which decides whether recording may start.
     */
    private void getProductIsChallenge() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("product_id", product_id);
        presenter.getProductIsChallenge(map);
    }

    private void shopAddProduct() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("product_id", product_id);
        presenter.shopAddProduct(map);
    }

    /**
     * Shared by both listing buttons; tag must be set before this call because the reply is routed
     * on it.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.getUserInfo(map);
    }

    /**
     * Reached from the "agree_xieyi" event; the reply opens the spec popup or sends the user to
     * RenZhengActivity.
     */
    private void getRealnameInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", MySP.getMemberId());
        map.put("member_token", MySP.getToken());
        presenter.getMemberRelaname(map);
    }

    private void initView() {
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopBack.requestFocus();

        mEvaluationRecycle = (RecyclerView) findViewById(R.id.evaluation_recycle);
        mVideoRecycle = (RecyclerView) findViewById(R.id.video_recycle);
        mRlTopView = (RelativeLayout) findViewById(R.id.rl_topView);
        mLlAll = (LinearLayout) findViewById(R.id.ll_all);
        mAboutVideoMore = (TextView) findViewById(R.id.about_video_more);
        mAboutVideoMore.setOnClickListener(this);
        mNowBuy = (TextView) findViewById(R.id.now_buy);
        mNowBuy.setOnClickListener(this);
        mGoodsPrice = (TextView) findViewById(R.id.goods_price);
        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mShare = (ImageButton) findViewById(R.id.share);
        mInfoView1 = findViewById(R.id.info_view_1);
        mSendAddressTv = (TextView) findViewById(R.id.send_address_tv);
        mSendAddress = (TextView) findViewById(R.id.send_address);
        mFreightTv = (TextView) findViewById(R.id.freight_tv);
        mFreight = (TextView) findViewById(R.id.freight);
        mSalesTv = (TextView) findViewById(R.id.sales_tv);
        mSales = (TextView) findViewById(R.id.sales);
        mSpecification = (TextView) findViewById(R.id.specification);
        mSpecification.setOnClickListener(this);
        mEvaluationTitle = (TextView) findViewById(R.id.evaluation_title);
        mEvaluationNum = (TextView) findViewById(R.id.evaluation_num);
        mImgIsShouCang = (ImageView) findViewById(R.id.img_isShouCang);
        mLlShouCang = (LinearLayout) findViewById(R.id.ll_shouCang);
        mLlShouCang.setOnClickListener(this);
        mImgBanner = (FlyBanner) findViewById(R.id.img_banner);
        mShare.setOnClickListener(this);
        mTvProductUrlDesc = (TextView) findViewById(R.id.tv_product_url_desc);
        mTvMorePingJia = (TextView) findViewById(R.id.tv_more_ping_jia);
        mTvMorePingJia.setOnClickListener(this);
        mScrollView = (NestedScrollView) findViewById(R.id.scrollView);
        mImgVideoPaly = (ImageView) findViewById(R.id.img_video_paly);
        mImgVideoPaly.setOnClickListener(this);
        mImgBackTop = (ImageView) findViewById(R.id.img_back_top);
        mImgBackTop.setOnClickListener(this);
        mTvRelatedVideo = (TextView) findViewById(R.id.tv_related_video);
        mTvRelatedVideo.setOnClickListener(this);
        mTvKeFu = (TextView) findViewById(R.id.tv_ke_fu);
        mTvKeFu.setOnClickListener(this);
        mTvNowSellGood = (TextView) findViewById(R.id.tv_now_sell_good);
        mTvNowSellGood.setOnClickListener(this);
    }

    /**
     * about_video_more and tv_related_video open the same screen with the same extra.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.about_video_more:
                //更多相关视频
                intent = new Intent(this, GoodsDetailRelatedVideoActivity.class);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
            case R.id.share:
                //分享商品
                selectShareType();
                break;
            case R.id.ll_shouCang:
                //收藏商品
                if (is_collection.equals("0")) {
                    productShouCang();
                } else if (is_collection.equals("1")) {
                    productCancelShouCang();
                }
                break;
            case R.id.now_buy:
                //立即购买
                if (product_type.equals("3")) {
                    startActivity(new Intent(this, GaoZhiShuDialogActivity.class));
                } else {
                    showGoodsGuiGe();
                }
                break;
            case R.id.tv_more_ping_jia:
                //更多评价
                intent = new Intent(this, GoodsPingJiaListActivity.class);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
            case R.id.img_video_paly:
                //录制视频
                recordVideo();
                break;
            case R.id.img_back_top:
                //上架商品
                tag = 1;
                getUserInfo();
                break;
            case R.id.tv_related_video:
                //更多相关视频
                intent = new Intent(this, GoodsDetailRelatedVideoActivity.class);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
            case R.id.tv_ke_fu:
                //联系客服
                lianXiKeFu();
                break;
            case R.id.tv_now_sell_good:
                //出售商品
                tag = 2;
                getUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the nested order body and sends it as one JSON string under "json", with is_summit
     * "0". The top level holds member_id, order_type, address_id, shop_id and orderMerchantsBeans;
     * that holds merchants_id and orderProductBeans, which holds product_id, specification_id and
     * product_count. With no default address and no shop, address_id goes out as "0" and shop_id
     * as "-1".
     */
    private void createOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("is_summit", "0");

        orderProductBeans.put("product_id", product_id);
        orderProductBeans.put("specification_id", specification_id);
        orderProductBeans.put("product_count", product_count);
        orderMerchantsBeans.put("merchants_id", merchants_id);
        orderMerchantsBeans.put("orderProductBeans", orderProductBeans);

        json.put("member_id", MySP.getMemberId());
        json.put("order_type", order_type);
        json.put("address_id", address_id);
        json.put("shop_id", shop_id);
        json.put("orderMerchantsBeans", orderMerchantsBeans);

        // Gson turns the nested maps into nested JSON objects; HashMap key order is not fixed, so
        // field order in the string may vary.
        Gson gson = new Gson();
        String s = gson.toJson(json);
        map.put("json", s);
        presenter.createOrder(map);
    }

    @Override
    public void getProductDetailBean(ProductDetailBean productDetailBean) {
        ProductDetailBean.DataBean data = productDetailBean.getData();
        if (data == null) {
            return;
        }
        product_class = data.getClass_parent_id();
        product_id = data.getProduct_id();
        product_type = data.getProduct_type();

        minTitle = data.getProduct_name();
        minDesc = data.getProduct_desc();
        minImg = data.getProduct_img();
        product_state = data.getProduct_state();

        //分享返利金额
        profit_price = data.getProfit_price();

        // Stored with the currency sign so the poster shows exactly the text on the page.
        product_price = "¥" + DataFormatTool.formatPrice(data.getProduct_now_price());
        mGoodsPrice.setText(product_price);

        LogUtils.e("price", data.getProduct_now_min_price() + "--" + data.getProduct_now_max_price());

        mGoodsName.setText(data.getProduct_name());
        mSendAddress.setText(data.getProduct_address());
        mFreight.setText(data.getFreight_name());

        // An empty sales value shows "0" with no unit; otherwise the unit string R.string.jian is
        // appended.
        if (TextUtils.isEmpty(data.getProduct_sales())) {
            mSales.setText("0");
        } else {
            mSales.setText(data.getProduct_sales() + getString(R.string.jian));
        }

        String product_url_desc = data.getProduct_url_desc();
        if (!TextUtils.isEmpty(product_url_desc)) {
            // The HTML description is rendered with MImageGetter as the image getter, which
            // supplies the drawables for embedded img tags in this TextView.
            mTvProductUrlDesc.setText(Html.fromHtml(product_url_desc, new MImageGetter(mTvProductUrlDesc, getApplicationContext()), null));
        }

        String product_imgs = data.getProduct_imgs();
        // A comma-separated value becomes one banner image per entry: "a.jpg,b.jpg" gives two, a
        // value without a comma gives one. An empty value falls back to the main product image.
        if (!TextUtil.isEmpty(product_imgs)) {
            //轮播图片
            imgList.clear();
            if (product_imgs.contains(",")) {
                String[] split = product_imgs.split(",");
                for (int j = 0; j < split.length; j++) {
                    String img = split[j];
                    imgList.add(img);
                }
            } else {
                imgList.add(product_imgs);
            }
            mImgBanner.setImagesUrl(imgList);
        } else {
            imgList.add(data.getProduct_img());
            mImgBanner.setImagesUrl(imgList);
        }

        // The first specification becomes the default, so a buyer who never opens the popup orders
        // index 0; with no specifications specification_id keeps its previous value.
        specificationBeans = data.getProductSpecificationBeans();
        if (specificationBeans != null && specificationBeans.size() > 0) {
            specification_id = specificationBeans.get(0).getSpecification_id();
            mSpecification.setText(specificationBeans.get(0).getSpecification_name());
        }

        is_collection = data.getIs_collection();
        if (!TextUtils.isEmpty(is_collection)) {
            if (is_collection.equals("0")) {
                mImgIsShouCang.setImageResource(R.mipmap.collection_2x);
            } else if (is_collection.equals("1")) {
                mImgIsShouCang.setImageResource(R.mipmap.collection_on_2x);
            }
        }

        // Requested only now, after product_id has been replaced by the server's value.
        getPrductVideoList();
    }

    @Override
    public void getProductVideoListBean(ProductVideoListBean productVideoListBean) {
        List<ProductVideoListBean.DataBean> data = productVideoListBean.getData();
        if (data.size() > 0) {
            dataVideo = data;
            adapterVideo.setData(dataVideo);
        }
    }

    /**
     * Shows the server total in the count label and at most three comments: five returned gives
     * the first three, two returned gives both. An empty reply changes neither label nor list.
     */
    @Override
    public void getProductPingLunListBean(GoodsPingLunListBean goodsPingLunListBean) {
        List<GoodsPingLunListBean.DataBean> data = goodsPingLunListBean.getData();
        String total = goodsPingLunListBean.getTotal();
        if (data.size() > 0) {
            mEvaluationNum.setText("（" + total + "）");
            if (data.size() > 3) {
                dataPingJia.add(data.get(0));
                dataPingJia.add(data.get(1));
                dataPingJia.add(data.get(2));
            } else {
                dataPingJia = data;
            }
            adapterPingJia.setData(dataPingJia);
        }
    }

    @Override
    public void getProductShouCang(SuccessBean successBean) {
        ToastUtils.showToast(this, getString(R.string.shoucang_success));
        is_collection = "1";
        mImgIsShouCang.setImageResource(R.mipmap.collection_on_2x);
    }

    @Override
    public void getProductCancelShouCang(SuccessBean successBean) {
        ToastUtils.showToast(this, getString(R.string.cancel_shoucang));
        is_collection = "0";
        mImgIsShouCang.setImageResource(R.mipmap.collection_2x);
    }

    @Override
    public void getStartChallengeBean(StartChallengeBean startChallengeBean) {

    }

    @Override
    public void getCreateOrderBean(CreateOrderBean createOrderBean) {
        LoadingUtil.hideLoading();

        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("specification_id", specification_id);
        intent.putExtra("product_count", product_count);
        intent.putExtra("merchants_id", merchants_id);
        intent.putExtra("order_type", order_type);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("product_type", product_type);
        intent.putExtra("orderInfo", createOrderBean.getData());
        startActivity(intent);
    }

    @Override
    public void getDefaultAddressBean(GetDefaultAddressBean getDefaultAddressBean) {
        GetDefaultAddressBean.DataBean data = getDefaultAddressBean.getData();
        if (data != null) {
            address_id = data.getAddress_id();
        }
        createOrder();
    }

    @Override
    public void getWXCodeBean(SuccessBean successBean) {
        String data = successBean.getData();
        Glide.with(this).load(data).into(img_er_wei_ma);
        LoadingUtil.hideLoading();
    }

    @Override
    public void getProductIsChallengeBean(ProductIsChallegneBean productIsChallegneBean) {
        if (TextUtils.isEmpty(productIsChallegneBean.getData().getProduct_id())) {
            toRecordVideo();
        } else {
            ToastUtils.showToast(this, getString(R.string.yjlzgsp));
        }
    }

    @Override
    public void insertShopProduct(SuccessBean successBean) {
        ToastUtils.showToast(this, getString(R.string.sjcg));
    }

    @Override
    public void getUserInfoBean(UserInfoBean userInfoBean) {
        MySP.setUserInfoBean(userInfoBean);
        if (MySP.getMemberType().equals("2")) {
            if (tag == 1) {
                LoadingUtil.showLoading(this, getString(R.string.zzsjz));
                shopAddProduct();
            } else {
                shareSellGoods();
            }
        } else {
            if (tag == 1) {
                Intent intent = new Intent(this, RuZhuHuiXiangActivity.class);
                startActivity(intent);
            } else {
                ruZhuHuiXiang();
            }
        }
    }

    @Override
    public void getMemberRelaname(MemberRealnameInfoBean memberRealnameInfoBean) {
        MemberRealnameInfoBean.DataBean data = memberRealnameInfoBean.getData();
        if (data != null) {
            String realname_name = data.getRealname_name();
            if (realname_name != null) {
                showGoodsGuiGe();
                return;
            }
        }
        Intent intent = new Intent(this, RenZhengActivity.class);
        startActivity(intent);
    }

    @Override
    public void showProgressDialog() {
        mTvNowSellGood.setEnabled(false);
        mImgBackTop.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mTvNowSellGood.setEnabled(true);
        mImgBackTop.setEnabled(true);
        LoadingUtil.hideLoading();
    }

    @Override
    public void showError(String errorCode, String msg) {
        LoadingUtil.hideLoading();
        ToastUtils.showToast(this, msg);

        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }

    /**
     * RxPermissions emits true only when all four permissions are granted; only then is the server
     * asked whether this member already has a video for the product.
     */
    public void recordVideo() {
        Objects.requireNonNull((RxPermissions) new RxPermissions(this)).
                request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            getProductIsChallenge();
                        } else {
                            ToastUtils.showToast(GoodsDetailsActivity.this, getString(R.string.qzszzdkxgqx));
                        }
                    }
                });
    }

    /**
     * Writes the product id and two upload flags to MySP before starting the recorder.
     */
    private void toRecordVideo() {
        MySP.setProductId(product_id);
        MySP.setUploadVideoType("other");
        MySP.setVideoFrom("0");
        startActivity(new Intent(this, PSRecordVideoActivity.class));
    }

    /**
     * Dialing starts only after CALL_PHONE is granted; a refusal shows a toast.
     */
    protected void lianXiKeFu() {
        RxPermissions rxPermission = new RxPermissions(Objects.requireNonNull(this));
        rxPermission.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            call();
                        } else {
                            ToastUtils.showToast(GoodsDetailsActivity.this, getString(R.string.dkdhqxhzs));
                        }

                    }
                });
    }

    private void call() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + ApiService.telPhone));
        startActivity(intent);
    }

    /**
     * Builds a new popup on each open, seeded with the current count, selection index and
     * specification list. Confirming stores the chosen specification and count, shows loading and
     * starts the address request that leads to order creation.
     */
    private void showGoodsGuiGe() {
        GuiGePopWindow guiGePopWindow = new GuiGePopWindow(this, this);
        guiGePopWindow.setProduct_count(product_count);
        guiGePopWindow.setSelectPosition(selectPosition);
        guiGePopWindow.setSpecificationBeans(specificationBeans);
        guiGePopWindow.show(mNowBuy);
        guiGePopWindow.setOnItemClickLitener(new GuiGePopWindow.OnBackLitener() {
            @Override
            public void onBackClick(int position) {
                // position indexes specificationBeans as set by the detail reply.
                specification_id = specificationBeans.get(position).getSpecification_id();
                mSpecification.setText(specificationBeans.get(position).getSpecification_name());
                product_count = guiGePopWindow.getProduct_count();
                LoadingUtil.showLoading(GoodsDetailsActivity.this);
                getDefaultAddress();
            }
        });
    }

    //分享
    protected void selectShareType() {
        // Bottom popup with share, poster and cancel; the background is dimmed to 0.5 while shown
        // and restored to 1 on any dismiss, and outside touches do not close it.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_seletc_video, null);
        TextView tv_share = (TextView) popView.findViewById(R.id.tv_share);
        TextView tv_hai_bao = (TextView) popView.findViewById(R.id.tv_hai_bao);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);

        int h = getWindowManager().getDefaultDisplay().getHeight();
        int w = getWindowManager().getDefaultDisplay().getWidth();

        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);// 设置不允许在外点击消失
        setBackgroundAlpha(0.5f);// 设置半透明
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);  //显示pop

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX();
                popupWindow.dismiss();
            }
        });

        tv_hai_bao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // createHaiBao must run before getWXCode, because the reply loads into
                // img_er_wei_ma, which that popup assigns.
                createHaiBao();
                LoadingUtil.showLoading(GoodsDetailsActivity.this, getString(R.string.tpscz));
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
                setBackgroundAlpha(1f);
            }
        });
    }

    //分享到微信
    private void shareToWX() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, MyApplication.WeixinAppid);

        // Repeats the onCreate default so the shared path never carries an empty shop_id.
        if (TextUtils.isEmpty(shop_id)) {
            shop_id = "-1";
        }
        // With product_id "25" and no shop the path becomes
        // "/packageA/pages/goodsdetail/goodsdetail?product_id=25&shop_id=-1".
        String queryPath = "product_id=" + product_id + "&shop_id=" + shop_id;
        String path = "/packageA/pages/goodsdetail/goodsdetail?" + queryPath;

        LogUtils.e("分享小程序链接", path);
        // The ShareUtil instance is not kept; image, title, description and path all go through
        // its constructor.
        new ShareUtil(GoodsDetailsActivity.this, minImg, minTitle, minDesc, path);
    }

    /**
     * Assigned by createHaiBao and read later by go and getWXCodeBean, so they refer to the most
     * recently opened poster.
     */
    LinearLayout ll_haiBao;
    ImageView img_er_wei_ma;
    /**
     * Poster popup with product image, name and formatted price; its code image arrives later
     * through getWXCodeBean. Outside touches close it.
     */
    protected void createHaiBao() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_layout_hai_bao, null);
        ll_haiBao = (LinearLayout) popView.findViewById(R.id.ll_haiBao);
        ImageView mImgProduct = (ImageView) popView.findViewById(R.id.img_product);
        img_er_wei_ma = (ImageView) popView.findViewById(R.id.img_er_wei_ma);
        TextView mTvName = (TextView) popView.findViewById(R.id.tv_product_name);
        TextView mTvPPrice = (TextView) popView.findViewById(R.id.tv_product_price);
        TextView mTvSaveLocal = (TextView) popView.findViewById(R.id.tv_save_local);

        Glide.with(this).load(minImg).into(mImgProduct);
        mTvName.setText(minTitle);
        mTvPPrice.setText(product_price);

        int h = getWindowManager().getDefaultDisplay().getHeight();
        // The popup is 80% of the display width: a 1080-pixel display gives 864.
        int w = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);

        final PopupWindow popupWindow = new PopupWindow(popView, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);// 设置可允许在外点击消失
        setBackgroundAlpha(0.5f);// 设置半透明
        popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);  //显示pop

        mTvSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster layout is passed to go before the popup is dismissed.
                go(ll_haiBao);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Needs both storage permissions; if they are refused nothing is saved and no message appears.
     * A ParseException from SavePhoto is printed and not rethrown.
     */
    public void go(LinearLayout ll_haiBao) {
        Objects.requireNonNull((RxPermissions) new RxPermissions(this)).
                request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            try {
                                new SavePhoto(GoodsDetailsActivity.this).SaveBitmapFromView(ll_haiBao);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reached for member type "2" with tag 2; its message includes profit_price and its button
     * shares through shareToWX before closing.
     */
    private void shareSellGoods() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_layout_share_sell_goods, null);
        LinearLayout ll_btn = (LinearLayout) popView.findViewById(R.id.ll_btn);
        ImageView iv_close = (ImageView) popView.findViewById(R.id.iv_close);
        TextView tv_content = (TextView) popView.findViewById(R.id.tv_content);

        int h = getWindowManager().getDefaultDisplay().getHeight();
        // 70% of the display width: a 1080-pixel display gives 756.
        int w = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.7);

        final PopupWindow popupWindow = new PopupWindow(popView, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);// 设置可允许在外点击消失
        setBackgroundAlpha(0.5f);// 设置半透明
        popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);  //显示pop
        tv_content.setText("通过链接购买商品后即可获得该产品" + profit_price + "元的返利哦！");
        ll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //入驻会享
    private void ruZhuHuiXiang() {
        // Reached for members whose type is not "2" who press the sell button; its button opens
        // RuZhuHuiXiangActivity and then dismisses the popup.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_layout_ru_zhu_hui_xiang, null);
        LinearLayout ll_btn = (LinearLayout) popView.findViewById(R.id.ll_btn);
        ImageView iv_close = (ImageView) popView.findViewById(R.id.iv_close);

        int h = getWindowManager().getDefaultDisplay().getHeight();
        int w = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.7);

        final PopupWindow popupWindow = new PopupWindow(popView, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);// 设置可允许在外点击消失
        setBackgroundAlpha(0.5f);// 设置半透明
        popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);  //显示pop
        ll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RuZhuHuiXiangActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

}
