/*
 * Callback the account fragment implements to receive an order summary.
 */
package cn.rallenex.mynew;

import cn.rallenex.net.model.cart.getorders.OrderSummary;

public interface IMyNewView {
	void updateOrderSummary(OrderSummary orderSummary);
}
