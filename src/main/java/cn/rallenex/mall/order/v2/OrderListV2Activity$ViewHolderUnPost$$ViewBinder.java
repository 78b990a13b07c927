/*
 * Fills the eleven view fields of ViewHolderUnPost, the holder used for order status 2, and clears
 * them again. Compared with the unpaid binder, it swaps tvUnpaidAmount for tvPaidAmount and adds
 * tvOrderPaidTime. It also binds a single btnRefund in place of the pay and cancel buttons. The
 * activity fills these views from the order's first merchant.
 */
package cn.rallenex.mall.order.v2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class OrderListV2Activity$ViewHolderUnPost$$ViewBinder<T extends OrderListV2Activity.ViewHolderUnPost>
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
        view = finder.findRequiredView(source, R.id.tv_paid_amount, "field 'tvPaidAmount'");
        target.tvPaidAmount = finder.castView(view, R.id.tv_paid_amount, "field 'tvPaidAmount'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_order_paid_time, "field 'tvOrderPaidTime'");
        target.tvOrderPaidTime = finder.castView(view, R.id.tv_order_paid_time, "field 'tvOrderPaidTime'");
        // btn_refund is the only clickable view bound here. OrderListV2Activity attaches the
        // refund confirmation popup to it in onBindViewHolder.
        view = finder.findRequiredView(source, R.id.btn_refund, "field 'btnRefund'");
        target.btnRefund = finder.castView(view, R.id.btn_refund, "field 'btnRefund'");
    }

    /**
     * Clears all eleven fields in bind order, so the holder no longer refers to the row's views.
     */
    @Override
    public void unbind (T target) {
        target.tvContacterName = null;
        target.tvPhoneNum = null;
        target.tvAddress = null;
        target.llProductList = null;
        target.tvTotalAmount = null;
        target.tvGoldIconDiscount = null;
        target.tvPaidAmount = null;
        target.tvOrderNum = null;
        target.tvOrderCreateTime = null;
        target.tvOrderPaidTime = null;
        target.btnRefund = null;
    }
}
