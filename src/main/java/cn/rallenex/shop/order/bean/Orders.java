/*
 * Holds one order as a serializable bean: ids, payment method, date strings, amounts, status and
 * its list of Items. Each getter and setter pair reads or writes one field directly, with no
 * checks or conversion.
 */
package cn.rallenex.shop.order.bean;

import java.io.Serializable;
import java.util.List;

public class Orders implements Serializable {
	/**
	 * A fixed version id keeps Orders that were serialized earlier readable after compatible
	 * changes to the class; changing it makes that older serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int OrderMerchantId;
	private String StorageName;
	private int PaymentMethod;
	private String PaymentMethodName;
	private int OrderId;
	private String OrderNumber;
	/**
	 * Creation and payment times are kept as raw strings; nothing here parses or checks their
	 * format.
	 */
	private String CreateDt;
	private String PaymentDt;
	private double ExpressFee;
	/**
	 * Amounts are doubles, so they hold binary approximations, and nothing here rounds them.
	 */
	private double OrderAmount;
	private double RemainingBalance;
	/**
	 * A plain int with no range check; any value passes through the setter unchanged.
	 */
	private int OrderStatus;
	/**
	 * The setter stores the caller's list reference and the getter returns that same reference, so
	 * both sides share it. It stays null until setItems is called.
	 */
	private List<Items> Items;
	public int getOrderMerchantId() {
		return OrderMerchantId;
	}
	public void setOrderMerchantId(int orderMerchantId) {
		OrderMerchantId = orderMerchantId;
	}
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
	public String getPaymentMethodName() {
		return PaymentMethodName;
	}
	public void setPaymentMethodName(String paymentMethodName) {
		PaymentMethodName = paymentMethodName;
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
	public String getCreateDt() {
		return CreateDt;
	}
	public void setCreateDt(String createDt) {
		CreateDt = createDt;
	}
	public String getPaymentDt() {
		return PaymentDt;
	}
	public void setPaymentDt(String paymentDt) {
		PaymentDt = paymentDt;
	}
	public double getOrderAmount() {
		return OrderAmount;
	}
	public void setOrderAmount(double orderAmount) {
		OrderAmount = orderAmount;
	}
	public int getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}
	public List<Items> getItems() {
		return Items;
	}
	public void setItems(List<Items> items) {
		Items = items;
	}

}
