/*
 * Shows a product that is part of a timed challenge. It counts down to the end time passed in the
 * intent and asks the presenter for the product details, the first page of reviews and the
 * challenge state, and each answer comes back through one of the GoodsDetailView callbacks. Buying
 * runs as a chain: the spec popup stores the chosen spec and count and requests the default
 * address, the address callback calls createOrder, and the order callback opens
 * OrderDetailActivity. Sharing offers a mini-program share or a poster whose QR image is filled in
 * when the getWXCode response arrives. The fields hold the product and order state that these
 * callbacks read and write.
 */
package com.minotra.huixiang.activity.heroes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.upload_video.VideoYuLanActivity;
import com.minotra.huixiang.activity.video.GoodsPingJiaListActivity;
import com.minotra.huixiang.activity.video.OrderDetailActivity;
import com.minotra.huixiang.adapter.home.GoodsDetailEvaluationAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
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
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.MImageGetter;
import com.minotra.huixiang.utils.SavePhoto;
import com.minotra.huixiang.utils.ShareUtil;
import com.minotra.huixiang.utils.TimeUtiles;
import com.minotra.huixiang.widget.GuiGePopWindow;
import com.minotra.huixiang.widget.VideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChallengeGoodsDetailActivity extends BaseActivity implements View.OnClickListener, GoodsDetailView {

    /**
     * Holds the most recently created instance; onCreate assigns it right after initView.
     */
    public static ChallengeGoodsDetailActivity ChallengeGoodsDetailInstance = null;
    /**
     * Starts as the intent extra and is overwritten by the id in the product detail response.
     */
    private String product_id = "";
    private String product_type = "";
    /**
     * Set to the first specification's id when the details arrive, and to the chosen one in the
     * spec popup callback; it goes into the order JSON and the OrderDetailActivity extras.
     */
    private String specification_id = "0";//规格id
    /**
     * The count set in the spec popup; "1" until the user changes it there.
     */
    private String product_count = "1";//购买数量
    /**
     * Sent as is in the order, because nothing in the shown code assigns it.
     */
    private String merchants_id = "-1";
    private String order_type = "app";
    /**
     * "-1" is the value used when no shop is given, both here and after an empty extra in onCreate
     * or shareToWX.
     */
    private String shop_id = "-1";
    /**
     * Stays "0" unless the default address response carries data, and the order is still created
     * when it does not.
     */
    private String address_id = "0";
    /**
     * The three order maps are fields reused by every createOrder call, which puts the same keys
     * each time, so each order replaces the previous values instead of adding to them.
     */
    private Map<String, Object> json = new HashMap<>();//订单json对象
    private Map<String, Object> orderMerchantsBeans = new HashMap<>();
    private Map<String, Object> orderProductBeans = new HashMap<>();
    private int page = 1;
    private int pageSize = 4;
    private ImageView mTopBack;
    private ImageButton mShare;
    private Map<Integer, Boolean> selectGoods;
    private RelativeLayout mRlTopView;
    private ImageView mImgBanner;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private TextView mGoodsPrice;
    private TextView mGoodsName;
    private View mInfoView1;
    private TextView mSendAddressTv;
    private TextView mSendAddress;
    private TextView mFreightTv;
    private TextView mFreight;
    private TextView mSalesTv;
    private TextView mSales;
    private VideoPlayer mJzVideo;
    private TextView mSpecification;
    private TextView mTvProductUrlDesc;
    private TextView mEvaluationTitle;
    private TextView mEvaluationNum;
    private TextView mTvMorePingJia;
    private RecyclerView mEvaluationRecycle;
    private TextView mAboutVideoMore;
    private RecyclerView mVideoRecycle;
    private LinearLayout mLlAll;
    private ImageView mImgBackTop;
    private ImageView mImgIsShouCang;
    private LinearLayout mLlShouCang;
    private TextView mNowBuy;
    private NestedScrollView mScrollView;
    private ImageView mImgPlay;
    private ImageView mImgVideo;
    /**
     * Poster views are assigned only when createHaiBao builds its popup; getWXCodeBean loads into
     * img_er_wei_ma, so the poster must exist before the QR response arrives.
     */
    ImageView img_er_wei_ma;
    LinearLayout ll_haiBao;
    private GoodsDetailEvaluationAdapter adapter1;
    /**
     * Holds the reviews shown on this screen, at most three.
     */
    private List<GoodsPingLunListBean.DataBean> data1;
    /**
     * Replaced by the detail response, which can set it to null; the spec popup reads it and its
     * callback indexes into it by position.
     */
    private List<ProductDetailBean.DataBean.ProductSpecificationBeansBean> specificationBeans;
    private GoodsDetailPresenter presenter;
    private String product_class = "";
    private String minTitle = "";
    private String minDesc = "";
    private String minImg = "";
    /**
     * The "¥" plus formatted price, set by the detail response and reused on the poster.
     */
    private String product_price = "";
    /**
     * Passed to each new spec popup; nothing in the shown code changes it from 0, so every popup
     * is seeded with the same position.
     */
    private int selectPosition = 0;
    /**
     * Must match the pattern "yyyy-MM-dd HH:mm:ss", which onCreate uses to parse it.
     */
    private String endTime = "";
    private String videoUrl = "";
    private TimeCount time;
    private RelativeLayout mBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_goods_detail);
        initView();
        ChallengeGoodsDetailInstance = this;
        updateStatusBar();
        // Adds this screen to the shared PublicWay activity list.
        PublicWay.activityList.add(this);
        // Paired with the unregister in onDestroy; registering works because onMessageEvent gives
        // this class a @Subscribe method, which EventBus requires.
        EventBus.getDefault().register(this);
        data1 = new ArrayList<>();
        specificationBeans = new ArrayList<>();
        selectGoods = new LinkedHashMap<>();
        endTime = getIntent().getStringExtra("endTime");
        product_id = getIntent().getStringExtra("product_id");
        product_class = getIntent().getStringExtra("product_class");
        videoUrl = getIntent().getStringExtra("videoUrl");
        shop_id = getIntent().getStringExtra("shop_id");
        // A missing or empty extra becomes "-1", the same value the field starts with.
        if (TextUtils.isEmpty(shop_id)) {
            shop_id = "-1";

        }
        // Glide's frame() takes microseconds, so 1000 takes the frame at one millisecond as a
        // center-cropped thumbnail of the video.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().frame(1000).centerCrop()).load(videoUrl).into(mImgVideo);
        presenter = new GoodsDetailPresenter(this, this);
        showView();

        // The gap is handed to CountDownTimer as total milliseconds, and the timer ticks every
        // 1000 ms, so the display updates once a second until endTime.
        long seconds = TimeUtiles.getGapCount2(new Date(), TimeUtiles.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss"));
        time = new TimeCount(seconds, 1000);
        time.start();

        // The three requests are sent one after another, but their answers arrive through separate
        // callbacks, and nothing here orders them.
        getProductDetail();
        getPrductPingLunList();
        startChallenge();
    }

    /**
     * 设置时间
     *
     * @param second 剩余毫秒数
     */
    private void setSecond(long second) {
        // Splits the remaining milliseconds into hours, minutes and seconds. Example: 3725000 ms
        // is 3725 s, which gives 62 minutes, so the display is 01, 02 and 05. Hours are not
        // wrapped at 24: 90000000 ms shows 25.
        long Seconds = second / 1000;
        String second1 = "" + (int) (Seconds % 60);//余秒
        String minute = "" + (int) (Seconds / 60 % 60);//余分
        String hour = "" + (Seconds / 60 / 60);//总小时

        // Each part is padded to two digits only when it has one digit, so a count of 100 hours or
        // more shows three digits.
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        if (minute.length() == 1) {
            minute = "0" + minute;
        }

        if (second1.length() == 1) {
            second1 = "0" + second1;
        }
        mTvHour.setText(hour);
        mTvMinute.setText(minute);
        mTvSecond.setText(second1);
    }

    /**
     * Inner class so its callbacks can write to the activity's countdown views.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数是总的时间，第二个参数是计时的单位，也就隔多久计时一次
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Shows all zeros at the end; onDestroy also calls this directly.
            mTvHour.setText("00");
            mTvMinute.setText("00");
            mTvSecond.setText("00");

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick passes the remaining milliseconds to setSecond.
            setSecond(millisUntilFinished);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK resources held for this activity.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (time != null) {
            // cancel() does not run onFinish, so it is called right after to leave the display at
            // 00:00:00.
            time.cancel();
            time.onFinish();
        }

    }

    /**
     * Attaches the review adapter, still backed by the empty data1, with a vertical layout and a
     * 1dp divider; the reviews callback later swaps in the data.
     */
    private void showView() {
        adapter1 = new GoodsDetailEvaluationAdapter(data1);
        mEvaluationRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        mEvaluationRecycle.setAdapter(adapter1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R
                .drawable.bg_divider_1dp));
        mEvaluationRecycle.addItemDecoration(dividerItemDecoration);

        // Child clicks inside a review row are accepted and ignored.
        adapter1.setOnItemChildClickListener(new GoodsDetailEvaluationAdapter
                .OnItemChildClickListener() {

            @Override
            public void onItemChildClick(View view, int position) {

            }
        });

    }

    /**
     * Only page "1" is requested; page and pageSize are not sent.
     */
    private void getPrductPingLunList() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("page", "1");
        presenter.getProductPingLunList(map);

    }

    /**
     * Sends the member id along with the product id and the type "app".
     */
    private void getProductDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("member_id", MySP.getMemberId());
        map.put("type", "app");
        presenter.getProductDetail(map);

    }

    /**
     * Called only from the spec popup callback; its response triggers createOrder.
     */
    private void getDefaultAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.getDefaultAddress(map);

    }

    private void getWXCode() {
        Map<String, Object> map = new HashMap<>();
        // Builds the scene from "-1" and the product id, so product 42 gives "-1&42".
        String scene = "-1" + "&" + product_id;
        map.put("scene", scene);
        presenter.getWXCode(map);

    }

    /**
     * Its response shows the bottom bar and decides whether the buy button is enabled.
     */
    private void startChallenge() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.startChallenge(map);
    }

    /**
     * Binds every view used later and sets this activity as click listener on eight of them.
     * bottom_view has no case in onClick, so its clicks fall through the switch.
     */
    private void initView() {

        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mShare = (ImageButton) findViewById(R.id.share);
        mShare.setOnClickListener(this);
        mRlTopView = (RelativeLayout) findViewById(R.id.rl_topView);
        mImgBanner = (ImageView) findViewById(R.id.img_banner);
        mTvHour = (TextView) findViewById(R.id.tv_hour);
        mTvMinute = (TextView) findViewById(R.id.tv_minute);
        mTvSecond = (TextView) findViewById(R.id.tv_second);
        mGoodsPrice = (TextView) findViewById(R.id.goods_price);
        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mInfoView1 = (View) findViewById(R.id.info_view_1);
        mSendAddressTv = (TextView) findViewById(R.id.send_address_tv);
        mSendAddress = (TextView) findViewById(R.id.send_address);
        mFreightTv = (TextView) findViewById(R.id.freight_tv);
        mFreight = (TextView) findViewById(R.id.freight);
        mSalesTv = (TextView) findViewById(R.id.sales_tv);
        mSales = (TextView) findViewById(R.id.sales);
        mJzVideo = (VideoPlayer) findViewById(R.id.jz_video);
        mSpecification = (TextView) findViewById(R.id.specification);
        mTvProductUrlDesc = (TextView) findViewById(R.id.tv_product_url_desc);
        mEvaluationTitle = (TextView) findViewById(R.id.evaluation_title);
        mEvaluationNum = (TextView) findViewById(R.id.evaluation_num);
        mTvMorePingJia = (TextView) findViewById(R.id.tv_more_ping_jia);
        mTvMorePingJia.setOnClickListener(this);
        mEvaluationRecycle = (RecyclerView) findViewById(R.id.evaluation_recycle);
        mAboutVideoMore = (TextView) findViewById(R.id.about_video_more);
        mVideoRecycle = (RecyclerView) findViewById(R.id.video_recycle);
        mLlAll = (LinearLayout) findViewById(R.id.ll_all);
        mImgBackTop = (ImageView) findViewById(R.id.img_back_top);
        mImgBackTop.setOnClickListener(this);
        mImgIsShouCang = (ImageView) findViewById(R.id.img_isShouCang);
        mLlShouCang = (LinearLayout) findViewById(R.id.ll_shouCang);
        mNowBuy = (TextView) findViewById(R.id.now_buy);
        mNowBuy.setOnClickListener(this);
        mScrollView = (NestedScrollView) findViewById(R.id.scrollView);
        mImgPlay = (ImageView) findViewById(R.id.img_play);
        mImgPlay.setOnClickListener(this);
        mImgVideo = (ImageView) findViewById(R.id.img_video);
        mImgVideo.setOnClickListener(this);
        mBottomView = (RelativeLayout) findViewById(R.id.bottom_view);
        mBottomView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.share:
                selectShareType();
                break;
            case R.id.now_buy://立即购买
                selectGuiGe();

                break;
            case R.id.tv_more_ping_jia://更多评价
                Intent intent = new Intent(this, GoodsPingJiaListActivity.class);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
            case R.id.img_back_top://返回顶部
                // Jumps straight to the top with no scroll animation.
                mScrollView.scrollTo(0, 0);
                break;
            case R.id.img_play:
            case R.id.img_video:
                // Without a video URL, tapping the play icon or the thumbnail does nothing.
                if (TextUtils.isEmpty(videoUrl)) {
                    return;
                }
                Intent intent2 = new Intent(ChallengeGoodsDetailActivity.this, VideoYuLanActivity.class);
                intent2.putExtra("videoPath", videoUrl);
                startActivity(intent2);
                break;

        }
    }

    private void createOrder() {
        // Creates the order with is_summit "0". Gson turns the nested maps into JSON, for example
        // {"member_id":…,"order_type":"app","address_id":"0","shop_id":"-1","orderMerchantsBeans":{"merchants_id":"-1","orderProductBeans":{"product_id":…,"specification_id":…,"product_count":"1"}}},
        // though HashMap key order is not fixed. The loading shown by the spec callback ends in
        // getCreateOrderBean or showError.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("is_summit", "0");//1--提交   0--保存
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
        map.put("json", new Gson().toJson(json));
        presenter.createOrder(map);

    }

    @Override
    public void getUserInfoBean(UserInfoBean userInfoBean) {

    }

    @Override
    public void getProductDetailBean(ProductDetailBean productDetailBean) {
        // A response with no data leaves every field and view as it was.
        ProductDetailBean.DataBean data = productDetailBean.getData();
        if (data == null) {
            return;
        }
        // The server's id replaces the intent extra, and later requests, shares and orders use it.
        product_id = data.getProduct_id();
        product_type = data.getProduct_type();
        // Name, description and image are kept for the share and the poster.
        minTitle = data.getProduct_name();
        minDesc = data.getProduct_desc();
        minImg = data.getProduct_img();
        Glide.with(this).load(data.getProduct_img()).into(mImgBanner);
        // Logs the min and max price, but the screen shows product_now_price.
        LogUtils.e("goods_price", data.getProduct_now_min_price() + "--" + data.getProduct_now_max_price());
        product_price = "¥" + DataFormatTool.formatPrice(data.getProduct_now_price());
        mGoodsPrice.setText(product_price);
        mGoodsName.setText(data.getProduct_name());
        mSendAddress.setText(data.getProduct_address());
        mFreight.setText(data.getFreight_name());
        mSales.setText(data.getProduct_sales() + getString(R.string.jian));
        String product_url_desc = data.getProduct_url_desc();
        // The HTML description is rendered with an image getter bound to its TextView; an empty
        // description leaves the view unchanged.
        if (!TextUtils.isEmpty(product_url_desc)) {
            mTvProductUrlDesc.setText(Html.fromHtml(product_url_desc, new MImageGetter(mTvProductUrlDesc, getApplicationContext()), null));
        }
        specificationBeans = data.getProductSpecificationBeans();
        // When specs exist, the first one is preselected, so buying without changing it orders
        // spec 0. When there are none, specification_id keeps its previous value.
        if (specificationBeans != null && specificationBeans.size() > 0) {
            specification_id = specificationBeans.get(0).getSpecification_id();
            mSpecification.setText(specificationBeans.get(0).getSpecification_name());
        }

    }

    @Override
    public void getProductVideoListBean(ProductVideoListBean productVideoListBean) {

    }

    @Override
    public void getProductPingLunListBean(GoodsPingLunListBean goodsPingLunListBean) {
        List<GoodsPingLunListBean.DataBean> data = goodsPingLunListBean.getData();
        String total = goodsPingLunListBean.getTotal();
        // An empty page changes nothing on screen.
        if (data.size() > 0) {
            // Shows the total from the response in full-width parentheses, not the size of the
            // list.
            mEvaluationNum.setText("（" + total + "）");
            // With more than three reviews, the first three are appended to data1. With three or
            // fewer, data1 is replaced by the response list itself.
            if (data.size() > 3) {
                data1.add(data.get(0));
                data1.add(data.get(1));
                data1.add(data.get(2));
            } else {
                data1 = data;
            }

            adapter1.setData(data1);
        }
    }

    @Override
    public void getProductIsChallengeBean(ProductIsChallegneBean productIsChallegneBean) {

    }

    @Override
    public void getProductShouCang(SuccessBean successBean) {

    }

    @Override
    public void getProductCancelShouCang(SuccessBean successBean) {

    }

    @Override
    public void getCreateOrderBean(CreateOrderBean createOrderBean) {
        // Ends the loading started when a spec was chosen.
        LoadingUtil.hideLoading();

        // Passes the same order values that createOrder sent, plus the returned order data.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("specification_id", specification_id);
        intent.putExtra("product_count", product_count);
        intent.putExtra("merchants_id", merchants_id);
        intent.putExtra("order_type", order_type);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("orderInfo", createOrderBean.getData());
        startActivity(intent);
    }

    @Override
    public void getMemberRelaname(MemberRealnameInfoBean memberRealnameInfoBean) {
    }

    @Override
    public void insertShopProduct(SuccessBean successBean) {

    }

    @Override
    public void getDefaultAddressBean(GetDefaultAddressBean getDefaultAddressBean) {
        GetDefaultAddressBean.DataBean data = getDefaultAddressBean.getData();
        // A missing address leaves address_id unchanged, "0" at first, and the order is still
        // created.
        if (data != null) {
            address_id = data.getAddress_id();
        }
        // This call is the second step of the buy chain: spec popup, then address, then order.
        createOrder();
    }

    @Override
    public void getWXCodeBean(SuccessBean successBean) {
        String data = successBean.getData();
        // Loads the returned data into the poster's QR view created by createHaiBao, then ends the
        // poster loading.
        Glide.with(this).load(data).into(img_er_wei_ma);
        LoadingUtil.hideLoading();
    }

    @Override
    public void getStartChallengeBean(StartChallengeBean startChallengeBean) {

        // The bottom bar is shown once this response arrives.
        mBottomView.setVisibility(View.VISIBLE);

        StartChallengeBean.DataBean data = startChallengeBean.getData();
        String noOrder = data.getNoOrder();
        String haveOrder = data.getHaveOrder();

        // The buy button is enabled, with the active background, only when noOrder is non-empty;
        // null or empty disables it and swaps the background.
        if (TextUtils.isEmpty(noOrder)){
            mNowBuy.setEnabled(false);
            mNowBuy.setBackgroundResource(R.drawable.btn_gradient_queding_false);
        }else {
            mNowBuy.setEnabled(true);
            mNowBuy.setBackgroundResource(R.drawable.btn_gradient_queding);
        }

    }

    /**
     * 选择规格
     */
    private void selectGuiGe() {

        // Builds a new popup on every tap, seeded with the current count, the selected position
        // and the spec list.
        GuiGePopWindow guiGePopWindow = new GuiGePopWindow(this, this);
        guiGePopWindow.setProduct_count(product_count);
        guiGePopWindow.setSelectPosition(selectPosition);
        guiGePopWindow.setSpecificationBeans(specificationBeans);
        guiGePopWindow.show(mNowBuy);
        // The listener is attached after show(); it gets the chosen position, which indexes
        // specificationBeans.
        guiGePopWindow.setOnItemClickLitener(new GuiGePopWindow.OnBackLitener() {
            @Override
            public void onBackClick(int postion) {
                specification_id = specificationBeans.get(postion).getSpecification_id();
                mSpecification.setText(specificationBeans.get(postion).getSpecification_name());
                // Reads the count from the popup so the next popup and the order use it.
                product_count = guiGePopWindow.getProduct_count();
                // Shows loading, then starts the chain that goes through the address to
                // createOrder.
                LoadingUtil.showLoading(ChallengeGoodsDetailActivity.this);
                getDefaultAddress();   }
        });

    }

    /**
     * 分享
     */
    protected void selectShareType() {
        // Shows a full-width bottom sheet and dims the window to 0.5 until it is dismissed.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_seletc_video, null);
        TextView tvShare = (TextView) popView.findViewById(R.id.tv_share);
        TextView tvHaiBao = (TextView) popView.findViewById(R.id.tv_hai_bao);
        TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Set to false, so outside touches do not count as outside; createHaiBao sets true for the
        // poster.
        popupWindow.setOutsideTouchable(false);
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX();
                popupWindow.dismiss();
            }
        });
        tvHaiBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters. Dismissing first restores the alpha through the dismiss
                // listener, createHaiBao then dims it again, and getWXCode runs only after the
                // poster views exist for its response to fill.
                popupWindow.dismiss();
                createHaiBao();
                LoadingUtil.showLoading(ChallengeGoodsDetailActivity.this,getString(R.string.tpscz));
                getWXCode();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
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

    /*
         * 分享到微信
         * */
    private void shareToWX() {
        // Builds the mini-program path from the product and shop. Example: product 42 with no shop
        // gives "/packageA/pages/goodsdetail/goodsdetail?product_id=42&shop_id=-1".
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, MyApplication.WeixinAppid);
        // Repeats the onCreate check so the path never carries an empty shop_id.
        if (TextUtils.isEmpty(shop_id)) {
            shop_id = "-1";

        }
        String paramsTxt = "product_id=" + product_id + "&" + "shop_id=" + shop_id;
        LogUtils.e("分享小程序链接", "/packageA/pages/goodsdetail/goodsdetail?" + paramsTxt);
        // Hands ShareUtil the product image, title, description and page path.
        new ShareUtil(this, minImg, minTitle, minDesc, "/packageA/pages/goodsdetail/goodsdetail?" + paramsTxt);
    }

    /*
     * 生成海报
     * */
    protected void createHaiBao() {
        // Builds the poster popup from the kept image, name and price; the QR image arrives later
        // through getWXCodeBean.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_layout_hai_bao, null);
        ll_haiBao = (LinearLayout) popView.findViewById(R.id.ll_haiBao);
        ImageView img_product = (ImageView) popView.findViewById(R.id.img_product);
        img_er_wei_ma = (ImageView) popView.findViewById(R.id.img_er_wei_ma);
        TextView tv_product_name = (TextView) popView.findViewById(R.id.tv_product_name);
        TextView tv_product_price = (TextView) popView.findViewById(R.id.tv_product_price);
        TextView tv_save_local = (TextView) popView.findViewById(R.id.tv_save_local);
        Glide.with(this).load(minImg).into(img_product);
        tv_product_name.setText(minTitle);
        tv_product_price.setText(product_price);
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // The poster is 80% of the screen width, so a 1080 px screen gives 864 px.
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth()*0.8);
        PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

        tv_save_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the poster layout through go(), which asks for permissions first, and then
                // closes the popup.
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

    @SuppressLint("CheckResult")
    public void go(final LinearLayout ll_haiBao) {
        // RxPermissions emits one Boolean that is true only when both storage permissions are
        // granted; if either is refused, nothing is saved.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(this));
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            try {
                                // SavePhoto draws the given poster layout to a bitmap and saves
                                // it. Only android.net.ParseException is caught here.
                                new SavePhoto(ChallengeGoodsDetailActivity.this).SaveBitmapFromView(ll_haiBao);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String code, String msg) {
        // Ends any loading shown for the failed request, whether from buying or from the poster,
        // and shows a toast only when the message is non-empty.
        LoadingUtil.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread and does nothing; it gives the class the subscriber method EventBus
     * needs for the register call in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Bitmap bitmap) {

    }
}
