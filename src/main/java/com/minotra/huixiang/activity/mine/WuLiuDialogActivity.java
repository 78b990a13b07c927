/*
 * Displays logistics in a window that spans the full width and 70% of the screen height, anchored
 * at the bottom. onCreate sets up a RecyclerView with MineWuLiuAdapter over an empty list. It then
 * asks WuLiuPresenter either for my newest logistics or for one order's tracking, depending on
 * order_merchants_id. Both answers arrive in separate callbacks that share showWuLiu, which fills
 * the product, carrier, tracking number and address and switches between the tracking list and the
 * no-data text.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.mine.MineWuLiuAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.WuLiuListBean;
import com.minotra.huixiang.network.presenter.WuLiuPresenter;
import com.minotra.huixiang.network.view.WuLiuView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流详情弹窗
 * An empty "order_merchants_id" shows my latest logistics; otherwise the tracking of that order.
 */
public class WuLiuDialogActivity extends BaseActivity implements View.OnClickListener, WuLiuView {

    private ImageView mImgClose;
    private ImageView mImgProduct;
    private TextView mTvProductName;
    private TextView mTvLogisticsName;
    private TextView mTvLogisticsNo;
    private TextView mTvAddress;
    private RecyclerView mMRecycler;
    private TextView mTvNodata;

    private WuLiuPresenter presenter;
    private MineWuLiuAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; showWuLiu replaces it
     * with the response list.
     */
    private List<WuLiuListBean.DataBean.OrderLogisticsDetailBeansBean> data;
    /**
     * A null or empty value selects the newest-logistics request.
     */
    private String order_merchants_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wu_liu_dialog);
        initView();
        setActivityLayoutParams();
        PublicWay.activityList.add(this);

        order_merchants_id = getIntent().getStringExtra("order_merchants_id");
        data = new ArrayList<>();
        adapter = new MineWuLiuAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);

        presenter = new WuLiuPresenter(this, this);
        // Both requests carry my token and id; only the per-order request adds order_merchants_id.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        if (TextUtils.isEmpty(order_merchants_id)) {
            presenter.getNewLogistics(map);
        } else {
            map.put("order_merchants_id", order_merchants_id);
            presenter.getOrderLogistics(map);
        }
    }

    //设置窗口的宽高，显示在底部
    private void setActivityLayoutParams() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Takes 70% of the display height, truncated to an int; for example, a 1920-pixel-high
        // display gives 1344.
        p.height = (int) (d.getHeight() * 0.7);
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // Bottom gravity combined with full width makes the window sit as a panel along the bottom
        // edge.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initView() {
        mImgClose = findViewById(R.id.img_close);
        mImgClose.setOnClickListener(this);
        mImgProduct = findViewById(R.id.img_product);
        mTvProductName = findViewById(R.id.tv_product_name);
        mTvLogisticsName = findViewById(R.id.tv_logistics_name);
        mTvLogisticsNo = findViewById(R.id.tv_logistics_no);
        mTvAddress = findViewById(R.id.tv_address);
        mMRecycler = findViewById(R.id.m_recycler);
        mTvNodata = findViewById(R.id.tv_nodata);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    public void getOrderWuLiuListBean(WuLiuListBean bean) {
        showWuLiu(bean);
    }

    @Override
    public void getNewWuLiuListBean(WuLiuListBean bean) {
        showWuLiu(bean);
    }

    /**
     * When there is no data, the no-data text is shown and the header views keep their previous
     * content.
     */
    private void showWuLiu(WuLiuListBean bean) {
        WuLiuListBean.DataBean dataBean = bean.getData();
        if (dataBean == null) {
            mTvNodata.setVisibility(View.VISIBLE);
            return;
        }
        Glide.with(this).load(dataBean.getProduct_img()).into(mImgProduct);
        mTvProductName.setText(dataBean.getProduct_name());
        mTvLogisticsName.setText(dataBean.getLogistics_name());
        mTvLogisticsNo.setText(dataBean.getLogistics_no());
        WuLiuListBean.DataBean.OrderAddressBeanBean address = dataBean.getOrderAddressBean();
        // Name and mobile are separated by spaces, and the province, city, country, road and
        // detail parts are joined with no separator. For example, name A, mobile 1, province P and
        // city C begin "A 1 PC". Without an address, the text view is left unchanged.
        if (address != null) {
            mTvAddress.setText(address.getAddress_name() + " " + address.getAddress_mobile() + " "
                    + address.getAddress_province() + address.getAddress_city() + address.getAddress_country()
                    + address.getAddress_road() + address.getAddress_detailed());
        }
        // A non-empty list replaces the field and goes to the adapter through setData. A null or
        // empty list only shows the no-data text and leaves the adapter's earlier list in place.
        if (dataBean.getOrderLogisticsDetailBeans() != null && dataBean.getOrderLogisticsDetailBeans().size() > 0) {
            data = dataBean.getOrderLogisticsDetailBeans();
            adapter.setData(data);
            mTvNodata.setVisibility(View.GONE);
        } else {
            mTvNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No progress state is shown here, so both progress callbacks do nothing.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String code, String msg) {
        // Every error is toasted. The two checked phrases also start LoginActivity with isFinish
        // set to 1, while the dialog itself stays open.
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
