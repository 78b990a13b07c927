/*
 * Confirmation screen shown after a payment. It fills in the amount and payment method from the
 * launching Intent. Every way out of the screen broadcasts an order-list refresh and returns
 * RESULT_OK to the caller. The back arrow, the hardware back key and the confirm button all share
 * this refresh-and-finish sequence, but only the confirm button also sends the shop-pay broadcast.
 */
package cn.rallenex.mall.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.ShopFragment;
import cn.rallenex.shop.order.MyOrderFragment;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_paysuccess)
public class PaySuccessActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.tv_realPay)
    protected TextView tvRealPay;
    @ViewById(R.id.tv_realPay_type)
    protected TextView tvRealPayType;


    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.payment_success);
        Intent intent = getIntent();
        // A missing "RealPay" extra shows 0.0. The double is turned into text by string
        // concatenation, so 12.5 becomes "12.5" before it fills the price format.
        tvRealPay.setText(getString(R.string.productprice, ""+intent.getDoubleExtra("RealPay", 0)) );
        tvRealPayType.setText(intent.getStringExtra("RealPayType"));
        // Sent as soon as the screen is set up, before the user picks any of the exits below.
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));// 刷新待支付页面
    }


    @Click(R.id.iv_back)
    protected void onIvBack() {
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));// 刷新待支付页面
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Click(R.id.tv_paySuccess)
    protected void onPaySuccessClick() {
        MainApplication.getContext().sendBroadcast(new Intent(ShopFragment.CN_SHOP_PAY));
        MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));// 刷新待支付页面
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key acts, so repeat events do not call finish again;
        // other keys fall through to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            MainApplication.getContext().sendBroadcast(new Intent(MyOrderFragment.CN_SHOP_MYORDER));// 刷新待支付页面
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
