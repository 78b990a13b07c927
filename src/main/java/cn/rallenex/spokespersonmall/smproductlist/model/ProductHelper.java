/*
 * Wraps a searched product together with category and cart numbers in public mutable fields, and
 * bases equality and hashing on the wrapped product alone.
 */
package cn.rallenex.spokespersonmall.smproductlist.model;

import cn.rallenex.net.model.search_merchant_category_products.SMCP;

public class ProductHelper {

    public ProductHelper(SMCP product) {
        this.product = product;
    }

    public SMCP product;

    public int categoryId;

    public int cartCount;

    public int cartId;

    public int cartItemId;

    /**
     * Two helpers are equal when their products are equal or both null; categoryId and the cart
     * fields are ignored, so helpers that differ only in cart state count as duplicates in sets
     * and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductHelper that = (ProductHelper) o;

        return !(product != null ? !product.equals(that.product) : that.product != null);

    }

    @Override
    public int hashCode() {
        // The hash is the wrapped product's alone, as equality is.
        return product != null ? product.hashCode() : 0;
    }
}
