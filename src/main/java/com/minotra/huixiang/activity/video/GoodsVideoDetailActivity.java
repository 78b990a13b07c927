/*
 * Shows one video screen: it plays the clip, shows the linked product and author, and lets the
 * viewer like, collect, comment, share and follow. Each user action builds a small request map,
 * usually the saved token, member id and challenge_id, and hands it to GoodsVideoDetailPresenter,
 * which answers through the GoodsVideoDetailView callbacks below. Most success callbacks set
 * isDianJi and fetch the detail again, so counts and icons update without the player being set up
 * a second time. The string flags is_good, is_collection and is_follow come from the latest detail
 * response and decide which request a click sends. The comment list is paged through page and
 * isLoadMore, shared between the refresh listeners and the list callback.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.minotra.huixiang.adapter.home.VideoPingLunAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.network.presenter.GoodsVideoDetailPresenter;
import com.minotra.huixiang.network.view.GoodsVideoDetailView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.MyStatusBarUtil;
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
 * 视频详情
 */
public class GoodsVideoDetailActivity extends BaseActivity implements View.OnClickListener, GoodsVideoDetailView, OnRefreshListener, OnLoadMoreListener {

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
    private LinearLayout mLlUser;
    private ImageView mProductImg;
    private TextView mProductName;
    private TextView mProductNowPrice;
    private TextView mTvXiaoLiang;
    private LinearLayout mLlShangPing;
    private RelativeLayout mRlVideo;
    private GoodsVideoDetailPresenter presenter;
    private TextView mTvDes;
    /**
     * Starts as the intent extra and is then overwritten by the id in each detail response; every
     * video request below keys on it.
     */
    private String challenge_id = "";//视频ID
    private String startChallenge_id = "";
    private String startWidthChallenge_id = "";
    private String product_id = "";
    /**
     * Like flag copied from the detail response. "0" makes a click send a like, "1" a cancel; the
     * initial empty string matches neither, so clicks do nothing until the first detail arrives.
     */
    private String is_good = "";
    private String good_num = "";
    /**
     * Collect flag with the same "0"/"1" rule as is_good.
     */
    private String is_collection = "";
    private String collection_num = "";
    private String product_class = "";
    /**
     * Set to true by the action callbacks; onRestart sets it back to false so the next detail
     * response sets up and starts the player again.
     */
    private boolean isDianJi = false;      //为true时刷新详情不重新播放视频
    private String comment_desc = "";
    /**
     * One-based comment page. onLoadMore raises it before the request, and the list callback
     * lowers it again when that page comes back empty.
     */
    private int page = 1;
    private String videoUrl = "";
    private String challenge_desc = "";
    private String product_name = "";
    private String product_img = "";
    private String parent_member_id = "";
    /**
     * Follow flag for the author, "0" or "1"; it picks between the follow and unfollow requests
     * and is passed on to the profile screen.
     */
    private String is_follow = "";
    /**
     * Tells the comment list callback whether to append a page or replace the list; that callback
     * clears it again.
     */
    private boolean isLoadMore = false;
    private VideoPingLunAdapter pingLunAdapter;
    /**
     * Backing list for the comment adapter: created empty in onCreate, replaced on refresh,
     * appended to on load-more.
     */
    private List<VideoPingLunListBean.DataBean> pingLunData;
    /**
     * This field, market_refresh and et_pingLun are assigned only in showPingLun from the popup
     * layout.
     */
    private TextView tv_nodata;
    private SmartRefreshLayout market_refresh;
    private VideoPlayer mJzVideo;
    /**
     * Screen mode from the intent: "0" hides the goods panel, "1" shows it and lets a product tap
     * open goods details.
     */
    private String tag = "0";
    private RelativeLayout mRlGoods;
    private EditText et_pingLun;
    private String shop_id = "";
    private String comment_num = "";
    /**
     * Product state from the detail; only "1" lets the product tap go on to the goods page.
     */
    private String product_state = "";
    private ImageView mIvAdd;
    private LinearLayout mLlCare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_video_detail);
        // initView must run first because the tag check below touches mRlGoods.
        initView();
        MyStatusBarUtil.setStatusBarTranslucent(this);
        PublicWay.activityList.add(this);
        // Registration is balanced by the unregister in onDestroy; it lets onMessageEvent receive
        // share events.
        EventBus.getDefault().register(this);
        challenge_id = getIntent().getStringExtra("challenge_id");
        product_class = getIntent().getStringExtra("product_class");
        // The launching intent must carry a "tag" extra, since it is compared directly on the next
        // line; values other than "0" and "1" leave the goods panel as laid out.
        tag = getIntent().getStringExtra("tag");
        if (tag.equals("0")) {
            mRlGoods.setVisibility(View.GONE);
        } else if (tag.equals("1")) {
            mRlGoods.setVisibility(View.VISIBLE);
        }
        presenter = new GoodsVideoDetailPresenter(this, this);
        pingLunData = new ArrayList<VideoPingLunListBean.DataBean>();
        // First detail fetch, with isDianJi still false, so the response sets up and starts the
        // video.
        getUserVideoDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (this != null) {
            // Clearing the flag makes the refreshed detail set up and start the video again; the
            // player is then told to resume.
            isDianJi = false;
            getUserVideoDetail();
            JZVideoPlayerStandard.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the comment flag set by the comment button is on, playback is left alone, so
        // leaving for the comment screen does not release the video.
        if (!MySP.getIsShowComment()) {
            JZVideoPlayerStandard.releaseAllVideos();
            JZVideoPlayerStandard.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, drops the EventBus registration made in onCreate and frees the
        // share SDK.
        JZVideoPlayerStandard.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * Runs on the main thread; a "share_success" message reports the share to the server through
     * shareVideo, and its callback then refreshes the share count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage homeMessage) {
        if (homeMessage.getTag().equals("share_success")) {
            shareVideo();
        }
    }

    private void initView() {

        mJzVideo = (VideoPlayer) findViewById(R.id.jz_video);
        mImgClose = (ImageView) findViewById(R.id.img_close);
        mImgClose.setOnClickListener(this);
        mBtnGuiZe = (TextView) findViewById(R.id.btn_guiZe);
        mBtnClear = (TextView) findViewById(R.id.btn_clear);
        mBtnClear.setOnClickListener(this);
        mImgDianZan = (ImageView) findViewById(R.id.img_dianZan);
        mBtnDianZan = (TextView) findViewById(R.id.btn_dianZan);
        mLlBtnDianZan = (LinearLayout) findViewById(R.id.ll_btn_dianZan);
        mLlBtnDianZan.setOnClickListener(this);
        mImgShouCang = (ImageView) findViewById(R.id.img_shouCang);
        mBtnShouCang = (TextView) findViewById(R.id.btn_shouCang);
        mLlBtnShouCang = (LinearLayout) findViewById(R.id.ll_btn_shouCang);
        mLlBtnShouCang.setOnClickListener(this);
        mBtnPingLun = (TextView) findViewById(R.id.btn_pingLun);
        mBtnPingLun.setOnClickListener(this);
        mBtnShare = (TextView) findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(this);
        mLlRight = (LinearLayout) findViewById(R.id.ll_right);
        mImgUserHead = (NiceImageView) findViewById(R.id.img_userHead);
        mTvUserNmae = (TextView) findViewById(R.id.tv_userNmae);
        mTvQuGuanZhu = (TextView) findViewById(R.id.tv_quGuanZhu);
        mLlUser = (LinearLayout) findViewById(R.id.ll_user);
        mProductImg = (ImageView) findViewById(R.id.product_img);
        mProductName = (TextView) findViewById(R.id.product_name);
        mProductNowPrice = (TextView) findViewById(R.id.product_now_price);
        mTvXiaoLiang = (TextView) findViewById(R.id.tv_xiaoLiang);
        mLlShangPing = (LinearLayout) findViewById(R.id.ll_shangPing);
        mRlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        mImgUserHead.setOnClickListener(this);
        mTvQuGuanZhu.setOnClickListener(this);
        mLlShangPing.setOnClickListener(this);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        mRlGoods = (RelativeLayout) findViewById(R.id.rl_goods);
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
        mLlCare = (LinearLayout) findViewById(R.id.ll_care);
        mLlCare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            // Hides the product panel, the action column and the author row, leaving the video
            // uncovered.
            case R.id.btn_clear:
                mLlShangPing.setVisibility(View.GONE);
                mLlRight.setVisibility(View.GONE);
                mLlUser.setVisibility(View.GONE);
                break;
            case R.id.ll_btn_dianZan:
                // The current like flag picks the request; its success callback refetches the
                // detail, which flips the flag and icon.
                if (is_good.equals("0")) {
                    dianZan();
                } else if (is_good.equals("1")) {
                    cancelDianZan();
                }
                break;
            case R.id.ll_btn_shouCang:
                if (is_collection.equals("0")) {
                    shouCang();
                } else if (is_collection.equals("1")) {
                    cancelShouCang();
                }
                break;
            case R.id.btn_pingLun:
                // The flag is set before the comment screen opens so onPause skips releasing the
                // video; the id and current comment count are passed along.
                MySP.setIsShowComment(true);
                Intent intent = new Intent(this, PingLunDialogActivity.class);
                intent.putExtra("challenge_id", challenge_id);
                intent.putExtra("comment_num", comment_num);
                startActivity(intent);
                break;
            case R.id.btn_share:
                // The popup gets the fields from the latest detail response; before one arrives
                // they are still empty strings.
                SharePopWindow sharePopWindow = new SharePopWindow(this, this);
                sharePopWindow.setShop_id(shop_id);
                sharePopWindow.setImg_url(product_img);
                sharePopWindow.setChallenge_id(challenge_id);
                sharePopWindow.setTitle(product_name);
                sharePopWindow.setDesc(challenge_desc);
                sharePopWindow.show(mBtnShare);
                break;
            case R.id.img_userHead:
                Intent intent1 = new Intent(GoodsVideoDetailActivity.this, OthersDetailActivity.class);
                intent1.putExtra("parent_member_id", parent_member_id);
                intent1.putExtra("is_follow", is_follow);
                startActivity(intent1);
                break;
            // The follow label and the care row share one toggle driven by is_follow.
            case R.id.tv_quGuanZhu:
            case R.id.ll_care:
                if (is_follow.equals("0")) {
                    addGuanZhu();
                } else if (is_follow.equals("1")) {
                    cancelGuanZhu();
                }
                break;
            case R.id.ll_shangPing:
                // Product taps act only in mode "1". With no product id nothing happens; a state
                // other than "1" builds a MessagePopWindow and returns without navigating.
                if (tag.equals("1")) {
                    if (TextUtils.isEmpty(product_id))
                        return;
                    if (!product_state.equals("1")) {
                        MessagePopWindow messagePopWindow = new MessagePopWindow(this, this);
                        return;
                    }
                    Intent intent2 = new Intent(view.getContext(), GoodsDetailsActivity.class);
                    intent2.putExtra("product_id", product_id);
                    intent2.putExtra("product_class", product_class);
                    intent2.putExtra("shop_id", shop_id);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * Fetches the detail for challenge_id; the answer arrives in getUserVideoDetailBean.
     */
    private void getUserVideoDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.getUserVideoDetail(map);
    }

    /**
     * Like, collect, share and their cancels all send the same three keys and differ only in the
     * presenter method; each success callback refetches the detail.
     */
    private void cancelDianZan() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.CancelDianZanVideo(map);
    }

    private void dianZan() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.DianZanVideo(map);
    }

    private void shouCang() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.ShouCangVideo(map);
    }

    private void cancelShouCang() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.CancelShouCangVideo(map);
    }

    private void pingLunVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        map.put("comment_desc", comment_desc);
        presenter.pingLunVideo(map);
    }

    /**
     * The comment list request sends no token, only the video id and the current page.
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

    /**
     * Keys on product_class rather than the video id; its callback does nothing.
     */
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

    /**
     * Follow requests key on the author's id taken from the detail, not on the video.
     */
    private void addGuanZhu() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("parent_member_id", parent_member_id);
        presenter.addGuanZhu(map);
    }

    private void cancelGuanZhu() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("parent_member_id", parent_member_id);
        presenter.cancelGuanZhu(map);
    }

    /**
     * 获取视频详情
     */
    @Override
    public void getUserVideoDetailBean(UserVideoDetailBean userVideoDetailBean) {
        // A response without data returns at once and leaves the screen and all cached fields as
        // they were.
        UserVideoDetailBean.DataBean data = userVideoDetailBean.getData();
        if (data == null)
            return;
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
        // The server's id replaces the one from the intent, so later requests use it.
        challenge_id = data.getChallenge_id();
        // Icons follow the flags; any value other than "0" or "1" leaves the current image.
        if (is_good.equals("0")) {
            mImgDianZan.setImageResource(R.mipmap.dianzan);
        } else if (is_good.equals("1")) {
            mImgDianZan.setImageResource(R.mipmap.white_dianzan_sel_2x);
        }
        if (is_collection.equals("0")) {
            mImgShouCang.setImageResource(R.mipmap.aixin);
        } else if (is_collection.equals("1")) {
            mImgShouCang.setImageResource(R.mipmap.white_shoucang_sel_2x);
        }
        parent_member_id = data.getMember_id();
        is_follow = data.getIs_follow();
        // A member id of "-1" hides the author row; the description text is set only when the row
        // is shown.
        if (parent_member_id.equals("-1")) {
            mLlUser.setVisibility(View.GONE);
        } else {
            mLlUser.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getMember_img()).into(mImgUserHead);
            mTvUserNmae.setText(data.getMember_name());
            mTvDes.setText(data.getChallenge_desc());
            // On the viewer's own video the follow label and care row are hidden.
            if (parent_member_id.equals(MySP.getMemberId())) {
                mTvQuGuanZhu.setVisibility(View.GONE);
                mLlCare.setVisibility(View.GONE);
            } else {
                mTvQuGuanZhu.setVisibility(View.VISIBLE);
                mLlCare.setVisibility(View.VISIBLE);
            }
            if (is_follow.equals("0")) {
                mTvQuGuanZhu.setText(R.string.guanzhu);
                mIvAdd.setVisibility(View.VISIBLE);
            } else if (is_follow.equals("1")) {
                mTvQuGuanZhu.setText(R.string.ygz);
                mIvAdd.setVisibility(View.GONE);
            }
        }
        Glide.with(this).load(data.getProduct_img()).into(mProductImg);
        mProductName.setText(data.getProduct_name());
        String product_price = data.getProduct_price();
        // Price is formatted by DataFormatTool and prefixed with a yuan sign.
        mProductNowPrice.setText("¥" + DataFormatTool.formatPrice(product_price));
        mTvXiaoLiang.setText(data.getProduct_sales());
        videoUrl = data.getVideo();
        product_img = data.getProduct_img();
        // After an action callback (isDianJi true) the method stops here, so the running video is
        // not set up again; an empty video URL stops it as well.
        if (isDianJi)
            return;
        if (TextUtils.isEmpty(videoUrl))
            return;
        // The player is set up in normal window mode, its thumbnail hidden, and playback started
        // straight away.
        mJzVideo.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        VideoPlayer.setVideoImageDisplayType(0);
        mJzVideo.thumbImageView.setVisibility(View.GONE);
        int mCurrentState = mJzVideo.currentState;
        mJzVideo.startVideo();
    }

    @Override
    public void getAddLableBean(SuccessBean successBean) {

    }

    @Override
    public void getAddZuJiBean(SuccessBean successBean) {

    }

    /**
     * 收藏
     */
    @Override
    public void getShouCangBean(SuccessBean successBean) {
        // Marks the refetch as action-driven so the detail updates counts and icons but leaves the
        // player alone.
        isDianJi = true;
        getUserVideoDetail();
    }

    /**
     * 取消收藏
     */
    @Override
    public void getCancelShouCangBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    /**
     * 点赞
     */
    @Override
    public void getDianZanBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    /**
     * 取消点赞
     */
    @Override
    public void getCancelDianZanBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    /**
     * 评论视频
     */
    @Override
    public void getPingLunVideoBean(SuccessBean successBean) {
        // Clears the input box and reloads the comment list at the current page; whether it
        // replaces or appends depends on isLoadMore.
        isDianJi = true;
        et_pingLun.setText("");
        getVideoPingLun();
    }

    /**
     * 视频评论列表
     */
    @Override
    public void getVideoPingLunListBean(VideoPingLunListBean videoPingLunListBean) {
        // Handles both paging modes. Load-more appends, or on an empty page undoes the page step
        // and shows a toast; refresh replaces the list or shows the no-data label. Each path ends
        // the matching refresh-layout animation.
        List<VideoPingLunListBean.DataBean> data = videoPingLunListBean.getData();
        if (isLoadMore) {
            isLoadMore = false;
            if (data.size() > 0) {
                pingLunData.addAll(data);
                pingLunAdapter.setData(pingLunData);
            } else {
                // Undoes the increment from onLoadMore, so with page 3 empty it goes back to 2 and
                // the next pull asks for 3 again.
                page--;
                ToastUtils.showToast(this, getString(R.string.yjddl));
            }
            market_refresh.finishLoadMore(true);
        } else {
            if (data.size() > 0) {
                // Refresh swaps in the new list object instead of copying into the old one.
                pingLunData = data;
                pingLunAdapter.setData(pingLunData);
                tv_nodata.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
            market_refresh.finishRefresh(true);
        }
    }

    @Override
    public void getShareVideoBean(SuccessBean successBean) {
        // Refetches after a share is recorded so the share count updates.
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getAddGuanZhuBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getCancelGuanZhuBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String code, String errorString) {
        // Every error is shown as a toast; messages containing the token-failure text or the
        // account-blacklisted text also open the login screen with isFinish set to 1.
        ToastUtils.showToast(this, errorString);
        if (errorString.contains("token failed") || errorString.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }

    /**
     * 显示评论
     */
    protected void showPingLun() {
        // Builds the comment popup in place: it binds the list, refresh layout, input and send
        // button to the shared fields, then shows the popup at the bottom over a dimmed window.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout_pinglun, null);
        TextView btn_close = (TextView) contentView.findViewById(R.id.btn_close);
        market_refresh = (SmartRefreshLayout) contentView.findViewById(R.id.market_refresh);
        RecyclerView recycler = (RecyclerView) contentView.findViewById(R.id.recycler);
        et_pingLun = (EditText) contentView.findViewById(R.id.et_pingLun);
        TextView btn_send = (TextView) contentView.findViewById(R.id.btn_send);
        tv_nodata = (TextView) contentView.findViewById(R.id.tv_nodata);
        market_refresh.setOnLoadMoreListener(this);
        market_refresh.setOnRefreshListener(this);
        // The adapter is bound to the current pingLunData list; later refreshes pass their list in
        // through setData.
        pingLunAdapter = new VideoPingLunAdapter(pingLunData);
        recycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recycler.setAdapter(pingLunAdapter);
        pingLunAdapter.setOnItemClickListener(new VideoPingLunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

            }
        });
        // The popup takes 70% of the display height; a 1920-pixel display gives (int)(1920 * 0.7)
        // = 1344.
        int height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        int width = getWindowManager().getDefaultDisplay().getWidth();

        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, height, false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //先要设置模式，再设置背景色
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // Dims the activity to half opacity; the dismiss listener sets it back to 1.0.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank text gives a prompt toast; any other text is posted through pingLunVideo.
                comment_desc = et_pingLun.getText().toString();
                if (TextUtil.isEmpty(comment_desc)) {
                    ToastUtils.showToast(GoodsVideoDetailActivity.this, getString(R.string.srplnr));
                } else {
                    pingLunVideo();
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //设置popupWindow消失以后背景色恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f); //1为完全不透明
                // Refetches the detail so the comment count updates; isDianJi is left as it is, so
                // if it is still false the player is set up and started again.
                getUserVideoDetail();
            }
        });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page goes up before the request; getVideoPingLunListBean lowers it again if the page
        // is empty.
        isLoadMore = true;
        page++;
        getVideoPingLun();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page; isLoadMore stays false, so the answer replaces the list.
        page = 1;
        getVideoPingLun();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share SDK so it can finish its own share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
