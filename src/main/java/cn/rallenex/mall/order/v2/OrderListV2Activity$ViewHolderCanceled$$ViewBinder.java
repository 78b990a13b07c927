/*
 * Connects the view fields of ViewHolderCanceled to the views of its inflated row, and clears them
 * again. OrderListV2Activity falls back to this holder for any order status outside 1, 2, 4, 5, 6
 * and 7. ButterKnife.bind in the holder's constructor reaches bind with the row's itemView as
 * source, so every field is set before onBindViewHolder reads it.
 */
package cn.rallenex.mall.order.v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

/**
 * The type parameter lets the same binder fill the holder class or any subclass of it.
 */
public class OrderListV2Activity$ViewHolderCanceled$$ViewBinder<T extends OrderListV2Activity.ViewHolderCanceled>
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
    }

    /**
     * Sets every bound field back to null so the holder no longer refers to the row's views.
     * Reading a field afterwards gives null until bind runs again.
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
    }
}
