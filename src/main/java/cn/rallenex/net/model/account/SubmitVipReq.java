/*
 * Request that adds a referrer phone number to the BaseReq fields.
 */
package cn.rallenex.net.model.account;

import cn.rallenex.net.model.BaseReq;

public class SubmitVipReq extends BaseReq {
    /**
     * Package-private, unlike the public fields of BaseReq.
     */
    String ReferrerPhoneNumber;

    public SubmitVipReq(String deviceId, int userId, String userToken, String referrerPhoneNumber) {
        super(deviceId, userId, userToken);
        ReferrerPhoneNumber = referrerPhoneNumber;
    }

    @Override
    public String toString() {
        // Output looks like SubmitVipReq{ReferrerPhoneNumber='x'}BaseReq{DeviceId='d', UserId=1,
        // UserToken='t'}.
        return "SubmitVipReq{" +
                "ReferrerPhoneNumber='" + ReferrerPhoneNumber + '\'' +
                "}" + super.toString();
    }
}
