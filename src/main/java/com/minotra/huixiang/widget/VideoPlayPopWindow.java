/*
 * Plays a video in a full-screen popup over the host screen. Either constructor stores the host
 * and path, then init builds the player, starts playback and shows the popup right away.
 * initListener then installs the dismiss listener, so constructing the object is enough to display
 * it. Closing the popup, by the close button or any other dismissal, releases all players and
 * restores the host window's opacity.
 */
package com.minotra.huixiang.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;

public class VideoPlayPopWindow {

    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;

    private PopupWindow popupWindow;
    private String videoPath = "";

    public VideoPlayPopWindow(Context mContext, Activity mActivity, String videoPath) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.videoPath = videoPath;
        init();
        initListener();
    }

    public VideoPlayPopWindow(Context mContext, Fragment mFragment, String videoPath) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        this.videoPath = videoPath;
        init();
        initListener();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_video_play, null);
        //关闭
        LinearLayout ll_close = contentView.findViewById(R.id.ll_close);
        VideoPlayer mVideoPlayer = contentView.findViewById(R.id.jz_video);
        // Turns looping off through a static flag shared by every VideoPlayer. Players created
        // afterwards also stop at the end until something sets the flag back.
        VideoPlayer.setIs_loop(false);
        mVideoPlayer.setUp(videoPath, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        mVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        VideoPlayer.setVideoImageDisplayType(2);
        // Glide's frame option takes microseconds, so the thumbnail shows the frame at one second
        // into the video, center-cropped.
        Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(1000000).
                centerCrop())
                .load(videoPath)
                .into(mVideoPlayer.thumbImageView);
        mVideoPlayer.thumbImageView.setVisibility(View.VISIBLE);
        // startVideo goes through VideoPlayer's override, so on mobile data it may show a
        // confirmation dialog instead of playing.
        if (mVideoPlayer.currentState != JZVideoPlayer.CURRENT_STATE_PLAYING) {
            mVideoPlayer.startVideo();
        }

        int screenheight=0;
        int screenwidth=0;
        if (mActivity != null) {
             screenheight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
             screenwidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        } else {
             screenheight = mFragment.getActivity().getWindowManager().getDefaultDisplay().getHeight();
             screenwidth = mFragment.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        }


        // The popup matches the parent in both dimensions and takes focus, covering the host
        // screen.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        //设置不可外部点击
        popupWindow.setOutsideTouchable(false);
        if (mActivity != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            mActivity.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
            lp.alpha = 0.5f;
            mFragment.getActivity().getWindow().setAttributes(lp);
        }
        // The popup is shown here, inside init, before the constructor calls initListener to
        // attach the dismiss listener.
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the players before dismissing. The dismiss listener releases them
                // again, which also covers dismissals that do not go through this button.
                JZVideoPlayerStandard.releaseAllVideos();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 屏幕变亮 当 PopupWindow消失的时候，即点击PopupWindow之外的时候或者选择完之后，
     * 屏幕也要恢复明亮
     */
    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                JZVideoPlayerStandard.releaseAllVideos();
                if (mActivity != null) {
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                } else {
                    WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    mFragment.getActivity().getWindow().setAttributes(lp);
                }
            }
        });
    }

}
