/*
 * Confirms a single-product order before payment. The starting order summary arrives as an intent
 * extra and is drawn on screen, and the member's default address is requested through
 * OrderDetailPresenter. Changing the quantity or the address sends a quote request (is_summit
 * "0"), and the server's answer redraws the prices. Submitting sends the same payload with
 * is_summit "1" and opens the payment dialog. Chosen addresses and protocol agreement arrive as
 * EventBus HomeMessage events. Submission needs a non-empty address_id first.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.MyAddressActivity;
import com.minotra.huixiang.activity.mine.MyOrderListActivity;
import com.minotra.huixiang.adapter.home.OrderDeatilGoodsAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.network.bean.GetDefaultAddressBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.OrderDetailPresenter;
import com.minotra.huixiang.network.view.OrderDetailView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OrderDetailView, so the presenter reports results through the get*Bean, showError and
 * progress callbacks below; each callback updates views and the shared order fields.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailView {

    private TextView mTopTitle;
    private RecyclerView mOrderGoods;
    private LinearLayout mLlBtnPay;
    private LinearLayout mStateView;
    private LinearLayout mLlAddAddress;
    private TextView mAddressName;
    private TextView mPhone;
    private LinearLayout mLlUserName;
    private TextView mAddress;
    private TextView mOrderTotalPriceTv;
    private TextView mOrderTotalPrice;
    private TextView mOrderFreightPrice;
    private TextView mOrderFreight;
    private TextView mOrderTaxesPriceTv;
    private TextView mOrderTaxes;
    private TextView mOrderLeaveMsg;
    private TextView mLeaveMsg;
    private TextView mShouldPayTv;
    private TextView mShouldPayPrice;
    private TextView mOrderNoTv;
    private TextView mOrderNo;
    private TextView mOrderCreateTimeTv;
    private TextView mOrderCreateTime;
    private TextView mOrderPayTimeTv;
    private TextView mOrderPayTime;
    private TextView mOrderSendTimeTv;
    private TextView mOrderSendTime;
    private TextView mOrderReceiptTimeTv;
    private TextView mOrderReceiptTime;
    private OrderDeatilGoodsAdapter adapter;
    /**
     * Holds the product rows of the first merchant only; it is replaced by each new summary's list
     * before being handed to the adapter.
     */
    private List<CreateOrderBean.DataBean.OrderMerchantsBeansBean.OrderProductBeansBean> data;
    /**
     * Starts as the intent's "orderInfo" summary and is overwritten by every successful quote in
     * getOrderInfoBean.
     */
    private CreateOrderBean.DataBean dataBean;
    private ImageView mTopBack;
    private LinearLayout mLlAddress;
    private RelativeLayout mRlAddressInfo;
    private LinearLayout mLlAddressDetail;
    /**
     * Stays empty until a default address or an "address_id" event supplies one; while empty, the
     * pay button only shows a toast.
     */
    private String address_id = "";
    private TextView mTvJian;
    private TextView mTvNum;
    private TextView mTvJia;
    private TextView mTvProductCount;
    private TextView mTvTotalPrice;
    private TextView mTvTotalCount;
    private TextView mTvOrderNumber;
    private TextView mTvPayTime;
    private CountdownView mWaitPayCountDown;
    private ImageView mImgIsMoRen;
    private TextView mTvCancel;
    private TextView mTimeTv;

    /**
     * These three maps are reused by getOrderInfo and queRenOrder, which overwrite every key on
     * each call, so each request carries the current field values in the same nested shape.
     */
    private Map<String, Object> json = new HashMap<>();
    private Map<String, Object> orderMerchantsBeans = new HashMap<>();
    private Map<String, Object> orderProductBeans = new HashMap<>();
    private ConstraintLayout mTopBarLayout;
    private OrderDetailPresenter presenter;
    private TextView mTopRight;
    private String product_id = "";
    private String specification_id = "";
    /**
     * Kept as a string because it comes from an intent extra and is sent back as-is; onClick
     * updates it before a quote request, and showError rolls it back on failure.
     */
    private String product_count = "";
    private String merchants_id = "";
    private String order_type = "";
    private String shop_id = "";
    /**
     * Taken from each order summary and used by cancelOrder as the order to cancel.
     */
    private String order_id = "";
    private View mTopTopView;
    private String product_type = "";

    /**
     * Points at the most recently created instance; it is assigned in onCreate.
     */
    public static OrderDetailActivity OrderDetailActivityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Views must be looked up before the title is set and before showViewData or any presenter
        // callback writes to them.
        initView();
        OrderDetailActivityInstance = this;
        updateStatusBar();
        PublicWay.activityList.add(this);
        // Registration lets onMessageEvent receive address and agreement messages; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        mTopTitle.setText(R.string.qrdd);
        // If the extra is missing, dataBean stays null and showViewData draws nothing until a
        // quote response arrives.
        dataBean = (CreateOrderBean.DataBean) getIntent().getSerializableExtra("orderInfo");
        product_id = getIntent().getStringExtra("product_id");
        specification_id = getIntent().getStringExtra("specification_id");
        product_count = getIntent().getStringExtra("product_count");
        merchants_id = getIntent().getStringExtra("merchants_id");
        order_type = getIntent().getStringExtra("order_type");
        shop_id = getIntent().getStringExtra("shop_id");
        product_type = getIntent().getStringExtra("product_type");
        // Created before getDefaultAddress, which uses it at the end of onCreate.
        presenter = new OrderDetailPresenter(this, this);
        data = new ArrayList<>();
        // The adapter must exist before showViewData, which may call adapter.setData.
        adapter = new OrderDeatilGoodsAdapter(data);
        mOrderGoods.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        mOrderGoods.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OrderDeatilGoodsAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {

            }
        });
        showViewData();
        getDefaultAddress();
    }

    /**
     * Draws the summary passed in by the intent: prices get a "¥" prefix via
     * DataFormatTool.formatPrice, and the three quantity views show the product_count extra, not a
     * value from the summary.
     */
    private void showViewData() {
        if (dataBean != null) {
            order_id = dataBean.getOrder_id();
            mOrderTotalPrice.setText("¥" + DataFormatTool.formatPrice(dataBean.getProduct_total_price()));
            mOrderFreight.setText("¥" + DataFormatTool.formatPrice(dataBean.getFreight_price()));
            mOrderTaxes.setText("¥" + DataFormatTool.formatPrice(dataBean.getTaxation_price()));
            mLeaveMsg.setText(dataBean.getOrderMerchantsBeans().get(0).getOrder_remark());
            mShouldPayPrice.setText("¥" + DataFormatTool.formatPrice(dataBean.getOrder_actual_price()));
            mOrderNo.setText(dataBean.getOrder_no());
            mTvTotalPrice.setText(dataBean.getOrder_actual_price());
            mTvNum.setText(product_count);
            mTvProductCount.setText(product_count);
            mTvTotalCount.setText(product_count);
            if (dataBean.getOrderMerchantsBeans().size() > 0) {
                // Only the first merchant's products are listed, matching the single merchant that
                // the request payload sends.
                data = dataBean.getOrderMerchantsBeans().get(0).getOrderProductBeans();
                if (data.size() > 0) {
                    adapter.setData(data);
                }
            }
        }
    }

    /**
     * The answer comes back in getDefaultAddressBean; the member's token and id come from MySP.
     */
    private void getDefaultAddress() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("member_token", MySP.getToken());
        requestParams.put("member_id", MySP.getMemberId());
        presenter.getDefaultAddress(requestParams);
    }

    /**
     * 自动计算订单金额
     */
    private void getOrderInfo() {
        // Builds a quote-only request: the "json" parameter is the Gson string of {member_id,
        // order_type, address_id, shop_id, orderMerchantsBeans: {merchants_id, orderProductBeans:
        // {product_id, specification_id, product_count}}}, and the response arrives in
        // getOrderInfoBean.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("member_token", MySP.getToken());
        requestParams.put("member_id", MySP.getMemberId());
        requestParams.put("is_summit", "0");
        orderProductBeans.put("product_id", product_id);// 商品id
        orderProductBeans.put("specification_id", specification_id);// 商品规格id
        orderProductBeans.put("product_count", product_count);// 商品购买数量
        orderMerchantsBeans.put("merchants_id", merchants_id);// 商品店铺id
        orderMerchantsBeans.put("orderProductBeans", orderProductBeans);
        json.put("member_id", MySP.getMemberId());// 会员id
        json.put("order_type", order_type);// 订单类型
        json.put("address_id", address_id);// 地址id
        json.put("shop_id", shop_id);// 店铺id
        json.put("orderMerchantsBeans", orderMerchantsBeans);
        requestParams.put("json", new Gson().toJson(json));
        presenter.getOrderInfo(requestParams);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Cancels the order whose id was last stored from a summary; success is handled in
        // getCancelOrdeBeanr.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("member_token", MySP.getToken());
        requestParams.put("member_id", MySP.getMemberId());
        requestParams.put("order_id", order_id);
        presenter.cancelOrder(requestParams);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);

        mTopBack = findViewById(R.id.top_back);
        // Only back, pay, address and the plus/minus buttons get this activity as their click
        // listener; onClick handles exactly those ids.
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mOrderGoods = findViewById(R.id.order_goods);
        mLlBtnPay = findViewById(R.id.ll_btn_pay);
        mLlBtnPay.setOnClickListener(this);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mTimeTv = findViewById(R.id.time_tv);
        mWaitPayCountDown = findViewById(R.id.wait_pay_count_down);
        mStateView = findViewById(R.id.state_view);
        mLlAddAddress = findViewById(R.id.ll_addAddress);
        mAddressName = findViewById(R.id.address_name);
        mPhone = findViewById(R.id.phone);
        mLlUserName = findViewById(R.id.ll_userName);
        mAddress = findViewById(R.id.address);
        mOrderTotalPriceTv = findViewById(R.id.order_total_price_tv);
        mOrderTotalPrice = findViewById(R.id.order_total_price);
        mOrderFreightPrice = findViewById(R.id.order_freight_price);
        mOrderFreight = findViewById(R.id.order_freight);
        mOrderTaxesPriceTv = findViewById(R.id.order_taxes_price_tv);
        mOrderTaxes = findViewById(R.id.order_taxes);
        mOrderLeaveMsg = findViewById(R.id.order_leave_msg);
        mLeaveMsg = findViewById(R.id.leave_msg);
        mShouldPayTv = findViewById(R.id.should_pay_tv);
        mShouldPayPrice = findViewById(R.id.should_pay_price);
        mOrderNoTv = findViewById(R.id.order_no_tv);
        mOrderNo = findViewById(R.id.order_no);
        mOrderCreateTimeTv = findViewById(R.id.order_create_time_tv);
        mOrderCreateTime = findViewById(R.id.order_create_time);
        mOrderPayTimeTv = findViewById(R.id.order_pay_time_tv);
        mOrderPayTime = findViewById(R.id.order_pay_time);
        mOrderSendTimeTv = findViewById(R.id.order_send_time_tv);
        mOrderSendTime = findViewById(R.id.order_send_time);
        mOrderReceiptTimeTv = findViewById(R.id.order_receipt_time_tv);
        mOrderReceiptTime = findViewById(R.id.order_receipt_time);
        mLlAddress = findViewById(R.id.ll_address);
        mLlAddress.setOnClickListener(this);
        mImgIsMoRen = findViewById(R.id.img_isMoRen);
        mLlAddressDetail = findViewById(R.id.ll_addressDetail);
        mTvCancel = findViewById(R.id.tv_cancel);
        mRlAddressInfo = findViewById(R.id.rl_address_info);
        mTvJian = findViewById(R.id.tv_jian);
        mTvJian.setOnClickListener(this);
        mTvNum = findViewById(R.id.tv_num);
        mTvJia = findViewById(R.id.tv_jia);
        mTvJia.setOnClickListener(this);
        mTvProductCount = findViewById(R.id.tv_product_count);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mTvTotalCount = findViewById(R.id.tv_total_count);
        mTvOrderNumber = findViewById(R.id.tv_order_number);
        mTvPayTime = findViewById(R.id.tv_pay_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                // This screen changes its address only through getDefaultAddressBean or an
                // "address_id" HomeMessage, not through an activity result.
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("from", "order");
                startActivity(intent);
                break;
            case R.id.ll_btn_pay:
                // Without an address the order cannot be submitted; the toast is shown and nothing
                // is sent.
                if (TextUtil.isEmpty(address_id)) {
                    ToastUtils.showToast(this, getString(R.string.xxzdz));
                    return;
                }
                // Product type "3" first opens GaoZhiShuDialogActivity; the actual submission then
                // happens when an "agree_xieyi" message reaches onMessageEvent.
                if (product_type.equals("3")) {
                    startActivity(new Intent(this, GaoZhiShuDialogActivity.class));
                } else {
                    queRenOrder();
                }
                break;
            case R.id.top_back:
                finish();
                break;
            case R.id.tv_jia:
                // The base is the quantity shown in tv_num, not product_count, so a failed earlier
                // change does not compound. For example, with "2" shown, product_count becomes "3"
                // and a quote is requested, while the views still show 2 until getOrderInfoBean
                // succeeds.
                String productCount = mTvNum.getText().toString().trim();
                if (!TextUtil.isEmpty(productCount)) {
                    int count = Integer.valueOf(productCount);
                    count += 1;
                    product_count = count + "";
                    LoadingUtil.showLoading(this);
                    getOrderInfo();
                }
                break;
            case R.id.tv_jian:
                productCount = mTvNum.getText().toString().trim();
                if (!TextUtil.isEmpty(productCount)) {
                    int count = Integer.valueOf(productCount);
                    // The quantity never goes below 1: at 1 the tap does nothing and no request is
                    // sent.
                    if (count > 1) {
                        count -= 1;
                        product_count = count + "";
                        LoadingUtil.showLoading(this);
                        getOrderInfo();
                    }
                }
                break;
        }
    }


    /**
     * 确认订单
     */
    private void queRenOrder() {
        // Same payload as getOrderInfo but with is_summit "1" and the InsertOrder call; the
        // loading indicator stays until getInsertOrderBean or showError hides it.
        LoadingUtil.showLoading(this);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("member_token", MySP.getToken());
        requestParams.put("member_id", MySP.getMemberId());
        requestParams.put("is_summit", "1");
        orderProductBeans.put("product_id", product_id);// 商品id
        orderProductBeans.put("specification_id", specification_id);// 商品规格id
        orderProductBeans.put("product_count", product_count);// 商品购买数量
        orderMerchantsBeans.put("merchants_id", merchants_id);// 商品店铺id
        orderMerchantsBeans.put("orderProductBeans", orderProductBeans);
        json.put("member_id", MySP.getMemberId());// 会员id
        json.put("order_type", order_type);// 订单类型
        json.put("address_id", address_id);// 地址id
        json.put("shop_id", shop_id);// 店铺id
        json.put("orderMerchantsBeans", orderMerchantsBeans);
        requestParams.put("json", new Gson().toJson(json));
        presenter.InsertOrder(requestParams);
    }


    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the handler can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage homeMessage) {
        String tag = homeMessage.getTag();
        // A chosen address replaces the shown one and triggers a new quote, so prices reflect the
        // new address_id.
        if (tag.equals("address_id")) {
            address_id = homeMessage.getAddress_id();
            mLlAddAddress.setVisibility(View.GONE);
            mRlAddressInfo.setVisibility(View.VISIBLE);
            mAddressName.setText(homeMessage.getName());
            mPhone.setText(homeMessage.getPhone());
            mAddress.setText(homeMessage.getAddress());
            getOrderInfo();
        } else if (tag.equals("agree_xieyi")) {
            queRenOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgressDialog() {
        // Disabling the quantity buttons while progress is shown keeps a second quantity change
        // from being sent while one is outstanding.
        mTvJia.setEnabled(false);
        mTvJian.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        // Also closes the LoadingUtil indicator opened by onClick or queRenOrder before
        // re-enabling the buttons.
        LoadingUtil.hideLoading();
        mTvJia.setEnabled(true);
        mTvJian.setEnabled(true);
    }

    @Override
    public void showError(String code, String msg) {
        LoadingUtil.hideLoading();
        // The quantity shown on screen is the last one the server confirmed.
        String shownCount = mTvNum.getText().toString().trim();
        if (!TextUtil.isEmpty(shownCount)) {
            // onClick advances product_count before its request, so a failure would otherwise
            // leave it ahead of the display. For example, with "2" shown and a request for 3
            // failing, product_count returns to "2" and the next tap starts from 2 again.
            product_count = shownCount;
        }
        ToastUtils.showToast(this, msg);
        // These two messages send the user to LoginActivity with isFinish set to 1; other errors
        // only show the toast.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }

    @Override
    public void getInsertOrderBean(CreateOrderBean insertOrderBean) {
        // The new order's id and actual price are passed to PayActivityDialog; this screen is not
        // finished here.
        LoadingUtil.hideLoading();
        Intent intent = new Intent(this, PayActivityDialog.class);
        intent.putExtra("order_id", insertOrderBean.getData().getOrder_id());
        intent.putExtra("price", insertOrderBean.getData().getOrder_actual_price());
        startActivity(intent);
    }

    @Override
    public void getOrderInfoBean(CreateOrderBean createOrderBean) {
        // Replaces the stored summary and order id, so a later cancel or redraw uses the server's
        // latest quote.
        dataBean = createOrderBean.getData();
        order_id = dataBean.getOrder_id();
        mOrderTotalPrice.setText("¥" + DataFormatTool.formatPrice(dataBean.getProduct_total_price()));
        mOrderFreight.setText("¥" + DataFormatTool.formatPrice(dataBean.getFreight_price()));
        mOrderTaxes.setText("¥" + DataFormatTool.formatPrice(dataBean.getTaxation_price()));
        mLeaveMsg.setText(dataBean.getOrderMerchantsBeans().get(0).getOrder_remark());
        mShouldPayPrice.setText("¥" + DataFormatTool.formatPrice(dataBean.getOrder_actual_price()));
        mOrderNo.setText(dataBean.getOrder_no());
        // Unlike showViewData, this sets the bottom total through formatPrice and fills the order
        // number and pay time views as well.
        mTvTotalPrice.setText(DataFormatTool.formatPrice(dataBean.getOrder_actual_price()));
        // The quantity views are written only here, after the server accepts the quote, which is
        // why tv_num holds the last confirmed count that onClick and showError rely on.
        mTvNum.setText(product_count);
        mTvProductCount.setText(product_count);
        mTvTotalCount.setText(product_count);
        mTvOrderNumber.setText(dataBean.getOrder_no());
        mTvPayTime.setText(dataBean.getPay_time());
        LogUtils.e("付款方式", dataBean.getPay_way() + "  ");
        if (dataBean.getOrderMerchantsBeans().size() > 0) {
            data = dataBean.getOrderMerchantsBeans().get(0).getOrderProductBeans();
            if (data.size() > 0) {
                adapter.setData(data);
            }
        }
    }

    @Override
    public void getDefaultAddressBean(GetDefaultAddressBean getDefaultAddressBean) {
        // A missing data object or empty address id leaves the "add address" view visible and
        // address_id empty, so paying stays blocked.
        GetDefaultAddressBean.DataBean addAddressBean = getDefaultAddressBean.getData();
        if (addAddressBean == null) {
            return;
        }
        if (TextUtils.isEmpty(addAddressBean.getAddress_id())) {
            return;
        }
        // Unlike the "address_id" event path, loading the default address does not request a new
        // quote.
        mLlAddAddress.setVisibility(View.GONE);
        mRlAddressInfo.setVisibility(View.VISIBLE);

        address_id = addAddressBean.getAddress_id();
        mAddressName.setText(addAddressBean.getAddress_name());
        mPhone.setText(addAddressBean.getAddress_mobile());
        String area = addAddressBean.getAddress_country();
        // Parts are joined without separators in the order province, city, country, road, then
        // detailed address.
        String address = addAddressBean.getAddress_province() + addAddressBean.getAddress_city() + area + addAddressBean.getAddress_road() + addAddressBean.getAddress_detailed();
        mAddress.setText(address);
    }

    @Override
    public void getCancelOrdeBeanr(SuccessBean successBean) {
        // After a successful cancel, the toast is shown, the full order list opens ("order" =
        // "all"), and this screen finishes.
        ToastUtils.showToast(this, getString(R.string.qxcg));
        LoadingUtil.hideLoading();
        Intent intent = new Intent(this, MyOrderListActivity.class);
        intent.putExtra("order", "all");
        startActivity(intent);
        finish();
    }
}
