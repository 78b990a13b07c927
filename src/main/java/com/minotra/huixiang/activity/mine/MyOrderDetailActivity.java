/*
 * Shows one order loaded by id and lets an unpaid order be cancelled or paid. order_id and
 * order_state come from the starting Intent, and showState draws the state from that extra at
 * once. Each onResume asks MyOrderDetailPresenter for the full record, and the presenter answers
 * through the MyOrderDetailView callbacks. getMyOrderDetailBean replaces order_state and
 * order_actual_price with the server values and fills every view. A successful cancel reloads the
 * record, and paying opens PayActivityDialog with the last loaded actual price.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.activity.video.PayActivityDialog;
import com.minotra.huixiang.adapter.mine.MyOrderDeatilGoodsAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PayUtil;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.AliPayBean;
import com.minotra.huixiang.network.bean.MyOrderDetailBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.WxPayBean;
import com.minotra.huixiang.network.presenter.MyOrderDetailPresenter;
import com.minotra.huixiang.network.view.MyOrderDetailView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 * One order with its address, goods and amounts; an unpaid order can be paid or cancelled here.
 */
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener, MyOrderDetailView, MyOrderDeatilGoodsAdapter.OnItemChildClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TextView mTvOrderState;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAddress;
    private RecyclerView mRecyclerGoods;
    private TextView mTvOrderNo;
    private TextView mTvCreateTime;
    private TextView mTvProductTotalPrice;
    private TextView mTvFreightPrice;
    private TextView mTvTaxationPrice;
    private TextView mTvOrderActualPrice;
    private TextView mBtnCancel;
    private TextView mBtnPay;

    private MyOrderDetailPresenter presenter;
    private MyOrderDeatilGoodsAdapter adapter;
    /**
     * Rows shown by the adapter. Each load replaces this list with the server list, and
     * onItemChildClick reads product ids from it by position.
     */
    private List<MyOrderDetailBean.DataBean.OrderProductBeansBean> data;
    /**
     * Sent with both the load and the cancel request. It comes from the Intent, so a missing extra
     * makes it null and it is sent as null.
     */
    private String order_id = "";
    /**
     * Starts from the Intent so a label shows at once, then follows the server value after each
     * load.
     */
    private String order_state = "";
    /**
     * Empty until the first load returns; the pay button passes whatever it holds at that moment.
     */
    private String order_actual_price = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.ddxq);

        order_id = getIntent().getStringExtra("order_id");
        order_state = getIntent().getStringExtra("order_state");
        // Shows the Intent state before any reply arrives; the buttons stay hidden for a missing
        // or unknown state.
        showState();

        data = new ArrayList<>();
        // The adapter starts empty and gets the server list through setData.
        adapter = new MyOrderDeatilGoodsAdapter(data);
        mRecyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerGoods.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // The presenter is created at the end of onCreate, and onResume, which always follows
        // onCreate, makes the first request with it.
        presenter = new MyOrderDetailPresenter(this, this);
    }

    /**
     * Reloaded on every resume, so a payment made in the pay dialog shows when it closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyOrderDetail();
    }

    private void getMyOrderDetail() {
        // Every request carries the stored token and member id along with the order id.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        presenter.getMyOrderDetail(map);
    }

    private void cancelOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("order_id", order_id);
        // On success the presenter calls getCancelOrdeBeanr, which reloads the order so the new
        // state and the hidden buttons show.
        presenter.cancelOrder(map);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mTvOrderState = findViewById(R.id.tv_order_state);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvAddress = findViewById(R.id.tv_address);
        mRecyclerGoods = findViewById(R.id.recycler_goods);
        mTvOrderNo = findViewById(R.id.tv_order_no);
        mTvCreateTime = findViewById(R.id.tv_create_time);
        mTvProductTotalPrice = findViewById(R.id.tv_product_total_price);
        mTvFreightPrice = findViewById(R.id.tv_freight_price);
        mTvTaxationPrice = findViewById(R.id.tv_taxation_price);
        mTvOrderActualPrice = findViewById(R.id.tv_order_actual_price);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mBtnPay = findViewById(R.id.btn_pay);
        mBtnPay.setOnClickListener(this);
    }

    /**
     * Same state labels as the order list; only an unpaid order shows the cancel and pay buttons.
     */
    private void showState() {
        // Both buttons are hidden first, so moving away from wait_pay removes them.
        mBtnCancel.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);
        // A null state, e.g. a missing Intent extra, leaves the label untouched and the buttons
        // hidden.
        if (order_state == null) {
            return;
        }
        if (order_state.equals("wait_pay")) {
            mTvOrderState.setText(R.string.dzf);
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnPay.setVisibility(View.VISIBLE);
        } else if (order_state.equals("wait_send")) {
            mTvOrderState.setText(R.string.dfh);
        } else if (order_state.equals("wait_receive")) {
            mTvOrderState.setText(R.string.dsh);
        } else if (order_state.equals("wait_assessment")) {
            mTvOrderState.setText(R.string.jycg);
        } else if (order_state.equals("cancel")) {
            mTvOrderState.setText(R.string.yqx);
        } else if (order_state.equals("end")) {
            // Any other value keeps whatever label was shown before.
            mTvOrderState.setText(R.string.ywc);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.btn_cancel:
                cancelOrder();
                break;
            case R.id.btn_pay:
                // Before the first load returns, the price sent here is the empty string.
                Intent intent = new Intent(this, PayActivityDialog.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("price", order_actual_price);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        // position indexes data, which must be the same list the adapter is currently showing.
        intent.putExtra("product_id", data.get(position).getProduct_id());
        startActivity(intent);
    }

    @Override
    public void getMyOrderDetailBean(MyOrderDetailBean myOrderDetailBean) {
        MyOrderDetailBean.DataBean bean = myOrderDetailBean.getData();
        // A reply without data changes nothing on screen.
        if (bean == null) {
            return;
        }
        // The server state overrides the Intent value. For example, an order paid elsewhere
        // switches from wait_pay to wait_send and its buttons disappear.
        order_state = bean.getOrder_state();
        showState();
        MyOrderDetailBean.DataBean.OrderAddressBeanBean address = bean.getOrderAddressBean();
        if (address != null) {
            mTvName.setText(address.getAddress_name());
            mTvPhone.setText(address.getAddress_mobile());
            // Address parts are joined in the order province, city, country, road, detail, with
            // nothing between them.
            mTvAddress.setText(address.getAddress_province() + address.getAddress_city()
                    + address.getAddress_country() + address.getAddress_road() + address.getAddress_detailed());
        }
        // A null product list keeps the rows already shown.
        if (bean.getOrderProductBeans() != null) {
            data = bean.getOrderProductBeans();
            adapter.setData(data);
        }
        // Kept as the server's text. It is formatted for display below and sent unformatted to the
        // pay dialog.
        order_actual_price = bean.getOrder_actual_price();
        mTvOrderNo.setText(bean.getOrder_no());
        mTvCreateTime.setText(bean.getCreate_time());
        mTvProductTotalPrice.setText("¥" + DataFormatTool.formatPrice(bean.getProduct_total_price()));
        mTvFreightPrice.setText("¥" + DataFormatTool.formatPrice(bean.getFreight_price()));
        mTvTaxationPrice.setText("¥" + DataFormatTool.formatPrice(bean.getTaxation_price()));
        mTvOrderActualPrice.setText("¥" + DataFormatTool.formatPrice(order_actual_price));
    }

    @Override
    public void getCancelOrdeBeanr(SuccessBean bean) {
        ToastUtils.showToast(this, getString(R.string.qxddcg));
        // Reloads instead of editing the screen locally, so the state and buttons come from the
        // server.
        getMyOrderDetail();
    }

    @Override
    public void getAliPayBean(AliPayBean bean) {
        // An empty Alipay payload is ignored; otherwise PayUtil starts the payment with it.
        if (TextUtils.isEmpty(bean.getData())) {
            return;
        }
        new PayUtil(this).alipay(bean.getData());
    }

    @Override
    public void getWxPayBean(WxPayBean bean) {
        // A null WeChat payload is ignored; otherwise PayUtil starts the payment with it.
        if (bean.getData() == null) {
            return;
        }
        new PayUtil(this).wxpay(bean.getData());
    }

    @Override
    public void showProgressDialog() {
        // Only the cancel button is disabled while any request runs, so no second cancel can be
        // sent during it; no spinner is shown.
        mBtnCancel.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mBtnCancel.setEnabled(true);
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        // A token failure message or the blocked-account message sends the user to LoginActivity
        // with isFinish set to 1. Other errors only show the toast.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
