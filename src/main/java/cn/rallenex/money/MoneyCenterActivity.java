/*
 * Shows the user's available balance and sends them on to recharge or cash withdrawal. Each
 * onResume refreshes the account info and the bank-card count into accountInfoData and
 * bankCardNum. clickCash reads both to choose which missing prerequisite screen to open before
 * allowing a withdrawal. clickRecharge opens a dialog in which each payment choice calls
 * toChargeOrder. toChargeOrder checks the amount, has the server create a charge order, then hands
 * the reply to a web page, the WeChat SDK or PayManager's Alipay flow, depending on paymentType.
 */
package cn.rallenex.money;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.AlipayPayment;
import cn.rallenex.bean.BankCard;
import cn.rallenex.bean.ChargeOrder;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.WechatPayment;
import cn.rallenex.common.pay.PayManager;
import cn.rallenex.login.PwdActivity;
import cn.rallenex.shop.income.bankcard.BankCardActivity_;
import cn.rallenex.my.UpdateUserInfoActivity;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.widget.RechargeDialog;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minotra.huixiang.R;

public class MoneyCenterActivity extends BaseActivity {
    /**
     * Stays null until the first successful account reply arrives; until then clickCash does
     * nothing.
     */
    private AccountInfoData accountInfoData;
    /**
     * Starts at 0, so clickCash treats the user as having no card until the card list has come
     * back.
     */
    private int bankCardNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.navigation_money);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves exactly like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        // Refreshing here rather than in onCreate means returning from the real-name, password,
        // bank-card or cash screens shows current data. The two requests are independent, and
        // either reply may land first.
        super.onResume();
        HttpClientUtils.getAccountInfo(new HttpFinishedCallBack<GeneralRsp<AccountInfoData>>() {
            @Override
            public void finished(GeneralRsp<AccountInfoData> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Concatenating with "" turns the amount into a String, so setText treats it
                    // as text rather than as a resource id.
                    getAvailableAmountTV().setText(result.getData().getAvailableAmount() + "");
                    accountInfoData = result.getData();
                }
            }
        });
        getBankCard();
    }

    private void getBankCard() {
        HttpClientUtils.getUserBankCards(new HttpFinishedCallBack<GeneralListRsp<BankCard>>() {
            @Override
            public void finished(GeneralListRsp<BankCard> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Only the count is kept; a size of 0 makes clickCash route the user to the
                    // bank-card screen.
                    bankCardNum = result.getData().size();
                }
            }
        });
    }

    /**
     * The recharge dialog has three handlers; each closes the dialog and creates a charge order.
     */
    public void clickRecharge(View v) {
        // Every handler passes type 0; only paymentType (2, 3 or 4) differs, and toChargeOrder
        // dispatches on it.
        RechargeDialog.getInstance(this, new RechargeDialog.RechargeDialogClickListener() {
            @Override
            public void clickWeiChat(DialogInterface dlg, String rechargeAmount) {
                dlg.dismiss();
                toChargeOrder(rechargeAmount, 0, 3);//微信支付
            }

            @Override
            public void clickAlipay(DialogInterface dlg, String rechargeAmount) {
                dlg.dismiss();
                toChargeOrder(rechargeAmount, 0, 4);//支付宝支付
            }

            @Override
            public void clickYiBao(DialogInterface dlg, String rechargeAmount) {
                dlg.dismiss();
                toChargeOrder(rechargeAmount, 0, 2);//易宝支付
            }

            @Override
            public void clickClose(DialogInterface dlg) {
                dlg.dismiss();
            }
        }).show();
    }

    /**
     * The checks run in a fixed order: real name, then payment password, then bank card. The first
     * one missing shows a confirm dialog that leads to the screen that sets it up. Only when all
     * three pass does CashActivity open.
     */
    public void clickCash(View v) {
        if (accountInfoData != null) {
            if (TextUtils.isEmpty(accountInfoData.getRealName())) {//没有实名认证
                showConfirmDialog(R.string.cash_dialog_hint, R.string.cash_dialog_empty_realname,
                        () -> {
                            Intent intent = new Intent(this, UpdateUserInfoActivity.class);
                            // Passes the real-name row's view id so UpdateUserInfoActivity
                            // receives which field was asked for.
                            intent.putExtra("viewId", R.id.realnameLL);
                            startActivity(intent);
                        });
            } else if (!accountInfoData.isAlreadySetPaymentPasswordInd()) {//没有支付密码
                showConfirmDialog(R.string.cash_dialog_hint, R.string.dialog_no_pay_password, () -> {
                    Intent intent = new Intent();
                    // pwdType 2 is the value handed to PwdActivity for this payment-password case.
                    intent.putExtra("pwdType", 2);
                    intent.setClass(this, PwdActivity.class);
                    startActivity(intent);
                });
            } else if (bankCardNum <= 0) {//没有银行卡
                showConfirmDialog(R.string.cash_dialog_hint, R.string.cash_dialog_no_id_card, () -> {
                    Intent intent = new Intent();
                    intent.setClass(this, BankCardActivity_.class);
                    startActivity(intent);
                });

            } else {
                Intent intent = new Intent();
                intent.setClass(this, CashActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Only a positive button is set. The dialog is dismissed before the callback runs, so the
     * started activity opens with no dialog left behind.
     */
    private void showConfirmDialog(int title, int message, OnConfirmListener onConfirmListener) {
        new AlertDialogWrapper.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    onConfirmListener.onConfirm();
                    return;

                })
                .show();
    }

    /**
     * Accepts only amounts that parse as a double strictly between 0 and 100000. For example,
     * "0.5" creates an order, "0" and "100000" each show their own range toast, and "abc" lands in
     * the NumberFormatException branch. The server reply is then routed by paymentType.
     */
    private void toChargeOrder(String rechargeAmount, int type, int paymentType) {
        if (TextUtils.isEmpty(rechargeAmount)) {
            AppShow.toastShow(R.string.please_input_recharge_amount);
        } else {
            try {
                double amount = Double.parseDouble(rechargeAmount);
                if (amount <= 0) {
                    AppShow.toastShow(R.string.please_input_recharge_amount_0);
                } else if (amount >= 100000) {
                    AppShow.toastShow(R.string.please_input_recharge_amount_1);
                } else {

                    HttpClientUtils.createChargeOrder(amount, type, paymentType, new HttpFinishedCallBack<GeneralRsp<ChargeOrder>>() {
                        @Override
                        public void finished(GeneralRsp<ChargeOrder> result) {
                            // This reads getData() before the status check, and a failed reply may carry
                            // no data.
                            AppLog.v("createChargeOrder:" + (result.getData() != null ? result.getData().getChargeUrl() : null));
                            if (result.getStatus().equals("failed")) {
                                AppShow.toastShow(result.getErrorMessage());
                            } else {
                                // paymentType 2 has no SDK step: the server's charge URL is opened
                                // in ChargeOrderActivity.
                                if (paymentType == 2) {
                                    Intent intent = new Intent();
                                    intent.setClass(MoneyCenterActivity.this, ChargeOrderActivity.class);
                                    intent.putExtra("chargeUrl", result.getData().getChargeUrl());
                                    startActivity(intent);
                                } else if (paymentType == 3) {
                                    // For paymentType 3, every field of the WeChat request comes
                                    // from the server reply. The app id is used both to create the
                                    // API and to register it before any request is sent.
                                    WechatPayment wc = result.getData().getWechatPaymentData();

                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(MoneyCenterActivity.this, wc.appid, true);
                                    msgApi.registerApp(wc.appid);


                                    // Payment is attempted only when WeChat is installed and
                                    // reports an API level at least the SDK's pay-support
                                    // constant; otherwise a toast explains why.
                                    if (!msgApi.isWXAppInstalled()) {
                                        AppShow.toastShow("没有安装微信");
                                    } else if (msgApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                                        AppShow.toastShow("当前版本不支持支付功能");
                                    } else {

                                        PayReq req = new PayReq();
                                        req.appId = wc.appid;
                                        req.partnerId = wc.partnerid;
                                        req.prepayId = wc.prepayid;
                                        req.nonceStr = wc.noncestr;
                                        req.timeStamp = wc.timestamp;
                                        req.packageValue = wc.wechatPayPackage;
                                        req.sign = wc.sign;
                                        // extData is a fixed string that the SDK carries along
                                        // with the request.
                                        req.extData = "app data"; // optional
                                        msgApi.sendReq(req);
                                    }
                                }else if(paymentType==4){

                                    // For paymentType 4, the order id and the Alipay order string
                                    // both come from the same server reply.
                                    ChargeOrder order=result.getData();
                                    AlipayPayment alipaypayment=order.getAlipayPaymentData();

                                    String orderinfo=alipaypayment.OrderInfo;
                                    // An empty order string skips payment silently, with no toast.
                                    if (!TextUtils.isEmpty(orderinfo)){

                                        PayManager payManager = new PayManager(MoneyCenterActivity.this);
                                        // The third argument, 1, is passed through to PayManager
                                        // as is. Only a successful state gives feedback here; a
                                        // failed state shows nothing from this callback.
                                        payManager.alipay(orderinfo, order.getOrderId(), 1, state -> {
                                            if (state.Success){
                                                AppShow.toastShow(R.string.recharge_success);
                                                return;
                                            }
                                        });

                                    }

                                }
                            }
                        }
                    });
                }
            } catch (NumberFormatException e) {
                // Reached when the typed amount is not a number, e.g. "12a".
                AppShow.toastShow(R.string.please_input_correct_recharge_amount);
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks the view up on every call instead of caching it in a field.
     */
    private TextView getAvailableAmountTV() {
        return (TextView) findViewById(R.id.availableAmountTV);
    }

    /**
     * Lets showConfirmDialog take a lambda that starts the follow-up screen.
     */
    interface OnConfirmListener {
        void onConfirm();
    }
}
