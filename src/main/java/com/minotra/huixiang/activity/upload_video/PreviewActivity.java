/*
 * Loops one video file and lets the user either go back or continue to UploadVideoActivity with
 * the same path. The static instance field exposes the live screen so that UploadVideoActivity can
 * close it after a successful upload. Playback follows the lifecycle: onResume starts it, onPause
 * pauses it and onDestroy stops it.
 */
package com.minotra.huixiang.activity.upload_video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;

/**
 * 视频预览
 * Loops the recorded or picked video; "next" goes on to the upload screen, "re-record" returns.
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy; UploadVideoActivity reads it to finish this screen
     * after publishing.
     */
    public static PreviewActivity PreviewActivityInstance = null;

    private VideoView mVideoView;
    private TextView mTvChongPai;
    private TextView mTvNext;
    private String path = "";

    /**
     * type is "type_video" for every caller; num is not used here.
     */
    public static void start(Context context, String path, String type, int num) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        PreviewActivityInstance = this;
        PublicWay.activityList.add(this);
        mVideoView = findViewById(R.id.video_view);
        mTvChongPai = findViewById(R.id.tv_chong_pai);
        mTvChongPai.setOnClickListener(this);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);

        path = getIntent().getStringExtra("path");
        mVideoView.setVideoPath(path);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set inside onPrepared because the MediaPlayer is only handed over
                // once the file is prepared.
                mp.setLooping(true);
                mp.start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also restarts playback when the user comes back from UploadVideoActivity, since
        // onPause paused it on the way out.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
        // The field is cleared only if it still points here, so a newer preview that already
        // replaced it keeps its reference.
        if (PreviewActivityInstance == this) {
            PreviewActivityInstance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chong_pai:
                finish();
                break;
            case R.id.tv_next:
                Intent intent = new Intent(this, UploadVideoActivity.class);
                // UploadVideoActivity reads the path under the key "video_path", not the "path"
                // key this screen was started with.
                intent.putExtra("video_path", path);
                startActivity(intent);
                break;
        }
    }
}
