/*
 * Hands each intent WeChat delivers to the SDK's IWXAPI, built with the application's app id. The
 * SDK then calls onReq or onResp. Both callbacks end the activity, and onResp first logs the
 * response type and error code.
 */
package com.minotra.huixiang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享回调
 * WeChat returns here after a sign-in or share. Sign-in and link shares report through the Umeng
 * listeners of their screens, and the mini-program share waits for no result, so this page only
 * takes the callback and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MyApplication.WeixinAppid, false);
        // This dispatch is what reaches the callbacks, and they are the only place the page
        // finishes.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one the activity
        // started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.e("WXEntryActivity", baseResp.getType() + " " + baseResp.errCode);
        finish();
    }
}
