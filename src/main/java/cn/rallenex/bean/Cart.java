/*
 * Holds one cart row as the server sends it. The same class also serves as a mall group, whose
 * Merchants list nests the merchants below it, or as a bare count that carries only TotalQty. Most
 * fields are filled from the reply and only read. The four mall and merchant setters let a caller
 * stamp a row with the group it belongs to.
 */
package cn.rallenex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车的商品；获取购物车时为一个商城（Merchants），获取购物车总数时只有 TotalQty
 */
public class Cart implements Serializable {
    private static final long serialVersionUID = 1L;

    private int CartId;
    private int CartItemId;
    private int TotalQty;
    private int MallId;
    private String MallName;
    private int MerchantId;
    private String MerchantName;
    private int ProductId;
    private String ProductCode;
    private String ProductName;
    private String ImageUrl;
    private double Price;
    private int Qty;
    private List<ProductPropertySelected> Properties;
    /**
     * Selected records whether the row is ticked; this class gives it only a getter.
     */
    private boolean Selected;
    /** 获取购物车时：商城下的商家 */
    private List<Merchant> Merchants;

    public int getCartId() {
        return CartId;
    }

    public int getCartItemId() {
        return CartItemId;
    }

    public int getTotalQty() {
        return TotalQty;
    }

    /**
     * The mall and merchant ids and names have setters but no getters here, so they are read back
     * only through toString.
     */
    public void setMallId(int mallId) {
        MallId = mallId;
    }

    public void setMallName(String mallName) {
        MallName = mallName;
    }

    public void setMerchantId(int merchantId) {
        MerchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public double getPrice() {
        return Price;
    }

    public int getQty() {
        return Qty;
    }

    public List<ProductPropertySelected> getProperties() {
        return Properties;
    }

    public boolean isSelected() {
        return Selected;
    }

    public List<Merchant> getMerchants() {
        return Merchants;
    }

    /**
     * toString leaves out TotalQty, ProductCode and ImageUrl, so those never show up when a cart
     * is printed.
     */
    @Override
    public String toString() {
        return "Cart{" +
                "CartId=" + CartId +
                ", CartItemId=" + CartItemId +
                ", MallId=" + MallId +
                ", MallName='" + MallName + '\'' +
                ", MerchantId=" + MerchantId +
                ", MerchantName='" + MerchantName + '\'' +
                ", ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", Price=" + Price +
                ", Qty=" + Qty +
                ", Properties=" + Properties +
                ", Selected=" + Selected +
                ", Merchants=" + Merchants +
                '}';
    }
}
