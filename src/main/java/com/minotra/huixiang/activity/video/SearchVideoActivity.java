/*
 * Runs a keyword search over videos: the user types a term or taps a suggested keyword, and the
 * matches fill a two-column staggered grid. The grid pages with pull-to-refresh and load-more.
 * SearchVideoPresenter sends suggestions to getKeywordBean, results to getSearchVideoBean and
 * failures to showError. Each new search calls resetSearchView and then searchVideo: paging is
 * reset, the suggestions are hidden and the grid is cleared before page 1 is requested.
 * product_name keeps the current term so later refresh and load-more requests repeat it. Both
 * gestures stay disabled until a search returns results, and cancel brings back the starting
 * suggestion view.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.home.GoodsVideoListAdapter;
import com.minotra.huixiang.adapter.home.KeywordAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.bean.VideoKeywordBean;
import com.minotra.huixiang.network.presenter.SearchVideoPresenter;
import com.minotra.huixiang.network.view.SearchVideoView;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoActivity extends BaseActivity implements View.OnClickListener, SearchVideoView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView mMRecycler;
    private ImageView mTopBack;
    private TextView mTvKeyword;
    private RecyclerView mRecyclerKeyword;
    private ImageView mImgSearch;
    private EditText mEtText;
    private TextView mTvCancel;
    private TextView mTvSearch;
    private TextView mTvNodata;
    private SmartRefreshLayout mMarketRefresh;
    /**
     * Term sent with every search request. It is set from the input or a tapped keyword and
     * cleared by cancel.
     */
    private String product_name="";
    /**
     * Backing list of the grid. A page-1 result replaces the reference, load-more results are
     * appended, and the item click handler reads from it.
     */
    private List<ProductVideoListBean.DataBean> data;
    /**
     * 1-based result page. It is raised before load-more and lowered again when that page is empty
     * or the request fails.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending; decides whether a result is appended or
     * replaces the grid.
     */
    private boolean isLoadMore = false;
    private GoodsVideoListAdapter adapter;
    private SearchVideoPresenter presenter;
    /**
     * Shared by every search request and cleared first each time, so no key from an earlier search
     * is sent again.
     */
    private Map<String, Object> params;
    /**
     * Suggested keywords shown in a flow layout; replaced only by a non-empty response.
     */
    private List<VideoKeywordBean.DataBean> keywordList;
    private KeywordAdapter keywordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        presenter = new SearchVideoPresenter(this, this);
        params = new HashMap<>();
        data = new ArrayList<>();
        keywordList = new ArrayList<>();
        keywordAdapter = new KeywordAdapter(keywordList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mRecyclerKeyword.setLayoutManager(flowLayoutManager);
        mRecyclerKeyword.setAdapter(keywordAdapter);

        adapter = new GoodsVideoListAdapter(data);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        mMRecycler.setLayoutManager(layoutManager);
        mMRecycler.setAdapter(adapter);

        keywordAdapter.setOnItemChildClickListener(new KeywordAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // A tapped suggestion becomes the search term, is copied into the input, and is
                // then searched like a typed term.
                VideoKeywordBean.DataBean dataBean = keywordList.get(position);
                product_name = dataBean.getSearch_name();
                mEtText.setText(product_name);
                resetSearchView();
                searchVideo();
            }
        });

        adapter.setOnItemChildClickListener(new GoodsVideoListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Opens the detail screen for the tapped video with its challenge_id and
                // product_class and a fixed tag of "1".
                ProductVideoListBean.DataBean dataBean = data.get(position);
                Intent intent = new Intent(SearchVideoActivity.this, GoodsVideoDetailActivity.class);
                intent.putExtra("challenge_id", dataBean.getChallenge_id());
                intent.putExtra("product_class", dataBean.getProduct_class());
                intent.putExtra("tag", "1");
                startActivity(intent);
            }
        });
        // Suggestions load once on open, asking only for page 1, passed as the string "1".
        getKeyword();
    }

    private void searchVideo() {
        params.clear();
        params.put("product_name", product_name);
        params.put("page", page);
        presenter.searchVideo(params);
    }

    private void getKeyword() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "1");
        presenter.getVideoKeyword(params);
    }

    private void initView() {
        mImgSearch = (ImageView) findViewById(R.id.img_search);
        mImgSearch.setOnClickListener(this);
        mEtText = (EditText) findViewById(R.id.et_text);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mMRecycler = (RecyclerView) findViewById(R.id.m_recycler);
        mMarketRefresh = (SmartRefreshLayout) findViewById(R.id.market_refresh);
        mTvNodata = (TextView) findViewById(R.id.tv_nodata);
        mTopBack = (ImageView)findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTvKeyword = (TextView)findViewById(R.id.tv_keyword);
        mRecyclerKeyword = (RecyclerView)findViewById(R.id.recycler_keyword);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
        // Both gestures stay off until a search returns results, so nothing can page before a term
        // exists.
        mMarketRefresh.setEnableRefresh(false);
        mMarketRefresh.setEnableLoadMore(false);
        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's send action and a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions arrive without a KeyEvent
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // For a key event only ACTION_UP goes on, so one Enter press runs a single
                        // search.
                        InputMethodManager mInputMethodManager = (InputMethodManager) SearchVideoActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        if (mInputMethodManager.isActive()) {
                            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        // The term is trimmed, so input of only spaces counts as empty and just
                        // shows a toast.
                        product_name = mEtText.getText().toString().trim();
                        if (TextUtils.isEmpty(product_name)) {
                            ToastUtils.showToast(SearchVideoActivity.this,getString(R.string.srgjz));
                        } else {
                            resetSearchView();
                            searchVideo();
                        }
                    }
                    // The send action or Enter is consumed even when no search runs, e.g. on the
                    // key-down half of a press or with an empty term.
                    return true;
                }
                return false;
            }
        });
        mTvSearch = (TextView)findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back:
                finish();
                break;
            case R.id.img_search:
                // Same check and flow as the keyboard send action and the search text button.
                product_name = mEtText.getText().toString().trim();
                if (TextUtils.isEmpty(product_name)) {
                    ToastUtils.showToast(SearchVideoActivity.this, getString(R.string.srgjz));
                } else {
                    resetSearchView();
                    searchVideo();
                }
                break;
            case R.id.tv_cancel:
                // Cancel returns to the starting state: term and input are cleared, suggestions
                // show again, paging resets, the grid empties, and both gestures are disabled as
                // at startup.
                product_name = "";
                mEtText.setText("");
                mTvKeyword.setVisibility(View.VISIBLE);
                mRecyclerKeyword.setVisibility(View.VISIBLE);
                mTvNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableRefresh(false);
                mMarketRefresh.setEnableLoadMore(false);
                page = 1;
                isLoadMore = false;
                data.clear();
                adapter.setData(data);
                hintKbTwo(); //强制隐藏键盘
                break;
            case R.id.tv_search:
                product_name = mEtText.getText().toString().trim();
                if (TextUtils.isEmpty(product_name)) {
                    ToastUtils.showToast(SearchVideoActivity.this, getString(R.string.srgjz));
                } else {
                    resetSearchView();
                    searchVideo();
                }
                break;
        }
    }

    private void resetSearchView() {
        // Called before every new search. Resetting page and isLoadMore makes the request ask for
        // page 1 and makes its result replace the list.
        hintKbTwo();
        mTvKeyword.setVisibility(View.GONE);
        mRecyclerKeyword.setVisibility(View.GONE);
        page = 1;
        isLoadMore = false;
        data.clear();
        adapter.setData(data);
    }

    @Override
    public void getSearchVideoBean(ProductVideoListBean bean) {
        // This local list shadows the field; this.data is the grid's list.
        List<ProductVideoListBean.DataBean> data = bean.getData();
        // Any response turns both gestures on; an empty first page turns them off again below.
        mMarketRefresh.setEnableRefresh(true);
        mMarketRefresh.setEnableLoadMore(true);
        if (isLoadMore) {
            //加载更多
            isLoadMore = false;
            this.data.addAll(data);
            adapter.setData(this.data);
            // Load-more results are appended first. An empty page adds nothing and steps page
            // back, e.g. an empty page 4 leaves page at 3 for the next try.
            if (data.size() == 0){
                page--;
                ToastUtils.showToast(SearchVideoActivity.this,getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // A refresh or new search replaces the list. With no results the empty-state text
            // shows and both gestures are turned off again, as if no search had run.
            this.data = data;
            adapter.setData(this.data);
            if (data.size() > 0){
                mTvNodata.setVisibility(View.GONE);
            }else {
                mTvNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableRefresh(false);
                mMarketRefresh.setEnableLoadMore(false);
            }
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void getKeywordBean(VideoKeywordBean bean) {
        List<VideoKeywordBean.DataBean> data = bean.getData();
        // An empty suggestion response leaves the current list as it is.
        if (data.size() > 0){
           keywordList = data;
           keywordAdapter.setData(keywordList);
        }
    }

    @Override
    public void showError(String action, String errorMsg) {
        ToastUtils.showToast(SearchVideoActivity.this,errorMsg);
        // Either marker in the message opens LoginActivity with isFinish=1; the toast is shown in
        // every case.
        if (errorMsg.contains("token failed") || errorMsg.contains("该账户已被拉黑")){
            Intent intent = new Intent(SearchVideoActivity.this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Undoes the load-more page increment so a retry asks for the same page.
        if (isLoadMore) {
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // With nothing listed there is nothing to page after, so the gesture ends at once without
        // a request.
        if (data.size() == 0){
            mMarketRefresh.finishLoadMore();
            return;
        }
        isLoadMore = true;
        page++;
        searchVideo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Repeats the current term from page 1; the result replaces the grid.
        isLoadMore = false;
        page = 1;
        searchVideo();
    }
}
