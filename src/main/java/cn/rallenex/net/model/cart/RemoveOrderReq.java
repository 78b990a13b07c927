/*
 * Request body that adds one OrderId to the provider, user and token fields passed through to
 * BaseReq.
 */
package cn.rallenex.net.model.cart;

import cn.rallenex.net.model.BaseReq;

public class RemoveOrderReq extends BaseReq {

    /**订单Id*/
    public int OrderId = 0;

    public RemoveOrderReq(String providerId, int userId, String usertoken,int OrderId) {
        super(providerId, userId, usertoken);
        this.OrderId=OrderId;
    }

    @Override
    public String toString() {
        // Prints OrderId, then appends BaseReq's toString after a space.
        return "RemoveOrderReq{" +
                "OrderId=" + OrderId +
                "} " + super.toString();
    }
}
