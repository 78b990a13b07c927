/*
 * Callbacks an order screen receives: three order-action results, a loaded order list, and the end
 * of a refresh.
 */
package cn.rallenex.shop.order;

import cn.rallenex.shop.order.bean.Orders;

import java.util.List;

public interface IOrderView {
        void receiptConfirm();
        void removeOrder();
        void orderRefund();
        void showReq(List<Orders> orders);
        void endRefresh();
}
