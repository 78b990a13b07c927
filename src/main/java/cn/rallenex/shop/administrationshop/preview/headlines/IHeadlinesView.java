/*
 * Callbacks the presenter uses to update the headline list screen.
 */
package cn.rallenex.shop.administrationshop.preview.headlines;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface IHeadlinesView {
    void endRefresh();

    void onLoadMorePageStop();

    void showFirstPage(List<Product> list);

    void showMorePage(List<Product> list);

    /**
     * Called after a successful shelf change with the product to take off the list.
     */
    void beginRefreshing(Product orders);

    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
}
