/*
 * Shows a window pinned to the bottom of the screen that lists the comments for one challenge_id
 * and lets the user post a top-level comment or a reply. The list is fetched page by page through
 * VideoPingLunPresenter, which calls back into getVideoPingLunListBean or showError. The page and
 * isLoadMore fields record which request is in flight, so the callback knows whether to append to
 * the list or replace it. Reply mode starts when the user taps a row or when an EventBus
 * HomeMessage tagged "comment" arrives. It ends when the keyboard hides with an empty input or
 * after a successful post, and closing, stopping or destroying the screen clears MySP's
 * isShowComment flag.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.home.VideoPingLunAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.network.presenter.VideoPingLunPresenter;
import com.minotra.huixiang.network.view.VideoPingLunView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.InputMethodUtil;
import com.minotra.huixiang.utils.KeyboardStateObserver;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PingLunDialogActivity extends BaseActivity
        implements View.OnClickListener, VideoPingLunView, OnRefreshListener, OnLoadMoreListener {

    private ImageButton mBtnClose;
    private TextView mBtnSend;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;
    private EditText mEtPingLun;
    private TextView mTvPingLunNum;
    /**
     * Text last read from the input, filled on send and on keyboard hide, and sent as comment_desc
     * by pingLunVideo.
     */
    private String comment_desc = "";
    /**
     * Either "1" for a top-level post or "2" for a reply. Only "2" makes pingLunVideo add the two
     * parent fields, so comment_member_id and parent_comment_id matter only while this is "2".
     */
    private String comment_type = "1";
    private String comment_member_id = "";
    private String parent_comment_id = "";
    /**
     * 1-based page of the list last requested. It is raised before a load-more request and lowered
     * again if that request comes back empty or fails, so the next load-more asks for the same
     * page.
     */
    private int page = 1;
    /**
     * True only between onLoadMore and its response. It tells the result and error callbacks to
     * append and end the load-more animation instead of replacing the list.
     */
    private boolean isLoadMore = false;
    private String challenge_id = "";
    /**
     * Backing list of the adapter. A refresh result replaces this reference, and the row click
     * handler reads this field, so it always indexes the list last given to the adapter.
     */
    private List<VideoPingLunListBean.DataBean> pingLunData;
    private VideoPingLunAdapter pingLunAdapter;
    private VideoPingLunPresenter presenter;
    /**
     * Count passed in by the caller. It is shown until the first list response overwrites it with
     * the server's total.
     */
    private String comment_num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_lun_dialog);
        initView();
        // Must run after setContentView so the window exists; it sizes the window itself, not the
        // layout.
        setActivityLayoutParams();
        PublicWay.activityList.add(this);
        // Registered here and unregistered in onDestroy; onMessageEvent receives HomeMessage posts
        // only in between.
        EventBus.getDefault().register(this);
        // Read before the first request at the end of onCreate, which depends on challenge_id
        // being set.
        challenge_id = getIntent().getStringExtra("challenge_id");
        comment_num = getIntent().getStringExtra("comment_num");
        mTvPingLunNum.setText(comment_num);
        presenter = new VideoPingLunPresenter(PingLunDialogActivity.this, this);
        pingLunData = new ArrayList<>();
        pingLunAdapter = new VideoPingLunAdapter(pingLunData);
        mRecycler.setLayoutManager(new LinearLayoutManager(PingLunDialogActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(pingLunAdapter);
        pingLunAdapter.setOnItemClickListener(new VideoPingLunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switches the input into reply mode for the tapped row: its member and comment
                // ids become the parent fields, and the hint names the member.
                VideoPingLunListBean.DataBean dataBean = pingLunData.get(position);
                comment_member_id = dataBean.getMember_id();
                parent_comment_id = dataBean.getComment_id();
                comment_type = "2";
                String member_name = dataBean.getMember_name();
                mEtPingLun.setHint(getString(R.string.huifu) + " " + member_name + ":");
                InputMethodUtil.showKeyboard(mEtPingLun);
            }
        });
        //观察键盘弹出与隐藏
        KeyboardStateObserver.getKeyboardStateObserver(PingLunDialogActivity.this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        LogUtils.e("键盘弹出","弹出");
                    }

                    @Override
                    public void onKeyboardHide() {
                        LogUtils.e("键盘收回","收回");
                        // When the keyboard hides with an empty input, any pending reply is
                        // dropped and the next send is a top-level post. If text is still there,
                        // the reply target is kept.
                        comment_desc = mEtPingLun.getText().toString();
                        if (TextUtil.isEmpty(comment_desc)){
                            comment_member_id = "";
                            parent_comment_id = "";
                            comment_type = "1";
                            mEtPingLun.setHint(getString(R.string.lxndpl));
                        }
                    }
                });
        // Initial fetch of page 1; page starts at 1.
        getVideoPingLun();
    }

    private void setActivityLayoutParams() {
        // 获取屏幕宽高
        Display d = getWindowManager().getDefaultDisplay();
        // 获取对话框宽高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // For example, a 1080x1920 display gives a window 1080 wide and 1536 high.
        p.height = (int) (d.getHeight() * 0.8);
        p.width = (int) (d.getWidth() * 1.0);
        getWindow().setAttributes(p);
        // 设置显示在底部
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void pingLunVideo() {
        Map<String, Object> params = new HashMap<>();
        // Token and member id are read from MySP at send time, so the post uses whatever login is
        // stored then.
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("challenge_id", challenge_id);
        params.put("comment_desc", comment_desc);
        params.put("comment_type", comment_type);
        // The parent fields are sent only in reply mode.
        if (comment_type.equals("2")){
            params.put("parent_member_id", comment_member_id);
            params.put("parent_comment_id", parent_comment_id);
        }
        presenter.pingLunVideo(params);
    }

    private void getVideoPingLun() {
        Map<String, Object> params = new HashMap<>();
        params.put("challenge_id", challenge_id);
        // page is read at call time, so callers set it before calling.
        params.put("page", page);
        presenter.getVideoPingLunList(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {
        // Same reply-mode switch as a row tap, but the ids and name come from the event. Messages
        // with other tags are ignored.
        if (message.getTag().equals("comment")) {
            comment_member_id = message.getComment_member_id();
            parent_comment_id = message.getParent_comment_id();
            comment_type = "2";
            String nicke_name = message.getNicke_name();
            mEtPingLun.setHint(getString(R.string.huifu) + " " + nicke_name + ":");
            InputMethodUtil.showKeyboard(mEtPingLun);
        }
}

    private void initView() {
        mBtnClose = (ImageButton) findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(this);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mMarketRefresh = (SmartRefreshLayout) findViewById(R.id.market_refresh);
        mTvNodata = (TextView) findViewById(R.id.tv_nodata);
        mEtPingLun = (EditText) findViewById(R.id.et_pingLun);
        mBtnSend = (TextView)findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        mTvPingLunNum = (TextView)findViewById(R.id.tv_ping_lun_num);
        mMarketRefresh.setOnLoadMoreListener(this);
        mMarketRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                finish();
                MySP.setIsShowComment(false);
                break;
            case R.id.btn_send:
                comment_desc = mEtPingLun.getText().toString();
                // An empty input only shows a toast; no request is made.
                if (TextUtil.isEmpty(comment_desc)){
                    ToastUtils.showToast(PingLunDialogActivity.this,
                            getString(R.string.srplnr));
                }else {
                    pingLunVideo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared here as well as on close and destroy, so any route that stops this
        // screen resets it.
        MySP.setIsShowComment(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySP.setIsShowComment(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getVideoPingLunListBean(VideoPingLunListBean bean) {
        // The server's total replaces the shown count on both refresh and load-more responses.
        String total = bean.getTotal();
        mTvPingLunNum.setText(total);
        List<VideoPingLunListBean.DataBean> data = bean.getData();
        if (isLoadMore){
            isLoadMore = false;
            // An empty load-more page means there is nothing further. page is stepped back to the
            // last page that had data, e.g. an empty page 3 leaves page at 2.
            if (data.size() > 0){
                pingLunData.addAll(data);
                pingLunAdapter.setData(pingLunData);
            }else {
                page--;
                ToastUtils.showToast(PingLunDialogActivity.this,getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        }else {
            // On refresh the returned list replaces the old one, and the empty-state text shows
            // only when it has no items.
            pingLunData = data;
            pingLunAdapter.setData(pingLunData);
            if (data.size() > 0){
                mTvNodata.setVisibility(View.GONE);
            }else {
                mTvNodata.setVisibility(View.VISIBLE);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void getPingLunResult(SuccessBean bean) {
        // After a successful post, the input and the reply state are reset and page 1 is fetched
        // again. The page counter is reset to match.
        mEtPingLun.setText("");
        comment_member_id = "";
        parent_comment_id = "";
        comment_type = "1";
        mEtPingLun.setHint(getString(R.string.srplnr));
        page = 1;
        getVideoPingLun();
    }

    @Override
    public void showError(String action, String errorMsg) {
        ToastUtils.showToast(PingLunDialogActivity.this,errorMsg);
        // Either marker in the message opens LoginActivity with isFinish=1; the toast is shown in
        // every case.
        if (errorMsg.contains("token failed") || errorMsg.contains("该账户已被拉黑")){
            Intent intent = new Intent(PingLunDialogActivity.this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Rolls back the increment from onLoadMore so a retry asks for the same page. A failed
        // refresh just stops the refresh animation.
        if (isLoadMore){
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        }else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The flag is set before the request so the response is appended; page goes up by one,
        // e.g. 1 to 2.
        isLoadMore = true;
        page++;
        getVideoPingLun();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Clears any pending load-more state and starts over from page 1; the response replaces
        // the list.
        isLoadMore = false;
        page = 1;
        getVideoPingLun();
    }
}
