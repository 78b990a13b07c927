/*
 * Shows the current challenge product with its participant count and a video thumbnail, and links
 * to the product detail page. onCreateView sizes the image and video frame, registers with
 * EventBus and creates a BannerCurrentPresenter. The request itself is sent in onResume, so data
 * is fetched again each time the fragment resumes. getCurrentTiaoZhanBean fills the views and
 * stores endTime, product_class, product_id and videoUrl. onClick later passes these to
 * VideoYuLanActivity or ChallengeGoodsDetailActivity. Token failures reported through showError
 * send the user to LoginActivity.
 */
package com.minotra.huixiang.fragment.heroes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.heroes.ChallengeGoodsDetailActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.upload_video.VideoYuLanActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.presenter.BannerCurrentPresenter;
import com.minotra.huixiang.network.view.BannerCurrentView;
import com.minotra.huixiang.utils.GetDisplayMetricsUtil;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.VideoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerFragment2 extends BaseFragment implements View.OnClickListener, BannerCurrentView {
    private TextView mTvProductName;
    private ImageView mImgProduct;
    private TextView mTvPeople;
    private TextView mTvLookProduct;
    private LinearLayout mLlCenter;
    private View view;
    private RelativeLayout mRlVideo;
    private ImageView mImgVideo;
    private VideoPlayer mJzVideo;
    private ImageView mImgPause;

    private BannerCurrentPresenter presenter;
    /**
     * Fixed at "-1". Nothing in this class changes it, and it is passed as is to the detail page.
     */
    private String shop_id = "-1";
    /**
     * Empty until a reply arrives; the detail link ignores taps while it is empty.
     */
    private String product_id = "";
    private String product_class="";

    /**
     * Not parsed here, only passed on to the detail page.
     */
    private String endTime = "";
    private String videoUrl = "";

    /**
     * Puts both strings into the fragment arguments under "arrange" and "product_class", so they
     * are kept if the fragment is recreated.
     */
    public static BannerFragment2 newInstance(String arrange, String productClass) {
        BannerFragment2 fragment = new BannerFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("arrange", arrange);
        bundle.putString("product_class", productClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_banner_fragment2, container, false);
        initView(view);
        //注册事件
        EventBus.getDefault().register(this);
        setImgLayoutParams();
        setVideoLayoutParams();
        // Created here but first used in onResume. onResume runs after onCreateView, so the
        // presenter is set before the first request.
        presenter = new BannerCurrentPresenter(this,this);
        return view;
    }

    /**
     * Sends the token and member id saved in MySP, read fresh on each call.
     */
    private void getTiaoZhanVideo() {
        Map<String ,Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id",MySP.getMemberId());
        presenter.getTiaoZhanVideo(map);
    }

    /**
     * Width is 45% of the value from GetDisplayMetricsUtil, and height is 17% of the screen height
     * from resources. For example, both sources reporting 1080×1920 give 486×326 px.
     */
    private void setVideoLayoutParams() {
        int widthPixels = (int) (GetDisplayMetricsUtil.getWidth() * 0.45F);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.17F);
        ViewGroup.LayoutParams layoutParams = mRlVideo.getLayoutParams();
        if (layoutParams ==null){
            layoutParams = new ViewGroup.LayoutParams(widthPixels,height);
        }else{
            layoutParams.width = widthPixels;
            layoutParams.height = height;
        }
        mRlVideo.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the product image to half the screen width and a quarter of its height, for example
     * 540×480 on 1080×1920. New LayoutParams are made only when the view has none.
     */
    private void setImgLayoutParams() {
        int widthPixels = (int) (getResources().getDisplayMetrics().widthPixels * 0.5F);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.25F);
        ViewGroup.LayoutParams layoutParams = mImgProduct.getLayoutParams();
        if (layoutParams ==null){
            layoutParams = new ViewGroup.LayoutParams(widthPixels,height);
        }else{
            layoutParams.width = widthPixels;
            layoutParams.height = height;
        }
        mImgProduct.setLayoutParams(layoutParams);
    }

    /**
     * Also wires the "look product" text, so three views route to onClick. It must run before the
     * sizing methods use mImgProduct and mRlVideo.
     */
    private void initView(View view) {
        mImgProduct = (ImageView) view.findViewById(R.id.img_product);
        mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        mTvPeople = (TextView) view.findViewById(R.id.tv_people);
        mTvLookProduct = (TextView) view.findViewById(R.id.tv_look_product);
        mLlCenter = (LinearLayout) view.findViewById(R.id.ll_center);

        mImgVideo = (ImageView) view.findViewById(R.id.img_video);

        mTvLookProduct.setOnClickListener(this);

        mJzVideo = (VideoPlayer) view.findViewById(R.id.jz_video);
        mImgPause = (ImageView) view.findViewById(R.id.img_pause);
        mImgPause.setOnClickListener(this);

        mRlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        mImgVideo.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so returning to the page refreshes product, participant count
        // and video. Each reply overwrites the stored fields.
        getTiaoZhanVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregistering here matches the registration in onCreateView, so a recreated view can
     * register again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A HomeMessage tagged "video_stop" shows the pause icon and
     * releases all JZ players.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage msg) {
        if (msg.getTag().equals("video_stop")){
            mImgPause.setVisibility(View.VISIBLE);
            JZVideoPlayerStandard.releaseAllVideos();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pause:
            case R.id.img_video:
                // The video preview opens only after a reply has set videoUrl.
                if (TextUtils.isEmpty(videoUrl)) return;
                Intent intent = new Intent(getActivity(), VideoYuLanActivity.class);
                intent.putExtra("videoPath", videoUrl);
                startActivity(intent);
                break;
            case R.id.tv_look_product:
                // Needs a product id. The stored shop_id, product_class, product_id, endTime and
                // videoUrl go to ChallengeGoodsDetailActivity as extras.
                if (TextUtils.isEmpty(product_id)) return;
                Intent intent1 = new Intent(getActivity(), ChallengeGoodsDetailActivity.class);
                intent1.putExtra("shop_id",shop_id);
                intent1.putExtra("product_class",product_class);
                intent1.putExtra("product_id",product_id);
                intent1.putExtra("endTime",endTime);
                intent1.putExtra("videoUrl",videoUrl);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Both null checks come before any field is written. A reply missing data or product therefore
     * leaves the earlier values and views as they were.
     */
    @Override
    public void getCurrentTiaoZhanBean(TiaoZhanVideoBean tiaoZhanVideoBean) {
        TiaoZhanVideoBean.DataBean data = tiaoZhanVideoBean.getData();
        if (data ==null) return;
        TiaoZhanVideoBean.DataBean.ProductBeanBean productBean = data.getProductBean();
        if (productBean ==null) return;

        endTime = data.getEnd_time();
        Glide.with(getActivity()).load(productBean.getProduct_img()).into(mImgProduct);
        mTvProductName.setText(productBean.getProduct_name());
        mTvPeople.setText(data.getActivity_people());

        // The product's class id is kept for the detail page link.
        product_class = productBean.getClass_id();
        product_id = productBean.getProduct_id();

        videoUrl = data.getVideo();
        // RequestOptions.frame(1000) makes Glide decode the video frame at 1000 microseconds,
        // centre-cropped, as the thumbnail.
        Glide.with(this)
                .setDefaultRequestOptions(new RequestOptions().frame(1000).centerCrop())
                .load(videoUrl)
                .into(mImgVideo);
    }

    /**
     * Always toasts the message. When it contains "token failed" or the second marker text, it
     * also opens LoginActivity with isFinish set to 1.
     */
    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(getActivity(),msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish",1);
            startActivity(intent);
        }
    }

    /**
     * Left empty, so no progress UI appears while requests run.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
}
