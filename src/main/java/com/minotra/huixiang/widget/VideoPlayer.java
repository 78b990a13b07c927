/*
 * Customizes the JZ standard player with its own play/pause button, a Lottie loading animation and
 * a mobile-data confirmation. On mobile data without earlier consent, startVideo opens a
 * NormalDialog instead of playing. Confirming sets the static is_network_play flag and starts
 * playback; cancelling pauses. resetPlayView syncs the button icon with isPlay after each change.
 * onAutoCompletion sets the player up again with the same URL and restarts it when the static
 * is_loop flag is set. Both flags are static, so they apply to all instances.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.airbnb.lottie.LottieAnimationView;
import com.minotra.huixiang.R;
import com.minotra.huixiang.utils.NetworkUtils;

/**
 * Description:视频播放器控件
 */


public class VideoPlayer extends JZVideoPlayerStandard implements NormalDialog.onBtnClickListener {

    private Context context;
    private LinearLayout ll_start;
    private ImageView iv_start;
    /**
     * Static flags shared by all players. is_loop decides whether playback restarts on completion,
     * and is_network_play records consent to play on mobile data.
     */
    public static boolean is_loop = true;
    public static boolean is_network_play = false;
    private LottieAnimationView lottieLoading;
    /**
     * The dialog is static and is replaced with a new one each time startVideo asks for consent.
     */
    private static NormalDialog dialog;

    public VideoPlayer(Context context) {
        super(context);
        this.context=context;
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public static void setIs_loop(boolean b) {
        is_loop = b;
    }

    @Override
    public void onAutoCompletion() {
        thumbImageView.setVisibility(View.VISIBLE);
        // After completion the player is set up again with the current URL in its current screen
        // mode, so that startVideo can replay it. In full screen, onStateAutoComplete runs instead
        // of the parent's completion handling.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            onStateAutoComplete();
            setUp((String) getCurrentUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_FULLSCREEN);
        } else {
            super.onAutoCompletion();
            setUp((String) getCurrentUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
        }
        if (is_loop) {
            thumbImageView.setVisibility(View.GONE);
            startVideo();
        } else {
            iv_start.setImageResource(R.mipmap.video_play1);
            iv_start.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ll_start = findViewById(R.id.ll_start);
        iv_start = findViewById(R.id.iv_start);
        lottieLoading = findViewById(R.id.lottie_loading);

        resetPlayView();
        /**
         * 播放/暂停
         */
        ll_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click toggles playback. A playing or preparing player pauses, a paused
                // player resumes, and any other state starts from scratch.
                if (isPlay()) {
                    JZVideoPlayer.goOnPlayOnPause();
                } else {
                    if (currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
                        JZVideoPlayer.goOnPlayOnResume();
                    } else {
                        startVideo();
                    }
                }
                resetPlayView();
            }
        });
    }

    @Override
    public void startVideo() {

        // On mobile data without earlier consent, the video does not start here; playback waits
        // for onConfirm.
        if (NetworkUtils.isMobileData()) {
            if(!is_network_play){
                dialog=new NormalDialog(context);
                if (!dialog.isShowing()) {
                    dialog.setMessage(context.getString(R.string.not_wifi_model_str))
                            .setCancelText(context.getString(R.string.pause_play_str))
                            .setConfirmText(context.getString(R.string.continue_play_str))
                            .setOnClickListener(VideoPlayer.this)
                            .show();
                }
            }else {
                super.startVideo();
                resetPlayView();
            }
        } else {
            super.startVideo();
            resetPlayView();
        }

    }

    public void resetPlayView() {
        // While playing, the pause icon is shown and then hidden one second later. Otherwise the
        // play icon stays visible.
        if (isPlay()) {
            thumbImageView.setVisibility(View.GONE);
            iv_start.setImageResource(R.mipmap.ztbf_icon);
            iv_start.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_start.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        } else {
            iv_start.setImageResource(R.mipmap.video_play1);
            iv_start.setVisibility(View.VISIBLE);
        }
    }

    public boolean isPlay() {
        // Besides the playing and preparing states, a state value of -1 is also treated as
        // playing.
        if (currentState == JZVideoPlayer.CURRENT_STATE_PLAYING ||
                currentState == JZVideoPlayer.CURRENT_STATE_PREPARING ||
                currentState == -1) {
            return true;
        }
        return false;
    }

    /**
     * 用于控制未prepare的时候的前置动画
     */
    @Override
    public void onStatePreparingChangingUrl(int state, long time) {
        super.onStatePreparingChangingUrl(state, time);
        lottieLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeStartButtonSize(int size) {
        super.changeStartButtonSize(size);
        // Shrinks the library's loading spinner to zero size, so only the Lottie animation shows
        // loading.
        ViewGroup.LayoutParams lp = loadingProgressBar.getLayoutParams();
        lp.height = 0;
        lp.width = 0;
        loadingProgressBar.setLayoutParams(lp);
    }

    /**
     * loading动画的显隐跟随loadingPro
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        lottieLoading.setVisibility(loadingPro);
    }

    @Override
    public void onCancel() {
        JZVideoPlayerStandard.goOnPlayOnPause();
        resetPlayView();
    }

    @Override
    public void onConfirm() {
        // Consent is remembered in the static flag, so later startVideo calls on mobile data play
        // without asking.
        is_network_play=true;
        super.startVideo();
        resetPlayView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_video_play_layout;
    }

    /**
     * Left empty, so this player never switches to the tiny window mode.
     */
    @Override
    public void startWindowTiny() {
    }

}
