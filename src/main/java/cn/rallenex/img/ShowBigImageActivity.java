/*
 * Single-screen image viewer: Glide loads the intent's "imagePath" string into one ImageView, and
 * any tap on the image finishes the activity.
 */
package cn.rallenex.img;

import android.os.Bundle;
import android.widget.ImageView;

import cn.rallenex.rmt.BaseActivity;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;

/**
 * A chat picture full screen; "imagePath" is a local file path or a remote URL. Tap to close.
 */
public class ShowBigImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        ImageView ivImage = (ImageView) findViewById(R.id.iv_big_image);
        // Glide takes the string as given, so the same call serves both file paths and URLs
        // without any branching here.
        Glide.with(this).load(getIntent().getStringExtra("imagePath")).into(ivImage);
        ivImage.setOnClickListener(v -> finish());
    }

    @Override
    protected boolean isCheckProcessName() {
        return false;
    }
}
