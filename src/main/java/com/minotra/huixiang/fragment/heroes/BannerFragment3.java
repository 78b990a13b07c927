/*
 * Shows the next challenge: a product image and name plus a video thumbnail that opens a full
 * preview. onCreateView sizes the image and video frame, registers with EventBus and asks
 * BannerNextPresenter for data with an empty parameter map, once per created view. The reply
 * arrives in getNextTiaoZhanBean or showError. When the reply has no activity id, an image saved
 * in MySP fills the thumbnail slot and videoUrl stays empty, so taps on the video do nothing.
 * Lifecycle methods resume, pause or release the JZ players, and onDestroyView undoes the EventBus
 * registration.
 */
package com.minotra.huixiang.fragment.heroes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.upload_video.VideoYuLanActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.presenter.BannerNextPresenter;
import com.minotra.huixiang.network.view.BannerNextView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.VideoPlayer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerFragment3 extends BaseFragment implements BannerNextView, View.OnClickListener {
    private TextView mTvProductName;
    private ImageView mImgProduct;
    private TextView mTvRight;
    private View view;
    private RelativeLayout mRlVideo;
    private ImageView mImgVideo;
    private VideoPlayer mJzVideo;
    private ImageView mImgPause;

    private BannerNextPresenter presenter;
    private String product_id="";
    private String product_class="";
    /**
     * Empty until a reply with an activity id arrives; onClick ignores taps while it is empty.
     */
    private String videoUrl = "";


    /**
     * Puts both strings into the fragment arguments under "arrange" and "product_class", so they
     * are kept if the fragment is recreated.
     */
    public static BannerFragment3 newInstance(String arrange,String productClass) {
        BannerFragment3 fragment = new BannerFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("arrange", arrange);
        bundle.putString("product_class", productClass);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_banner_fragment3, container, false);
        initView(view);
        //注册事件
        EventBus.getDefault().register(this);
        // Must follow initView, because both sizing methods read views it looks up.
        setImgLayoutParams();
        setVideoLayoutParams();
        presenter = new BannerNextPresenter(this,this);
        // No token or member id is sent for this request; the map stays empty.
        HashMap<String ,Object> map = new HashMap<>();
        presenter.getNextTiaoZhanVideo(map);
        return view;
    }
    /**
     * Sizes the video frame to 45% of screen width and 17% of screen height, for example 486×326
     * on 1080×1920. New LayoutParams are made only when the view has none.
     */
    private void setVideoLayoutParams() {
        int widthPixels = (int) (getResources().getDisplayMetrics().widthPixels * 0.45F);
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
     * Product image gets half the width and a quarter of the height, for example 540×480 on
     * 1080×1920.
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

    @Override
    public void onResume() {
        super.onResume();
        // Restores the pause icon before asking the JZ player to resume.
        mImgPause.setVisibility(View.VISIBLE);
        if (this!=null) {
            JZVideoPlayerStandard.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this!=null) {
            // Every JZ player is released first, then the library's pause hook runs.
            JZVideoPlayerStandard.releaseAllVideos();
            JZVideoPlayerStandard.goOnPlayOnPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases all JZ players before unregistering, so no player keeps running for a view that
        // is gone.
        JZVideoPlayerStandard.releaseAllVideos();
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

    /**
     * Only the pause icon and the thumbnail get this fragment as their click listener.
     */
    private void initView(View view) {
        mImgProduct = (ImageView) view.findViewById(R.id.img_product);
        mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);

        mImgVideo = (ImageView) view.findViewById(R.id.img_video);

        mJzVideo = (VideoPlayer) view.findViewById(R.id.jz_video);
        mImgPause = (ImageView) view.findViewById(R.id.img_pause);
        mImgPause.setOnClickListener(this);

        mRlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        mImgVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pause:
            case R.id.img_video:
                // Both icons open VideoYuLanActivity with videoUrl as "videoPath", but only once a
                // reply has set it.
                if (TextUtils.isEmpty(videoUrl)) return;
                Intent intent = new Intent(getActivity(), VideoYuLanActivity.class);
                intent.putExtra("videoPath", videoUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getNextTiaoZhanBean(TiaoZhanVideoBean tiaoZhanVideoBean) {
        TiaoZhanVideoBean.DataBean data = tiaoZhanVideoBean.getData();
        // A reply without data changes nothing.
        if (data==null) return;
        String activity_id = data.getActivity_id();
        // A null or empty activity id ends handling here. The image saved in MySP goes into the
        // thumbnail slot, and the product fields, product views and videoUrl keep their earlier
        // values.
        if (TextUtils.isEmpty(activity_id)){
            Glide.with(getActivity()).load(MySP.getVideoProductImg()).into(mImgVideo);
            return;
        }
        TiaoZhanVideoBean.DataBean.ProductBeanBean productBean = data.getProductBean();
        // A missing product also returns before any field is written.
        if (productBean ==null) return;
        Glide.with(getActivity()).load(productBean.getProduct_img()).into(mImgProduct);
        mTvProductName.setText(productBean.getProduct_name());

        product_class = productBean.getClass_id();
        product_id = productBean.getProduct_id();

        videoUrl = data.getVideo();

        // RequestOptions.frame(1000) makes Glide decode the video frame at 1000 microseconds,
        // centre-cropped. It replaces whatever image the thumbnail slot held.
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
     * Left empty, so no progress UI appears while the request runs.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
}
