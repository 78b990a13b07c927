/*
 * Wraps a merchant product category together with list-screen state, a product count and a
 * selection flag, all held in public mutable fields; toString prints all three.
 */
package cn.rallenex.spokespersonmall.smproductlist.model;

import cn.rallenex.net.model.get_merchant_product_categories.GMPC_Category;

public class CategoryHelper {

    public CategoryHelper(GMPC_Category category) {
        this.category = category;
    }

    public GMPC_Category category;

    public int selectProductCount;

    public boolean isSelected;

    @Override
    public String toString() {
        return "CategoryHelper{" +
                "category=" + category +
                ", selectProductCount=" + selectProductCount +
                ", isSelected=" + isSelected +
                '}';
    }
}
