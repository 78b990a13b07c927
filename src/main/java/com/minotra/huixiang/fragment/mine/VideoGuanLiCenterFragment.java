/*
 * Shows the member's current challenge product and a countdown to its end time, and lets the
 * member start a challenge for it. onCreateView builds the views and presenter and requests the
 * challenge data. getTiaoZhanVideoBean fills in the product, stores its ids, end time and video in
 * fields, and starts a TimeCount. Tapping the challenge button sends a start request.
 * getStartChallengeBean then opens the goods detail, shows a message, or asks for permissions
 * before opening the recording screen. The fields set by the data callback are read later by
 * onClick, toGoodsDetail and go, and the timer field is cancelled in onDestroyView.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.heroes.ChallengeGoodsDetailActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.presenter.VideoGuanLiCenterPresenter;
import com.minotra.huixiang.network.view.VideoGuanLiCenterView;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.TimeUtiles;
import com.minotra.huixiang.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class VideoGuanLiCenterFragment extends BaseFragment implements View.OnClickListener, VideoGuanLiCenterView {
    private static final String TAG = "VideoGuanLiCenterFragme";
    /**
     * Empty until getTiaoZhanVideoBean loads a product, and onClick ignores the challenge tap
     * while it is still empty.
     */
    private String product_id = "";
    /**
     * Passed as the shop_id extra in toGoodsDetail and also included in that screen's intent.
     */
    private String shop_id = "-1";
    private String product_class = "";
    private String endTime = "";
    private String videoUrl = "";

    private VideoGuanLiCenterPresenter presenter;

    /**
     * @param param2 Parameter 2.
     * @return A new instance of fragment VideoGuanLiCenterFragment.
     */
    public static VideoGuanLiCenterFragment newInstance(String param1, String param2) {
        // Only param1 goes into the arguments Bundle, keyed by the TAG string.
        VideoGuanLiCenterFragment fragment = new VideoGuanLiCenterFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_guan_li_center, container, false);
        initView(view);
        // The presenter is created after initView because its callbacks write to the views, and
        // before getTiaoZhanVideo, which would throw on a null presenter.
        presenter = new VideoGuanLiCenterPresenter(this,this);
        getTiaoZhanVideo();
        return view;
    }


    /**
     * Sends the token and member id from MySP. The reply comes back through getTiaoZhanVideoBean,
     * or through showError if the request fails.
     */
    private void getTiaoZhanVideo() {
        Map<String,Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id",MySP.getMemberId());
        presenter.getTiaoZhanVideo(map);
    }

    /**
     * Uses the same token and member id parameters as getTiaoZhanVideo. The outcome arrives in
     * getStartChallengeBean.
     */
    private void startChallenge() {
        Map<String,Object> map = new HashMap<>();
        map.put("member_token",MySP.getToken());
        map.put("member_id",MySP.getMemberId());
        presenter.startChallenge(map);
    }

    private ImageView mImgShangPing;
    private TextView mTvName;
    private TextView mTvTiaoZhan;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;

    private void initView(View view) {
        mImgShangPing = view.findViewById(R.id.img_shangPing);
        mTvName = view.findViewById(R.id.tv_name);
        mTvTiaoZhan = view.findViewById(R.id.tv_tiaoZhan);
        mTvTiaoZhan.setOnClickListener(this);
        mTvHour = view.findViewById(R.id.tv_hour);
        mTvMinute = view.findViewById(R.id.tv_minute);
        mTvSecond = view.findViewById(R.id.tv_second);

        // These views register this listener, but onClick only handles tv_tiaoZhan, so taps on
        // them reach the empty default branch.
        mImgShangPing.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mTvHour.setOnClickListener(this);
        mTvMinute.setOnClickListener(this);
        mTvSecond.setOnClickListener(this);
        mLlChallengeVideoNone = view.findViewById(R.id.ll_challenge_video_none);
        mLlChallengeVideo = view.findViewById(R.id.ll_challenge_video);
        mLlChallengeVideoNone.setOnClickListener(this);
    }

    private LinearLayout mLlChallengeVideo;
    private LinearLayout mLlChallengeVideoNone;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tiaoZhan:
                // Without a loaded product there is nothing to challenge, so the tap is dropped
                // and no request is sent.
                if (TextUtil.isEmpty(product_id)) {
                    return;
                }
                startChallenge();
                break;
            default:
                break;
        }
    }

    private void toGoodsDetail() {
        // Every extra comes from the fields last set by getTiaoZhanVideoBean, so the detail screen
        // shows the product currently on display.
        Intent intent = new Intent(getActivity(), ChallengeGoodsDetailActivity.class);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("product_class", product_class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("endTime", endTime);
        intent.putExtra("videoUrl", videoUrl);
        startActivity(intent);
    }

    public void go() {
        // requireNonNull throws if the fragment is detached. RxPermissions emits a single Boolean
        // that is true only when all four permissions are granted.
        new RxPermissions(Objects.requireNonNull(getActivity())).request(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The product id, upload type "member" and video-from "0" are written
                            // to MySP before the recording activity starts.
                            MySP.setProductId(product_id);
                            MySP.setUploadVideoType("member");
                            MySP.setVideoFrom("0");
                            startActivity(new Intent(getActivity(), PSRecordVideoActivity.class));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.qzszzdkxgqx));
                        }
                    }
                });

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getTiaoZhanVideoBean(TiaoZhanVideoBean bean) {
        // Assumes the response always carries a data object and only checks the product inside it.
        TiaoZhanVideoBean.DataBean dataBean = bean.getData();

        TiaoZhanVideoBean.DataBean.ProductBeanBean productBean = dataBean.getProductBean();

        // With no product, the empty layout is shown and the stored fields keep their previous
        // values, so product_id stays empty on first load and the challenge tap is ignored.
        if (productBean == null) {
            mLlChallengeVideo.setVisibility(View.GONE);
            mLlChallengeVideoNone.setVisibility(View.VISIBLE);
            return;
        }

        mLlChallengeVideo.setVisibility(View.VISIBLE);
        mLlChallengeVideoNone.setVisibility(View.GONE);

        // These fields feed the onClick guard, toGoodsDetail and go. The product id is also saved
        // to MySP here.
        product_id = productBean.getProduct_id();
        endTime = dataBean.getEnd_time();
        product_class = productBean.getClass_id();
        videoUrl = dataBean.getVideo();
        MySP.setProductId(product_id);

        Glide.with(this).load(productBean.getProduct_img()).into(mImgShangPing);
        mTvName.setText(productBean.getProduct_name());
        // The end time is parsed with the pattern shown. The gap from now is passed to time() as
        // the countdown length in milliseconds.
        Date cdt = TimeUtiles.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss");
        long time = TimeUtiles.getGapCount2(new Date(), cdt);
        time(time);
    }

    @Override
    public void getStartChallengeBean(StartChallengeBean bean) {
        // The messages are checked in order and the first non-empty one decides. For example, a
        // non-empty noOrder shows a toast and opens the goods detail even if haveOrder is also
        // set. haveOrder with an empty haveChallenge calls go(). If all of them are empty, nothing
        // happens.
        StartChallengeBean.DataBean dataBean = bean.getData();
        String noOrder = dataBean.getNoOrder();
        String haveOrder = dataBean.getHaveOrder();
        String noReceiveOrder = dataBean.getNoReceiveOrder();
        String haveChallenge = dataBean.getHaveChallenge();
        String product_id = dataBean.getProduct_id();

        if (!TextUtils.isEmpty(noOrder)) {//未购买该商品
            ToastUtils.showToast(getActivity(), noOrder);
            toGoodsDetail();
        } else if (!TextUtils.isEmpty(noReceiveOrder)) {//未确认收货
            ToastUtils.showToast(getActivity(), noReceiveOrder);
        } else if (!TextUtils.isEmpty(haveOrder)) {//已购买未挑战 状态
            if (TextUtils.isEmpty(haveChallenge)) {
                go();
            } else {
                ToastUtils.showToast(getActivity(), haveChallenge);
            }
        }
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(getActivity(), msg);
        // The message must equal "token failed" exactly, or contain the blacklist text, before the
        // login screen opens with isFinish set to 1.
        if (msg.equals("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }


    private TimeCount time;

    /**
     * An inner, non-static class, so each tick can write to this fragment's hour, minute and
     * second views.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Forces the display to 00:00:00, because the last onTick can come before the count
            // reaches zero.
            mTvHour.setText("00");
            mTvMinute.setText("00");
            mTvSecond.setText("00");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setSecond(millisUntilFinished);
        }
    }

    /**
     * @description 计时器
     */
    private void time(long millisInFuture) {
        // Each call cancels any running timer, then starts a new one and stores it in the time field.
        if (time != null) {
            time.cancel();
        }
        // The tick interval is one second, which matches the whole-second display in setSecond.
        time = new TimeCount(millisInFuture, 1000);
        time.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops ticks from writing to views that belong to a destroyed layout.
        // Clearing the field lets time() start fresh later.
        if (time != null) {
            time.cancel();
            time = null;
        }
        super.onDestroyView();
    }

    private void setSecond(long millisUntilFinished) {
        // Worked example: 90061000 ms gives 90061 s. Seconds are 90061 % 60 = 1, shown as "01".
        // Minutes are 90061 / 60 % 60 = 1, shown as "01".
        long second = millisUntilFinished / 1000;
        String timeStrHour = "";
        String timeStrMinuter = "";
        String timeStrSecond = "";
        timeStrSecond = second % 60 + "";
        // 分
        timeStrMinuter = second / 60 % 60 + "";
        // 小时
        timeStrHour = second / 60 / 60 + "";
        int hour = (int) (second / 60 / 60 % 24);
        String hourStr = hour + "";
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        // Only single-digit values get a leading zero, so each field shows at least two digits.
        if (timeStrHour.length() == 1) {
            timeStrHour = "0" + timeStrHour;
        }
        if (timeStrMinuter.length() == 1) {
            timeStrMinuter = "0" + timeStrMinuter;
        }
        if (timeStrSecond.length() == 1) {
            timeStrSecond = "0" + timeStrSecond;
        }
        mTvHour.setText(timeStrHour);
        mTvMinute.setText(timeStrMinuter);
        mTvSecond.setText(timeStrSecond);
    }

}
