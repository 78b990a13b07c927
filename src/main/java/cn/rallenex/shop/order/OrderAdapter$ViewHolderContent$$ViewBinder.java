/*
 * Wires each view field of an order-list row holder to its view in the row layout, and clears
 * those fields again. ButterKnife.bind finds this binder by the holder's class name, then calls
 * bind with the holder and the view to search; unbind is the reverse step. Each field is found by
 * resource id with findRequiredView and then converted to its declared type with castView. The
 * holder's field types and the ids here therefore have to stay in step with the row layout.
 */
package cn.rallenex.shop.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

/**
 * Works for any T that is the row holder or a subclass of it, because it only writes fields
 * declared on the holder.
 */
public class OrderAdapter$ViewHolderContent$$ViewBinder<T extends OrderAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair reuses the one local view, so nothing carries over from one lookup to the next.
    // Adding a field means adding both a lookup and a cast with the same id.
    view = finder.findRequiredView(source, R.id.tv_shop_order_item_ordernumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_shop_order_item_ordernumber, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_item_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_shop_order_item_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_item_orderamount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_shop_order_item_orderamount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.ll_shop_order_item_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_shop_order_item_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ll_shop_order_item_wait_pay, "field 'llWaitPay'");
    target.llWaitPay = finder.castView(view, R.id.ll_shop_order_item_wait_pay, "field 'llWaitPay'");
    view = finder.findRequiredView(source, R.id.ll_shop_order_item_wait_send, "field 'llWaitSend'");
    target.llWaitSend = finder.castView(view, R.id.ll_shop_order_item_wait_send, "field 'llWaitSend'");
    view = finder.findRequiredView(source, R.id.ll_shop_order_item_wait_get, "field 'llWaitGet'");
    target.llWaitGet = finder.castView(view, R.id.ll_shop_order_item_wait_get, "field 'llWaitGet'");
    view = finder.findRequiredView(source, R.id.ll_shop_order_item_complete, "field 'llComplete'");
    target.llComplete = finder.castView(view, R.id.ll_shop_order_item_complete, "field 'llComplete'");
    view = finder.findRequiredView(source, R.id.ll_shop_order_item_refund, "field 'llRefund'");
    target.llRefund = finder.castView(view, R.id.ll_shop_order_item_refund, "field 'llRefund'");
    view = finder.findRequiredView(source, R.id.ll_shop_order_item_refund_ing, "field 'llRefundIng'");
    target.llRefundIng = finder.castView(view, R.id.ll_shop_order_item_refund_ing, "field 'llRefundIng'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_shop_order_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_shop_order_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_wait_send_refund, "field 'tvWSRefund'");
    target.tvWSRefund = finder.castView(view, R.id.tv_shop_order_wait_send_refund, "field 'tvWSRefund'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_wait_send_track, "field 'tvWSTrack'");
    target.tvWSTrack = finder.castView(view, R.id.tv_shop_order_wait_send_track, "field 'tvWSTrack'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_shop_order_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_wait_get_refund, "field 'tvWGRefund'");
    target.tvWGRefund = finder.castView(view, R.id.tv_shop_order_wait_get_refund, "field 'tvWGRefund'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_wait_get_track, "field 'tvWGTrack'");
    target.tvWGTrack = finder.castView(view, R.id.tv_shop_order_wait_get_track, "field 'tvWGTrack'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_complete_track, "field 'tvCompleteTrack'");
    target.tvCompleteTrack = finder.castView(view, R.id.tv_shop_order_complete_track, "field 'tvCompleteTrack'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_refund_track, "field 'tvRefundTrack'");
    target.tvRefundTrack = finder.castView(view, R.id.tv_shop_order_refund_track, "field 'tvRefundTrack'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_refund_ing_track, "field 'tvRefundIngTrack'");
    target.tvRefundIngTrack = finder.castView(view, R.id.tv_shop_order_refund_ing_track, "field 'tvRefundIngTrack'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_refund_ing_sure, "field 'tvRefundIngSure'");
    target.tvRefundIngSure = finder.castView(view, R.id.tv_shop_order_refund_ing_sure, "field 'tvRefundIngSure'");
    // The customer tracking panel and its button are bound last; they are the only panel the
    // adapter's customer-order mode ever shows.
    view = finder.findRequiredView(source, R.id.ll_shop_order_item_customer, "field 'llCostomerTrack'");
    target.llCostomerTrack = finder.castView(view, R.id.ll_shop_order_item_customer, "field 'llCostomerTrack'");
    view = finder.findRequiredView(source, R.id.tv_shop_order_customer_track, "field 'tvCostomerTrack'");
    target.tvCostomerTrack = finder.castView(view, R.id.tv_shop_order_customer_track, "field 'tvCostomerTrack'");
  }

  @Override
  public void unbind(T target) {
    target.tvOrderNumber = null;
    target.tvStatus = null;
    target.tvOrderAmount = null;
    target.llContent = null;
    target.llWaitPay = null;
    target.llWaitSend = null;
    target.llWaitGet = null;
    target.llComplete = null;
    target.llRefund = null;
    target.llRefundIng = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvWSRefund = null;
    target.tvWSTrack = null;
    target.tvSure = null;
    target.tvWGRefund = null;
    target.tvWGTrack = null;
    target.tvCompleteTrack = null;
    target.tvRefundTrack = null;
    target.tvRefundIngTrack = null;
    target.tvRefundIngSure = null;
    target.llCostomerTrack = null;
    target.tvCostomerTrack = null;
  }
}
