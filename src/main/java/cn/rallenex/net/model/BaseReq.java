/*
 * Base for request objects. It carries DeviceId, UserId and UserToken, which subclasses such as
 * QueryOrderPaymentStatusReq and SubmitVipReq set through the three-argument constructor.
 */
package cn.rallenex.net.model;

public class BaseReq implements IDontProguard {

    /**
     * Leaves DeviceId and UserToken null and UserId at 0.
     */
    public BaseReq() {

    }

    public BaseReq(String deviceId, int userId, String userToken) {
        DeviceId = deviceId;
        UserId = userId;
        UserToken = userToken;
    }


    public String DeviceId;
    public int UserId;
    public String UserToken;


    @Override
    public String toString() {
        return "BaseReq{" +
                "DeviceId='" + DeviceId + '\'' +
                ", UserId=" + UserId +
                ", UserToken='" + UserToken + '\'' +
                '}';
    }
}
