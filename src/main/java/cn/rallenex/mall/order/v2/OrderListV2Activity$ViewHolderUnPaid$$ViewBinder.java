/*
 * Fills the eleven view fields of ViewHolderUnPaid, the holder used for order status 1, from its
 * inflated row and clears them again. Besides the contact, address, product list and amount views,
 * it binds two Buttons, btnPaid and btnCancelOrder. The activity sets their click listeners on
 * every bind, to start payment or to confirm removal of the order.
 */
package cn.rallenex.mall.order.v2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class OrderListV2Activity$ViewHolderUnPaid$$ViewBinder<T extends OrderListV2Activity.ViewHolderUnPaid>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_contacter_name, "field 'tvContacterName'");
        target.tvContacterName = finder.castView(view, R.id.tv_contacter_name, "field 'tvContacterName'");
        view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
        target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.ll_product_list, "field 'llProductList'");
        target.llProductList = finder.castView(view, R.id.ll_product_list, "field 'llProductList'");
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.tv_gold_icon_discount, "field 'tvGoldIconDiscount'");
        target.tvGoldIconDiscount = finder.castView(view, R.id.tv_gold_icon_discount, "field 'tvGoldIconDiscount'");
        view = finder.findRequiredView(source, R.id.tv_unpaid_amount, "field 'tvUnpaidAmount'");
        target.tvUnpaidAmount = finder.castView(view, R.id.tv_unpaid_amount, "field 'tvUnpaidAmount'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        // castView yields a Button here because the target fields are declared as Button. A view
        // under btn_paid that is not a Button would fail the cast.
        view = finder.findRequiredView(source, R.id.btn_paid, "field 'btnPaid'");
        target.btnPaid = finder.castView(view, R.id.btn_paid, "field 'btnPaid'");
        view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder'");
        target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    }

    /**
     * Nulls the eleven fields. Any click listeners already set stay attached to the Button objects
     * themselves, since only the holder's references are cleared.
     */
    @Override
    public void unbind (T target) {
        target.tvContacterName = null;
        target.tvPhoneNum = null;
        target.tvAddress = null;
        target.llProductList = null;
        target.tvTotalAmount = null;
        target.tvGoldIconDiscount = null;
        target.tvUnpaidAmount = null;
        target.tvOrderNum = null;
        target.tvOrderCreateTime = null;
        target.btnPaid = null;
        target.btnCancelOrder = null;
    }
}
