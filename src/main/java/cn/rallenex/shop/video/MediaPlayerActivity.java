/*
 * Plays one video whose URL comes from the starting Intent, using the system playback controls.
 * With no URL the screen stays blank and nothing is loaded. Playback pauses when the screen leaves
 * the foreground and stops when it is destroyed.
 */
package cn.rallenex.shop.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

/**
 * Plays the shared video at "ResourceUrl" with the system media controls.
 */
public class MediaPlayerActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        videoView = (VideoView) findViewById(R.id.video_view);
        String url = getIntent().getStringExtra("ResourceUrl");
        // An empty or missing extra skips all playback setup, so videoView gets no source.
        if (!TextUtils.isEmpty(url)) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No onResume is defined here to restart playback.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player; this also runs when no URL was ever set.
        videoView.stopPlayback();
    }
}
