/*
 * Shop management screen with two tabs, product and video, which hold the shop's fragments in a
 * ViewPager. A video upload starts from an EventBus message tagged "uploadVideo" that carries a
 * product id. That message leads to a permission request, then a presenter check, and then
 * getProductIsChallengeBean, which either opens the recorder or shows a toast. A second path,
 * through onActivityResult and toUpload, checks that a picked video is at most 30 seconds long
 * before it opens UploadVideoActivity. The bus subscription lasts from onCreate to onDestroy.
 */
package com.minotra.huixiang.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.activity.upload_video.UploadVideoActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.mine.ShopProductFragment;
import com.minotra.huixiang.fragment.mine.ShopVideoFragment;
import com.minotra.huixiang.network.bean.ProductIsChallegneBean;
import com.minotra.huixiang.network.presenter.ShopGuanLiPresenter;
import com.minotra.huixiang.network.view.ShopGuanLiView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.MyTabLayoutItem;
import com.minotra.huixiang.widget.VideoPopWindow;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家管理
 */
public class ShangJiaGuanLiActivity extends BaseActivity implements View.OnClickListener, ShopGuanLiView {

    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TabLayout mTlTabs;
    private ViewPager mVpContent;
    private MyTabLayoutItem tabLayoutItem;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Replaced by the picker result. Only the path of its first item is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private View mTopTopView;
    private ShopGuanLiPresenter presenter;
    /**
     * Set from each "uploadVideo" event. It is read later by the permission-gated check and by
     * toRecordVideo, so it always holds the most recent event's id.
     */
    private String product_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_jia_guan_li);
        // Registers the screen for onMessageEvent. The matching unregister happens in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.sjgl);
        presenter = new ShopGuanLiPresenter(this, this);
        // Must run after initView, because it uses the tab and pager views.
        showFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {
        // Only "uploadVideo" messages are handled, and all other tags are ignored.
        if (message.getTag().equals("uploadVideo")) {
            product_id = message.getProduct_id();
            go();
        }
    }

    public void go() {
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(this));
        // Adds RECORD_AUDIO to the camera and storage permissions. Only when every permission is
        // granted does the flow go on to the server check; otherwise the user gets a toast.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            getShopIsChallenge();
                        } else {
                            ToastUtils.showToast(ShangJiaGuanLiActivity.this, getString(R.string.qzszzdkxgqx));
                        }
                    }
                });
    }

    /**
     * Stores the product id, an upload type of "shop" and a source of "0" through MySP before it
     * opens the recording screen.
     */
    private void toRecordVideo() {
        MySP.setProductId(product_id);
        MySP.setUploadVideoType("shop");
        MySP.setVideoFrom("0");
        startActivity(new Intent(this, PSRecordVideoActivity.class));
    }

    private void showPop() {
        VideoPopWindow menuWindow = new VideoPopWindow(this, this);
        menuWindow.show(mTopTopView);
    }


    /**
     * Asks the server about the current product_id, and the reply arrives in
     * getProductIsChallengeBean.
     */
    private void getShopIsChallenge() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("product_id", product_id);
        presenter.getShopIsChallenge(map);
    }

    /**
     * Titles and fragments are added in the same order, so page 0 is the product tab and page 1 is
     * the video tab.
     */
    private void showFragment() {
        titles.add(getString(R.string.wdcp));
        titles.add(getString(R.string.wdvideo));
        fragments.add(ShopProductFragment.newInstance());
        fragments.add(ShopVideoFragment.newInstance());
        tabLayoutItem = new MyTabLayoutItem(this, titles, mTlTabs);
        tabLayoutItem.setResId(R.layout.tab_layout_item_shop_guan_li);
        //设置ViewPager的适配器
        mVpContent.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
        });
        // The tabs are created from the pager here, so addTabItem runs after they exist.
        mTlTabs.setupWithViewPager(mVpContent);
        tabLayoutItem.addTabItem();
        //选中变色
        mTlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVpContent.setCurrentItem(tab.getPosition());
                tabLayoutItem.updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutItem.updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mTlTabs = (TabLayout) findViewById(R.id.tl_tabs);
        mVpContent = (ViewPager) findViewById(R.id.vp_content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    /**
     * Presenter errors produce no message on this screen.
     */
    @Override
    public void showError(String errCode, String msg) {
    }

    @Override
    public void getProductIsChallengeBean(ProductIsChallegneBean productIsChallegneBean) {
        // An empty product id in the reply lets the user record, and any id means a video already
        // exists. For example, "" opens the recorder, while "12" shows a toast.
        if (TextUtils.isEmpty(productIsChallegneBean.getData().getProduct_id())) {
            toRecordVideo();
        } else {
            ToastUtils.showToast(this, getString(R.string.yjlzgsp));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful picker result, and a non-empty selection goes on to the length
        // check.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                toUpload();
            }
        }
    }

    private void toUpload() {
        LogUtils.e("video_path", selectList.get(0).getPath() + "");
        final String video_path = selectList.get(0).getPath();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(video_path);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reads the length in milliseconds and releases the player before branching.
        int duration = mp.getDuration();
        mp.release();
        // Uses integer seconds, so 30999 ms becomes 30 and is accepted, while 31000 ms becomes 31
        // and is rejected.
        if (duration / 1000 > 30) {
            ToastUtils.showToast(this, getString(R.string.qxzssmyndsp));
        } else {
            Intent intent = new Intent(this, UploadVideoActivity.class);
            intent.putExtra("video_path", video_path);
            startActivity(intent);
        }
    }
}
