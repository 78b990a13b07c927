/*
 * Shows a pull-to-refresh list of customer service contacts and opens a chat with whichever
 * contact is tapped. onCreate sets up the toolbar and calls initView. initView builds the adapter
 * in setListener before processLogic attaches it, installs an empty list and starts a refresh. The
 * refresh delegate fetches contacts over HTTP and replaces the adapter data. Load-more ends its
 * indicator at once through a Handler message. A separate helper checks the account first and may
 * ask the user to accept a gold coin charge before chatting.
 */
package cn.rallenex.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.money.ObtainGoldActivity_;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.CheckNetworkAvailable;
import cn.rallenex.widget.AllowChatReduceGoldCoinsDialog;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class ListServiceActivity extends BaseActivity implements BGAOnRVItemClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mDataRv;
    private ListServiceAdapter mAdapter;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, which here is
     * whichever thread calls completePRL.
     */
    protected Handler h;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_friend);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.list_service);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
    }

    private void initView() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        mDataRv = (RecyclerView) findViewById(R.id.data);
        // setListener must run before processLogic, because processLogic hands mAdapter to the
        // RecyclerView and mAdapter is only created in setListener.
        setListener();

        processLogic();

    }

    protected void setListener() {
        mRefreshLayout.setDelegate(this);
        mAdapter = new ListServiceAdapter(mDataRv);
        mAdapter.setOnRVItemClickListener(this);
    }

    protected void processLogic() {
        // 设置下拉刷新和上拉加载更多的风格
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(
                this, false);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        mDataRv.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataRv.setLayoutManager(linearLayoutManager);
        mDataRv.setAdapter(mAdapter);

        // Starts the adapter on an empty list. beginRefreshing then calls
        // onBGARefreshLayoutBeginRefreshing, which fills the list from the server.
        mAdapter.setDatas(getData());
        // 进入页面刷新
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Returns a new, empty list on every call.
     */
    private List<Contact> getData() {
        List<Contact> data = new ArrayList<Contact>();
        return data;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position indexes the adapter's current data, which is the list installed by the most
        // recent successful refresh.
        Contact contact = mAdapter.getItem(position);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("nickName", contact.getNickName());
        intent.putExtra("userId", contact.getUserId());
        startActivity(intent);
    }

    /**
     * Fetches account info and shows the server error when the status is "failed". If gold coin
     * deduction is already allowed, the chat opens directly. Otherwise a dialog offers three
     * choices: earn coins, cancel, or agree. Agreeing sends a consent request and opens the chat
     * only when the server answers exactly "ok"; any other answer shows a network error toast.
     */
    private void judgeAllowChatReduceGoldCoins(final String nickName, final int userId) {
        HttpClientUtils.getAccountInfo(new HttpFinishedCallBack<GeneralRsp<AccountInfoData>>() {

            @Override
            public void finished(GeneralRsp<AccountInfoData> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (!result.getData().isAllowChatReduceGoldCoins()) {
                        AllowChatReduceGoldCoinsDialog
                                .getInstance(ListServiceActivity.this,
                                        new AllowChatReduceGoldCoinsDialog.AllowChatReduceGoldCoinsDialogClickListener() {
                                            @Override
                                            public void clickGetGoldIcon(final Dialog d) {
                                                ObtainGoldActivity_.intent(ListServiceActivity.this).start();
                                                d.dismiss();
                                            }

                                            @Override
                                            public void clickCancel(final Dialog d) {
                                                d.dismiss();
                                            }

                                            @Override
                                            public void clickConfirm(final Dialog d) {
                                                HttpClientUtils
                                                        .getAgreeChatReduceGoldCoins(new HttpFinishedCallBack<String>() {

                                                            @Override
                                                            public void finished(
                                                                    String result) {
                                                                if ("ok".equals(result)) {
                                                                    ChatActivity.start(
                                                                            ListServiceActivity.this,
                                                                            nickName, userId);
                                                                } else {
                                                                    AppShow
                                                                            .toastShow(R.string.network_error);
                                                                }
                                                            }

                                                        });

                                                // The dialog closes as soon as the consent request
                                                // is sent, without waiting for the answer. The
                                                // request's callback opens the chat later.
                                                d.dismiss();
                                            }
                                        }).show();
                    } else {
                        ChatActivity.start(ListServiceActivity.this,
                                nickName, userId);
                    }
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the indicator stops at once, so the layout does not stay stuck in its
        // refreshing state.
        if (!CheckNetworkAvailable.isNetworkAvailable()) {
            mRefreshLayout.endRefreshing();
        } else {
            HttpClientUtils
                    .getCustomerServiceContacts(new HttpFinishedCallBack<GeneralListRsp<Contact>>() {
                        @Override
                        public void finished(GeneralListRsp<Contact> result) {
                            // Refreshing ends before the status check, so both failure and success
                            // leave the indicator stopped.
                            mRefreshLayout.endRefreshing();
                            if (result.getStatus().equals("failed")) {
                                AppShow.toastShow(result.getErrorMessage());
                            } else {
                                // An empty result still replaces the list, clearing any old rows,
                                // after the not-found toast is shown.
                                if (result.getData().size() == 0) {
                                    AppShow.toastShow(R.string.not_queryed_service_contact);
                                }
                                mAdapter.setDatas(result.getData());
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        completePRL();
        return true;
    }

    protected void completePRL() {
        // Sending a message defers endLoadingMore to a later pass of the message loop, instead of
        // ending the load inside the callback that started it.
        h = new Handler() {
            public void handleMessage(android.os.Message msg) {
                mRefreshLayout.endLoadingMore();
            };
        };
        Message msg = new Message();
        h.sendMessage(msg);
    }

}
