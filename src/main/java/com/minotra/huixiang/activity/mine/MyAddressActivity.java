/*
 * Lists the member's saved addresses and lets the user add one, set a default, delete one, or pick
 * one for an order. Set-default and delete are triggered by HomeMessage events received through
 * EventBus, not by direct taps. Those events store the target address_id, and the success
 * callbacks reload the list through initData. When the screen was opened with from equal to
 * "order", tapping a row posts a HomeMessage tagged "address_id" that carries the chosen address,
 * then closes the screen. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.mine.MyAddressAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.AddressListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.AddressListPresenter;
import com.minotra.huixiang.network.view.AddressListView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：我的地址
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener, AddressListView, OnRefreshListener, OnLoadMoreListener, MyAddressAdapter.OnItemChildClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private ImageView mNoDataImg;
    private TextView mNoDataTv;
    private TextView mNoDataBtn;
    private ConstraintLayout mNoDataLayout;
    private TextView mBtnQueDing;

    private int page = 1;
    private boolean isLoadMore = false;
    private AddressListPresenter presenter;
    /**
     * A single map is shared by every request. Each builder clears it first, so an address_id left
     * over from a set-default or delete request is not sent with the list request.
     */
    private Map<String, Object> params;
    private List<AddressListBean.DataBean> data;
    private MyAddressAdapter adapter;
    private String member_token = "";
    private String member_id = "";
    /**
     * Holds the id targeted by the most recent set-default or delete event, or by the row most
     * recently picked in the order flow.
     */
    private String address_id = "";
    private String from = "";
    private TextView mTvNodata;
    /**
     * A single HomeMessage instance is reused each time an address is picked and posted.
     */
    private HomeMessage message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        // Registration must happen before any HomeMessage can be delivered to onMessageEvent;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        mTopTitle.setText(R.string.dzgl);

        message = new HomeMessage();
        // May be null when the caller sets no extra; onItemChildClick compares it from the literal side.
        from = getIntent().getStringExtra("from");
        LogUtils.e("from",from);

        presenter = new AddressListPresenter(this, this);
        params = new HashMap<>();
        data = new ArrayList<>();
        adapter = new MyAddressAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mMRecycler = (RecyclerView) findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) findViewById(R.id.market_refresh);
        mNoDataImg = (ImageView) findViewById(R.id.no_data_img);
        mNoDataTv = (TextView) findViewById(R.id.no_data_tv);
        mNoDataBtn = (TextView) findViewById(R.id.no_data_btn);
        mNoDataLayout = (ConstraintLayout) findViewById(R.id.no_data_layout);
        mBtnQueDing = (TextView) findViewById(R.id.btn_queDing);
        mBtnQueDing.setOnClickListener(this);

        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
        // Load-more starts disabled, and nothing in this file turns it back on.
        mMarketRefresh.setEnableLoadMore(false);

        mTvNodata = (TextView) findViewById(R.id.tv_nodata);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.btn_queDing:
                intent = new Intent(this, AddressAddActivity.class);
                // The add screen is opened with type "1" and request code 1. The list here reloads
                // when a HomeMessage tagged "address" arrives.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 地址列表
     */
    private void initData() {
        // Clearing first drops the address_id key that setDefaultAddress or deleteAddress may have
        // left in the shared map.
        params.clear();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        presenter.getAddressList(params);
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress() {
        params.clear();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("address_id", address_id);
        presenter.setDefaultAddress(params);
    }

    /**
     * 删除地址
     */
    private void deleteAddress() {
        params.clear();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("address_id", address_id);
        presenter.delteAddress(params);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getAddressListResult(AddressListBean bean) {
        List<AddressListBean.DataBean> list = bean.getData();
        // When the flag is set, the response is appended to the current rows and the load-more
        // indicator is closed. An empty page moves page back by one.
        if (isLoadMore) { //判断是加载更多
            isLoadMore = false;
            data.addAll(list);
            adapter.setData(data);
            mMarketRefresh.finishLoadMore(true);
            if (list.size() == 0) {
                page--;
            }
        } else {
            // Replacing the data field keeps onItemChildClick's data.get(position) in step with
            // the rows the adapter now shows.
            data = list;
            adapter.setData(data);

            if (data.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }

    /**
     * 设置默认地址
     */
    @Override
    public void getSetDefaultAddressBean(SuccessBean bean) {
        // A successful set-default or delete reloads the list with isLoadMore usually false. That
        // runs the replace branch and calls finishRefresh even when no pull gesture started it.
        initData();
    }

    @Override
    public void getDeleteAddressBean(SuccessBean bean) {
        initData();
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Closes whichever indicator matches the pending request, so a failed request does not
        // leave a spinner on screen.
        if (isLoadMore) {
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        page = 1;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @Override
    public void onItemChildClick(View view, int position) {
        LogUtils.e("onItemChildClick",from);

        // Comparing from the literal side means a null from gives false without throwing. Outside
        // the order flow, a tap on a row does nothing here.
        if ("order".equals(from)) { //判断是结算发起的
            AddressListBean.DataBean bean = data.get(position);
            address_id = bean.getAddress_id();

            message.setTag("address_id");
            message.setAddress_id(address_id);
            message.setName(bean.getAddress_name());
            message.setPhone(bean.getAddress_mobile());
            message.setIs_default(bean.getIs_default());

            String address_area = bean.getAddress_country();
            // The parts are joined in the order province, city, address_country, road, detail,
            // with no separators. Parts "P", "C", "A", "R", "D" give "PCARD".
            String address = bean.getAddress_province() + bean.getAddress_city()
                    + address_area + bean.getAddress_road() + bean.getAddress_detailed();

            message.setAddress(address);
            // This activity is also a HomeMessage subscriber, so it receives its own post. No
            // branch in onMessageEvent matches the "address_id" tag, so nothing happens before
            // finish() closes the screen.
            EventBus.getDefault().post(message);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {
        String tag = message.getTag();
        // Each tag selects one action. "address" reloads the list, while the set-default and
        // delete tags copy the event's address_id before sending their request.
        if (tag.equals("address")) {
            initData();
        } else if (tag.equals("setDefaultAddress")) { //设为默认
            address_id = message.getAddress_id();
            setDefaultAddress();
        } else if (tag.equals("deleteAddress")) { //删除
            address_id = message.getAddress_id();
            deleteAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
