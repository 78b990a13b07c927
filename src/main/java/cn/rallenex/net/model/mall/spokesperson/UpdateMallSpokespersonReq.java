/*
 * Request pairing a mall id with a spokesperson id, on top of the base device, user and token
 * values.
 */
package cn.rallenex.net.model.mall.spokesperson;

import cn.rallenex.net.model.BaseReq;

public class UpdateMallSpokespersonReq extends BaseReq {

    /**
     * Both fields are package-private and are set only by the constructor in this class.
     */
    int MallId;
    int SpokespersonId;

    /**
     * mallId comes before spokespersonId; both are ints, so passing them in swapped order still
     * compiles with no error.
     */
    public UpdateMallSpokespersonReq(String deviceId, int userId, String userToken, int mallId, int spokespersonId) {
        super(deviceId, userId, userToken);
        MallId = mallId;
        SpokespersonId = spokespersonId;
    }

    @Override
    public String toString() {
        return "UpdateMallSpokespersonReq{" +
                "MallId=" + MallId +
                ", SpokespersonId=" + SpokespersonId +
                "}" + super.toString();
    }
}
