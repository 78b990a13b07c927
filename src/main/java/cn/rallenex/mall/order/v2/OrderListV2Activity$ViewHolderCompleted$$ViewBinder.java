/*
 * Fills the fifteen view fields of ViewHolderCompleted, the holder used for order status 5, from
 * its inflated row and clears them again. Unlike the other row binders it also binds layoutAddress
 * as a plain ViewGroup. ViewHolderCompleted.setVisibility hides or shows layoutAddress, together
 * with the express and post-time views, depending on the order's delivery method. ButterKnife.bind
 * in the holder's constructor supplies the row's itemView as source.
 */
package cn.rallenex.mall.order.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class OrderListV2Activity$ViewHolderCompleted$$ViewBinder<T extends OrderListV2Activity.ViewHolderCompleted>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // layoutAddress must end up non-null because setVisibility calls methods on it directly.
        // Without this pair, every completed-row bind in the activity would throw
        // NullPointerException.
        view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
        target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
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
        view = finder.findRequiredView(source, R.id.tv_express_company, "field 'tvExpressCompany'");
        target.tvExpressCompany = finder.castView(view, R.id.tv_express_company, "field 'tvExpressCompany'");
        view = finder.findRequiredView(source, R.id.tv_express_num, "field 'tvExpressNum'");
        target.tvExpressNum = finder.castView(view, R.id.tv_express_num, "field 'tvExpressNum'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_order_paid_time, "field 'tvOrderPaidTime'");
        target.tvOrderPaidTime = finder.castView(view, R.id.tv_order_paid_time, "field 'tvOrderPaidTime'");
        view = finder.findRequiredView(source, R.id.tv_order_post_time, "field 'tvOrderPostTime'");
        target.tvOrderPostTime = finder.castView(view, R.id.tv_order_post_time, "field 'tvOrderPostTime'");
        view = finder.findRequiredView(source, R.id.tv_order_trade_time, "field 'tvOrderTradeTime'");
        target.tvOrderTradeTime = finder.castView(view, R.id.tv_order_trade_time, "field 'tvOrderTradeTime'");
    }

    /**
     * Nulls all fifteen fields, mirroring bind, so the holder stops referencing its row's views. A
     * later setVisibility call on the holder would throw NullPointerException. The activity's
     * setText helper, by contrast, simply skips null views.
     */
    @Override
    public void unbind (T target) {
        target.layoutAddress = null;
        target.tvContacterName = null;
        target.tvPhoneNum = null;
        target.tvAddress = null;
        target.llProductList = null;
        target.tvTotalAmount = null;
        target.tvGoldIconDiscount = null;
        target.tvPaidAmount = null;
        target.tvExpressCompany = null;
        target.tvExpressNum = null;
        target.tvOrderNum = null;
        target.tvOrderCreateTime = null;
        target.tvOrderPaidTime = null;
        target.tvOrderPostTime = null;
        target.tvOrderTradeTime = null;
    }
}
