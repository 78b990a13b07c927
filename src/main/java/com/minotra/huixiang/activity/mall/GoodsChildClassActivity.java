/*
 * Shows a two-column grid of products fetched one page at a time, either for a category given by
 * the class_uuid extra or for a name typed into the search box. onCreate, onRefresh, onLoadMore
 * and searchGoods each pick a request by whether product_name is empty, and every request goes
 * through the presenter, whose answer arrives in getGoodsChildClassListBean or showError. The
 * fields page and isLoadMore carry the request state: the caller sets them before asking, and the
 * callback reads isLoadMore to choose between appending and replacing, then clears it. Tapping a
 * product opens its detail screen.
 */
package com.minotra.huixiang.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.adapter.mall.GoodsChildClassListAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.presenter.GoodsChildClassPresenter;
import com.minotra.huixiang.network.view.GoodsChildClassView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsChildClassActivity extends BaseActivity implements View.OnClickListener, GoodsChildClassView,
        OnRefreshListener, OnLoadMoreListener {


    private TextView mTopRight;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private ConstraintLayout mTopBarLayout;
    private ImageView mImgSearch;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private View mTopTopView;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private TextView mTvNodata;
    private GoodsChildClassPresenter presenter;
    /**
     * A non-empty product_name puts the screen in search mode, and it wins over class_uuid
     * whenever both are set.
     */
    private String product_name = "";   //商品名字
    private String class_uuid = "";

    /**
     * One-based page number sent with every list request; it is advanced before a load-more
     * request and stepped back when that request fails or returns nothing.
     */
    private int page = 1;
    /**
     * True only while a load-more request is in flight, so the callback knows to append instead of
     * replace.
     */
    private boolean isLoadMore = false;

    private GoodsChildClassListAdapter adapter;
    private List<MallProductListBean.DataBean> data;

    /**
     * Set from the last tapped item and read when the related-video request and its callback build
     * their intents.
     */
    private String product_id = "", product_class = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_child_class);

        initView();

        mTopTitle.setText(R.string.splb);
        updateStatusBar();
        PublicWay.activityList.add(this);

        // Either extra may be absent, in which case getStringExtra gives null and
        // TextUtils.isEmpty below treats it like an empty string.
        product_name = getIntent().getStringExtra("product_name");
        class_uuid = getIntent().getStringExtra("class_uuid");

        mEtSearch.setText(product_name);

        presenter = new GoodsChildClassPresenter(this, this);

        data = new ArrayList<>();
        adapter = new GoodsChildClassListAdapter(data);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mMRecycler.setLayoutManager(staggeredGridLayoutManager);
        mMRecycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new GoodsChildClassListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                product_id = data.get(position).getProduct_id();
                product_class = data.get(position).getClass_id();

                Intent intent = new Intent(GoodsChildClassActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("product_class", product_class);
                startActivity(intent);
            }
        });

        // With both extras empty no request is sent here; otherwise a name takes priority, e.g.
        // class_uuid "c1" with name "tea" runs a name search, not a category load.
        if (!TextUtils.isEmpty(product_name) || !TextUtils.isEmpty(class_uuid)) {
            if (TextUtils.isEmpty(product_name)) {
                getGoodsClassList();
            } else {
                getGoodsSearchList();
            }
        }

    }

    private void getGoodsClassList() {

        // Category request: the presenter receives class_uuid and page, and the same presenter
        // method serves the name search with a different key.
        Map<String, Object> param = new HashMap<>();
        param.put("class_uuid", class_uuid);
        param.put("page", page);

        presenter.getGoodsChildClassList(param);
    }

    private void getGoodsSearchList() {

        // Name search request with the current product_name and page.
        Map<String, Object> param = new HashMap<>();
        param.put("product_name", product_name);
        param.put("page", page);

        presenter.getGoodsChildClassList(param);
    }

    /**
     * 查询相关视频列表
     */
    private void getRelateVideo() {
        // Asks for videos tied to the last tapped product; the answer lands in
        // getRelatedVideoBean.
        Map<String, Object> param = new HashMap<>();
        param.put("product_id", product_id);
        param.put("page", page);

        presenter.relatedVideo(param);
    }

    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mImgSearch = (ImageView) findViewById(R.id.img_search);
        mImgSearch.setOnClickListener(this);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mMRecycler = (RecyclerView) findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) findViewById(R.id.market_refresh);
        mTvNodata = (TextView) findViewById(R.id.tv_nodata);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);

        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard send action or the Enter key; any other action returns
                // false and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //当actionId == IME_ACTION_SEND 或者 event.getKeyCode == ENTER 时触发，只在 ACTION_UP 时处理
                    //注意，这里一定要判断event != null。因为在某些输入法上会返回null。
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        //处理事件

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard from the focused window before searching.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }

                        searchGoods();
                    }
                    // Returning true consumes both the key-down and key-up of Enter, so only the
                    // key-up starts a search and the search does not run twice.
                    return true;
                }
                return false;
            }
        });
    }


    private void searchGoods() {
        String name = mEtSearch.getText().toString().trim();

        // Blank or whitespace-only input shows a prompt and keeps the current results and mode.
        if (TextUtils.isEmpty(name)) {
            // 请输入商品名进行搜索
            ToastUtils.showToast(this, getString(R.string.qsrspmc));
        } else {
            // A new search resets paging and empties the grid before asking for page 1, so later
            // refreshes and load-more calls stay in search mode for this name.
            product_name = name;

            hintKbTwo();
            page = 1;
            isLoadMore = false;
            data.clear();
            adapter.setData(data);
            getGoodsSearchList();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.img_search:
            case R.id.tv_search:
                searchGoods();
                break;
        }
    }

    @Override
    public void getGoodsChildClassListBean(MallProductListBean goodsChildClassListBean) {
        List<MallProductListBean.DataBean> getData = goodsChildClassListBean.getData();
        // Load-more reply: items are appended after the current ones. An empty page means the end
        // was reached, so page is stepped back; e.g. page went from 2 to 3, nothing came back,
        // page returns to 2 and the next pull asks for 3 again.
        if (isLoadMore) {
            isLoadMore = false;
            this.data.addAll(getData);
            adapter.setData(this.data);

            if (getData.size() == 0) {
                page--;
                // 已经到底
                ToastUtils.showToast(GoodsChildClassActivity.this, getString(R.string.yjddl));
            }

            mMarketRefresh.finishLoadMore(true);
        } else {
            this.data = getData;
            adapter.setData(this.data);
            if (getData.size() > 0) {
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
    public void getRelatedVideoBean(ProductVideoListBean productVideoListBean) {
        List<ProductVideoListBean.DataBean> getData = productVideoListBean.getData();

        // Any related video sends the user to the video list for this product; with none, straight
        // to the product details with its class.
        if (getData.size() > 0) {   // 有相关视频进都相关视频，没有跳转商品详情
            Intent intent = new Intent(GoodsChildClassActivity.this, RelatedVideoActivity.class);
            intent.putExtra("product_id", product_id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(GoodsChildClassActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("product_id", product_id);
            intent.putExtra("product_class", product_class);
            startActivity(intent);
        }

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String errorCode, String msg) {
        ToastUtils.showToast(this, msg);

        // Either of the two checked phrases in the message sends the user to the login screen with
        // isFinish set to 1.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }

        // Whichever spinner is running is closed; a failed load-more also steps page back so the
        // same page is asked for again next time.
        if (isLoadMore) {
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Advances to the next page and repeats the request of the current mode.
        page++;

        if (TextUtils.isEmpty(product_name)) {
            getGoodsClassList();
        } else {
            getGoodsSearchList();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        // Starts again from page 1 in the current mode; the reply replaces the list.
        page = 1;

        if (TextUtils.isEmpty(product_name)) {
            getGoodsClassList();
        } else {
            getGoodsSearchList();
        }

    }
}
