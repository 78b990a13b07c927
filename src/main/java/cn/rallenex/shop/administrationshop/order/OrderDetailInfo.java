/*
 * Holds one order's details as loaded by OrderDetailsPresenter and handed to the view in a single
 * updataOrderDetailInfo call. OrderDetailsActivity reads the status, address, items, fees, order
 * number and creation time from it; the other fields are carried along but not read by that
 * screen. Every field except Items is public and also has a plain getter and setter, so either way
 * reads or changes the same value.
 */
package cn.rallenex.shop.administrationshop.order;

import cn.rallenex.bean.DeliveryAddress;
import cn.rallenex.shop.order.bean.Items;

import java.util.List;

/**
 * 订单详情的bean
 */
public class OrderDetailInfo {
    public int OrderId;
    public String OrderNumber;
    public double OrderAmount;
    /**
     * Order state code: OrderDetailsActivity maps 1, 2 and 4 through 9 to titles and shows an
     * empty title for any other value, such as 3.
     */
    public int Status;
    /**
     * Shipping charge, added to OrderAmount for the total the screen shows; exactly 0 is shown as
     * free shipping.
     */
    public double ExpressFee;
    public String ExpressNumber;
    /**
     * Numeric payment method; the detail screen shows PaymentMethodName rather than this code.
     */
    public int PaymentMethod;
    public String PaymentMethodName;
    public String ExpressCompanyName;
    /**
     * Timestamps are kept as strings and shown without parsing; CreateDt is the only one the
     * detail screen displays.
     */
    public String CreateDt;
    public String PaymentDt;
    public String OutboundDt;
    public String RefundingDt;
    public String RefundedDt;
    public String CompletedDt;
    /**
     * Line items; the only non-public field, so it is read and written through getItems and
     * setItems.
     */
    private List<Items> Items;
    /**
     * Must be non-null when passed to the view, because the activity reads its name, phone number
     * and address without checking.
     */
    public DeliveryAddress Address;
    public double RemainingBalance;
    public String StorageName;


    public String getStorageName() {
        return StorageName;
    }

    public void setStorageName(String storageName) {
        StorageName = storageName;
    }

    public int getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public String getExpressNumber() {
        return ExpressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        ExpressNumber = expressNumber;
    }

    public String getPaymentDt() {
        return PaymentDt;
    }

    public void setPaymentDt(String paymentDt) {
        PaymentDt = paymentDt;
    }

    public String getOutboundDt() {
        return OutboundDt;
    }

    public void setOutboundDt(String outboundDt) {
        OutboundDt = outboundDt;
    }

    public String getRefundingDt() {
        return RefundingDt;
    }

    public void setRefundingDt(String refundingDt) {
        RefundingDt = refundingDt;
    }

    public String getRefundedDt() {
        return RefundedDt;
    }

    public void setRefundedDt(String refundedDt) {
        RefundedDt = refundedDt;
    }

    public String getCompletedDt() {
        return CompletedDt;
    }

    public void setCompletedDt(String completedDt) {
        CompletedDt = completedDt;
    }

    public String getPaymentMethodName() {
        return PaymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        PaymentMethodName = paymentMethodName;
    }

    /**
     * Returns the stored list itself, so changes made through the result change this object's
     * items.
     */
    public List<Items> getItems() {
        return Items;
    }

    public void setItems(List<Items> items) {
        Items = items;
    }

    public DeliveryAddress getAddress() {
        return Address;
    }

    public void setAddress(DeliveryAddress address) {
        Address = address;
    }

    public double getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(double expressFee) {
        ExpressFee = expressFee;
    }

    public double getRemainingBalance() {
        return RemainingBalance;
    }

    public void setRemainingBalance(double remainingBalance) {
        RemainingBalance = remainingBalance;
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

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }


    public String getCreateDt() {
        return CreateDt;
    }

    public void setCreateDt(String createDt) {
        CreateDt = createDt;
    }

}
