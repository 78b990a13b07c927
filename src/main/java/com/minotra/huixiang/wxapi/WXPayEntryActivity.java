/*
 * Receives WeChat's pay result through the SDK's IWXAPI and acts only on responses of the pay
 * command type. Every other request or response just closes the page. The OK error code leads to
 * the success screen; any other code, a cancel among them, leads to the failure toast. The page
 * always finishes afterwards.
 */
package com.minotra.huixiang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.video.OrderDetailActivity;
import com.minotra.huixiang.activity.video.PayActivityDialog;
import com.minotra.huixiang.activity.video.PaySuccessActivity;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 * Same outcome as an Alipay payment in PayUtil: success opens PaySuccessActivity on the "dfh"
 * orders and closes the confirm-order and pay screens; anything else shows "pay failed".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MyApplication.WeixinAppid, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.e("WXPayEntryActivity", baseResp.getType() + " " + baseResp.errCode);
        // Responses of other types fall through to finish() with no toast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The success screen is started first. The two static instances are then finished
                // only if they are still set, as either may already be gone.
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("order", "dfh");
                startActivity(intent);
                if (OrderDetailActivity.OrderDetailActivityInstance != null) {
                    OrderDetailActivity.OrderDetailActivityInstance.finish();
                }
                if (PayActivityDialog.payActivityDialogInstance != null) {
                    PayActivityDialog.payActivityDialogInstance.finish();
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.pay_failed));
            }
        }
        finish();
    }
}
