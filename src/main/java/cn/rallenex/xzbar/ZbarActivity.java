package cn.rallenex.xzbar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

/**
 * 扫一扫: scans a QR code through the installed barcode scanner and shows what it read; a web
 * link is opened. "isLandSpace" picks the screen orientation.
 */
public class ZbarActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the scanner's reply.
     */
    private static final int REQUEST_SCAN = 1;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is chosen once from the extra and is portrait when the extra is absent.
        setRequestedOrientation(getIntent().getBooleanExtra("isLandSpace", false)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_zbar);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.older_scan_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        tvResult = (TextView) findViewById(R.id.tv_scan_result);
        findViewById(R.id.btn_scan).setOnClickListener(v -> scan());
        // A saved state means the screen was recreated, e.g. after rotation, so a scan is not
        // started a second time.
        if (savedInstanceState == null)
            scan();
    }

    private void scan() {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        // Limits the scanner to QR codes.
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            startActivityForResult(intent, REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            AppShow.toastShow(R.string.older_no_scanner);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or missing data leaves the previous result on screen.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("SCAN_RESULT");
            tvResult.setText(result);
            // Any other text, e.g. plain words, is only displayed.
            if (result != null && (result.startsWith("http://") || result.startsWith("https://")))
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
        }
    }
}
