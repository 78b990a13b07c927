/*
 * Plays one video full screen in a loop. The picture shown before playback is a frame that Glide
 * takes from the same path. Playback starts at once in onCreate rather than waiting for a tap.
 * Lifecycle calls pause and resume the JZ player, and onDestroy releases every player.
 */
package com.minotra.huixiang.activity.upload_video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.utils.MyStatusBarUtil;
import com.minotra.huixiang.widget.VideoPlayer;

/**
 * 视频预览
 * Full-screen looping playback of the video at the "videoPath" extra.
 */
public class VideoYuLanActivity extends BaseActivity implements View.OnClickListener {

    private VideoPlayer mJzVideo;
    private ImageView mImgClose;
    private String videoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_yu_lan);
        mJzVideo = findViewById(R.id.jz_video);
        mImgClose = findViewById(R.id.img_close);
        mImgClose.setOnClickListener(this);
        PublicWay.activityList.add(this);
        MyStatusBarUtil.setStatusBarTranslucent(this);

        videoPath = getIntent().getStringExtra("videoPath");
        // setIs_loop and setVideoImageDisplayType are static calls, so the settings apply at class
        // level rather than to mJzVideo alone.
        VideoPlayer.setIs_loop(true);
        mJzVideo.setUp(videoPath, 0, "");
        mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        VideoPlayer.setVideoImageDisplayType(0);
        // Glide's frame() takes microseconds, so 1000000L picks the frame one second into the
        // video as the thumbnail.
        Glide.with(this)
                .setDefaultRequestOptions(new RequestOptions().frame(1000000L).centerCrop())
                .load(videoPath)
                .into(mJzVideo.thumbImageView);
        // onCreate starts playback itself unless the player's currentState is already 3.
        if (mJzVideo.currentState != 3) {
            mJzVideo.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pauses the current JZ player while the screen is hidden; the onResume call below
        // continues it.
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayerStandard.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }
}
