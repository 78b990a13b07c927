/*
 * Shows the user agreement in a WebView. The page address is built from the "huixiang.server"
 * system property, or a fixed fallback base when it is unset, plus a fixed page path. Page loads
 * drive a progress bar through a chrome client installed when each page starts. The top back
 * button steps back through the WebView history before closing the screen.
 */
package com.minotra.huixiang.activity.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.utils.WebViewSettings;

/**
 * 协议页面
 */
public class WebXieYiActivity extends BaseActivity implements View.OnClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    /**
     * Built in onCreate and loaded once; later pages come from links followed inside the WebView.
     */
    private String webUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_xie_yi);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.yhxy);
        // System.getProperty returns the second argument when the property is not set, so the URL
        // always has a base.
        webUrl = System.getProperty("huixiang.server", "http://admin.example") + "/secuity.html";
        WebViewSettings.initWebViewSettings(mWebView);// 设置WebView的一些参数
        mWebView.loadUrl(webUrl);
        // 创建客户端
        mWebView.setWebViewClient(new WebViewClient() {
             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 view.loadUrl(url);
                 return true;
             }

             @Override
             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                 super.onPageStarted(view, url, favicon);
                 // A new chrome client replaces the old one each time a page starts. The bar is
                 // shown on every progress update and hidden once it reaches 100.
                 mWebView.setWebChromeClient(new WebChromeClient() {
                     @Override
                     public void onProgressChanged(WebView view, int newProgress) {
                         mProgressBar.setVisibility(View.VISIBLE);
                         mProgressBar.setProgress(newProgress);
                         if (newProgress == 100) {
                             mProgressBar.setVisibility(View.INVISIBLE);
                         }
                     }
                 });
             }
        });

    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mProgressBar = findViewById(R.id.progressBar);
        mWebView = findViewById(R.id.webView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                // Back pops one page of web history while there is one, so the screen closes only
                // from the first page loaded.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;

        }
    }
}
