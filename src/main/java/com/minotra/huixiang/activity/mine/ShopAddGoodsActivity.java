/*
 * Shows a searchable, paged list of products that can be added to the shop window and adds one
 * when asked. Search, pull-to-refresh and load-more all build the same list request from the
 * shared page and product_name fields. The isLoadMore flag tells the result and error callbacks
 * whether to append rows or replace them, and whether to undo the page step. An EventBus
 * HomeMessage tagged "add_goods" supplies a product id and list position. On success that row is
 * removed and an "add_success" message is posted.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.mine.AddGoodsAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.ShopProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.ShopAddProductPresenter;
import com.minotra.huixiang.network.view.AddProductListView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description: 添加橱窗</p>
 */
public class ShopAddGoodsActivity extends BaseActivity implements View.OnClickListener, AddProductListView, OnRefreshListener, OnLoadMoreListener {
    private ImageView mTopBack;
    private ImageView mImgSearch;
    private EditText mEtText;
    private RecyclerView mMRecycler;
    private TextView mTvNodata;
    private SmartRefreshLayout mMarketRefresh;

    private ShopAddProductPresenter presenter;
    /**
     * Id of the product being added. It is set from the event just before shopAddProduct sends it.
     */
    private String product_id = "";
    /**
     * Search keyword sent with every list request. It stays empty until the user searches.
     */
    private String product_name = "";
    /**
     * Set only by onLoadMore. The result and error callbacks read it and reset it to choose append
     * or replace.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * page comes back empty or fails, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Index in data of the row to remove once the add succeeds.
     */
    private int addPosition = 0;
    /**
     * Backing list for the adapter. A non-empty first-page response replaces this reference with
     * the response list.
     */
    private List<ShopProductListBean.DataBean> data;
    private AddGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_add_goods);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(ShopAddGoodsActivity.this);
        // Subscribes onMessageEvent. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new ShopAddProductPresenter(this, this);
        data = new ArrayList<>();
        adapter = new AddGoodsAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_divider_5dp));
        mMRecycler.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemChildClickListener(new AddGoodsAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
            }
        });
        // The first request goes out with page 1 and an empty keyword.
        getShopAddProductList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can show the loading dialog. Messages with any other tag are
     * ignored. The dialog shown here is dismissed through hideProgressDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {
        if (message.getTag().equals("add_goods")) {
            product_id = message.getMessage();
            addPosition = message.getPosition();
            LoadingUtil.showLoading(ShopAddGoodsActivity.this, getString(R.string.zzsjz));
            shopAddProduct();
        }
    }

    /**
     * 获取添加的商品列表
     */
    private void getShopAddProductList() {
        // Paging and search state come from the fields, so the caller must set page and
        // product_name before calling.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        map.put("product_name", product_name);
        presenter.getShopAddProductList(map);
    }

    /**
     * 添加商品
     */
    private void shopAddProduct() {
        // The outcome arrives in insertShopProduct on success or in showError on failure.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("product_id", product_id);
        presenter.shopAddProduct(map);
    }

    private void initView() {
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mImgSearch = findViewById(R.id.img_search);
        mImgSearch.setOnClickListener(this);
        mEtText = findViewById(R.id.et_text);
        mMRecycler = findViewById(R.id.m_recycler);
        mMarketRefresh = findViewById(R.id.market_refresh);
        mTvNodata = findViewById(R.id.tv_nodata);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
        // Load-more stays off until a first-page response contains at least one row.
        mMarketRefresh.setEnableLoadMore(false);

        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send action or a hardware Enter key. For an Enter key
                // event, only ACTION_UP runs the search, while returning true also consumes
                // ACTION_DOWN, so one key press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        //点击搜索的时候隐藏软键盘
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (manager.isActive()) {
                            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        // Same reset as the search icon in onClick: take the new keyword, go back
                        // to page 1, empty the list and fetch again.
                        product_name = mEtText.getText().toString().trim();
                        page = 1;
                        isLoadMore = false;
                        data.clear();
                        adapter.setData(data);
                        getShopAddProductList();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.img_search:
                product_name = mEtText.getText().toString().trim();
                page = 1;
                isLoadMore = false;
                data.clear();
                adapter.setData(data);
                getShopAddProductList();
                break;
            default:
                break;
        }
    }

    @Override
    public void getShopAddProductList(ShopProductListBean bean) {
        List<ShopProductListBean.DataBean> list = bean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            data.addAll(list);
            adapter.setData(data);
            if (list.size() == 0) {
                page--;
                ToastUtils.showToast(ShopAddGoodsActivity.this, getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            if (list.size() > 0) {
                // From here on, clear, addAll and remove act on the response list itself.
                data = list;
                adapter.setData(data);
                mTvNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableLoadMore(true);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void insertShopProduct(SuccessBean successBean) {
        ToastUtils.showToast(ShopAddGoodsActivity.this, getString(R.string.sjcg));
        // Uses the position recorded in onMessageEvent, so the list must not have been reloaded in
        // between.
        data.remove(addPosition);
        adapter.setData(data);
        HomeMessage message = new HomeMessage();
        // Tells other EventBus subscribers that a product was added. It carries no product id.
        message.setTag("add_success");
        EventBus.getDefault().post(message);
    }

    @Override
    public void hideProgressDialog() {
        LoadingUtil.hideLoading();
    }

    /**
     * Toasts the server message and opens the login screen with isFinish=1 for a failed token or a
     * blocked account. It then stops the refresh or load-more animation, and after a failed
     * load-more it lowers page so the same page is retried.
     */
    @Override
    public void showError(String error, String msg) {
        ToastUtils.showToast(this, msg);
        //token检验失败 或 账户已被拉黑
        if (msg.contains("token failed") || (msg.contains("该账户已被拉黑"))) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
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
    public void showProgressDialog() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the request so the result callback appends. For example, page 2
        // becomes 3.
        isLoadMore = true;
        page++;
        getShopAddProductList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads page 1 with the current keyword. The result replaces the rows.
        isLoadMore = false;
        page = 1;
        getShopAddProductList();
    }
}
