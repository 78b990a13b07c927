/*
 * Request body that adds one UserOrderMerchantId to the provider, user and token fields that
 * BaseReq receives from the first three constructor arguments.
 */
package cn.rallenex.net.model.cart;

import cn.rallenex.net.model.BaseReq;

public class ReceiptConfirmReq extends BaseReq {

    /**userOrderMerchantId*/
    public int UserOrderMerchantId = 0;

    public ReceiptConfirmReq(String providerId, int userId, String usertoken,int UserOrderMerchantId) {
        super(providerId, userId, usertoken);
        this.UserOrderMerchantId=UserOrderMerchantId;
    }

    @Override public String toString() {
        // The field is printed first, and BaseReq's toString is appended after a space.
        return "ReceiptConfirmReq{" +
                "UserOrderMerchantId=" + UserOrderMerchantId +
                "} " + super.toString();
    }
}
