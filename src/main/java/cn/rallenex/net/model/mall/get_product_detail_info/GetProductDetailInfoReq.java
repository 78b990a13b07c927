/*
 * Request for one product's detail by ProductId, on top of the base device, user and token values.
 */
package cn.rallenex.net.model.mall.get_product_detail_info;

import cn.rallenex.net.model.BaseReq;

public class GetProductDetailInfoReq extends BaseReq {

    public int ProductId;

    public GetProductDetailInfoReq(String deviceId, int userId, String userToken, int productId) {
        super(deviceId, userId, userToken);
        ProductId = productId;
    }

    @Override
    public String toString() {
        // Appends the BaseReq text after a space.
        return "GetProductDetailInfoReq{" +
                "ProductId=" + ProductId +
                "} " + super.toString();
    }
}
