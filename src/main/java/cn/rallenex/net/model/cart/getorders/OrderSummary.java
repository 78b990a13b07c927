/*
 * Four counters for order states: unpaid, waiting for receipt, refunding and waiting to ship.
 * Plain fields with no logic.
 */
package cn.rallenex.net.model.cart.getorders;

public class OrderSummary {

    /**未付款数*/
    public int UnPaidCount;

    /**等待收货数*/
    public int WaitingReceiveProductCount;

    /**退款中*/
    public int RefundingCount;

    /**等待发货数*/
    public int WaitingOutboundCount;

}
