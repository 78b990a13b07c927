/*
 * Contract for a product list screen: it supplies merchant, mall and category ids to whatever
 * drives it, and receives callbacks for the add-to-cart flow, cart totals, category and product
 * lists, and the end of load-more and refresh.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import cn.rallenex.spokespersonmall.smproductlist.model.CategoryHelper;
import cn.rallenex.spokespersonmall.smproductlist.model.ProductHelper;

import java.util.List;

public interface ISMProductListView {
    int getMerchantId();
    int getMallId();
    int getCategoryId();

    void onAdd2CartStart();

    void onAdd2CartFailed();

    void onAdd2CartSuccess();

    /**
     * Receives the selection totals, an item count and a price.
     */
    void showCartBottom(int count, double totalPrice);

    void clearProductSelected();

    void updateCategoryList(List<CategoryHelper> categoryList);

    void setCategoryList(List<CategoryHelper> categoryList);

    void addProductList(List<ProductHelper> productList);

    void setProductList(List<ProductHelper> productList);

    void stopLoadMore();

    void onLastProductPage(boolean isLastPage);

    void stopRefresh();
}
