/*
 * Shows a dialog-sized screen with an HTML notice fetched from the server, and reports the user's
 * agreement over EventBus. onCreate wires the views, shrinks the window, registers the screen in
 * PublicWay.activityList and asks GaoZhiShuPresenter for the page. The presenter's reply arrives
 * in getHtmlDetail, which renders it into the WebView. Agreement is kept in isSelect and sent as a
 * HomeMessage tagged "agree_xieyi" when either clickable control closes the screen.
 */
package com.minotra.huixiang.activity.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.GaoZhiShuPresenter;
import com.minotra.huixiang.network.view.GaoZhiShuView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LoadingUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 告知书协议弹窗
 */
public class GaoZhiShuDialogActivity extends BaseActivity implements View.OnClickListener, GaoZhiShuView {

    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mImgSelect;
    private TextView mTvQueDing;

    /**
     * Agreement state flipped by the select row; tv_que_ding posts the agreement message only when
     * this is true.
     */
    private boolean isSelect = false;
    private GaoZhiShuPresenter  presenter;
    private WebView mWebView;
    private LinearLayout mLlSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gao_zhi_shu_dialog);

        initView();
        setActivityLayoutParams();

        PublicWay.activityList.add(this);
        presenter = new GaoZhiShuPresenter(this, this);

        // The request carries a fixed html_id, and the page content comes back asynchronously
        // through getHtmlDetail.
        Map<String, Object> map = new HashMap<>();
        map.put("html_id", "213");
        presenter.getHtmlDetail(map);
    }

    //设置窗口的宽高
    private void setActivityLayoutParams() {
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        // Both sizes are fractions of the current display, truncated to int. On a 1080 x 1920
        // display this gives a window 972 wide and 1344 high.
        p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        getWindow().setAttributes(p);     //设置生效
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mImgSelect = findViewById(R.id.img_select);
        mTvQueDing = findViewById(R.id.tv_que_ding);
        mTvQueDing.setOnClickListener(this);
        mWebView = findViewById(R.id.webView);
        mLlSelect = findViewById(R.id.ll_select);
        mLlSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_select:
                if (isSelect){
                    isSelect = false;
                    mImgSelect.setImageResource(R.mipmap.circle_unselect);
                }else{
                    isSelect = true;
                    mImgSelect.setImageResource(R.mipmap.circle_select);
                }
                // The select row does not wait for the confirm button. After flipping the icon it
                // closes the screen and posts "agree_xieyi" whatever value isSelect now holds.
                finish();
                HomeMessage mhome = new HomeMessage();
                mhome.setTag("agree_xieyi");
                EventBus.getDefault().post(mhome);
                break;
            case R.id.tv_que_ding:
                // finish() only schedules the close, so the message below is still posted from
                // this instance.
                finish();
                if (isSelect){
                    HomeMessage message = new HomeMessage();
                    message.setTag("agree_xieyi");
                    EventBus.getDefault().post(message);
                }
                break;
        }
    }

    @Override
    public void getHtmlDetail(SuccessBean successBean) {
        String htmlStr = successBean.getData();
        // A null or empty body returns early and leaves the WebView blank.
        if (TextUtils.isEmpty(htmlStr)){
            return;
        }
        // The HTML is loaded as an inline UTF-8 string with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
    }

    @Override
    public void showError(String errCode, String msg) {

    }

    @Override
    public void showProgressDialog() {
        // Both calls are static, so hideProgressDialog closes the same loading indicator that is
        // shown here.
        LoadingUtil.showLoading(this);
    }

    @Override
    public void hideProgressDialog() {
        LoadingUtil.hideLoading();
    }
}
