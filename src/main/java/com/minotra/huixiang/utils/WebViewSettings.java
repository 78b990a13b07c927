/*
 * Applies common WebView settings: JavaScript and DOM storage on, pages fitted to the view width,
 * zoom off and the default cache policy.
 */
package com.minotra.huixiang.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettings {

    public static void initWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
