/*
 * Sets the title and the back arrow, loads the download QR image from its URL into iv_barcode
 * through Glide, and prints the share URL below it as plain text.
 */
package cn.rallenex.barcode;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.network.RequestUrl;
import cn.rallenex.rmt.BaseActivity;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;

/**
 * 我的二维码: the app's download QR code, for others to scan.
 */
public class BarcodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.older_barcode_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // Glide loads the image in the background, so the view stays empty until the download
        // finishes.
        Glide.with(this).load(RequestUrl.getDownloadBarcodeUrl()).into((ImageView) findViewById(R.id.iv_barcode));
        ((TextView) findViewById(R.id.tv_barcode_url)).setText(RequestUrl.getShareTitleUrl());
    }
}
