/*
 * Request body that adds a Status filter to the BaseReq fields, with constants for the allowed
 * filter values.
 */
package cn.rallenex.net.model.cart.getorders;

import cn.rallenex.net.model.BaseReq;

/**
 * 获取订单的消息体
 * <br>
 */
public class GetOrdersReq extends BaseReq {

    /**
     * These filter codes differ from GetOrder's status codes: 4 here means after-sale, while
     * GetOrder uses 4 for outbound, so the two sets cannot be compared directly.
     */
    public static final int STATUS_NO_PAY = 1;          // 未付款

    public static final int STATUS_WAIT_GET = 2;        // 等待收货

    /**
     * 5 is waiting to ship and 3 is finished, so the numbers do not follow the order of the
     * stages.
     */
    public static final int STATUS_WAIT_SEND = 5;       // 等待发货

    public static final int STATUS_FINISH = 3;          // 已结束

    public static final int STATUS_SERVICE = 4;         // 售后单

    public static final int STATUS_ALL = 0;             // 全部状态

    /**
     * 状态
     */
    public int Status = 0;

    /**
     * The status is stored as given, with no range check.
     */
    public GetOrdersReq(String providerId, int userId, String userToken, int status) {
        super(providerId, userId, userToken);

        Status = status;
    }

    @Override
    public String toString() {
        return "GetOrdersReq{" +
                "Status=" + Status +
                "} " + super.toString();
    }
}
