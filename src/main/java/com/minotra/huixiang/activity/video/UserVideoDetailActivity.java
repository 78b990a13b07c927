/*
 * Shows one video, picked by challenge_id, in a looping player with its product, uploader and
 * counter panels, and lets the user act on it. Each request goes through UserVideoPresenter, and
 * the result comes back through a UserVideoDetailView callback. getUserVideoDetailBean copies the
 * response into fields and views, and onClick reads those fields ("0"/"1" flags) to choose which
 * request to send. After a toggle, comment or share succeeds, isDianJi is set and the detail is
 * fetched again, so the counts refresh without setting up the player again. EventBus "up"/"down"
 * strings step through heightList, a comment popup pages a comment list, and a share to WeChat
 * through Umeng reports back with shareVideo.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.OthersDetailActivity;
import com.minotra.huixiang.adapter.home.VideoPingLunAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByHeigthBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.network.presenter.UserVideoPresenter;
import com.minotra.huixiang.network.view.UserVideoDetailView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.GuestureImp;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.MyStatusBarUtil;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;
import com.minotra.huixiang.widget.VideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVideoDetailActivity extends BaseActivity implements View.OnClickListener, UserVideoDetailView,OnRefreshListener, OnLoadMoreListener {
    private VideoPlayer mJzVideo;
    /**
     * Id of the video now shown. Every per-video request sends it, and it is overwritten by each
     * detail response and by each vertical move.
     */
    private String challenge_id = "";
    /**
     * Id from the launching intent. A "down" event at the first heightList index goes back to this
     * video.
     */
    private String startChallenge_id = "";
    /**
     * Set to the intent id, then to the id of each video reached by a vertical move.
     */
    private String startWidthChallenge_id = "";
    private String product_id = "";
    private String is_good = "";
    private String good_num = "";
    private String is_collection = "";
    private String collection_num = "";
    private String product_class = "";
    /**
     * When true, getUserVideoDetailBean updates text and icons but skips the player setup, addZuJi
     * and addLable. Action callbacks set it, and navigation and onRestart clear it.
     */
    private boolean isDianJi = false;
    private String comment_desc = "";
    /**
     * Shared by the comment paging and the width/height list requests, so a width request sent
     * after comment paging carries the current comment page.
     */
    private int page = 1;
    private boolean isLoadMore = false;
    private String pageSize = "30";
    private String videoUrl = "";
    private String challenge_desc = "";
    private String product_name = "";
    private String product_img = "";
    private String parent_member_id = "";
    private String is_follow = "";
    private String tag = "0";
    private String shop_id = "";
    private GestureDetector mGestureDetector;
    private NiceImageView mImgUserHead;
    private TextView mTvUserNmae;
    private TextView mTvQuGuanZhu;
    private ImageView mProductImg;
    private TextView mProductName;
    private TextView mProductNowPrice;
    private TextView mTvXiaoLiang;
    private ImageView mImgDianZan;
    private ImageView mImgShouCang;
    private TextView mBtnClear;
    private TextView mBtnDianZan;
    private TextView mBtnShouCang;
    private TextView mBtnPingLun;
    private TextView mBtnShare;
    private LinearLayout mLlRight;
    private LinearLayout mLlUser;
    private LinearLayout mLlShangPing;
    private LinearLayout mLlBtnDianZan;
    private LinearLayout mLlBtnShouCang;
    private RelativeLayout mRlVideo;
    private UserVideoPresenter presenter;
    private TextView mTvDes;
    private TextView mBtnGuiZe;
    private RelativeLayout mRlGoods;
    private ImageView mImgClose;
    /**
     * Filled once from getVideoByHeightBean and walked by "up"/"down" events.
     */
    private List<VideoByHeigthBean.DataBean> heightList;
    private List<VideoByWidthBean.DataBean> widthList;
    /**
     * -1 means the intent video, which is outside heightList. Any other value is an index into
     * heightList.
     */
    private int nowWidthPosition = -1;
    private int nowHeightPosition = -1;
    /**
     * Set on a vertical move so that the next detail response also requests the width list.
     */
    private boolean isHeight = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // initView must run first because the gesture setup below uses mJzVideo, and the lists
        // must exist before the requests below, whose callbacks add to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_video_detail);
        initView();
        MyStatusBarUtil.setStatusBarTranslucent(this);
        PublicWay.activityList.add(this);
        EventBus.getDefault().register(this);
        pingLunData = new ArrayList<>();
        widthList= new ArrayList<>();
        heightList= new ArrayList<>();
        // Intent value used until a detail response replaces product_class.
        startChallenge_id = getIntent().getStringExtra("challenge_id");
        startWidthChallenge_id = getIntent().getStringExtra("challenge_id");
        product_class = getIntent().getStringExtra("product_class");
        challenge_id = startChallenge_id;
        presenter = new UserVideoPresenter(this,this);
        // Touches on the player go to this detector, and a touch counts as consumed only when the
        // detector reports it handled.
        GuestureImp imp = new GuestureImp(this,mJzVideo);
        mGestureDetector = new GestureDetector(this, imp);
        mJzVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mGestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return false;
            }
        });
        // All three requests go out together, and their responses may arrive in any order.
        getVideWidth();
        getVideHeight();
        getUserVideoDetail();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch in the activity reaches the detector before normal dispatch, so the detector
        // also sees touches that child views consume.
        mGestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("onRestart","onRestart");
        if (this != null) {
            // Clearing isDianJi makes the refetched detail set up the player again and send
            // addZuJi and addLable.
            isDianJi = false;
            getUserVideoDetail();
            JZVideoPlayerStandard.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this != null) {
            JZVideoPlayerStandard.releaseAllVideos();
            JZVideoPlayerStandard.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
        // Matches the register call in onCreate, so no EventBus events reach the closed activity.
        EventBus.getDefault().unregister(this);
        // Frees the Umeng share resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    private void initView() {
        mJzVideo = findViewById(R.id.jz_video);
        mImgClose = findViewById(R.id.img_close);
        mImgClose.setOnClickListener(this);
        mBtnGuiZe = findViewById(R.id.btn_guiZe);
        mBtnGuiZe.setOnClickListener(this);
        mBtnClear = findViewById(R.id.btn_clear);
        mBtnClear.setOnClickListener(this);
        mBtnDianZan = findViewById(R.id.btn_dianZan);
        mBtnShouCang = findViewById(R.id.btn_shouCang);
        mBtnPingLun = findViewById(R.id.btn_pingLun);
        mBtnPingLun.setOnClickListener(this);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(this);
        mLlRight = findViewById(R.id.ll_right);
        mImgUserHead = findViewById(R.id.img_userHead);
        mImgUserHead.setOnClickListener(this);
        mTvUserNmae = findViewById(R.id.tv_userNmae);
        mTvQuGuanZhu = findViewById(R.id.tv_quGuanZhu);
        mLlUser = findViewById(R.id.ll_user);
        mProductImg = findViewById(R.id.product_img);
        mProductName = findViewById(R.id.product_name);
        mProductNowPrice = findViewById(R.id.product_now_price);
        mTvXiaoLiang = findViewById(R.id.tv_xiaoLiang);
        mLlShangPing = findViewById(R.id.ll_shangPing);
        mLlShangPing.setOnClickListener(this);
        mImgDianZan = findViewById(R.id.img_dianZan);
        mLlBtnDianZan = findViewById(R.id.ll_btn_dianZan);
        mLlBtnDianZan.setOnClickListener(this);
        mImgShouCang = findViewById(R.id.img_shouCang);
        mLlBtnShouCang = findViewById(R.id.ll_btn_shouCang);
        mLlBtnShouCang.setOnClickListener(this);
        mRlVideo = findViewById(R.id.rl_video);
        mTvQuGuanZhu.setOnClickListener(this);
        mTvDes = findViewById(R.id.tv_des);
        mRlGoods = findViewById(R.id.rl_goods);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_clear:
                // Hides the three panels, and the next detail response makes them visible again.
                mLlShangPing.setVisibility(View.GONE);
                mLlRight.setVisibility(View.GONE);
                mLlUser.setVisibility(View.GONE);
                break;
            case R.id.btn_pingLun:
                showPingLun();
                // The popup opens first, then page 1 of the list is requested, so the first
                // response fills the new adapter.
                page = 1;
                getVideoPingLun();
                break;
            case R.id.btn_share:
                share();
                break;
            case R.id.img_close:
                this.finish();
                break;
            case R.id.img_userHead:
                Intent intent1 = new Intent(this,OthersDetailActivity.class);
                intent1.putExtra("parent_member_id",parent_member_id);
                intent1.putExtra("is_follow",is_follow);
                startActivity(intent1);
                break;
            case R.id.ll_btn_dianZan:
                // is_good is "" until the first detail response, so a tap before that sends
                // nothing, and so does any value other than "0" or "1".
                if (is_good.equals("0")){
                    dianZan();
                }else if (is_good.equals("1")){
                    cancelDianZan();
                }
                break;
            case R.id.ll_btn_shouCang:
                if (is_collection.equals("0")){
                    shouCang();
                }else if (is_collection.equals("1")){
                    cancelShouCang();
                }
                break;
            case R.id.ll_shangPing:
                // product_id starts as "", so nothing opens before a detail response gives a
                // product.
                if (TextUtils.isEmpty(product_id)){
                    return;
                }
                Intent intent = new Intent(v.getContext(), GoodsDetailsActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("product_class", product_class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.tv_quGuanZhu:
                // Same "0"/"1" rule as the other toggles. The follow state comes from is_follow in
                // the last detail response.
                if (is_follow.equals("0")){
                    addGuanZhu();
                }else if (is_follow.equals("1")){
                    cancelGuanZhu();
                }
                break;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {
        // Re-enables the two toggle buttons whenever the presenter ends a request.
        mLlBtnDianZan.setEnabled(true);
        mLlBtnShouCang.setEnabled(true);
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        // A plain substring match on the message. Either listed text opens LoginActivity with
        // isFinish set to 1, after the toast is shown.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent3 = new Intent(this, LoginActivity.class);
            intent3.putExtra("isFinish", 1);
            startActivity(intent3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String str) {
        LogUtils.e("nowWidthPosition",""+nowWidthPosition);
        LogUtils.e("nowHeightPosition",""+nowHeightPosition);
        // Only "down" and "up" act, and every other string, "right" and "left" included, is
        // ignored.
        if (!str.equals("right") && !str.equals("left")){
            if (str.equals("down")){
                // Already on the intent video, so there is nothing above to go back to.
                if(nowHeightPosition == -1){
                    return;
                }
                // Clearing isDianJi lets the new video load into the player, and isHeight makes
                // its response refill the cleared widthList.
                isDianJi = false;
                nowWidthPosition = -1;
                isHeight = true;
                widthList.clear();
                // Example: at index 2, "down" loads heightList[1]. At index 0 it goes back to -1
                // and the intent video.
                if (nowHeightPosition>0){
                    nowHeightPosition--;
                    challenge_id = heightList.get(nowHeightPosition).getChallenge_id();
                    getUserVideoDetail();
                }else {
                    nowHeightPosition = -1;
                    challenge_id = startChallenge_id;
                    getUserVideoDetail();
                }
            }else if (str.equals("up")){
                isDianJi = false;
                nowWidthPosition = -1;
                isHeight = true;
                widthList.clear();
                // Example: from -1 with five items, "up" loads index 0. At index 4 no request is
                // sent, yet widthList is already cleared and isHeight stays true, so the next
                // detail response of any kind requests the width list.
                if (nowHeightPosition<heightList.size()-1){
                    nowHeightPosition++;
                    challenge_id = heightList.get(nowHeightPosition).getChallenge_id();
                    getUserVideoDetail();
                }
            }
        }
    }

    /**
     * Central refresh. The response is handled in getUserVideoDetailBean, which every action
     * callback leads back to.
     */
    private void getUserVideoDetail(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.getUserVideoDetail(map);
    }

    /**
     * Sends the intent product_class on the first call, and the class from the last detail
     * response after that.
     */
    private void getVideWidth(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        map.put("product_class", product_class);
        map.put("pageSize", pageSize);
        presenter.getVideoByWidth(map);
    }
    /**
     * Unlike the width request it sends no product_class. It is called only from onCreate, and its
     * results are appended to heightList.
     */
    private void getVideHeight(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        map.put("pageSize", pageSize);
        presenter.getVideoByHeight(map);
    }

    /**
     * The four toggle requests share one shape: token, member id and the current challenge_id.
     * Each success callback refetches the detail.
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
    /**
     * comment_desc is set by the popup's send button just before this call.
     */
    private  void pingLunVideo(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        map.put("comment_desc", comment_desc);
        presenter.pingLunVideo(map);
    }
    /**
     * Sends only the video id and page, without the token or member id.
     */
    private void getVideoPingLun(){
        Map<String, Object> map = new HashMap<>();
        map.put("challenge_id", challenge_id);
        map.put("page", page);
        presenter.getVideoPingLunList(map);
    }
    private void shareVideo(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.shareVideo(map);
    }
    private void addLable(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        // The product class is sent under the key product_class_id.
        map.put("product_class_id", product_class);
        presenter.addLable(map);
    }
    /**
     * Sent only when the player is set up for a video, not on action refreshes.
     */
    private void addZuJi(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("challenge_id", challenge_id);
        presenter.addZuJi(map);
    }
    private void addGuanZhu(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        // parent_member_id is the uploader id from the last detail response, also used for the
        // profile screen.
        map.put("parent_member_id", parent_member_id);
        presenter.addGuanZhu(map);
    }
    private void cancelGuanZhu(){
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("parent_member_id", parent_member_id);
        presenter.cancelGuanZhu(map);
    }

    @Override
    public void getUserVideoDetailBean(UserVideoDetailBean userVideoDetailBean) {
        // The panels are shown again before the null check, so a response without data still
        // undoes btn_clear.
        mLlShangPing.setVisibility(View.VISIBLE);
        mLlRight.setVisibility(View.VISIBLE);
        mLlUser.setVisibility(View.VISIBLE);
        UserVideoDetailBean.DataBean bean = userVideoDetailBean.getData();
        if (bean == null){
            return;
        }
        product_id = bean.getProduct_id();
        shop_id = bean.getShop_id();
        // Overwrites the intent class, which changes later width requests, addLable and the goods
        // intent.
        product_class = bean.getProduct_class();
        is_good = bean.getIs_good();
        good_num = bean.getGood_num();
        is_collection = bean.getIs_collection();
        collection_num = bean.getCollection_num();
        mBtnDianZan.setText(bean.getGood_num());
        mBtnShouCang.setText(bean.getCollection_num());
        mBtnPingLun.setText(bean.getComment_num());
        mBtnShare.setText(bean.getShare_num());
        challenge_desc = bean.getChallenge_desc();
        product_name = bean.getProduct_name();
        // The id from the response replaces the requested one for all later requests.
        challenge_id = bean.getChallenge_id();
        mTvDes.setText(challenge_desc);
        // isHeight is consumed once, so a vertical move leads to exactly one width request.
        if (isHeight){
            isHeight = false;
            startWidthChallenge_id = bean.getChallenge_id();
            getVideWidth();
        }
        // Icons follow the server flags, and a value other than "0" or "1" leaves the previous
        // icon in place.
        if (is_good.equals("0")){
            mImgDianZan.setImageResource(R.mipmap.dianzan);
        }else if (is_good.equals("1")){
            mImgDianZan.setImageResource(R.mipmap.white_dianzan_sel_2x);
        }
        if(is_collection.equals("0")){
            mImgShouCang.setImageResource(R.mipmap.aixin);
        }else if (is_collection.equals("1")){
            mImgShouCang.setImageResource(R.mipmap.white_shoucang_sel_2x);
        }
        parent_member_id = bean.getMember_id();
        is_follow = bean.getIs_follow();
        // A member id of "-1" hides the whole uploader row, so the follow button and avatar are
        // not filled.
        if (parent_member_id.equals("-1")){
            mLlUser.setVisibility(View.GONE);
        }else {
            mLlUser.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getMember_img()).into(mImgUserHead);
            mTvUserNmae.setText(bean.getMember_name());
            // On the user's own video the follow button is hidden.
            if(parent_member_id.equals(MySP.getMemberId())){
                mTvQuGuanZhu.setVisibility(View.GONE);
            }else {
                mTvQuGuanZhu.setVisibility(View.VISIBLE);
            }
            if (is_follow.equals("0")){
                mTvQuGuanZhu.setText(getString(R.string.guanzhu));
            }else if (is_follow.equals("1")){
                mTvQuGuanZhu.setText(getString(R.string.ygz));
            }
        }
        Glide.with(this).load(bean.getProduct_img()).into(mProductImg);
        mProductName.setText(bean.getProduct_name());
        // The price is shown with a leading ¥ after DataFormatTool formats it.
        mProductNowPrice.setText("¥"+DataFormatTool.formatPrice(bean.getProduct_price()));
        mTvXiaoLiang.setText(bean.getProduct_sales());
        videoUrl = bean.getVideo();
        product_img = bean.getProduct_img();
        // When isDianJi is true the running video keeps playing. An empty URL returns before
        // addZuJi and addLable are sent.
        if (!isDianJi){
            if (TextUtils.isEmpty(videoUrl)){
                return;
            }
            // Playback loops, and the thumbnail is scaled to fill but then hidden.
            mJzVideo.setIs_loop(true);
            mJzVideo.setUp(videoUrl, 0, "");
            mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mJzVideo.setVideoImageDisplayType(2);
            mJzVideo.thumbImageView.setVisibility(View.GONE);
            // start playback unless the player is already playing
            if (mJzVideo.currentState != 3) {
                mJzVideo.startVideo();
            }
            addZuJi();
            addLable();
        }
    }

    @Override
    public void getVideoByHeightBean(VideoByHeigthBean videoByHeigthBean) {
        List<VideoByHeigthBean.DataBean> list = videoByHeigthBean.getData();
        // Results are appended and never cleared, so the height order is fixed after the first
        // response.
        if (list.size()>0){
           heightList.addAll(list);
        }
    }

    @Override
    public void getVideoByWidthBean(VideoByWidthBean videoByWidthBean) {
        List<VideoByWidthBean.DataBean> list = videoByWidthBean.getData();
        // Only appended here. A vertical move clears the list before the next width response.
        if (list.size()>0){
           widthList.addAll(list);
        }
    }

    @Override
    public void getShouCangBean(SuccessBean successBean) {
        // Setting isDianJi before the refetch keeps the video running while the new counts load.
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getCancelShouCangBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getDianZanBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getCancelDianZanBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getPingLunVideoBean(SuccessBean successBean) {
        isDianJi = true;
        // Clears the input, then reloads page 1 so the new comment shows up.
        et_pingLun.setText("");
        page = 1;
        getVideoPingLun();
    }

    @Override
    public void getVideoPingLunListBean(VideoPingLunListBean videoPingLunListBean) {
        List<VideoPingLunListBean.DataBean> list = videoPingLunListBean.getData();
        // A load-more response adds to the list, and any other response replaces it.
        if (isLoadMore){
            isLoadMore = false;
            if (list.size()>0){
                pingLunData.addAll(list);
                pingLunAdapter.setData(pingLunData);
            }else {
                // An empty page rolls the counter back. Example: page 2 comes back empty, so page
                // returns to 1 and the next load-more asks for page 2 again.
                page --;
                ToastUtils.showToast(this,getString(R.string.yjddl));
            }
            // Ends the footer animation whether or not rows arrived.
            market_refresh.finishLoadMore(true);
        }else {
            // A refresh replaces the list reference with the server list. The adapter gets the new
            // list. With an empty result, the list is emptied and the no-data text is shown.
            if (list.size()>0){
                pingLunData = list;
                pingLunAdapter.setData(pingLunData);
                tv_nodata.setVisibility(View.GONE);
            }else {
                pingLunData = new ArrayList<>();
                pingLunAdapter.setData(pingLunData);
                tv_nodata.setVisibility(View.VISIBLE);
            }
            market_refresh.finishRefresh(true);
        }
    }

    @Override
    public void getShareVideoBean(SuccessBean successBean) {
        // Reached from the share listener's onResult, so the share count refreshes without a
        // player reload.
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getAddZuJiBean(SuccessBean successBean) {

    }

    @Override
    public void getAddLableBean(SuccessBean successBean) {

    }

    @Override
    public void getAddGuanZhuBean(SuccessBean successBean) {
        // The refetch brings the new is_follow, which sets the button text.
        isDianJi = true;
        getUserVideoDetail();
    }

    @Override
    public void getCancelGuanZhuBean(SuccessBean successBean) {
        isDianJi = true;
        getUserVideoDetail();
    }

    /**
     * Popup views and adapter, set again each time showPingLun builds a new popup.
     */
    private SmartRefreshLayout market_refresh;
    private TextView tv_nodata;
    private EditText et_pingLun;
    private List<VideoPingLunListBean.DataBean> pingLunData;
    private VideoPingLunAdapter pingLunAdapter;
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // isLoadMore makes the response append, and it is reset there.
        isLoadMore = true;
        page = page+1;
        getVideoPingLun();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Page 1 with isLoadMore false makes the response replace the list.
        isLoadMore = false;
        page = 1;
        getVideoPingLun();
    }
    protected void showPingLun() {
        // A new view and adapter are built each time, and the adapter starts from the current
        // pingLunData.
        View pop_view = LayoutInflater.from(this).inflate(R.layout.pop_layout_pinglun, null);
        TextView btn_close = pop_view.findViewById(R.id.btn_close);
        market_refresh = pop_view.findViewById(R.id.market_refresh);
        RecyclerView recyclerView = pop_view.findViewById(R.id.recycler);
        et_pingLun = pop_view.findViewById(R.id.et_pingLun);
        TextView btn_send = pop_view.findViewById(R.id.btn_send);
        tv_nodata = pop_view.findViewById(R.id.tv_nodata);
        //设置加载/刷新监听
        market_refresh.setOnLoadMoreListener(this);
        market_refresh.setOnRefreshListener(this);
        pingLunAdapter = new VideoPingLunAdapter(pingLunData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(pingLunAdapter);
        pingLunAdapter.setOnItemClickListener(new VideoPingLunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // The height is 70% of the display. Example: a 1920-pixel screen gives 1344.
        int popHeight = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        int popWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Created unfocusable, then made focusable, so the comment field can take the keyboard
        // while the window pans above it.
        final PopupWindow guiGePopWindow = new PopupWindow(pop_view, FrameLayout.LayoutParams.MATCH_PARENT, popHeight, false);
        guiGePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        guiGePopWindow.setFocusable(true);
        guiGePopWindow.setOutsideTouchable(false);
        // Dims the screen behind the popup, and the dismiss listener sets it back to 1.0f.
        setBackgroundAlpha(0.5f);
        guiGePopWindow.showAtLocation(pop_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a toast, and no request is sent.
                comment_desc = et_pingLun.getText().toString();
                if (TextUtil.isEmpty(comment_desc)) {
                    ToastUtils.showToast(UserVideoDetailActivity.this, getString(R.string.srplnr));
                    return;
                }
                pingLunVideo();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guiGePopWindow.dismiss();
            }
        });
        guiGePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing restores the background and refetches the detail to update the
                // comment count. isDianJi is not changed here, so its current value decides
                // whether the player is set up again.
                setBackgroundAlpha(1.0f);
                getUserVideoDetail();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to Umeng so that the share flow can reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a successful share acts. It reports the share through shareVideo, whose success
     * refetches the detail.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareVideo();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void share() {
        // The product image from the last detail response becomes the share thumbnail.
        UMImage image = new UMImage(this, product_img);
        // An empty shop_id is saved as "-1" in the field, so the goods intent also carries "-1"
        // until the next detail response.
        if (TextUtils.isEmpty(shop_id)){
            shop_id = "-1";
        }
        // challenge_id and shop_id are placed inside the encoded redirect. Its ?, = and &
        // separators are encoded too, so they stay part of redirect_uri.
        String shareUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3a%2f%2fmedia-host.example/share_live/toShare.html%3Fchallenge_id%3D"+challenge_id+"%26shop_id%3D"+shop_id+"&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
        UMWeb web = new UMWeb(shareUrl);
        // The title is the product name and the description is the video text, both from the last
        // detail response.
        web.setTitle(product_name);
        web.setThumb(image);
        web.setDescription(challenge_desc);
        LogUtils.e("分享链接",shareUrl);
        // The share panel offers only the two WeChat targets.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }
}
