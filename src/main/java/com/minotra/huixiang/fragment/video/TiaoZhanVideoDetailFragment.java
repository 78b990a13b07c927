/*
 * Plays the video of one activity, fetched by activity id, and shows the product tied to it.
 * newInstance stores arrange and activity_id, onCreateView reads them and builds the presenter,
 * and every onResume asks the presenter for the detail. The presenter answers through
 * getVideoDetailBean on success or showError on failure. getVideoDetailBean stores the product id
 * and class that the product card's click later passes to GoodsDetailsActivity, so that click only
 * carries real ids once a response has arrived.
 */
package com.minotra.huixiang.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.TiaoZhanVideoDetailBean;
import com.minotra.huixiang.network.presenter.TiaoZhanVideoDetailPresenter;
import com.minotra.huixiang.network.view.TiaoZhanVideoDetailView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;
import com.minotra.huixiang.widget.VideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class TiaoZhanVideoDetailFragment extends BaseFragment implements View.OnClickListener, TiaoZhanVideoDetailView {

    private View rootView;
    private ImageView mImgClose;
    private TextView mBtnGuiZe;
    private NiceImageView mImgUserHead;
    private TextView mBtnClear;
    private TextView mBtnDianZan;
    private TextView mBtnShouCang;
    private TextView mBtnPingLun;
    private TextView mBtnShare;
    private VideoPlayer mJzVideo;
    private TiaoZhanVideoDetailPresenter presenter;
    private String activity_id = "";
    private String arrange = "vs";
    private int page = 1;
    private String pageSize = "10";
    private ImageView mProductImg;
    private TextView mProductDesc;
    private TextView mProductNowPrice;
    private TextView mProductNum;
    private LinearLayout mLlShangPing;
    private String product_class = "";
    private String product_id = "";
    private TiaoZhanVideoDetailBean.DataBean dataBean;
    private String videoUrl = "";
    private String videoImg = "";
    private LinearLayout mLlRight;
    private RelativeLayout mLlUser;

    /**
     * Both values go into the arguments Bundle, so onCreateView can read them only when the
     * fragment is created here.
     */
    public static TiaoZhanVideoDetailFragment newInstance(String arrange, String activity_id) {
        TiaoZhanVideoDetailFragment fragment = new TiaoZhanVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arrange", arrange);
        bundle.putString("activity_id", activity_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tiao_zhan_video_detail, container, false);
        initView(rootView);
        arrange = getArguments().getString("arrange");
        activity_id = getArguments().getString("activity_id");
        // The presenter is built after the arguments are read, and it is first used in onResume,
        // which runs after onCreateView.
        presenter = new TiaoZhanVideoDetailPresenter(this, this);

        return rootView;
    }

    private void initView(View view) {
        mJzVideo = (VideoPlayer) view.findViewById(R.id.jz_video);
        mImgClose = (ImageView) view.findViewById(R.id.img_close);
        mImgClose.setOnClickListener(this);
        mBtnGuiZe = (TextView) view.findViewById(R.id.btn_guiZe);
        mBtnGuiZe.setOnClickListener(this);
        mBtnClear = (TextView) view.findViewById(R.id.btn_clear);
        mBtnDianZan = (TextView) view.findViewById(R.id.btn_dianZan);
        mBtnShouCang = (TextView) view.findViewById(R.id.btn_shouCang);
        mBtnPingLun = (TextView) view.findViewById(R.id.btn_pingLun);
        mBtnShare = (TextView) view.findViewById(R.id.btn_share);
        mLlRight = (LinearLayout) view.findViewById(R.id.ll_right);
        mImgUserHead = (NiceImageView) view.findViewById(R.id.img_userHead);
        mLlUser = (RelativeLayout) view.findViewById(R.id.ll_user);
        mProductImg = (ImageView) view.findViewById(R.id.product_img);
        mProductDesc = (TextView) view.findViewById(R.id.product_desc);
        mProductNowPrice = (TextView) view.findViewById(R.id.product_now_price);
        mProductNum = (TextView) view.findViewById(R.id.product_num);
        mLlShangPing = (LinearLayout) view.findViewById(R.id.ll_shangPing);
        mLlShangPing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                getActivity().finish();
                break;
            case R.id.btn_guiZe:
                break;
            // Playback is paused before GoodsDetailsActivity opens. The ids sent are those stored
            // by the last getVideoDetailBean call, or empty strings if no response has arrived
            // yet.
            case R.id.ll_shangPing:
                if (getActivity() != null) {
                    JZVideoPlayerStandard.goOnPlayOnPause();
                }
                Intent intent = new Intent(v.getContext(), GoodsDetailsActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("product_class", product_class);
                v.getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Sends the activity id with the member token and member id from MySP. The result comes back
     * through getVideoDetailBean or showError, the TiaoZhanVideoDetailView callbacks, not as a
     * return value.
     */
    private void getVideoDetail() {
        Map<String, Object> mapTemp = new HashMap<>();
        mapTemp.put("activity_id", activity_id);
        mapTemp.put("member_token", MySP.getToken());
        mapTemp.put("member_id", MySP.getMemberId());
        presenter.getVideoDetail(mapTemp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on every resume, so returning from GoodsDetailsActivity or the login
        // screen fetches the detail again, and getVideoDetailBean sets up and starts the player
        // anew.
        getVideoDetail();
        if (this != null) {
            JZVideoPlayerStandard.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this != null) {
            // All players are released whenever the fragment leaves the foreground; playback comes
            // back through the detail request made by the next onResume.
            JZVideoPlayerStandard.releaseAllVideos();
            JZVideoPlayerStandard.goOnPlayOnPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Players are released together with the view that holds mJzVideo.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void getVideoDetailBean(TiaoZhanVideoDetailBean videoBean) {
        // Expects the response to carry both data and a product bean. The video URL goes to the
        // player in normal window mode with an empty title, and startVideo then begins playback.
        dataBean = videoBean.getData();
        videoUrl = dataBean.getVideo();
        videoImg = dataBean.getActivity_img();
        mJzVideo.setUp(videoUrl,
                JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        VideoPlayer.setVideoImageDisplayType(2);
        int state = mJzVideo.currentState;
        mJzVideo.startVideo();

        // These two ids are what the product card click sends to GoodsDetailsActivity.
        product_id = dataBean.getProduct_id();
        product_class = dataBean.getProductBean().getClass_id();
        //展示使用
        Glide.with(getActivity()).load(dataBean.getProductBean().getProduct_img())
                .into(mProductImg);
        mProductDesc.setText(dataBean.getProductBean().getProduct_desc());
        String price = dataBean.getProductBean().getProduct_now_price();
        // The raw price string is formatted by DataFormatTool and prefixed with the yuan sign.
        mProductNowPrice.setText("¥"+ DataFormatTool.formatPrice(price));
        mProductNum.setText(dataBean.getProductBean().getProduct_sales());
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Every error is shown as a toast. When the message contains either of two texts,
     * LoginActivity opens with isFinish 1, and this screen stays underneath it.
     */
    @Override
    public void showError(String code, String error) {
        ToastUtils.showToast(getActivity(), error);
        if (error.contains("token failed") || error.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
