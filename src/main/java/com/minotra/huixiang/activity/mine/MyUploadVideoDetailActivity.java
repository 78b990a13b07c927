/*
 * Full-screen player for an uploaded video with a product card below it, filled entirely from
 * intent extras. onCreate reads the video URL and product fields, fills the card, configures
 * VideoPlayer to loop, loads a thumbnail frame, and starts playback when currentState is not 3.
 * The close button finishes the activity.
 */
package com.minotra.huixiang.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.MyStatusBarUtil;
import com.minotra.huixiang.widget.VideoPlayer;

public class MyUploadVideoDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mRlVideo;
    private VideoPlayer mJzVideo;
    private ImageView mImgClose;
    private LinearLayout mLlShangPing;
    private ImageView mProductImg;
    private TextView mProductName;
    private TextView mProductNowPrice;
    private TextView mTvXiaoLiang;

    /**
     * These empty defaults are replaced in onCreate by getStringExtra, which yields null for any
     * extra the caller did not send.
     */
    private String videoUrl = "";

    private String product_img = "";
    private String product_name = "";
    private String product_price = "";
    private String product_sales = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_upload_video_detail);
        initView();
        PublicWay.activityList.add(this);
        MyStatusBarUtil.setStatusBarTranslucent(this);

        videoUrl = getIntent().getStringExtra("videoUrl");
        product_img = getIntent().getStringExtra("product_img");
        product_name = getIntent().getStringExtra("product_name");
        product_price = getIntent().getStringExtra("product_price");
        product_sales = getIntent().getStringExtra("product_sales");

        Glide.with(this).load(product_img).into(mProductImg);
        mProductName.setText(product_name);
        // The raw price string is formatted by DataFormatTool and prefixed with the yuan sign.
        mProductNowPrice.setText("¥" + DataFormatTool.formatPrice(product_price));
        mTvXiaoLiang.setText(product_sales);
        // An empty or missing sales count overrides the text just set and shows "0" instead.
        if (TextUtils.isEmpty(product_sales)){
            mTvXiaoLiang.setText("0");
        }


        // Looping and the display type are set through static calls on VideoPlayer, so they apply
        // at class level rather than only to this player instance.
        VideoPlayer.setIs_loop(true);
        mJzVideo.setUp(videoUrl, 0, "");
        mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        VideoPlayer.setVideoImageDisplayType(0);

        // Glide extracts the frame at 1,000,000 microseconds, which is one second into the video,
        // and center-crops it to match the thumbnail's CENTER_CROP scale type.
        Glide.with(this)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000L)
                                .centerCrop()
                ).load(videoUrl)
                .into(mJzVideo.thumbImageView);
        mJzVideo.thumbImageView.setVisibility(View.VISIBLE);
        if (mJzVideo.currentState != 3) {
            //没有播放的话，就播放
            mJzVideo.startVideo();
        }
    }

    private void initView() {
        mJzVideo = findViewById(R.id.jz_video);
        mImgClose = findViewById(R.id.img_close);
        mImgClose.setOnClickListener(this);
        mProductImg = findViewById(R.id.product_img);
        mProductName = findViewById(R.id.product_name);
        mProductNowPrice = findViewById(R.id.product_now_price);
        mTvXiaoLiang = findViewById(R.id.tv_xiaoLiang);
        mLlShangPing = findViewById(R.id.ll_shangPing);
        mRlVideo = findViewById(R.id.rl_video);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close://关闭图片
                finish();
                break;
        }
    }

}
