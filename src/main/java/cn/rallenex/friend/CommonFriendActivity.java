/*
 * Lists the ContactParent entries carried by the Contact passed in the "contact" intent extra,
 * using CommonContactAdapter. onCreate sets up the toolbar and then calls initView, which finds
 * the views, creates the adapter in setListener, and attaches and fills it in processLogic.
 * Pull-to-refresh ends at once and row taps do nothing, so the list shows only what the intent
 * carried.
 */
package cn.rallenex.friend;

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
import cn.rallenex.bean.Contact;
import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

public class CommonFriendActivity extends BaseActivity implements BGAOnRVItemClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mDataRv;

    private CommonContactAdapter mAdapter;
    protected Handler h;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_friend);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.common_friend);
        setSupportActionBar(toolbar);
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
        setListener();
        processLogic();
    }

    /**
     * 为控件设置事件监听
     */
    protected void setListener() {
        mRefreshLayout.setDelegate(this);
        // The adapter must exist before processLogic calls setAdapter, which is why setListener
        // runs first in initView.
        mAdapter = new CommonContactAdapter(mDataRv);
        mAdapter.setOnRVItemClickListener(this);
    }

    /**
     * 处理具体业务逻辑
     */
    protected void processLogic() {
        final BGAMoocStyleRefreshViewHolder bgaMoocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, false);
        bgaMoocStyleRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        bgaMoocStyleRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        mRefreshLayout.setRefreshViewHolder(bgaMoocStyleRefreshViewHolder);

        mDataRv.setEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataRv.setLayoutManager(linearLayoutManager);
        mDataRv.setAdapter(mAdapter);
        // The caller must put a Serializable Contact under "contact". If the extra is missing, the
        // cast gives null and the next line throws a NullPointerException.
        Contact contact=(Contact)getIntent().getSerializableExtra("contact");
        // The contact's parent-contact list becomes the adapter's data as it is; nothing is
        // fetched from the network.
        mAdapter.setDatas(contact.getParentContacts());
    }
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh is ended at once, because the data comes only from the intent.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true without loading anything more.
        return true;
    }

    protected void completePRL() {
        // The no-argument Handler runs endLoadingMore on the calling thread's Looper when it
        // processes the empty Message, not inline.
        h = new Handler(){
            public void handleMessage(android.os.Message msg){
                mRefreshLayout.endLoadingMore();
            }
        };
        Message msg = new Message();
        h.sendMessage(msg);
    }
}
