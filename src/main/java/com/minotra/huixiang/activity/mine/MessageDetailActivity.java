/*
 * Shows the details of one message in two rounds of requests. onCreate reads msg_id from the
 * launching intent and asks the presenter for the message. getMessageDeatilBean fills in the title
 * and date, then stores msg_class and order_id. Based on msg_class, it sends a second request for
 * either a video challenge or a product, using order_id as that item's id. The matching callback
 * then fills the image and the description, so those two views stay empty until the second
 * response arrives.
 */
package com.minotra.huixiang.activity.mine;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.MessageDeatilBean;
import com.minotra.huixiang.network.bean.ProductDetailBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.presenter.MessageDetailPresenter;
import com.minotra.huixiang.network.view.MessageDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：消息详情
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, MessageDetailView {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private ImageView mImgMsgClass;
    private TextView mTvMsgName;
    private TextView mTvDate;
    private TextView mTvMessage;
    private ImageView mImgVideo;
    private TextView mTvDesc;

    private MessageDetailPresenter presenter;
    private String msg_id = ""; //消息ID
    private String msg_class = ""; //消息类型
    private String order_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);

        mTopTitle.setText(R.string.xtxx);

        // getStringExtra returns null when the caller put no "msg_id" extra, which replaces the ""
        // default. The request then sends null as the message id.
        msg_id = getIntent().getStringExtra("msg_id");

        // The presenter must exist before getMessageDetail runs, because that method calls into it
        // straight away.
        presenter = new MessageDetailPresenter(this, this);
        getMessageDetail();
    }

    /**
     * 请求消息详情
     */
    private void getMessageDetail() {
        // The token and member id are read from MySP each time a request is built, so they reflect
        // the current login state.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("msg_id", msg_id);
        presenter.getMessageDetail(map);
    }

    /**
     * 兑换任务详情
     */
    private void getProductDetail() {
        Map<String, Object> map = new HashMap<>();
        // order_id is only set once getMessageDeatilBean has run, so this request must follow the
        // message response.
        map.put("product_id", order_id);
        map.put("member_id", MySP.getMemberId());
        presenter.getProductDetail(map);
    }

    /**
     * 用户视频挑战赛详情
     */
    private void getUserVideoDetail() {
        Map<String, Object> map = new HashMap<>();
        // The challenge request sends only the id taken from the message, with no member token or
        // id.
        map.put("challenge_id", order_id);
        presenter.getUserVideoDetail(map);
    }

    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mImgMsgClass = (ImageView) findViewById(R.id.img_msg_class);
        mTvMsgName = (TextView) findViewById(R.id.tv_msg_name);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mImgVideo = (ImageView) findViewById(R.id.img_video);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    /**
     * The progress and error callbacks have empty bodies, so a failed request leaves the screen
     * showing only what had already loaded.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String code, String msg) {

    }

    @Override
    public void getMessageDeatilBean(MessageDeatilBean bean) {
        MessageDeatilBean.DataBean data = bean.getData();
        mTvMessage.setText(data.getMsg_title());

        String create_time = data.getCreate_time();
        // Only the part before the first space is kept. A create_time of "D T" shows as "D", and a
        // value without a space is shown unchanged.
        if (create_time.contains(" ")) {
            String[] split = create_time.split(" ");
            mTvDate.setText(split[0]);
        } else {
            mTvDate.setText(create_time);
        }

        msg_class = data.getMsg_class();
        order_id = data.getOrder_id();
        // A message class other than "video" or "product" triggers no follow-up request, so the
        // image and description stay blank.
        if (msg_class.equals("video")) {
            getUserVideoDetail(); //请求视频详情
        } else if (msg_class.equals("product")) {
            getProductDetail(); //请求任务兑换详情
        }
    }

    /**
     * 兑换任务
     */
    @Override
    public void getProductDetailBean(ProductDetailBean bean) {
        ProductDetailBean.DataBean data = bean.getData();
        // Glide.with(this) ties the image load to this activity's lifecycle, so the load stops
        // when the screen is destroyed.
        Glide.with(this).load(data.getProduct_img()).into(mImgVideo);
        mTvDesc.setText(data.getProduct_desc());
    }

    /**
     * 视频大赛
     */
    @Override
    public void getUserVideoDetailBean(UserVideoDetailBean bean) {
        UserVideoDetailBean.DataBean data = bean.getData();
        Glide.with(this).load(data.getTitle()).into(mImgVideo);
        mTvDesc.setText(data.getChallenge_desc());
    }
}
