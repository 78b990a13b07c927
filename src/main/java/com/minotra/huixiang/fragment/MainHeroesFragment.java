/*
 * Shows the current video challenge and lets a member enter it. onCreateView and each
 * pull-to-refresh ask HeroesPresenter for the challenge. getCurrentTiaoZhanBean then either shows
 * the empty panel, or stores the product, end time, rule and video fields and builds a three-page
 * banner pager once per view. Tapping the challenge button, once a product id is stored, calls
 * startChallenge, and getStartChallengeBean chooses the next step: goods detail, a toast, or a
 * permission request that leads to PSRecordVideoActivity. onActivityResult checks the length of a
 * video picked through the picture selector before UploadVideoActivity opens.
 */
package com.minotra.huixiang.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.heroes.ChallengeGoodsDetailActivity;
import com.minotra.huixiang.activity.heroes.ChallengeRuleActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.activity.upload_video.UploadVideoActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.fragment.heroes.BannerFragment1;
import com.minotra.huixiang.fragment.heroes.BannerFragment2;
import com.minotra.huixiang.fragment.heroes.BannerFragment3;
import com.minotra.huixiang.fragment.heroes.MyGallyPageTransformer;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.network.presenter.HeroesPresenter;
import com.minotra.huixiang.network.view.HeroesView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.VerticalSwipeRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MainHeroesFragment extends BaseFragment implements HeroesView, View.OnClickListener {

    private static final String TAG = "MainHeroesFragment";
    private HeroesPresenter presenter;

    private ViewPager   mViewpager;
    private TextView    mTvTitle;
    private TextView    mTvBg;
    private TextView    mTvTiaoZhan;
    private TextView    mTvGuiZe;
    private LinearLayout mLlBottom;
    private RelativeLayout mRlVideoChallenge;
    /**
     * Banner pages for the pager. While the list is empty, the pager still has to be built for the
     * current view.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private VerticalSwipeRefreshLayout mSwipeRefresh;
    private LinearLayout mLlChallengeVideoNone;
    /**
     * Filled from the challenge response by getCurrentTiaoZhanBean. product_id stays empty until
     * then, which blocks the challenge button.
     */
    private String gui_ze = "";
    /**
     * Sent to the goods detail screen; nothing in this class assigns it, so it stays -1.
     */
    private String shop_id = "-1";
    private String product_id = "";
    private String product_class = "";
    private String endTime = "";
    private String videoUrl = "";
    private View view;

    /**
     * Stores "Mine-Frag" under the TAG key in the arguments; this class never reads it back.
     */
    public static MainHeroesFragment newInstance() {
        MainHeroesFragment fragment = new MainHeroesFragment();
        Bundle             bundle   = new Bundle();
        bundle.putString(TAG, "Mine-Frag");
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_heroes, container, false);
        initView(view);
        setStatusBar(mTvBg);

        // Created after initView so that the first response already finds the panels and the
        // refresh layout.
        presenter = new HeroesPresenter(this, this);


        getTiaoZhanVideo();
        return view;
    }


    /**
     * Sets the host window's width to the full display width; the factor 1.0 keeps the value equal
     * to display.getWidth(), truncated to int.
     */
    private void setActivityLayoutParams() {

        Display    display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p       = getActivity().getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 1.0);

        getActivity().getWindow().setAttributes(p);
    }

    /**
     * Builds the banner pager. It must run only once per view, because it appends to fragments each time it
     * is called. getCurrentTiaoZhanBean guards this by calling it only while the list is empty.
     */
    private void showViewPager() {
        // With three pages and a limit of 3, every page stays attached while the user swipes, so
        // the pages beside the centred one remain built.
        mViewpager.setOffscreenPageLimit(3);
        // The pager takes three fifths of the screen width, so 1080 px gives 648 px.
        int  width  = (int) (getResources().getDisplayMetrics().widthPixels * 3.f / 5);
        int  height = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = mViewpager.getLayoutParams();

        // When the pager has no params yet, new ones are made with full parent height; otherwise
        // only the width is changed.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = width;
        }
        mViewpager.setLayoutParams(layoutParams);
        mViewpager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        mViewpager.setPageTransformer(false, new MyGallyPageTransformer());

        // All three banners are built with "vs" and an empty second argument.
        fragments.add(BannerFragment1.newInstance("vs", ""));
        fragments.add(BannerFragment2.newInstance("vs", ""));
        fragments.add(BannerFragment3.newInstance("vs", ""));
        mViewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // Starts on the middle banner so there is a page on each side.
        mViewpager.setCurrentItem(1);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                HomeMessage message = new HomeMessage();
                message.setTag("video_stop");
                EventBus.getDefault().post(message);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


    /**
     * 获取挑战视频
     */
    private void getTiaoZhanVideo() {
        // Both requests send the stored token and member id from MySP. The answers come back
        // through getCurrentTiaoZhanBean, getStartChallengeBean or showError.
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());

        presenter.getTiaoZhanVideo(params);
    }

    /**
     * 开始挑战
     */
    private void startChallenge() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        presenter.startChallenge(params);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the old banner fragments lets the next getCurrentTiaoZhanBean, after the view
        // is recreated, build the pager again for the new ViewPager.
        fragments.clear();
    }

    private void initView(View view) {
        mViewpager = view.findViewById(R.id.viewpager);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvBg = view.findViewById(R.id.tv_bg);
        mTvTiaoZhan = view.findViewById(R.id.tv_tiao_zhan);
        mTvTiaoZhan.setOnClickListener(this);
        mTvGuiZe = view.findViewById(R.id.tv_gui_ze);
        mTvGuiZe.setOnClickListener(this);
        mTvBg.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mViewpager.setOnClickListener(this);

        mLlBottom = view.findViewById(R.id.ll_bottom);
        mRlVideoChallenge = view.findViewById(R.id.rl_video_challenge);
        mLlChallengeVideoNone = view.findViewById(R.id.ll_challenge_video_none);
        mLlBottom.setOnClickListener(this);
        mRlVideoChallenge.setOnClickListener(this);
        mLlChallengeVideoNone.setOnClickListener(this);
        // The refresh gesture reloads the challenge, and hideProgressDialog turns the spinner off.
        mSwipeRefresh = view.findViewById(R.id.swipe_refresh);
        mSwipeRefresh.setColorSchemeResources(R.color.color_ee3f74);

        //下拉刷新监听
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTiaoZhanVideo();

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gui_ze:
                startActivity(new Intent(getActivity(), ChallengeRuleActivity.class));
                break;
            case R.id.tv_tiao_zhan:
                // The tap is ignored until getCurrentTiaoZhanBean has stored a product id.
                if (TextUtil.isEmpty(product_id)) {
                    return;
                }
                startChallenge();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the fields stored by the last complete getCurrentTiaoZhanBean response.
     */
    private void toGoodsDetail() {

        Intent intent = new Intent(getActivity(), ChallengeGoodsDetailActivity.class);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("product_class", product_class);
        intent.putExtra("product_id",product_id);
        intent.putExtra("endTime", endTime);
        intent.putExtra("videoUrl", videoUrl);
        startActivity(intent);
    }

    public void go() {
        //        录制视频
        RxPermissions rxPermission = new RxPermissions(Objects.requireNonNull(getActivity()));
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when all four permissions are granted; a
                        // single refusal shows the qzszzdkxgqx toast instead.
                        if(aBoolean){
                            // The product id, the upload type "member" and the video source "0"
                            // are saved in MySP before the recording screen opens.
                            MySP.setProductId(product_id);
                            MySP.setUploadVideoType("member");
                            MySP.setVideoFrom("0");
                            startActivity(new Intent(getActivity(),PSRecordVideoActivity.class));
                        }else{
                            ToastUtils.showToast(getActivity(),getString(R.string.qzszzdkxgqx));

                        }

                    }
                });
    }

    @Override
    public void getCurrentTiaoZhanBean(TiaoZhanVideoBean tiaoZhanVideoBean) {
        TiaoZhanVideoBean.DataBean data = tiaoZhanVideoBean.getData();
        // A missing data or product object shows the empty panel and returns before any field is
        // written, so the fields keep the values from an earlier response.
        if(data == null){
            mRlVideoChallenge.setVisibility(View.GONE);
            mLlChallengeVideoNone.setVisibility(View.VISIBLE);
            return;
        }
        TiaoZhanVideoBean.DataBean.ProductBeanBean productBean = data.getProductBean();
        if(productBean ==null){
            mRlVideoChallenge.setVisibility(View.GONE);
            mLlChallengeVideoNone.setVisibility(View.VISIBLE);
            return;
        }
        mRlVideoChallenge.setVisibility(View.VISIBLE);
        mLlChallengeVideoNone.setVisibility(View.GONE);
        gui_ze = data.getChallenge_rule();
        product_id = data.getProduct_id();
        endTime = data.getEnd_time();
        product_class = productBean.getClass_id();
        videoUrl = data.getVideo();
        MySP.setVideoProductId(data.getProduct_id());
        // Builds the pager only while fragments is empty, that is, on the first complete response
        // for this view; later refreshes update the fields only.
        if(this.fragments.size()==0){
            showViewPager();
        }
    }

    @Override
    public void getStartChallengeBean(StartChallengeBean startChallengeBean) {
        // The order of checks sets priority. noOrder comes first and opens goods detail, then
        // noReceiveOrder shows its text, then haveOrder leads on. With haveOrder set, an empty
        // haveChallenge starts the recording flow and any other value is shown as a toast. If all
        // three order fields are empty, nothing happens.
        StartChallengeBean.DataBean data = startChallengeBean.getData();
        String              noOrder        = data.getNoOrder();
        String              haveOrder = data.getHaveOrder();
        String              receiveOrder = data.getNoReceiveOrder();
        String              haveChallenge = data.getHaveChallenge();
        String              product_id    = data.getProduct_id();

        if(!TextUtils.isEmpty(noOrder)){
            ToastUtils.showToast(getActivity(),noOrder);
            toGoodsDetail();

            return;
        }
        if(!TextUtils.isEmpty(receiveOrder)){
            ToastUtils.showToast(getActivity(),receiveOrder);
            return;
        }
        if(!TextUtils.isEmpty(haveOrder)){
            if(TextUtils.isEmpty(haveChallenge)){
                go();
            }else{
                ToastUtils.showToast(getActivity(),haveChallenge);
            }
        }

    }

    @Override
    public void hideProgressDialog() {
        // Ends the pull-to-refresh spinner.
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showError(String methodName, String error) {
        ToastUtils.showToast(getActivity(),error);
        // A token failure or the second listed message opens LoginActivity with isFinish set to 1.
        if (error.contains("token failed")||error.contains("该账户已被拉黑")) {
            Intent home = new Intent(getActivity(), LoginActivity.class);
            home.putExtra("isFinish", 1);
            startActivity(home);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: request code of the picture selector
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Any exception while reading the picked file ends the handling with no message and no
            // navigation.
            try {
                // Only the first selected item is used, and its path is kept in the path field for
                // toUpload.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                path = localMedia.get(0).getPath();
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(path);
                mp.prepare();
                // MediaPlayer gives the duration in milliseconds, which is turned into seconds.
                // Only values above 30 are refused, so 45000 ms gives 45.0 and is refused, while
                // 30000 ms gives 30.0 and goes on to upload.
                double voidSize = (double) mp.getDuration() / (double) 1000;
                if (voidSize > 30) {
                    ToastUtils.showToast(getActivity(), getString(R.string.qxzssmyndsp));
                } else {
                    toUpload();
                }
            } catch (Exception e) {

            }
        }
    }

    //上传页面
    private void toUpload() {
        // Reads path, so it must run after onActivityResult has set it.
        Intent intent = new Intent(getActivity(), UploadVideoActivity.class);
        intent.putExtra("video_path", path);
        startActivity(intent);
    }

    private String path;

    @Override
    public void showProgressDialog() {

    }
}
