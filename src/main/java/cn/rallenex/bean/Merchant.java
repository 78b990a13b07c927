/*
 * Groups Cart entries under one merchant, identified by MerchantId and MerchantName, in two
 * separate lists, CartItems and Items. Both lists are stored and returned by reference. toString
 * prints both lists using each Cart's own toString.
 */
package cn.rallenex.bean;

import java.io.Serializable;
import java.util.List;

public class Merchant implements Serializable{
	private static final long serialVersionUID = 1L;
    private int MerchantId;
    private String MerchantName;
    private List<Cart> CartItems;
    /**
     * Items and CartItems are independent. Filling one does not fill the other, and either stays
     * null if it was never set.
     */
    private List<Cart> Items;

	public String getMerchantName() {
		return MerchantName;
	}

	public void setMerchantName(String merchantName) {
		MerchantName = merchantName;
	}

	public List<Cart> getCartItems() {
		return CartItems;
	}

	public void setCartItems(List<Cart> cartItems) {
		CartItems = cartItems;
	}

	public int getMerchantId() {
		return MerchantId;
	}

	public void setMerchantId(int merchantId) {
		MerchantId = merchantId;
	}

	public List<Cart> getItems() {
		return Items;
	}

	public void setItems(List<Cart> items) {
		Items = items;
	}

	@Override
	public String toString() {
		return "Merchant{" +
				"MerchantId=" + MerchantId +
				", MerchantName='" + MerchantName + '\'' +
				", CartItems=" + CartItems +
				", Items=" + Items +
				'}';
	}
}
