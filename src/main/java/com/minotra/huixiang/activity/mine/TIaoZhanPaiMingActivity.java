/*
 * Shows a challenge ranking built from one response: the member's own entry and a top-ten list.
 * The request is sent on create and again on each swipe-refresh, and hideProgressDialog stops the
 * swipe spinner. The member's entry fills a header block, and tapping its video opens
 * MyUploadVideoDetailActivity with that entry's video and product fields. Tapping a top-ten row
 * opens GoodsVideoDetailActivity with that row's challenge id and product class. The latest
 * response is kept in the dataBean and data fields for these clicks.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.GoodsVideoDetailActivity;
import com.minotra.huixiang.adapter.mine.TiaoZhanPaiMingAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;
import com.minotra.huixiang.network.presenter.TiaoZhanPaiMingPresenter;
import com.minotra.huixiang.network.view.TiaoZhanPaiMingView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <p>Description: 挑战排名</p>
 */
public class TIaoZhanPaiMingActivity extends BaseActivity implements View.OnClickListener, TiaoZhanPaiMingView {
    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private LinearLayout mLayoutVideo;
    private ImageView mImgVideo;
    private TextView mTvVideoDesc;
    private ImageView mImgProduct;
    private TextView mTvProductName;
    private TextView mTvProductPrice;
    private TextView mTvSaleNum;
    private TextView mTvDianZanPaiMing;
    private RecyclerView mRecyclerPaiMing;
    private SwipeRefreshLayout mSwipe;
    private LinearLayout mLlPersonal;
    private TextView mTvNodata;

    private TiaoZhanPaiMingPresenter presenter;
    /**
     * Copied from the member's entry when that entry has a challenge id.
     */
    private String challenge_id = "";
    private String product_class = "";
    /**
     * Member's own entry from the latest response. The video-layout click reads it.
     */
    private TiaoZhanPaiMingBean.DataBean.PersonalBean dataBean;
    /**
     * Top-ten rows. Each response replaces this reference, and the row click listener reads it at
     * click time.
     */
    private List<TiaoZhanPaiMingBean.DataBean.TopTenBean> data;
    private TiaoZhanPaiMingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiao_zhan_pai_ming);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(TIaoZhanPaiMingActivity.this);
        mTopTitle.setText(R.string.tzpm);
        presenter = new TiaoZhanPaiMingPresenter(this, this);
        data = new ArrayList<>();
        adapter = new TiaoZhanPaiMingAdapter(data);
        mRecyclerPaiMing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerPaiMing.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_divider_5dp));
        mRecyclerPaiMing.addItemDecoration(dividerItemDecoration);
        // The listener looks up data when it is clicked, so after a refresh a position maps to the
        // new list.
        adapter.setOnItemChildClickListener(new TiaoZhanPaiMingAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                TiaoZhanPaiMingBean.DataBean.TopTenBean bean = data.get(position);
                Intent intent = new Intent(TIaoZhanPaiMingActivity.this, GoodsVideoDetailActivity.class);
                intent.putExtra("challenge_id", bean.getChallenge_id());
                intent.putExtra("product_class", bean.getProduct_class());
                intent.putExtra("tag", "0");
                startActivity(intent);
            }
        });
        getTiaoZhanPaiMing();
    }

    /**
     * Sends no paging or filter values, only the token and member id, so every call fetches the
     * whole ranking.
     */
    private void getTiaoZhanPaiMing() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.tiaoZhanPaiMing(map);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);

        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mLayoutVideo = findViewById(R.id.layout_video);
        mLayoutVideo.setOnClickListener(this);
        mImgVideo = findViewById(R.id.img_video);
        mTvVideoDesc = findViewById(R.id.tv_video_desc);
        mImgProduct = findViewById(R.id.img_product);
        mTvProductName = findViewById(R.id.tv_product_name);
        mTvProductPrice = findViewById(R.id.tv_product_price);
        mTvSaleNum = findViewById(R.id.tv_sale_num);
        mTvDianZanPaiMing = findViewById(R.id.tv_dianZanPaiMing);
        mRecyclerPaiMing = findViewById(R.id.recycler_pai_ming);
        mSwipe = findViewById(R.id.swipe);
        mLlPersonal = findViewById(R.id.ll_personal);
        mTvNodata = findViewById(R.id.tv_nodata);
        mSwipe.setColorSchemeResources(R.color.color_ffebaea5);
        // Pull-down reruns the same request, and the spinner is cleared in hideProgressDialog.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTiaoZhanPaiMing();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.layout_video://作品详情（视频）
                Intent intent1 = new Intent(this, MyUploadVideoDetailActivity.class);
                // Forwards the stored member entry's video URL and product details to the detail
                // screen.
                intent1.putExtra("videoUrl", dataBean.getVideo());
                intent1.putExtra("product_img", dataBean.getProduct_img());
                intent1.putExtra("product_name", dataBean.getProduct_name());
                intent1.putExtra("product_price", dataBean.getProduct_price());
                intent1.putExtra("product_sales", dataBean.getProduct_sales());
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void getTiaoZhanPaiMingBean(TiaoZhanPaiMingBean tiaoZhanPaiMingBean) {
        dataBean = tiaoZhanPaiMingBean.getData().getPersonal();
        // Hides the block only when there is no member entry. An entry without a challenge id
        // leaves the block as it was and fills nothing.
        if (Objects.equals(dataBean, "") || Objects.equals(dataBean, null)) {
            mLlPersonal.setVisibility(View.GONE);
        } else {
            if (dataBean.getChallenge_id() != null) {
                challenge_id = dataBean.getChallenge_id();
                product_class = dataBean.getProduct_class();
                RequestOptions requestOptions = new RequestOptions()
                        .frame(1000000)
                        .centerCrop();
                Glide.with(this)
                        .setDefaultRequestOptions(requestOptions)
                        .load(dataBean.getVideo())
                        .into(mImgVideo);
                mTvVideoDesc.setText(dataBean.getChallenge_desc());
                // When product_img is empty, the title field is loaded as the image source
                // instead.
                if (TextUtils.isEmpty(dataBean.getProduct_img())) {
                    Glide.with(this)
                            .load(dataBean.getTitle())
                            .into(mImgProduct);
                } else {
                    Glide.with(this)
                            .load(dataBean.getProduct_img())
                            .into(mImgProduct);
                }
                mTvProductName.setText(dataBean.getProduct_name());
                mTvProductPrice.setText(dataBean.getProduct_price());
                mTvSaleNum.setText(dataBean.getProduct_sales());
                mTvDianZanPaiMing.setText(dataBean.getGood_set());
                mLlPersonal.setVisibility(View.VISIBLE);
            }
        }

        // The adapter gets the new top-ten list, and the no-data text shows only when that list is
        // empty.
        data = tiaoZhanPaiMingBean.getData().getTopTen();
        adapter.setData(data);
        if (data.size() == 0) {
            mTvNodata.setVisibility(View.VISIBLE);
        } else {
            mTvNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgressDialog() {
        mSwipe.setRefreshing(false);
    }

    @Override
    public void showError(String error, String msg) {
        // Toasts the server message and opens the login screen with isFinish=1 for a failed token
        // or a blocked account. It leaves the list as it was.
        ToastUtils.showToast(this, msg);
        //token检验失败 或 账户已被拉黑
        if (msg.contains("token failed") || (msg.contains("该账户已被拉黑"))) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }

    @Override
    public void showProgressDialog() {
    }
}
