/*
 * Fills the seven view fields of ViewHolderRefund, the holder used for order statuses 6 and 7,
 * from its inflated row and nulls them again. Its layout carries no contact, address or express
 * views. It holds only the product list, order number, creation time, amounts and refund figures,
 * so the binder looks up only those ids.
 */
package cn.rallenex.mall.order.v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class OrderListV2Activity$ViewHolderRefund$$ViewBinder<T extends OrderListV2Activity.ViewHolderRefund>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup throws, naming the field, if the id is missing under the row's
        // itemView or its view cannot be cast to the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.ll_product_list, "field 'llProductList'");
        target.llProductList = finder.castView(view, R.id.ll_product_list, "field 'llProductList'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.tv_gold_icon_discount, "field 'tvGoldIconDiscount'");
        target.tvGoldIconDiscount = finder.castView(view, R.id.tv_gold_icon_discount, "field 'tvGoldIconDiscount'");
        view = finder.findRequiredView(source, R.id.tv_order_refund_amount, "field 'tvOrderRefundAmount'");
        target.tvOrderRefundAmount = finder.castView(view, R.id.tv_order_refund_amount, "field 'tvOrderRefundAmount'");
        // The refund gold-coin view follows the same find-then-cast pattern as the others, with
        // its own field description string.
        view = finder.findRequiredView(source, R.id.tv_order_refund_refund_gold_coins,
                "field 'tvOrderRefundRefundGoldCoins'");
        target.tvOrderRefundRefundGoldCoins =
                finder.castView(view, R.id.tv_order_refund_refund_gold_coins, "field 'tvOrderRefundRefundGoldCoins'");
    }

    /**
     * Clears the same seven fields in the same order as bind, dropping the holder's references to
     * the row's views.
     */
    @Override
    public void unbind (T target) {
        target.llProductList = null;
        target.tvOrderNum = null;
        target.tvOrderCreateTime = null;
        target.tvTotalAmount = null;
        target.tvGoldIconDiscount = null;
        target.tvOrderRefundAmount = null;
        target.tvOrderRefundRefundGoldCoins = null;
    }
}
