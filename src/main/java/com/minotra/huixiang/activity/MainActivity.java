/*
 * Hosts the app's four main tabs in one container and switches between them from a bottom radio
 * group or from EventBus messages. Each tab's fragment is created the first time it is shown and
 * afterwards only hidden or shown, so fragments keep their state across tab changes. EventBus
 * registration lasts from onCreate to onDestroy and drives tab jumps and language switches. The
 * screen also starts video recording after a permission check and ends the whole app on a double
 * back press by finishing every activity in the shared PublicWay.activityList.
 */
package com.minotra.huixiang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.fragment.MainHeroesFragment;
import com.minotra.huixiang.fragment.MainMallFragment;
import com.minotra.huixiang.fragment.MainMineFragment;
import com.minotra.huixiang.fragment.MainVideoFragment;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LanguageUtil;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.VideoPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private FrameLayout mMainFrameContainer;
    private ImageView mMainZmImg;
    private LinearLayout mLlKaiBo;
    private TextView mTvKaiBo;
    private View mMainBtmWire;
    private RadioButton mHomeRadioBtn;
    private RadioButton mMallRadioBtn;
    private RadioButton mHeroesRadioBtn;
    private RadioButton mMineRadioBtn;
    private RadioGroup mMainRadioGroup;
    private String released_type = "img_txt";
    private List<String> listimg = new ArrayList<>();
    private List<String> mp4list = new ArrayList<>();
    /**
     * Static, so the flag is shared by every instance and lives as long as the process; exit()
     * sets it and the handler clears it.
     */
    private static boolean isExit = false;//定义一个变量，来标识是否退出
    /**
     * Created on the thread that builds the activity, so its messages are handled there; the only
     * message it gets is the delayed one from exit(), which reopens the two-second window for a
     * second back press.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private MainHeroesFragment heroesFragment;
    private MainVideoFragment homeFragment;
    private MainMallFragment mainMallFragment;
    private MainMineFragment mineFragment;
    private ImageView mImgVideo;
    private String product_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        PublicWay.activityList.add(this);
        EventBus.getDefault().register(this);

        // After the activity is recreated, the fragment manager has already restored the earlier
        // tab fragments; binding them to the fields here stops createCurrentFragment from adding
        // duplicates and lets hideAllFragment hide them.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MainMallFragment) {
                    mainMallFragment = (MainMallFragment) fragment;
                } else if (fragment instanceof MainVideoFragment) {
                    homeFragment = (MainVideoFragment) fragment;
                } else if (fragment instanceof MainHeroesFragment) {
                    heroesFragment = (MainHeroesFragment) fragment;
                } else if (fragment instanceof MainMineFragment) {
                    mineFragment = (MainMineFragment) fragment;
                }
            }
        }

        // Page 0 (mall) is the starting tab whatever the radio group shows; see
        // createCurrentFragment for the index of each page.
        showAsFragment(0);

        getPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may change fragments and views directly; "heroes" jumps to
     * page 2, and "shiftLanguage" picks Chinese for "zh" and English for any other value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage event) {
        String tag = event.getTag();
        if (tag.equals("heroes")) {
            showAsFragment(2);
            // When this changes the checked button it also fires onCheckedChanged, which shows
            // page 2 a second time (only a hide and show, since the fragment now exists) and posts
            // "video_stop".
            mHeroesRadioBtn.setChecked(true);
        } else if (tag.equals("shiftLanguage")) {
            if (event.getLanguage().equals("zh")) {
                appLanguageSwitchToChinese();
            } else {
                appLanguageSwitchToEnglish();
            }
        }
    }

    /**
     * Changes the app locale to en-US and then restarts the app so the screens load again under
     * the new locale.
     */
    private void appLanguageSwitchToEnglish() {
        Locale locale = new Locale("en", "US");
        LanguageUtil.changeAppLanguage(locale, true);
        restartApplication();
    }

    /**
     * Same steps as the English switch, but with zh-CN.
     */
    private void appLanguageSwitchToChinese() {
        Locale locale = new Locale("zh", "CN");
        LanguageUtil.changeAppLanguage(locale, true);
        restartApplication();
    }

    private void initView() {
        mMainZmImg = (ImageView) findViewById(R.id.main_zm_img);
        mMainZmImg.setOnClickListener(this);
        mLlKaiBo = (LinearLayout) findViewById(R.id.ll_kaiBo);
        mLlKaiBo.setOnClickListener(this);
        mTvKaiBo = (TextView) findViewById(R.id.tv_kaiBo);
        mMainFrameContainer = (FrameLayout) findViewById(R.id.main_frame_container);
        mMainBtmWire = (View) findViewById(R.id.main_btm_wire);
        mHomeRadioBtn = (RadioButton) findViewById(R.id.home_radio_btn);
        mMallRadioBtn = (RadioButton) findViewById(R.id.mall_radio_btn);
        mImgVideo = (ImageView) findViewById(R.id.img_video);
        mImgVideo.setOnClickListener(this);
        mHeroesRadioBtn = (RadioButton) findViewById(R.id.heroes_radio_btn);
        mMineRadioBtn = (RadioButton) findViewById(R.id.mine_radio_btn);
        mMainRadioGroup = (RadioGroup) findViewById(R.id.main_radio_group);
        mMainRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        HomeMessage message = new HomeMessage();
        message.setTag("video_stop");//停止播放视频

        switch (checkedId) {
            case R.id.home_radio_btn:
                showAsFragment(1);
                EventBus.getDefault().post(message);//停止视频播放
                break;
            case R.id.mall_radio_btn:
                showAsFragment(0);
                EventBus.getDefault().post(message);//停止视频播放
                break;
            case R.id.heroes_radio_btn:
                showAsFragment(2);
                EventBus.getDefault().post(message);//停止视频播放
                break;
            case R.id.mine_radio_btn:
                showAsFragment(3);
                EventBus.getDefault().post(message);//停止视频播放
                break;
            default:
                break;
        }
    }

    /**
     * Hides every fragment that exists, adds the target fragment if it is new and shows it, all in
     * one transaction. commitAllowingStateLoss lets this run after the state has been saved (for
     * example from an EventBus callback), but such a change may be lost if the activity is later
     * restored.
     */
    private void showAsFragment(int currentPage) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragment(transaction);
        Fragment currentFragment = createCurrentFragment(transaction, currentPage);
        transaction.show(currentFragment).commitAllowingStateLoss();
    }

    /**
     * Gives back the fragment for pages 0 to 3 and creates and adds it to main_frame_container
     * inside the given transaction on first use; any other index gives back null.
     */
    private Fragment createCurrentFragment(FragmentTransaction transaction, int currentPage) {
        Fragment currentFragment = null;
        switch (currentPage) {
            case 0:
                if (mainMallFragment == null) {
                    mainMallFragment = MainMallFragment.newInstance();
                    transaction.add(R.id.main_frame_container, mainMallFragment);
                }
                currentFragment = mainMallFragment;
                break;
            case 1:
                if (homeFragment == null) {
                    homeFragment = MainVideoFragment.newInstance();
                    transaction.add(R.id.main_frame_container, homeFragment);
                }
                currentFragment = homeFragment;
                break;
            case 2:
                if (heroesFragment == null) {
                    heroesFragment = MainHeroesFragment.newInstance();
                    transaction.add(R.id.main_frame_container, heroesFragment);
                }
                currentFragment = heroesFragment;
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = MainMineFragment.newInstance();
                    transaction.add(R.id.main_frame_container, mineFragment);
                }
                currentFragment = mineFragment;
                break;
            default:
                break;
        }
        return currentFragment;
    }

    /**
     * Null checks skip tabs that have never been opened.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mainMallFragment != null) {
            transaction.hide(mainMallFragment);
        }
        if (heroesFragment != null) {
            transaction.hide(heroesFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    private void switchZmIcon(boolean isFabBack) {
        int rid = R.mipmap.dhl_zm_select_icon;
        mMainZmImg.setImageResource(rid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_video:
                go();
                break;
        }
    }

    /**
     * Asks for all the startup permissions at once. The result is not used, so a denial has no
     * effect here; go() checks its own permissions again before recording.
     */
    @SuppressLint("CheckResult")
    protected void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(MainActivity.this));
        // must require
        rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE
        ).subscribe(granted -> {
        });
    }

    /**
     * RxPermissions emits true only when every requested permission is granted. In that case the
     * video product id from MySP becomes the current product, the upload is marked as "member"
     * with source "1", and the recording screen opens; otherwise a toast asks the user to allow
     * the permissions.
     */
    @SuppressLint("CheckResult")
    public void go() {
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(MainActivity.this));
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        ).subscribe((Boolean granted) -> {
            if (granted) {
                MySP.setProductId(MySP.getVideoProductId());
                MySP.setUploadVideoType("member");
                MySP.setVideoFrom("1");//会员作品上传
                Intent intent = new Intent(MainActivity.this, PSRecordVideoActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.showToast(MainActivity.this, getString(R.string.qzszzdkxgqx));
            }
        });
    }

    private void showPop() {
        new VideoPopWindow(this, this).show(mImgVideo);
    }

    /**
     * The back key never reaches super.onKeyDown; it is handled by exit() instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The first press shows a toast and arms isExit for 2000 ms. A second press inside that window
     * finishes every non-null activity in PublicWay.activityList and then this one.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast(this, getString(R.string.zayctccx));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            for (int j = 0; j < PublicWay.activityList.size(); j++) {
                if (null != PublicWay.activityList.get(j)) {
                    PublicWay.activityList.get(j).finish();
                }
            }
            finish();
        }
    }
}
