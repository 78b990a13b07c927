/*
 * One line in the cart: its cart and item ids, the product and merchant it belongs to, its price
 * and its extra attributes as Property pairs. GCI_Merchant holds lists of these, and GCI_Mall
 * holds lists of those merchants.
 */
package cn.rallenex.net.model.cart.getcartinfo;

import cn.rallenex.net.model.cart.Property;

import java.util.List;

public class GCI_CartItem {

    /**购物车Id*/
    public int CartId;

    /**购物车项Id*/
    public int CartItemId;

    /**代言人Id*/
    public int SpokespersonId;

    /**商品Id*/
    public int ProductId;

    /**商户Id*/
    public int MerchantId;

    /**商户商品类别Id*/
    public int MerchantProductCategoryId;

    /**商品名称*/
    public String ProductName;

    /**商品描述*/
    public String ProductDescription;

    /**价格*/
    public double Price;

    /**扩展属性*/
    public List<Property> Properties;

    @Override
    public String toString() {

        // Every field goes into one string; Properties prints through List.toString, which calls
        // Property.toString on each entry, and a null list prints as null.
        return "GCI_CartItem{" +
                "CartId=" + CartId +
                ", CartItemId=" + CartItemId +
                ", SpokespersonId=" + SpokespersonId +
                ", ProductId=" + ProductId +
                ", MerchantId=" + MerchantId +
                ", MerchantProductCategoryId=" + MerchantProductCategoryId +
                ", ProductName='" + ProductName + '\'' +
                ", ProductDescription='" + ProductDescription + '\'' +
                ", Price=" + Price +
                ", Properties=" + Properties +
                '}';
    }
}
