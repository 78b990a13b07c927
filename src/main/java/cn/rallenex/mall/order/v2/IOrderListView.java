/*
 * Callbacks a presenter uses to hand fetched orders to a screen and report finished order actions.
 */
package cn.rallenex.mall.order.v2;

import cn.rallenex.net.model.cart.getorders.GetOrder;

import java.util.List;

interface IOrderListView {

    void setOrders(List<GetOrder> orders);

    void onRemoveOrderSuccess();

    void onReceiptConfirmSuccess();

    void onOrderRefundSuccess();
}
