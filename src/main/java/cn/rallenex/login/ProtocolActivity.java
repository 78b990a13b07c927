/*
 * Displays an informational web page under a toolbar titled from the title extra, with the up
 * arrow acting as Back. The page address is requested from the server with getShareLink(3). It is
 * loaded only when the reply has status "ok" and non-null data; otherwise the WebView stays empty.
 */
package cn.rallenex.login;

import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Share;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

//展示使用协议等一些信息性的html
@EActivity(R.layout.activity_protocol)
public class ProtocolActivity extends BaseActivity{

    /**
     * web的标题
     */
    @Extra
    protected String title;

    @Extra
    protected String webUrl;

    @ViewById
    protected Toolbar toolbar;

    @ViewById
    protected WebView webView;

    @AfterViews
    protected void afterViews(){
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow goes through onBackPressed, so it behaves exactly like the hardware
        // Back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        HttpClientUtils.getShareLink(3, new HttpFinishedCallBack<GeneralRsp<Share>>(){
            @Override
            public void finished(GeneralRsp<Share> result) {
                if (result.getStatus().equals("ok") && result.getData() != null) {
                    loadUrl(result.getData().getShareUrl());
                }
            }
        });
    }
    /**
     * Overview mode and a wide viewport make the page fit the screen width. JavaScript, including
     * opening windows, is enabled before loading, and requesting touch focus lets fields in the
     * page take input.
     */
    private void loadUrl(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();
        webView.loadUrl(url);
    }
}
