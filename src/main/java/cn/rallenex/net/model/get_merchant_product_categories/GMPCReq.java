/*
 * Request carrying a merchant id and a mall id on top of the base device, user and token values.
 */
package cn.rallenex.net.model.get_merchant_product_categories;

import cn.rallenex.net.model.BaseReq;

public class GMPCReq extends BaseReq {

    public int MerchantId;
    public int MallId;

    public GMPCReq(String deviceId, int userId, String userToken, int merchantId, int mallId) {
        // The three shared values must go to BaseReq first, since Java requires the super call
        // before any field assignment.
        super(deviceId, userId, userToken);
        MerchantId = merchantId;
        MallId = mallId;
    }

    @Override
    public String toString() {
        // Appends the BaseReq text right after the closing brace.
        return "GMPCReq{" +
                "MerchantId=" + MerchantId +
                ", MallId=" + MallId +
                '}' + super.toString();
    }
}
