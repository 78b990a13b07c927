/*
 * One named category of a merchant, holding its products as a list of GMPC_Product.
 */
package cn.rallenex.net.model.get_merchant_product_categories;

import java.util.List;

public class GMPC_Category {

    public int CategoryId;
    public String CategoryName;
    /**
     * If this list is never set it stays null, and toString then prints the word null.
     */
    public List<GMPC_Product> Products;

    @Override
    public String toString() {
        return "GMPC_Category{" +
                "CategoryId=" + CategoryId +
                ", CategoryName='" + CategoryName + '\'' +
                ", Products=" + Products +
                '}';
    }
}
