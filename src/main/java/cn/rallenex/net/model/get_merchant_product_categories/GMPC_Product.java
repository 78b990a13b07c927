/*
 * One product entry within a category: its id, name, price, image address and sales count, all
 * printed by toString.
 */
package cn.rallenex.net.model.get_merchant_product_categories;

public class GMPC_Product {

    public int ProductId;
    public String ProductName;
    /**
     * Price is a double, so toString prints Java's default double form, such as 12.5 or 1.0E7.
     */
    public double ProductPrice;
    public String ImageUrl;
    public int SaleCount;

    @Override
    public String toString() {
        return "GMPC_Product{" +
                "ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", ProductPrice=" + ProductPrice +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", SaleCount=" + SaleCount +
                '}';
    }
}
