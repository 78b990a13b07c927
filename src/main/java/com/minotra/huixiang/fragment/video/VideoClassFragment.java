/*
 * Shows a two-column staggered grid of videos. Depending on the arrange argument, the grid holds
 * either the "vs" recommendation feed topped by one challenge item or a video list filtered by
 * product class. onCreateView reads the arguments, builds the adapter over lists this fragment
 * owns and requests the challenge item, and onResume then reloads page 1 of the active list
 * through HomeVideoPresenter. The presenter answers through the HomeVideoView callbacks, which
 * replace the list on refresh or append to it on load-more. The page and isLoadMore fields are the
 * paging state shared by the request builders, the pull listeners, the result callbacks and
 * showError.
 */
package com.minotra.huixiang.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.UserVideoDetailActivity2;
import com.minotra.huixiang.adapter.home.HomeVideoClassAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.bean.GuiZeVideoBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.presenter.HomeVideoPresenter;
import com.minotra.huixiang.network.view.HomeVideoView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区类别---视频推荐
 */
public class VideoClassFragment extends BaseFragment implements HomeVideoView, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "VideoClassFragment";
    private SmartRefreshLayout marketRefresh, mMarketRefresh;
    private ConstraintLayout noDataLayout, mNoDataLayout;
    private RecyclerView mRecycler, mMRecycler;
    private ImageView noDataImg, mNoDataImg;
    private TextView noDataTv, mTvNodata, mNoDataTv;
    private TextView noDataBtn, mNoDataBtn;

    private HomeVideoPresenter presenter;
    private View rootView;
    private View view;
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    /**
     * 界面是否第一次加载
     */
    boolean mIsFirstLoad = true;

    private List<TiaoZhanVideoBean.DataBean> tiaoZhanList;
    private List<GuiZeVideoBean.DataBean> guiZeList;
    private List<ClassVideoBean.DataBean> tuiJianList;

    private HomeVideoClassAdapter adapter;

    /**
     * Either "vs", which selects the recommendation feed with the challenge header, or any other
     * value, which selects the class list filtered by product_class; onCreateView overwrites it
     * from the arguments.
     */
    private String arrange = "vs";
    /**
     * Page number sent with every list request, starting at 1; load-more increments it before the
     * request and rolls it back when that page comes back empty or the request fails.
     */
    private int page = 1;
    private String product_class = "";
    private List<ClassVideoBean.DataBean> classList;
    /**
     * True while a load-more request is outstanding; the result callbacks and showError use it to
     * choose between appending and replacing, and between finishing the load-more and the refresh
     * indicator.
     */
    private boolean isLoadMore = false;

    public VideoClassFragment() {
    }

    /**
     * Fragment工厂方法，初始化Fragment的实例
     */
    public static VideoClassFragment newInstance(String  arrange,String product_class) {
        VideoClassFragment fragment = new VideoClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arrange", arrange);
        bundle.putString("product_class", product_class);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // initView must run before showData, which attaches the adapter to mRecycler.
        initView();
        // Read before showData because the adapter and the click handling both branch on arrange.
        arrange = getArguments().getString("arrange");
        product_class = getArguments().getString("product_class");
        // The lists must exist before the adapter is built over them and before any presenter
        // callback can fill them.
        tiaoZhanList = new ArrayList<>();
        guiZeList = new ArrayList<>();
        tuiJianList = new ArrayList<>();
        classList = new ArrayList<>();
        // The presenter must exist before the first request below; it reports back to this
        // fragment as the HomeVideoView.
        presenter = new HomeVideoPresenter(this, this);

        showData();
        // Only the challenge item is requested here; the list itself is first fetched by onResume
        // through loadData.
        getTiaoZhanVideo();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, paging returns to page 1 and the active list is
        // fetched again from the start, for example after coming back from the detail screen.
        loadData();
    }

    private void getTiaoZhanVideo() {
        // Requests the current challenge item for the logged-in member, with token and id read
        // from MySP; the reply arrives in getTiaoZhanVideoBean.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.getTiaoZhanVideo(map);
    }

    private void getGuiZeVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        presenter.getGuiZeVideo(map);
    }

    private void getTuiJianVideo() {
        // Recommendation feed for "vs" mode, paged by the current page value; the reply arrives in
        // getTuiJianVideoBean.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        presenter.getTuiJianVideo(map);
    }

    private void getClassVideo() {
        // Same member fields and page as the recommendation request, plus product_class to limit
        // the list to one class; the reply arrives in getClassVideoBean.
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("page", page);
        map.put("product_class", product_class);
        presenter.getClassVideo(map);
    }

    private void showData() {
        // The adapter receives arrange and the current list references; the callbacks that later
        // reassign a list field hand the new list to the adapter through its setters.
        adapter = new HomeVideoClassAdapter(arrange, tiaoZhanList, tuiJianList,classList);
        // Two columns stacked vertically, each item keeping its own height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(adapter);
        // In "vs" mode, position 0 is treated as the challenge header when one is loaded; it posts a
        // "heroes" message instead of opening a video.
        adapter.setOnItemChildClickListener(new HomeVideoClassAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                if (arrange.equals("vs")) {
                    if (position == 0 && tiaoZhanList.size() > 0) {
                        HomeMessage message = new HomeMessage();
                        message.setTag("heroes");
                        EventBus.getDefault().post(message);
                    } else {
                        String challenge_id;
                        String product_class;
                        // With a challenge header present, every grid position is one ahead of its
                        // feed index: tapping position 3 opens tuiJianList.get(2). Without a
                        // header, position 3 reads index 3.
                        if (tiaoZhanList.size()>0){
                            challenge_id = tuiJianList.get(position - 1).getChallenge_id();
                            product_class = tuiJianList.get(position - 1).getProduct_class();
                        }else {
                            challenge_id = tuiJianList.get(position).getChallenge_id();
                            product_class = tuiJianList.get(position).getProduct_class();
                        }
                        // Both branches open the same detail screen, keyed by challenge_id and
                        // product_class.
                        Intent intent = new Intent(getActivity(), UserVideoDetailActivity2.class);
                        intent.putExtra("challenge_id", challenge_id);
                        intent.putExtra("product_class", product_class);
                        startActivity(intent);
                    }
                }else {//分类视频列表的条目点击
                    // The class list has no header row, so the position indexes classList
                    // directly.
                    String challenge_id = classList.get(position).getChallenge_id();
                    String product_class = classList.get(position).getProduct_class();
                    Intent intent = new Intent(getActivity(), UserVideoDetailActivity2.class);
                    intent.putExtra("challenge_id", challenge_id);
                    intent.putExtra("product_class", product_class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData() {
        // A full reload starts again at page 1 and clears isLoadMore, so the reply replaces the
        // list instead of being appended.
        page = 1;
        isLoadMore = false;
        if (arrange.equals("vs")) {
            getTuiJianVideo();
        } else {
            getClassVideo();
        }
    }

    private void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        marketRefresh = rootView.findViewById(R.id.market_refresh);
        mRecycler = rootView.findViewById(R.id.m_recycler);
        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        noDataImg = rootView.findViewById(R.id.no_data_img);
        noDataTv = rootView.findViewById(R.id.no_data_tv);
        noDataBtn = rootView.findViewById(R.id.no_data_btn);
        marketRefresh.setOnRefreshListener(this);//刷新监听
        marketRefresh.setOnLoadMoreListener(this);//加载更多监听
        mMRecycler = rootView.findViewById(R.id.m_recycler);
        mMarketRefresh = rootView.findViewById(R.id.market_refresh);
        mNoDataImg = rootView.findViewById(R.id.no_data_img);
        mNoDataTv = rootView.findViewById(R.id.no_data_tv);
        mNoDataBtn = rootView.findViewById(R.id.no_data_btn);
        mNoDataLayout = rootView.findViewById(R.id.no_data_layout);
        mTvNodata = rootView.findViewById(R.id.tv_nodata);

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getTiaoZhanVideoBean(TiaoZhanVideoBean bean) {
        // At most one challenge item is kept: clearing before adding holds the list at size 0 or
        // 1, which the position offset in the click handler relies on. A null data field leaves
        // the previous item in place.
        TiaoZhanVideoBean.DataBean data = bean.getData();
        if (data != null) {
            tiaoZhanList.clear();
            tiaoZhanList.add(data);
            adapter.setTiaoZhanList(tiaoZhanList);
            // The challenge's product id is stored through MySP.
            MySP.setVideoProductId(data.getProduct_id());
        }
    }

    @Override
    public void getGuiZeVideoBean(GuiZeVideoBean bean) {
        bean.getData().size();
    }

    @Override
    public void getTuiJianVideoBean(ClassVideoBean bean) {
        List<ClassVideoBean.DataBean> data = bean.getData();
        // For a load-more reply the page is appended. If it came back empty, page steps back so
        // the next load-more asks for the same page again, and a toast is shown. Example: moving
        // from page 2 to request page 3, an empty reply leaves page at 2.
        if (isLoadMore) {
            isLoadMore = false;
            tuiJianList.addAll(bean.getData());
            adapter.setTuiJianList(tuiJianList);
            marketRefresh.finishLoadMore(true);
            if (data.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
        } else {
            // For a refresh reply, the field is pointed at the returned list and that list is
            // handed to the adapter, so the click handler indexes the same list the grid shows.
            tuiJianList = bean.getData();
            adapter.setTuiJianList(tuiJianList);
            marketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void getClassVideoBean(ClassVideoBean bean) {
        List<ClassVideoBean.DataBean> data = bean.getData();
        // Same append-or-replace handling as the recommendation reply, including rolling page back
        // when the appended page is empty.
        if (isLoadMore) {
            isLoadMore = false;
            classList.addAll(bean.getData());
            adapter.setClassList(classList);
            marketRefresh.finishLoadMore(true);
            if (data.size() == 0) {
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
        } else {
            classList = bean.getData();
            adapter.setClassList(classList);
            // Only the class list toggles the tv_nodata view, which is shown when a refresh
            // returns no items.
            if (bean.getData().size() == 0) {
                mTvNodata.setVisibility(View.VISIBLE);
            } else {
                mTvNodata.setVisibility(View.GONE);
            }
            marketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void showError(String code, String message) {
        // Server messages that mention a Spring transaction are replaced by a generic data-parse
        // error string; all other messages are shown as received.
        if (message.contains("org.springframework.transaction")) {
            ToastUtils.showToast(getActivity(), getString(R.string.data_parse_error));
        } else {
            ToastUtils.showToast(getActivity(), message);
        }
        // A token failure or the account-blocked message sends the user to LoginActivity with
        // isFinish set to 1.
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // A failed load-more undoes its page increment so the same page is retried, and whichever
        // indicator was running is stopped.
        if (isLoadMore) {
            isLoadMore = false;
            page--;
            marketRefresh.finishLoadMore(true);
        } else {
            marketRefresh.finishRefresh(true);
        }
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Set before the request so the reply is appended; page moves forward first, for example
        // from 1 to 2.
        isLoadMore = true;
        page++;
        if (arrange.equals("vs")) {
            getTuiJianVideo();
        } else {
            getClassVideo();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 and fetches whichever list arrange selects again.
        page = 1;
        if (arrange.equals("vs")) {
            getTuiJianVideo();
        } else {
            getClassVideo();
        }

    }
}
