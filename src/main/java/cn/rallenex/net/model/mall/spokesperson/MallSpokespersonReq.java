/*
 * Request carrying a mall id on top of the base device, user and token values.
 */
package cn.rallenex.net.model.mall.spokesperson;

import cn.rallenex.net.model.BaseReq;

public class MallSpokespersonReq extends BaseReq {

    /**
     * This field is package-private, unlike the public fields of GMPCReq.
     */
    int MallId;

    public MallSpokespersonReq(String deviceId, int userId, String userToken, int mallId) {
        super(deviceId, userId, userToken);
        MallId = mallId;
    }

    @Override
    public String toString() {
        return "MallSpokespersonReq{" +
                "MallId=" + MallId +
                "}" + super.toString();
    }
}
