/*
 * Shows the video home screen as a two-column staggered grid that holds an optional challenge
 * video followed by paged recommended videos. HomeVideoPresenter sends the results back through
 * getTiaoZhanVideoBean and getTuiJianVideoBean, which fill the two lists the adapter was built
 * with. Pull-to-refresh reloads page 1, and load-more fetches the next page. The isLoadMore flag
 * tells the recommendation and error callbacks which of the two to finish. When a challenge video
 * is present it takes grid position 0, so every recommended item is shifted by one.
 */
package com.minotra.huixiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.SearchVideoActivity;
import com.minotra.huixiang.activity.video.UserVideoDetailActivity2;
import com.minotra.huixiang.adapter.home.HomeVideoRecycleAdapterCopy;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.bean.GuiZeVideoBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.presenter.HomeVideoPresenter;
import com.minotra.huixiang.network.view.HomeVideoView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频首页
 */
public class MainVideoFragment extends BaseFragment implements View.OnClickListener, HomeVideoView, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "MainVideoFragment";
    private View view;
    private LinearLayout mRlTop;
    private RecyclerView mMRecycler;
    private SmartRefreshLayout mMarketRefresh;
    private LinearLayout mLlSearch;
    private HomeVideoPresenter presenter;
    /**
     * Recommended videos. The refresh branch of getTuiJianVideoBean replaces this list object, and
     * load-more appends to it.
     */
    private List<ClassVideoBean.DataBean> tuiJianList;
    /**
     * Holds at most one entry, the current challenge video.
     */
    private List<TiaoZhanVideoBean.DataBean> tiaoZhanList;
    private HomeVideoRecycleAdapterCopy adapter;

    /**
     * Page number of the last recommendation request, starting at 1. It is rolled back when a
     * load-more request returns nothing or fails.
     */
    private int page = 1;
    /**
     * Set just before a load-more request and cleared by its response or its error, so the
     * callbacks can tell load-more results apart from refresh results.
     */
    private boolean isLoadMore = false;
    private LinearLayout mLlNodata;
    /**
     * Stays empty until a challenge video with a product id arrives; onRefresh refetches the
     * challenge only while it is empty.
     */
    private String challengeVideoProductId = "";
    private ImageView mIbSwitchLanguage;

    public static MainVideoFragment newInstance(){
        MainVideoFragment fragment = new MainVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(fragment.TAG, "Center-Frag");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homek_fragment_copy, container, false);
        initView(view);
        setStatusBar(mRlTop);
        // The lists must exist before showData, because the adapter is built with these list
        // references.
        tiaoZhanList = new ArrayList<>();
        tuiJianList = new ArrayList<>();
        presenter = new HomeVideoPresenter(this,this);
        if (SPCache.getLAUGAGE().equals("0")){
            mIbSwitchLanguage.setImageResource(R.mipmap.ch_2x);
        }else{
            mIbSwitchLanguage.setImageResource(R.mipmap.en_2x);
        }
        // The adapter and click handler are set up before either request goes out, so the
        // callbacks always have an adapter to update.
        showData();
        getTiaoZhanVideo();
        getTuiJianVideo();
        return view;
    }



    private void initView(View view) {

        mLlSearch = view.findViewById(R.id.ll_search);
        mLlSearch.setOnClickListener(this);
        mMRecycler = view.findViewById(R.id.m_recycler);
        mMarketRefresh = view.findViewById(R.id.market_refresh);
        mLlNodata = view.findViewById(R.id.ll_nodata);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);

        mRlTop = view.findViewById(R.id.rl_top);
        mMRecycler = view.findViewById(R.id.m_recycler);
        mMarketRefresh = view.findViewById(R.id.market_refresh);

        mIbSwitchLanguage = view.findViewById(R.id.ib_switch_language);
        mIbSwitchLanguage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchVideoActivity.class));
                break;
            case R.id.ib_switch_language:
                    // Flips the stored code between "0" and "1". It also calls MyApplication.en or
                    // zn, posts a "shiftLanguage" HomeMessage and swaps the icon.
                    String laugage = SPCache.getLAUGAGE();
                    LogUtils.e("语言",getResources().getConfiguration().locale.getCountry()+"   00000  "+laugage);
                    if (laugage.equals("0")) { //中华
                        MyApplication.en(null);
                        HomeMessage message = new HomeMessage();
                        message.setTag("shiftLanguage");
                        message.setLanguage("en");
                        EventBus.getDefault().post(message);
                        SPCache.setLAUGAGE("1");
                        mIbSwitchLanguage.setImageResource(R.mipmap.en_2x);
                    } else {
                        MyApplication.zn(null);
                        HomeMessage message = new HomeMessage();
                        message.setTag("shiftLanguage");
                        message.setLanguage("zh");
                        EventBus.getDefault().post(message);
                        SPCache.setLAUGAGE("0");
                        mIbSwitchLanguage.setImageResource(R.mipmap.ch_2x);
                    }
                break;
        }
    }
    //获取挑战视频
    private void getTiaoZhanVideo() {
        // Sends the member token and member id; the result arrives in getTiaoZhanVideoBean.
        Map<String,Object> map = new HashMap<>();
        map.put("member_token",MySP.getToken());
        map.put("member_id",MySP.getMemberId());
        presenter.getTiaoZhanVideo(map);
    }

    //获取推荐视频
    private void getTuiJianVideo() {
        Map<String,Object> map = new HashMap<>();
        map.put("member_token",MySP.getToken());
        map.put("member_id",MySP.getMemberId());
        // Requests the page held in the field, so onRefresh and onLoadMore set page before calling
        // this.
        map.put("page",page);
        presenter.getTuiJianVideo(map);
    }

    /**
     * Builds the adapter over both lists and lays it out as two vertical staggered columns.
     */
    private void showData(){
        adapter = new HomeVideoRecycleAdapterCopy(tiaoZhanList,tuiJianList);
        StaggeredGridLayoutManager mManger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mMRecycler.setLayoutManager(mManger);
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new HomeVideoRecycleAdapterCopy.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // If a challenge video exists, position 0 posts a "heroes" HomeMessage, and
                // position p opens recommended item p - 1. For example, position 3 opens
                // tuiJianList[2]. Without a challenge video, position p opens item p.
                String challenge_id = "";
                String product_class = "";
                //点击的是欢迎视频，跳到视频主页
                if (position == 0 && tiaoZhanList.size() > 0) {
                    HomeMessage message = new HomeMessage();
                    message.setTag("heroes");
                    EventBus.getDefault().post(message);
                } else {
                    if (tiaoZhanList.size() > 0) {     //有欢迎视频
                        challenge_id = tuiJianList.get(position-1).getChallenge_id();
                        product_class = tuiJianList.get(position-1).getProduct_class();
                    }else{
                        challenge_id = tuiJianList.get(position).getChallenge_id();
                        product_class = tuiJianList.get(position).getProduct_class();
                    }
                    Intent intent2 = new Intent(getActivity(), UserVideoDetailActivity2.class);
                    intent2.putExtra("challenge_id", challenge_id);
                    intent2.putExtra("product_class", product_class);
                    startActivity(intent2);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances to the next page before requesting it; getTuiJianVideoBean appends the result
        // because isLoadMore is set.
        isLoadMore = true;
        page++;
        getTuiJianVideo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 and reloads the recommendations. The challenge video is fetched again
        // only if none has been recorded yet.
        page = 1;
        getTuiJianVideo();
        if (TextUtil.isEmpty(challengeVideoProductId)) {
            getTiaoZhanVideo();
        }

    }



    @Override
    public void getTiaoZhanVideoBean(TiaoZhanVideoBean tiaoZhanVideoBean) {
        // The challenge is accepted only when it has a product id. It replaces any earlier entry,
        // and its id and image are saved in MySP.
        TiaoZhanVideoBean.DataBean bean = tiaoZhanVideoBean.getData();
        if (bean != null && bean.getProduct_id() != null){
            tiaoZhanList.clear();
            tiaoZhanList.add(bean);
            adapter.setTiaoZhanList(tiaoZhanList);
            challengeVideoProductId = bean.getProduct_id();
            MySP.setVideoProductId(challengeVideoProductId);
            MySP.setVideoProductImg(bean.getActivity_img());
        }
    }

    @Override
    public void getTuiJianVideoBean(ClassVideoBean classVideoBean) {
        List<ClassVideoBean.DataBean> beanList = classVideoBean.getData();
        // Load-more appends the new page and finishes the load-more animation. Refresh, or the
        // first load, replaces the list and finishes the refresh animation.
        if (isLoadMore){
            isLoadMore = false;
            tuiJianList.addAll(classVideoBean.getData());
            adapter.setTuiJianList(tuiJianList);
            mMarketRefresh.finishLoadMore(true);
            // An empty page means there is no more data, so page is rolled back. For example,
            // after two pages page is 2; load-more moves it to 3, and an empty reply sets it back
            // to 2.
            if (beanList.size() == 0){
                page--;
                ToastUtils.showToast(getActivity(), getString(R.string.yjddl));
            }
        }else{
            // Replaces the field's list with the response list, then hands the new list to the
            // adapter.
            tuiJianList = classVideoBean.getData();
            adapter.setTuiJianList(tuiJianList);
            mMarketRefresh.finishRefresh(true);
        }
    }

    @Override
    public void getClassVideoBean(ClassVideoBean classVideoBean) {


    }

    @Override
    public void getGuiZeVideoBean(GuiZeVideoBean guiZeVideoBean) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String s, String s1) {
        if (s1.contains("org.springframework.transaction")){
            ToastUtils.showToast(getActivity(),getString(R.string.data_parse_error));
        }else{
            ToastUtils.showToast(getActivity(),s1);
        }
        if (s1.contains("token failed") || s1.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Ends whichever request was in flight. A failed load-more also rolls page back, so the
        // next attempt asks for the same page again.
        if (isLoadMore){
            isLoadMore = false;
            page--;
            mMarketRefresh.finishLoadMore(true);
        }else{
            mMarketRefresh.finishRefresh(true);
        }

    }
}
