/*
 * Request that adds OrderId, OrderType, PaymentType and PaymentResult to the BaseReq fields. Its
 * one constructor sets all of them.
 */
package cn.rallenex.net.model.account;

import cn.rallenex.net.model.BaseReq;

/**
 * With no toString override, printing shows only the three BaseReq fields.
 */
public class QueryOrderPaymentStatusReq extends BaseReq {
    public int OrderId;
    public int OrderType;
    public int PaymentType;
    public String PaymentResult;

    public QueryOrderPaymentStatusReq(String deviceId, int userId, String userToken, int orderId, int orderType, int paymentType, String paymentResult) {
        super(deviceId, userId, userToken);
        OrderId = orderId;
        OrderType = orderType;
        PaymentType = paymentType;
        PaymentResult = paymentResult;
    }
}
