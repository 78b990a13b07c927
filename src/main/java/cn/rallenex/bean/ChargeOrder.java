/*
 * Groups a charge URL, an integer order id and two payment-data objects, WechatPayment and
 * AlipayPayment, each read and written independently.
 */
package cn.rallenex.bean;

public class ChargeOrder {
    private String ChargeUrl;
    private int OrderId;
    /**
     * Both payment objects start null, and nothing here requires exactly one of them to be set, so
     * callers should check each for null before use.
     */
    private WechatPayment WechatPaymentData;
	private AlipayPayment AlipayPaymentData;

    public String getChargeUrl() {
        return ChargeUrl;
    }

    public void setChargeUrl(String chargeUrl) {
        ChargeUrl = chargeUrl;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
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
