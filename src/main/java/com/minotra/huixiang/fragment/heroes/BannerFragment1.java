/*
 * Shows the current challenge: a product image and name, a video thumbnail that opens a full
 * preview, and a countdown to the challenge end time. onCreateView sizes the image and video frame
 * from the screen size, registers with EventBus and asks BannerCurrentPresenter for data using the
 * saved token and member id. The presenter answers through getCurrentTiaoZhanBean or showError. A
 * reply fills endTime, product_id and videoUrl, starts a TimeCount whose ticks go through
 * setSecond, and loads the thumbnail. Lifecycle methods resume, pause or release the JZ players,
 * and onDestroyView stops the timer and unregisters from EventBus.
 */
package com.minotra.huixiang.fragment.heroes;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.upload_video.VideoYuLanActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.presenter.BannerCurrentPresenter;
import com.minotra.huixiang.network.view.BannerCurrentView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.TimeUtiles;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.VideoPlayer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerFragment1 extends BaseFragment implements BannerCurrentView, View.OnClickListener{
    private TextView mTvProductName;
    private ImageView mImgProduct;
    private LinearLayout mLlLeft;
    private RelativeLayout mRlVideo;
    private ImageView mImgVideo;
    private VideoPlayer mJzVideo;
    private ImageView mImgPause;
    private View view;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;

    /**
     * Expected in yyyy-MM-dd HH:mm:ss form, because that pattern is used to parse it below; empty
     * until a reply arrives.
     */
    private String  endTime="";
    private String product_id = "";


    private BannerCurrentPresenter presenter;
    /**
     * Null until a reply with a product arrives, which is why onDestroyView checks it before
     * cancelling.
     */
    private TimeCount time;
    /**
     * Empty until a reply arrives; onClick ignores taps on the video while it is empty.
     */
    private String videoUrl = "";


    /**
     * Puts both strings into the fragment arguments under "arrange" and "product_class", so they
     * are kept if the fragment is recreated.
     */
    public static BannerFragment1 newInstance(String arrange,String productClass) {
        BannerFragment1 fragment = new BannerFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("arrange", arrange);
        bundle.putString("product_class", productClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_banner, container, false);
        initView(view);
        // Paired with unregister in onDestroyView. EventBus refuses to register the same
        // subscriber twice, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this);
        // Must run after initView, because both sizing methods read views that it looks up.
        setImgLayoutParams();
        setVideoLayoutParams();
        // The presenter must exist before getTiaoZhanVideo calls it. The request is sent once per
        // created view.
        presenter = new BannerCurrentPresenter(this,this);
        getTiaoZhanVideo();
        return view;
    }

    /**
     * Sizes the video frame to 45% of screen width and 17% of screen height, truncated to int. For
     * example, 1080×1920 px gives 486×326. New LayoutParams are made only when the view has none.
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
     * Same approach for the product image at half the width and a quarter of the height, for
     * example 540×480 on a 1080×1920 screen.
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
     * Token and member id are read from MySP at call time, so the latest saved values are sent.
     */
    private void getTiaoZhanVideo() {
        Map<String ,Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id",MySP.getMemberId());
        presenter.getTiaoZhanVideo(map);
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
        JZVideoPlayerStandard.releaseAllVideos();
        // The timer is cancelled first so it stops ticking; onFinish() then resets the fields to
        // "00".
        if (time!=null) {
            time.cancel();
            time.onFinish();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views can be touched here. A HomeMessage tagged
     * "video_stop" shows the pause icon and releases all JZ players.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage msg) {
        if (msg.getTag().equals("video_stop")){
            mImgPause.setVisibility(View.VISIBLE);
            JZVideoPlayerStandard.releaseAllVideos();
        }
    }

    /**
     * Looks up every view and makes this fragment the click listener of the pause icon and the
     * thumbnail. It must run before the sizing methods and before any reply writes to these views.
     */
    private void initView(View view) {
        mImgProduct = (ImageView) view.findViewById(R.id.img_product);
        mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        mTvHour = (TextView) view.findViewById(R.id.tv_hour);
        mTvMinute = (TextView) view.findViewById(R.id.tv_minute);
        mTvSecond = (TextView) view.findViewById(R.id.tv_second);
        mLlLeft = (LinearLayout) view.findViewById(R.id.ll_left);

        mImgVideo = (ImageView) view.findViewById(R.id.img_video);

        mJzVideo = (VideoPlayer) view.findViewById(R.id.jz_video);
        mImgPause = (ImageView) view.findViewById(R.id.img_pause);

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
                // Both icons open VideoYuLanActivity with the current videoUrl as "videoPath".
                if (TextUtils.isEmpty(videoUrl)) return;
                Intent intent = new Intent(getActivity(), VideoYuLanActivity.class);
                intent.putExtra("videoPath", videoUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getCurrentTiaoZhanBean(TiaoZhanVideoBean tiaoZhanVideoBean) {
        TiaoZhanVideoBean.DataBean data = tiaoZhanVideoBean.getData();
        if (data==null) return;

        // endTime is stored before the product check, so it changes even when the reply has no
        // product. The timer below starts only when a product is present.
        endTime = data.getEnd_time();

        TiaoZhanVideoBean.DataBean.ProductBeanBean productBean = data.getProductBean();
        if (productBean ==null) return;
        Glide.with(getActivity()).load(productBean.getProduct_img()).into(mImgProduct);
        mTvProductName.setText(productBean.getProduct_name());
        product_id = productBean.getProduct_id();

        // The gap from now to the parsed end time becomes the timer's total length in
        // milliseconds, ticking every 1000 ms. For example, a gap of 93784000 shows 26, 03 and 04
        // on the first tick.
        Date currentTime = new Date();
        Date endDate = TimeUtiles.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss");
        long l = TimeUtiles.getGapCount2(currentTime,endDate);
        time = new TimeCount(l,1000);
        time.start();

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
     * Left empty, so no progress UI appears while the request runs.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {
    }

    /**
     * Inner, non-static class, so its callbacks can write to this fragment's three time TextViews.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mTvHour.setText("00");
            mTvMinute.setText("00");
            mTvSecond.setText("00");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            setSecond(millisUntilFinished);
        }
    }

    /**
     * Splits the remaining time into whole seconds, minutes within the hour and total hours, each
     * padded to two digits. For example, 93784000 ms gives second = 93784: 93784 % 60 = 4 gives
     * "04", 1563 % 60 = 3 gives "03", and 93784 / 3600 = 26 gives "26".
     */
    private void setSecond(long millisUntilFinished) {
        // the hour field shows the total remaining hours
        long second = millisUntilFinished / 1000;
        String time_s = second % 60 + "";
        String time_m = second / 60 % 60 + "";
        String time_h = second / 60 / 60 % 24 + "";
        String time_day = second / 60 / 60 + "";
        if (time_h.length() == 1) {
            time_h = "0" + time_h;
        }
        // Only single digits get a leading zero, so totals of 100 hours or more keep all their
        // digits.
        if (time_day.length() == 1) {
            time_day = "0" + time_day;
        }
        if (time_m.length() == 1) {
            time_m = "0" + time_m;
        }
        if (time_s.length() == 1) {
            time_s = "0" + time_s;
        }
        mTvHour.setText(time_day);
        mTvMinute.setText(time_m);
        mTvSecond.setText(time_s);
    }
}
