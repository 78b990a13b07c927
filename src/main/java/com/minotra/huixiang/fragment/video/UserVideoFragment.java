/*
 * Shows one user's video on a full-screen page, with its like, favourite, comment and share
 * counts, the uploader's row and a linked product card. The detail is fetched through
 * UserVideoFragmentPresenter and comes back to getUserVideoDetailBean. That callback copies the
 * server values into the string fields and the views, and on the first successful load also starts
 * playback and records a footprint and a product-class label. Like, follow, share and comment
 * actions post through the same presenter, and their callbacks set isDianJi before fetching the
 * detail again, so counts refresh without restarting the video or repeating the footprint.
 * Playback is released on pause unless the comment screen flag in MySP is set, and an EventBus
 * subscription registered in onCreateView and removed in onDestroyView relays finished shares.
 */
package com.minotra.huixiang.fragment.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.OthersDetailActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.activity.video.PingLunDialogActivity;
import com.minotra.huixiang.adapter.home.VideoPingLunAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByHeigthBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.network.presenter.UserVideoFragmentPresenter;
import com.minotra.huixiang.network.view.UserVideoDetailView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.InputMethodUtil;
import com.minotra.huixiang.utils.KeyboardStateObserver;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.MessagePopWindow;
import com.minotra.huixiang.widget.NiceImageView;
import com.minotra.huixiang.widget.SharePopWindow;
import com.minotra.huixiang.widget.VideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (UserVideoDetailView), as the click handler for every tappable
 * control, and as the refresh and load-more listener of the comment popup's SmartRefreshLayout.
 */
public class UserVideoFragment extends BaseFragment implements UserVideoDetailView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private View view;
    private VideoPlayer mJzVideo;
    private ImageView mImgClose;
    private TextView mBtnGuiZe;
    private TextView mBtnClear;
    private ImageView mImgDianZan;
    private TextView mBtnDianZan;
    private LinearLayout mLlBtnDianZan;
    private ImageView mImgShouCang;
    private TextView mBtnShouCang;
    private LinearLayout mLlBtnShouCang;
    private TextView mBtnPingLun;
    private TextView mBtnShare;
    private LinearLayout mLlRight;
    private NiceImageView mImgUserHead;
    private TextView mTvUserNmae;
    private TextView mTvQuGuanZhu;
    private TextView mTvDes;
    private LinearLayout mLlUser;
    private ImageView mProductImg;
    private TextView mProductName;
    private TextView mProductNowPrice;
    private TextView mTvXiaoLiang;
    private LinearLayout mLlShangPing;
    private RelativeLayout mRlGoods;
    private RelativeLayout mRlVideo;
    private UserVideoFragmentPresenter presenter;
    /**
     * Starts as the id passed in the arguments and is then replaced by the challenge_id in each
     * detail response; every request built below sends the current value.
     */
    private String challenge_id = "";
    private String product_id = "";
    private String shop_id = "";
    private String product_class = "";
    /**
     * Server flag where "0" means not liked and "1" means liked; onClick picks like or unlike from
     * it, so any other value (such as "" before the detail arrives) makes the like button do
     * nothing.
     */
    private String is_good = "";
    private String good_num = "";
    private String is_collection = "";
    private String collection_num = "";
    private String comment_num = "";
    private String challenge_desc = "";
    private String product_name = "";
    /**
     * Uploader's member id from the detail, used as the follow target and passed to the profile
     * screen; "-1" hides the uploader row.
     */
    private String parent_member_id = "";
    /**
     * "0" or "1" follow state from the detail; like is_good, it chooses between addGuanZhu and
     * cancelGuanZhu and blocks both while it is still "".
     */
    private String is_follow = "";
    private String videoUrl = "";
    private String product_img = "";
    /**
     * Set by every action callback and by closing the comment popup; once true, later detail
     * responses only refresh the views and skip videoPlay, addZuJi and addLable.
     */
    private boolean isDianJi = false;
    private String comment_desc = "";
    /**
     * "1" posts a top-level comment and "2" posts a reply; "2" also sends comment_member_id and
     * parent_comment_id, which an item tap in the comment list fills in.
     */
    private String comment_type = "1";
    private String comment_member_id = "";
    private String parent_comment_id = "";

    /**
     * One-based comment page; onLoadMore raises it before the request and an empty or failed
     * load-more lowers it again so the next attempt asks for the same page.
     */
    private int page = 1;
    private boolean isLoadMore = false;
    /**
     * The three flags gate lazyLoad: the view must exist (mIsPrepare), the page must be visible
     * (mIsVisible), and mIsFirstLoad tells whether the detail was already requested for this view.
     */
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    boolean mIsFirstLoad = true;
    private JZVideoPlayerStandard mJzvPs;
    private VideoView mVideoView;
    private int position = 0;
    private boolean isShowComment = false;
    private String product_state = "";
    /**
     * The list shown by pingLunAdapter; a refresh replaces it with the new page and a load-more
     * appends, and item taps index into it by adapter position.
     */
    private List<VideoPingLunListBean.DataBean> pingLunData = new ArrayList<>();
    private VideoPingLunAdapter pingLunAdapter;
    /**
     * Comment popup widgets, assigned only inside showPingLun; they stay null until the popup is
     * first shown.
     */
    private SmartRefreshLayout market_refresh;
    private TextView tv_nodata;
    private TextView btn_send;
    private EditText et_pingLun;
    private LinearLayout mLlCare;
    private ImageView mIvAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_video, container, false);
        initView(view);
        // Set before any load can run, because setUserVisibleHint may arrive before the view
        // exists and lazyLoad must not touch the player until it does.
        mIsPrepare = true;
        // Paired with the unregister in onDestroyView so share events reach only a fragment whose
        // view is alive.
        EventBus.getDefault().register(this);
        challenge_id = getArguments().getString("challenge_id");
        position = getArguments().getInt("position");
        // The presenter is built after challenge_id is read, and every request helper below needs
        // it, so nothing may call them before onCreateView.
        presenter = new UserVideoFragmentPresenter(this, this);
        return view;
    }

    /**
     * Each helper builds a fresh parameter map with the stored token and member id and hands it to
     * the presenter; the result arrives later in the matching get...Bean callback.
     */
    private void getUserVideoDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.getUserVideoDetail(map);
    }

    private void dianZan() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.DianZanVideo(map);
    }

    private void cancelDianZan() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.CancelDianZanVideo(map);
    }

    private void addGuanZhu() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("parent_member_id", parent_member_id);
        presenter.addGuanZhu(map);
    }

    /**
     * Sends comment_desc as captured from the popup's text field; the parent ids are added only
     * for a reply, so a top-level comment carries just the text and type.
     */
    private void pingLunVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        map.put("comment_desc", comment_desc);
        map.put("comment_type", comment_type);
        if (comment_type.equals("2")) {
            map.put("parent_member_id", comment_member_id);
            map.put("parent_comment_id", parent_comment_id);
        }
        presenter.pingLunVideo(map);
    }

    /**
     * Sends no token, only the video id and the current page number.
     */
    private void getVideoPingLun() {
        Map<String, Object> map = new HashMap<>();
        map.put("challenge_id", challenge_id);
        map.put("page", page);
        presenter.getVideoPingLunList(map);
    }

    private void shareVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.shareVideo(map);
    }

    private void cancelGuanZhu() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("parent_member_id", parent_member_id);
        presenter.cancelGuanZhu(map);
    }

    private void addLable() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("product_class_id", product_class);
        presenter.addLable(map);
    }

    private void addZuJi() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.addZuJi(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    private void lazyLoad() {
        // The detail is only requested when the view exists, the page is visible, and mIsFirstLoad
        // is still true. Later, a video released on pause or by another page plays again.
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            mIsFirstLoad = false;
            loadData();
        } else if (mIsPrepare && mIsVisible && !TextUtils.isEmpty(videoUrl)
                && mJzVideo.currentState == JZVideoPlayerStandard.CURRENT_STATE_NORMAL) {
            mJzVideo.startVideo();
        }
    }

    /**
     * Loading a page means only requesting the detail; playback and the rest start from its
     * response.
     */
    private void loadData() {
        getUserVideoDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("播放onResume", mIsVisible + "" + "  " + challenge_id);
        if (this != null) {
            // Resumes the player the library paused, before lazyLoad decides whether a video still
            // needs starting.
            JZVideoPlayerStandard.goOnPlayOnResume();
        }
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this != null) {
            // The comment button sets this MySP flag before opening PingLunDialogActivity, so
            // covering the page with the comment screen does not release the player.
            if (!MySP.getIsShowComment()) {
                JZVideoPlayerStandard.releaseAllVideos();
                JZVideoPlayerStandard.goOnPlayOnPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!MySP.getIsShowComment()) {
            JZVideoPlayerStandard.releaseAllVideos();
        }
        // Undoes the register in onCreateView; without it a destroyed view would keep receiving
        // HomeMessage events.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(getActivity()).release();
        // Resetting the flags makes a recreated view behave like a first load: lazyLoad will
        // request the detail again once the page is prepared and visible.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {
        String tag = message.getTag();
        switch (tag) {
            case "comment":
                break;
            case "share_success":
                // A finished share is reported to the server, and the response then reloads the
                // detail with the new share count. Only the page on screen reports it.
                if (mIsVisible) {
                    shareVideo();
                }
                break;
        }
    }

    /**
     * Binds every widget of the page and registers this fragment as the click listener for the
     * close button, like row, comment, share, avatar, follow text, follow row and product row.
     */
    private void initView(View view) {
        mJzVideo = (VideoPlayer) view.findViewById(R.id.jz_video);
        mImgClose = (ImageView) view.findViewById(R.id.img_close);
        mBtnGuiZe = (TextView) view.findViewById(R.id.btn_guiZe);
        mBtnClear = (TextView) view.findViewById(R.id.btn_clear);
        mImgDianZan = (ImageView) view.findViewById(R.id.img_dianZan);
        mBtnDianZan = (TextView) view.findViewById(R.id.btn_dianZan);
        mLlBtnDianZan = (LinearLayout) view.findViewById(R.id.ll_btn_dianZan);
        mImgShouCang = (ImageView) view.findViewById(R.id.img_shouCang);
        mBtnShouCang = (TextView) view.findViewById(R.id.btn_shouCang);
        mLlBtnShouCang = (LinearLayout) view.findViewById(R.id.ll_btn_shouCang);
        mBtnPingLun = (TextView) view.findViewById(R.id.btn_pingLun);
        mBtnShare = (TextView) view.findViewById(R.id.btn_share);
        mLlRight = (LinearLayout) view.findViewById(R.id.ll_right);
        mImgUserHead = (NiceImageView) view.findViewById(R.id.img_userHead);
        mTvUserNmae = (TextView) view.findViewById(R.id.tv_userNmae);
        mTvQuGuanZhu = (TextView) view.findViewById(R.id.tv_quGuanZhu);
        mTvDes = (TextView) view.findViewById(R.id.tv_des);
        mLlUser = (LinearLayout) view.findViewById(R.id.ll_user);
        mProductImg = (ImageView) view.findViewById(R.id.product_img);
        mProductName = (TextView) view.findViewById(R.id.product_name);
        mProductNowPrice = (TextView) view.findViewById(R.id.product_now_price);
        mTvXiaoLiang = (TextView) view.findViewById(R.id.tv_xiaoLiang);
        mLlShangPing = (LinearLayout) view.findViewById(R.id.ll_shangPing);
        mRlGoods = (RelativeLayout) view.findViewById(R.id.rl_goods);
        mRlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        mImgClose.setOnClickListener(this);
        mLlBtnDianZan.setOnClickListener(this);
        mBtnPingLun.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mImgUserHead.setOnClickListener(this);
        mTvQuGuanZhu.setOnClickListener(this);
        mLlShangPing.setOnClickListener(this);
        mJzvPs = (JZVideoPlayerStandard) view.findViewById(R.id.jzv_ps);
        mVideoView = (VideoView) view.findViewById(R.id.video_view);
        mIvAdd = (ImageView) view.findViewById(R.id.iv_add);
        mLlCare = (LinearLayout) view.findViewById(R.id.ll_care);
        mLlCare.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_dianZan: //点赞
                if (is_good.equals("0")) {
                    dianZan();
                } else if (is_good.equals("1")) {
                    cancelDianZan();
                }
                break;
            case R.id.btn_pingLun: //评论
                // This flag keeps onPause and onDestroyView from releasing the video while the
                // comment activity is in front.
                MySP.setIsShowComment(true);
                Intent intent = new Intent(getActivity(), PingLunDialogActivity.class);
                intent.putExtra("challenge_id", challenge_id);
                intent.putExtra("comment_num", comment_num);
                startActivity(intent);
                break;
            case R.id.btn_share: //分享
                // Filled from the last detail response; before the first response every value is
                // still the empty string.
                SharePopWindow sharePopWindow = new SharePopWindow(getActivity(), getActivity());
                sharePopWindow.setShop_id(shop_id);
                sharePopWindow.setImg_url(product_img);
                sharePopWindow.setChallenge_id(challenge_id);
                sharePopWindow.setTitle(product_name);
                sharePopWindow.setDesc(challenge_desc);
                sharePopWindow.show(mBtnShare);
                break;
            case R.id.img_close: //关闭
                getActivity().finish();
                break;
            case R.id.img_userHead: //头像
                // Passes the current follow flag along with the member id so the profile screen
                // can open with the same follow state.
                Intent intent1 = new Intent(getActivity(), OthersDetailActivity.class);
                intent1.putExtra("parent_member_id", parent_member_id);
                intent1.putExtra("is_follow", is_follow);
                startActivity(intent1);
                break;
            case R.id.ll_care:
            case R.id.tv_quGuanZhu: //关注
                // ll_care and tv_quGuanZhu share this branch, so both controls toggle the follow
                // state.
                if (is_follow.equals("0")) {
                    addGuanZhu();
                } else if (is_follow.equals("1")) {
                    cancelGuanZhu();
                }
                break;
            case R.id.ll_shangPing: //商品详情
                // Without a product id the tap is ignored; a product_state of "1" opens the goods
                // detail, and any other state builds a MessagePopWindow instead.
                if (TextUtils.isEmpty(product_id)) {
                    return;
                } else if (product_state.equals("1")) {
                    Intent intent2 = new Intent(v.getContext(), GoodsDetailsActivity.class);
                    intent2.putExtra("product_id", product_id);
                    intent2.putExtra("product_class", product_class);
                    intent2.putExtra("shop_id", shop_id);
                    startActivity(intent2);
                } else {
                    new MessagePopWindow(getActivity(), getActivity());
                }
                break;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getUserVideoDetailBean(UserVideoDetailBean bean) {
        UserVideoDetailBean.DataBean data = bean.getData();
        if (data.getProduct_id() == null) {
            return;
        }
        mLlShangPing.setVisibility(View.VISIBLE);
        mLlRight.setVisibility(View.VISIBLE);
        mLlUser.setVisibility(View.VISIBLE);
        product_id = data.getProduct_id();
        shop_id = data.getShop_id();
        product_class = data.getProduct_class();
        is_good = data.getIs_good();
        good_num = data.getGood_num();
        is_collection = data.getIs_collection();
        collection_num = data.getCollection_num();
        mBtnDianZan.setText(data.getGood_num());
        mBtnShouCang.setText(data.getCollection_num());
        mBtnPingLun.setText(data.getComment_num());
        mBtnShare.setText(data.getShare_num());
        comment_num = data.getComment_num();
        product_state = data.getProduct_state();
        challenge_desc = data.getChallenge_desc();
        product_name = data.getProduct_name();
        // Overwrites the id from the arguments with the server's id, which every later request
        // then uses.
        challenge_id = data.getChallenge_id();
        mTvDes.setText(challenge_desc);
        //判断是否点过赞
        if (is_good.equals("0")) {
            mImgDianZan.setImageResource(R.mipmap.dianzan);
        } else if (is_good.equals("1")) {
            mImgDianZan.setImageResource(R.mipmap.white_dianzan_sel_2x);
        }
        //判断是否已收藏
        if (is_collection.equals("0")) {
            mImgShouCang.setImageResource(R.mipmap.aixin);
        } else if (is_collection.equals("1")) {
            mImgShouCang.setImageResource(R.mipmap.white_shoucang_sel_2x);
        }
        parent_member_id = data.getMember_id();
        is_follow = data.getIs_follow();
        // "-1" hides the whole uploader row, so the avatar, name and follow controls are skipped;
        // otherwise the follow controls are hidden when the uploader is the signed-in member.
        if (parent_member_id.equals("-1")) {
            mLlUser.setVisibility(View.GONE);
        } else {
            mLlUser.setVisibility(View.VISIBLE);
            //头像
            Glide.with(this).load(data.getMember_img()).into(mImgUserHead);
            //昵称
            mTvUserNmae.setText(data.getMember_name());
            //是否是登录账号
            if (parent_member_id.equals(MySP.getMemberId())) {
                mTvQuGuanZhu.setVisibility(View.GONE);
                mLlCare.setVisibility(View.GONE);
            } else {
                mTvQuGuanZhu.setVisibility(View.VISIBLE);
                mLlCare.setVisibility(View.VISIBLE);
            }
            //判断是否关注过
            if (is_follow.equals("0")) {
                mTvQuGuanZhu.setText(getString(R.string.guanzhu));
                mIvAdd.setVisibility(View.VISIBLE);
            } else if (is_follow.equals("1")) {
                mTvQuGuanZhu.setText(getString(R.string.ygz));
                mIvAdd.setVisibility(View.GONE);
            }
        }

        //商品图片
        Glide.with(this).load(data.getProduct_img()).into(mProductImg);
        //商品名称
        mProductName.setText(data.getProduct_name());
        //商品当前价格
        String product_price = data.getProduct_price();
        // The raw price string goes through DataFormatTool.formatPrice and is prefixed with the
        // yuan sign.
        mProductNowPrice.setText("¥" + DataFormatTool.formatPrice(product_price));
        //商品销量
        mTvXiaoLiang.setText(data.getProduct_sales());
        // Saved for lazyLoad, which uses a non-empty videoUrl to decide that a returning page
        // should restart playback.
        videoUrl = data.getVideo();
        product_img = data.getProduct_img();
        String title = data.getTitle();

        // Only the first detail load (isDianJi still false) starts the video and records the
        // footprint and label; an empty video URL returns before both requests.
        if (!isDianJi) {
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            videoPlay(videoUrl, title);
            //足迹
            addZuJi();
            //添加标签
            addLable();
        }

    }

    private void videoPlay(String videoUrl, String title) {
        // The loop setting is static, so it applies to the VideoPlayer class as a whole and not
        // just to this page's player.
        VideoPlayer.setIs_loop(true);
        mJzVideo.setUp(videoUrl, 0, "");
        mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        VideoPlayer.setVideoImageDisplayType(0);
        // The detail's title value is loaded by Glide as the player's thumbnail image.
        Glide.with(getActivity()).load(title).into(mJzVideo.thumbImageView);
        // 3: already playing
        if (mJzVideo.currentState != 3) {
            mJzVideo.startVideo();
        }

    }

    /**
     * Plays a URL in the plain VideoView with system media controls, as an alternative to the
     * library player.
     */
    private void showVideoView(String videoUrl) {
        mVideoView.setVideoPath(videoUrl);
        mVideoView.requestFocus();
        MediaController mediaController = new MediaController(getActivity());
        mVideoView.setMediaController(mediaController);
        mVideoView.setOnPreparedListener(
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        LogUtils.i("tag", "--------------" + "视频准备完毕,可以进行播放.......");
                        mp.start();
                    }
                }
        );
        mVideoView.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        LogUtils.i("tag", "------------------" + "视频播放完毕..........");
                        // Calling start again after completion plays the video from the beginning,
                        // so the VideoView loops.
                        mp.start();
                    }
                }
        );
        mVideoView.setOnErrorListener(
                new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        LogUtils.i("tag", "---------------------" + "视频播放失败...........");
                        // Returning false tells VideoView the error was not handled, so its own
                        // default error handling still runs.
                        return false;
                    }
                }
        );
        mVideoView.start();

    }

    @Override
    public void getDianZanBean(SuccessBean bean) {
        // Marks the next detail response as a refresh only, so the new like count and icon appear
        // without restarting playback.
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getCancelDianZanBean(SuccessBean bean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getAddLableBean(SuccessBean bean) {

    }

    @Override
    public void getPingLunVideoBean(SuccessBean bean) {
        isDianJi = true;
        et_pingLun.setText("");
        comment_member_id = "";
        parent_comment_id = "";
        comment_type = "1";
        et_pingLun.setHint("请开始你的表演...");
        getVideoPingLun();
    }

    @Override
    public void getAddZuJiBean(SuccessBean bean) {

    }

    @Override
    public void getVideoPingLunListBean(VideoPingLunListBean bean) {
        List<VideoPingLunListBean.DataBean> data = bean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            if (data.size() > 0) {
                pingLunData.addAll(data);
                pingLunAdapter.setData(pingLunData);
            } else {
                // Example: page was 2, load-more raised it to 3 and got nothing, so it goes back
                // to 2 and a toast reports that everything is loaded.
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
            market_refresh.finishLoadMore(true);
        } else {
            // The refreshed page replaces the list reference, so the item click listener reads the
            // same list the adapter now shows.
            pingLunData = data;
            pingLunAdapter.setData(pingLunData);
            if (data.size() > 0) {
                tv_nodata.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
            market_refresh.finishRefresh(true);
        }
    }

    @Override
    public void getShareVideoBean(SuccessBean bean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getAddGuanZhuBean(SuccessBean bean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getCancelGuanZhuBean(SuccessBean bean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getShouCangBean(SuccessBean bean) {

    }

    @Override
    public void getCancelShouCangBean(SuccessBean bean) {

    }

    @Override
    public void getVideoByHeightBean(VideoByHeigthBean bean) {

    }

    @Override
    public void getVideoByWidthBean(VideoByWidthBean bean) {

    }

    @Override
    public void showError(String method, String msg) {
        ToastUtils.showToast(getActivity(), msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // the refresh layout only exists once the comment popup has been shown
        if (isLoadMore) {
            isLoadMore = false;
            // The failed page is given back, so the next load-more asks for the same page again.
            page--;
            if (market_refresh != null) {
                market_refresh.finishLoadMore(true);
            }

        } else if (market_refresh != null) {
            market_refresh.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        page++;
        getVideoPingLun();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
        getVideoPingLun();
    }

    /**
     * Builds a comment popup over the lower part of the screen that lists comments with refresh
     * and paging, and lets the user post a comment or reply to a tapped comment.
     */
    protected void showPingLun() {
        View popRootView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_pinglun, null);
        TextView tvPingLunNum = (TextView) popRootView.findViewById(R.id.tv_ping_lun_num);
        ImageButton mBtnClose = (ImageButton) popRootView.findViewById(R.id.btn_close);
        market_refresh = (SmartRefreshLayout) popRootView.findViewById(R.id.market_refresh);
        RecyclerView recycler = (RecyclerView) popRootView.findViewById(R.id.recycler);
        et_pingLun = (EditText) popRootView.findViewById(R.id.et_pingLun);
        btn_send = (TextView) popRootView.findViewById(R.id.btn_send);
        tv_nodata = (TextView) popRootView.findViewById(R.id.tv_nodata);
        //设置刷新加载
        market_refresh.setOnLoadMoreListener(this);
        market_refresh.setOnRefreshListener(this);
        //评论数
        tvPingLunNum.setText(comment_num);

        // The adapter starts with the comments already held, so reopening the popup shows the last
        // loaded list until it is refreshed.
        pingLunAdapter = new VideoPingLunAdapter(pingLunData);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(pingLunAdapter);
        //适配器子item点击事件
        pingLunAdapter.setOnItemClickListener(new VideoPingLunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a comment switches to reply mode: its author and comment id become the
                // parent, the hint names the author, and the keyboard opens.
                VideoPingLunListBean.DataBean dataBean = pingLunData.get(position);
                comment_member_id = dataBean.getMember_id();
                parent_comment_id = dataBean.getComment_id();
                comment_type = "2";
                String member_name = dataBean.getMember_name();
                et_pingLun.setHint("回复 " + member_name + ":");
                InputMethodUtil.showKeyboard(et_pingLun);

            }
        });

        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {

            }

            @Override
            public void onKeyboardHide() {
                // When the keyboard closes with an empty field, reply mode is dropped so the next
                // post is a top-level comment; typed text keeps the reply target.
                comment_desc = et_pingLun.getText().toString();
                if (TextUtil.isEmpty(comment_desc)) {
                    comment_member_id = "";
                    parent_comment_id = "";
                    comment_type = "1";
                    et_pingLun.setHint("请开始你的表演...");
                    LogUtils.e("空", "sdf");
                } else {
                    LogUtils.e("不空", "sdf");
                }
            }
        });

        // The popup takes 80% of the display height; on a 1920-pixel-high screen that is
        // (int)(1920 * 0.8) = 1536 pixels.
        int mPopHeight = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.8);//获取屏幕高度

        int mPopWight = getActivity().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
        final PopupWindow popupWindow = new PopupWindow(popRootView, ViewGroup.LayoutParams.MATCH_PARENT, mPopHeight, false);
        // Focusable with SOFT_INPUT_ADJUST_PAN so the comment field can take the keyboard, and not
        // closed by touches outside.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setFocusable(true);// 设置可获取焦点
        popupWindow.setOutsideTouchable(false);// 设置在外点击不消失
        // The 0.5 alpha set before showing is restored to 1 by the dismiss listener below.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(popRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field again on send, so text typed after the keyboard closed is still
                // posted; an empty field only shows a toast.
                comment_desc = et_pingLun.getText().toString();
                if (TextUtil.isEmpty(comment_desc)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.srplnr));
                    return;
                }
                pingLunVideo();
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Closing the popup fetches the detail again to refresh the comment count, with
                // isDianJi set so playback is not restarted.
                isDianJi = true;
                getUserVideoDetail();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can finish a share started from
        // the share popup.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
