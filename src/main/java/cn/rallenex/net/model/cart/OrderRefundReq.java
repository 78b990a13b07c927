/*
 * Request body that adds one UserOrderMerchantId to the provider, user and token fields that
 * BaseReq receives from the constructor's first three arguments.
 */
package cn.rallenex.net.model.cart;

import cn.rallenex.net.model.BaseReq;

public class OrderRefundReq extends BaseReq {

    /**userOrderMerchantId*/
    public int UserOrderMerchantId = 0;

    public OrderRefundReq(String providerId, int userId, String usertoken,int UserOrderMerchantId) {
        super(providerId, userId, usertoken);
        this.UserOrderMerchantId=UserOrderMerchantId;
    }

    @Override
    public String toString() {
        // Prints this class's field first, then appends BaseReq's own toString output after a
        // space.
        return "OrderRefund{" +
                "UserOrderMerchantId=" + UserOrderMerchantId +
                "} " + super.toString();
    }
}
