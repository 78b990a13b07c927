/*
 * Shows the shopping cart screen: a vertical list with the bg_divider_10dp drawable between rows,
 * plus the bar views bound in initView. The list is filled in onCreate with four empty strings.
 * The activity registers itself as the adapter's item child click listener and as the click
 * listener of the back, top-right and btn_jie_suan views, and onClick closes the screen for the
 * back button.
 */
package com.minotra.huixiang.activity.mall;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.minotra.huixiang.R;
import com.minotra.huixiang.adapter.mall.ShoppingCartAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, ShoppingCartAdapter.OnItemChildClickListener {

    private ImageView mTopBack;
    private TextView mTopTitle;
    private ConstraintLayout mTopBarLayout;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private View mTopTopView;
    private TextView mTvNodata;
    private ImageView mTopRight;
    private ImageView mImgSelectAll;
    private TextView mTvTotalPrice;
    private TextView mBtnJieSuan;
    private LinearLayout mLlJieSuan;

    private ShoppingCartAdapter adapter;

    /**
     * Backing list handed to the adapter; onCreate fills it with four empty strings, giving the
     * list four rows.
     */
    private List<String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        initView();
        updateStatusBar();
        // Adds this screen to PublicWay.activityList, as the other mall screens do.
        PublicWay.activityList.add(this);

        mTopTitle.setText(R.string.gwc);

        data = new ArrayList<>();
        data.add("");
        data.add("");
        data.add("");
        data.add("");

        adapter = new ShoppingCartAdapter(data);
        mMRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMRecycler.setAdapter(adapter);

        // Draws the bg_divider_10dp drawable between rows instead of the default divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_divider_10dp));
        mMRecycler.addItemDecoration(dividerItemDecoration);

        // Item child clicks from the adapter come back to onItemChildClick below.
        adapter.setOnItemChildClickListener(this);

    }

    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (ImageView) findViewById(R.id.top_right);
        mTopRight.setOnClickListener(this);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mMRecycler = (RecyclerView) findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) findViewById(R.id.market_refresh);
        mTvNodata = (TextView) findViewById(R.id.tv_nodata);
        mImgSelectAll = (ImageView) findViewById(R.id.img_select_all);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mBtnJieSuan = (TextView) findViewById(R.id.btn_jie_suan);
        mBtnJieSuan.setOnClickListener(this);
        mLlJieSuan = (LinearLayout) findViewById(R.id.ll_jie_suan);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; top_back closes the screen.
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.btn_jie_suan:
                break;
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {

    }
}
