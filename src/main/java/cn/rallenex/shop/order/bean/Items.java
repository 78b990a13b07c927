/*
 * Read-only order line with getters only. The fixed serialVersionUID keeps serialized copies
 * readable as long as the fields stay the same.
 */
package cn.rallenex.shop.order.bean;

import java.io.Serializable;

/**
 * 订单里的一件商品
 */
public class Items implements Serializable {
	private static final long serialVersionUID = 1L;
	private int ProductId;
	private String ProductName;
	private String ProductCode;
	private String ImageUrl;
	private int Qty;
	/**
	 * Price is a double, so sums of prices can carry binary rounding error.
	 */
	private double Price;
	public int getProductId() {
		return ProductId;
	}
	public String getProductName() {
		return ProductName;
	}
	public String getProductCode() {
		return ProductCode;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public int getQty() {
		return Qty;
	}
	public double getPrice() {
		return Price;
	}
}
