/*
 * Lets the user search for contacts by keyword and open a result's detail screen, and also links
 * to the phone-contact and QR-scan screens. onCreate sets up the toolbar, then initView fills the
 * account label and runs setListener before processLogic, because processLogic attaches the
 * adapter that setListener creates. Each submitted search goes through
 * HttpClientUtils.searchContact, and its callback replaces the adapter's data. Tapping a row sends
 * the chosen Contact with contactType 0 to DetailFriendActivity, which makes that screen show its
 * add-friend button.
 */
package cn.rallenex.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;
import cn.rallenex.xzbar.ZbarActivity;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseActivity implements SearchView.OnQueryTextListener, BGAOnRVItemClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mDataRv;

    /**
     * Created in setListener and null before that, so any code that uses it must run after
     * setListener.
     */
    private FindContactAdapter mAdapter;
    /**
     * Assigned only inside completePRL, which builds a new Handler on every call.
     */
    protected Handler h;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friend);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.add_friend);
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

    /**
     * The View argument is not used; the method only opens the phone-contact screen.
     */
    public void clickContactRL(View view) {
        Intent intent = new Intent(this, ContactFriendActivity.class);
        startActivity(intent);
    }

    public void clickScanRL(View view) {
        Intent intent = new Intent();
        intent.putExtra("isLandSpace", false);
        intent.setClass(AddFriendActivity.this, ZbarActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_friend, menu);
        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        SearchView mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setOnQueryTextListener(this);

        // The SearchView's inner text field is found by resource name at runtime. If no view
        // matches, mEdit is null and the styling block is skipped, so the search box keeps its
        // default look.
        int id = getResources().getIdentifier("search_src_text", "id", this.getPackageName());
        SearchView.SearchAutoComplete mEdit = (SearchView.SearchAutoComplete) mSearchView.findViewById(id);
        if (mEdit != null) {
            mEdit.setHintTextColor(getResources().getColor(R.color.sub_grey));
            mEdit.setTextColor(getResources().getColor(R.color.pure_black));
            mEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mEdit.setBackgroundResource(R.color.pure_white);
            mEdit.setHint(R.string.please_input_find_friend_keyword);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The callback checks for status "failed" first and shows its error text. Otherwise it
        // shows a not-found toast when the list is empty but still passes that empty list to the
        // adapter, which clears the results of the previous search.
        HttpClientUtils.searchContact(query, new HttpFinishedCallBack<GeneralListRsp<Contact>>() {
            @Override
            public void finished(GeneralListRsp<Contact> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (result.getData().size() == 0) {
                        AppShow.toastShow(R.string.not_queryed_friend);
                    }
                    mAdapter.setDatas(result.getData());

                }
            }
        });
        // Returning true tells SearchView the submission was handled here, so it performs no
        // default search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone starts no request; results change only when a query is submitted.
        return true;
    }

    private void initView() {
        setMyNumber();
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        mDataRv = (RecyclerView) findViewById(R.id.data);
        setListener();
        processLogic();
    }

    private void setMyNumber() {
        TextView myNumberTV = (TextView) findViewById(R.id.myNumber);
        // Shows the account stored in MySharedPrefs after a fixed prefix label.
        myNumberTV.setText("我的人脉团："+MySharedPrefs.getAccount());
    }

    protected void setListener() {
        mRefreshLayout.setDelegate(this);
        // The adapter is bound to mDataRv, so initView must look up the RecyclerView before
        // calling this method.
        mAdapter = new FindContactAdapter(mDataRv);
        mAdapter.setOnRVItemClickListener(this);
    }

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
        // Starts from the empty list that getData returns, so the list stays blank until the first
        // search succeeds.
        mAdapter.setDatas(getData());
    }

    private List<Contact> getData() {
        List<Contact> models = new ArrayList<>();
        return models;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The position indexes the adapter's current data, which is the last search result set by
        // onQueryTextSubmit.
        Contact model = mAdapter.getItem(position);
        Intent intent = new Intent(this, DetailFriendActivity.class);
        intent.putExtra("contact", model);
        // DetailFriendActivity reads contactType: 0 shows its add-friend button and 1 shows its
        // send-message button.
        intent.putExtra("contactType",0);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh is ended at once; nothing is reloaded.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true without starting any load; completePRL is the method that ends the layout's
        // loading-more state.
        return true;
    }

    protected void completePRL() {
        // The no-argument Handler binds to the calling thread's Looper. Sending the empty Message
        // makes endLoadingMore run on that thread's next loop pass rather than inline.
        h = new Handler(){
            public void handleMessage(android.os.Message msg){
                mRefreshLayout.endLoadingMore();
            }
        };
        Message msg = new Message();
        h.sendMessage(msg);
    }
}
