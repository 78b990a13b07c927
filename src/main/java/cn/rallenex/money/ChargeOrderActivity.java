/*
 * Hosts a payment page in a WebView, loaded from the "chargeUrl" Intent extra, and watches its
 * navigation for the outcome. Every navigation goes through the custom WebViewClient, which loads
 * the new URL in place and logs it. When a URL contains "Payment/Success" or "Payment/Failed", the
 * activity finishes with RESULT_OK. A true "paymentStatus" extra is added only on success, so a
 * failed payment returns the same result code without that extra.
 */
package cn.rallenex.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppLog;

import com.minotra.huixiang.R;

public class ChargeOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_order);

        TextView scanResultView = (TextView) findViewById(R.id.scanResultTV);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.yibao_pay);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String chargeUrl = getIntent().getStringExtra("chargeUrl");

        WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // The payment page relies on JavaScript being enabled here.
        webSettings.setJavaScriptEnabled(true);
        webView.requestFocusFromTouch();
        webView.loadUrl(chargeUrl);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView, so
                // every URL passes through the result check below.
                view.loadUrl(url);
                AppLog.e("ChargeOrderActivity  url:" + url, null);
                if (url.contains("Payment/Success") || url.contains("Payment/Failed")) {
                    Intent intent = new Intent();
                    if (url.contains("Payment/Success")) {
                        intent.putExtra("paymentStatus", true);
                    }

                    setResult(RESULT_OK, intent);
                    finish();
                }
                // 在此拦截到URL后.进行自己的操作.
                return true;
            }
        });

    }

}
