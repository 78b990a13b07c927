/*
 * Runs the checkout page for one order: it reads the order id, address id and amount from the
 * launching intent and shows the amount. Each pay button shows a progress dialog and asks
 * CashierPresenter to create a new order from the address, or to submit the existing order, with
 * payment method code 3 or 4. When the server accepts, createOrderSuccess hands the returned
 * charge string to Pingpp. The Pingpp screen reports back through onActivityResult, and its result
 * string decides the toast, the success page and whether this page finishes.
 */
package cn.rallenex.mall.cashier;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.rallenex.mall.pay.PaySuccessActivity_;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.pingplusplus.android.Pingpp;
import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cashier)
public class CashierActivity extends BaseActivity implements ICashierView {

    @ViewById(R.id.tv_realPay)
    protected TextView tvRealPay;

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;


    /**
     * Holds -1 when the intent carries no "OrderId" extra; both pay handlers use that value to
     * choose createOrder over submitOrder.
     */
    private int OrderId;
    private int AddressId;
    private double realPay;
    /**
     * Created only in afterViews, so the pay handlers rely on view injection having run before any
     * click.
     */
    private CashierPresenter presenter;


    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.cashier);
        Intent intent = getIntent();
        OrderId = intent.getIntExtra("OrderId", -1);
        AddressId = intent.getIntExtra("AddressId", 0);
        realPay = intent.getDoubleExtra("RealPay", 0D);
        // The amount goes through string concatenation before formatting, so 12.5 is passed to the
        // productprice resource as "12.5".
        tvRealPay.setText(getString(R.string.productprice, "" + realPay));
        presenter = new CashierPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Progress is hidden before the request code is checked, so any returning result clears
        // the dialog shown by the pay buttons.
        AppShow.hideAllProgress();
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK replies are read; any other result code leaves the page open with no
            // message.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                showMsg(result, errorMsg, extraMsg);
            }
        }
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    /**
     * Set by whichever pay button was tapped last, and forwarded to the success page as its
     * payment-type label.
     */
    private String RealPayType;

    @Click(R.id.btn_payByWeChat)
    protected void onWechatPayClick() {
        RealPayType = "微信支付";
        AppShow.showProgress(this, RealPayType);
        if (OrderId == -1) {
            presenter.createOrder(3, AddressId, "");
        } else {
            presenter.submitOrder(3, OrderId, "");
        }
    }

    @Click(R.id.btn_payByAlipay)
    protected void onAlipayPayClick() {
        RealPayType = "支付宝支付";
        AppShow.showProgress(this, RealPayType);
        if (OrderId == -1) {
            presenter.createOrder(4, AddressId, "");
        } else {
            presenter.submitOrder(4, OrderId, "");
        }
    }


    /**
     * The success, fail and cancel results all set RESULT_OK and finish, and success also opens
     * PaySuccessActivity with the amount and payment type; invalid only shows a toast and keeps
     * this page open; any other string does nothing.
     */
    private void showMsg(String result, String errorMsg, String extraMsg) {
        if ("success".equals(result)) {
            AppShow.toastShow(R.string.payment_success);
            PaySuccessActivity_.intent(this).extra("RealPay", realPay).extra("RealPayType", RealPayType).start();
            setResult(Activity.RESULT_OK);
            finish();
        } else if ("fail".equals(result)) { // charge not paid or fail
            AppShow.toastShow("支付失败");
            setResult(Activity.RESULT_OK);
            finish();
        } else if ("cancel".equals(result)) {
            AppShow.toastShow("取消支付");
            setResult(Activity.RESULT_OK);
            finish();
        } else if ("invalid".equals(result)) {
            AppShow.toastShow("没有安装微信");
        }
    }

    /**
     * Called by the presenter only when the reply status is not "failed"; PaymentMethod is not
     * used here, and the Pingpp payment screen answers with REQUEST_CODE_PAYMENT.
     */
    @Override
    public void createOrderSuccess(int PaymentMethod, ShoppingOrder order) {
        Pingpp.createPayment(this, order.PingXxChargeData);
    }
}
