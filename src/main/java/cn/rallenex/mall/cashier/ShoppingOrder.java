/*
 * Holds the server's reply for a created or submitted order: its id and number, a
 * completed-payment flag, a payment URL and per-channel payment data. The cashier reads only
 * PingXxChargeData, which it passes unchanged to Pingpp.createPayment. Every field is public and
 * also has a getter and setter, so both access paths read and write the same value.
 */
package cn.rallenex.mall.cashier;

import cn.rallenex.bean.AlipayPayment;
import cn.rallenex.bean.WechatPayment;

public class ShoppingOrder {

    public AlipayPayment AlipayPaymentData;
    /**
     * 支付pingxx
     */
    public String PingXxChargeData;
    public int OrderId;
    public String OrderNumber;
    public boolean CompletedPaymentInd;
    public String PaymentUrl;
    public WechatPayment WechatPaymentData;

    /**
     * The getters and setters read and write the public fields directly, with no checks or
     * conversion.
     */
    public String getPingXxChargeData() {
        return PingXxChargeData;
    }

    public void setPingXxChargeData(String pingXxChargeData) {
        PingXxChargeData = pingXxChargeData;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public boolean isCompletedPaymentInd() {
        return CompletedPaymentInd;
    }

    public void setCompletedPaymentInd(boolean completedPaymentInd) {
        CompletedPaymentInd = completedPaymentInd;
    }

    public String getPaymentUrl() {
        return PaymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        PaymentUrl = paymentUrl;
    }

    public WechatPayment getWechatPaymentData() {
        return WechatPaymentData;
    }

    public void setWechatPaymentData(WechatPayment wechatPaymentData) {
        WechatPaymentData = wechatPaymentData;
    }

    public AlipayPayment getAlipayPaymentData() {
        return AlipayPaymentData;
    }

    public void setAlipayPaymentData(AlipayPayment alipayPaymentData) {
        AlipayPaymentData = alipayPaymentData;
    }


}
