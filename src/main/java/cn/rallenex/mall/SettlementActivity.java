/*
 * Shows the checkout screen for a SelectCart passed in the launching Intent under "selectCart". It
 * lists the cart items, computes the amount due and shows the delivery address. Tapping the
 * address opens AddNewAddressActivity_ for a result, and the returned address updates both the
 * order and addressId. The debounced submit button opens CashierActivity_ with that amount and
 * address id. A RESULT_OK from the cashier is passed back to this screen's caller and the screen
 * closes, while the order's status decides the button label and whether the address can still be
 * changed.
 */
package cn.rallenex.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallenex.bean.Cart;
import cn.rallenex.bean.DeliveryAddress;
import cn.rallenex.bean.SelectCart;
import cn.rallenex.mall.add.AddNewAddressActivity_;
import cn.rallenex.mall.cashier.CashierActivity_;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.jakewharton.rxbinding.view.RxView;
import com.minotra.huixiang.R;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class SettlementActivity extends BaseActivity {


    /**
     * Request codes that onActivityResult uses to tell apart which started screen is returning.
     */
    private final int REQUEST_SELECT_ADDR = 1;

    private final int REQUEST_YIBAO_PAY = 2;

    private final int REQUEST_PAY_SUCCESS = 3;

    private SelectCart order = null;

    /**
     * -1 means no address yet; only setAddress changes it, and only when given a non-null address.
     */
    private int addressId = -1;

    /**
     * Only read in clickSubmint, where the value 0 makes a chosen address mandatory.
     */
    private int deliveryMethod = 0;

    /**
     * Item subtotal plus the order's express fee, rounded to cents; stays 0.0 when no order was
     * passed in.
     */
    private double realPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // May be null when the extra is missing; initView then skips displayCarts, so nothing is
        // listed and realPay stays 0.
        order = (SelectCart) getIntent().getSerializableExtra("selectCart");

        initView();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        View tvSubmit = getSubmintTV();
        // debounce emits only after 200 ms with no further click, so a burst of taps gives one
        // clickSubmint. RxJava's debounce emits on a background scheduler, so observeOn moves the
        // call back to the main thread before it touches views or starts an activity.
        RxView.clicks(tvSubmit)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> clickSubmint(tvSubmit));
        setTitle();
        if (order != null) {
            displayCarts();
        }
    }

    private void setTitle() {
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(R.string.shop_settlement_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void clickSelectAddr(View view) {
        AddNewAddressActivity_.intent(this).extra("deliveryAddress", order != null ? order.getAddress() : null).startForResult(REQUEST_SELECT_ADDR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, for example a cancelled address screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_ADDR:
                    DeliveryAddress address = (DeliveryAddress) data.getSerializableExtra("deliveryAddress");
                    // The address is copied into the order only when both exist; setAddress is
                    // still called and does nothing for null.
                    if (address != null && order != null)
                        order.setAddress(address);
                    setAddress(address);
                    break;
                case REQUEST_YIBAO_PAY:
                    boolean paySuccess = data.getBooleanExtra("paymentStatus", false);
                    if (paySuccess) {
                        // Status 2 sends handlePayStatus down the finish path; order must be
                        // non-null here.
                        order.setStatus(2);
                        handlePayStatus();
                    }
                    break;
                case REQUEST_PAY_SUCCESS:
                    // Payment success is passed on to whoever started this screen.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    private void handlePayStatus() {
        // -1 keeps the submit label, 1 locks the address and offers continued payment, and 2 to 5
        // lock the screen and close it; any other status leaves the views unchanged.
        switch (order.getStatus()) {
            case -1:
                getSubmintTV().setText(R.string.submit_order);
                break;
            case 1:
                getSelectAddressLL().setClickable(false);
                getSelectIV().setVisibility(View.INVISIBLE);
                getSubmintTV().setText(R.string.payment_continue);
                break;
            case 2:
                handleOrderFinish();
            case 3:
                handleOrderFinish();
            case 4:
                handleOrderFinish();
            case 5:
                handleOrderFinish();
        }
    }

    private void handleOrderFinish() {
        getSelectAddressLL().setClickable(false);
        getSelectIV().setVisibility(View.INVISIBLE);
        getSubmintTV().setText(order.getStatusString());
        getSubmintTV().setEnabled(false);
        // finish is posted 100 ms later rather than called at once, so the disabled button with
        // the status text is drawn before the screen closes.
        getSubmintTV().postDelayed(()-> {finish();}, 100);
    }

    public void clickSubmint(View view) {
        // An address is required only for delivery method 0; otherwise the cashier may get
        // addressId -1.
        if (deliveryMethod == 0 && addressId == -1) {
            AppShow.toastShow(R.string.address_cannot_be_null);
        } else {
            CashierActivity_.intent(this).extra("RealPay", realPay).extra("AddressId", addressId).startForResult(REQUEST_PAY_SUCCESS);
        }
    }

    private void displayCarts() {
        setAddress(order.getAddress());
        LinearLayout productLL = (LinearLayout) findViewById(R.id.productLL);
        InputOrderInfoProductListViewCreater orderProductListViewCreater = new InputOrderInfoProductListViewCreater(productLL);
        orderProductListViewCreater.createCartList(order.getCartItems());
        List<Cart> carts = order.getCartItems();
        // Example: lines of 30.0 × 2 and 45.0 × 1 give 105.0, above 99, so the free-shipping note
        // is shown. The note depends only on this subtotal, while the fee added afterwards comes
        // from order.getExpressFee().
        realPay = 0.0;
        for (Cart cart : carts) {
            realPay += cart.getPrice() * cart.getQty();
        }
        if (realPay > 99.00) {
            getExpressFeeTV().setText("(免运费)");
        } else {
            getExpressFeeTV().setText("未满99元需要支付10元运费");
        }
        realPay += order.getExpressFee();
        // Rounded to cents, as the cashier and pay-success screens show this double as it is.
        realPay = Math.round(realPay * 100) / 100.0;

        getRealPayTV().setText(String.format("合计：￥%.2f", realPay));
        // Counts cart lines, not the sum of their quantities.
        getQtyTV().setText(getString(R.string.settlement_count, carts.size()));
        // Runs after the views are filled, so status-based locking or closing applies to a fully
        // drawn screen.
        handlePayStatus();
    }

    /**
     * A null address leaves both the shown address and addressId as they were. When getAddress is
     * empty, the text is address1 and address2 joined with no separator.
     */
    private void setAddress(DeliveryAddress address) {
        if (address != null) {
            addressId = address.getId();
            getBlankAddressTV().setVisibility(View.GONE);
            getDefaultAddressLL().setVisibility(View.VISIBLE);
            getNameTV().setText(address.getName());
            getPhoneTV().setText(address.getPhoneNumber());
            String s;
            if (TextUtils.isEmpty(address.getAddress())) {
                s = address.getAddress1() + address.getAddress2();
            } else {
                s = address.getAddress();
            }
            getAddressTV().setText(s);
        }
    }

    /**
     * Each of these getters looks the view up again on every call; none of them caches.
     */
    private TextView getQtyTV() {
        return (TextView) findViewById(R.id.QtyTV);
    }

    private TextView getRealPayTV() {
        return (TextView) findViewById(R.id.realPayTV);
    }

    private TextView getSubmintTV() {
        return (TextView) findViewById(R.id.submintTV);
    }

    private TextView getNameTV() {
        return (TextView) findViewById(R.id.nameTV);
    }

    private TextView getPhoneTV() {
        return (TextView) findViewById(R.id.phoneTV);
    }

    private TextView getAddressTV() {
        return (TextView) findViewById(R.id.addressTV);
    }

    private TextView getBlankAddressTV() {
        return (TextView) findViewById(R.id.blankAddressTV);
    }

    private LinearLayout getDefaultAddressLL() {
        return (LinearLayout) findViewById(R.id.defaultAddressLL);
    }

    private LinearLayout getSelectAddressLL() {
        return (LinearLayout) findViewById(R.id.selectAddressLL);
    }

    private ImageView getSelectIV() {
        return (ImageView) findViewById(R.id.selectIV);
    }

    private TextView getExpressFeeTV() {
        return (TextView) findViewById(R.id.ExpressFeeTV);
    }

}
