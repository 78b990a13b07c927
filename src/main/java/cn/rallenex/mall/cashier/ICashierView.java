/*
 * Callback through which the presenter hands back an accepted order.
 */
package cn.rallenex.mall.cashier;

public interface ICashierView {
    void createOrderSuccess(int PaymentMethod, ShoppingOrder order);
}
