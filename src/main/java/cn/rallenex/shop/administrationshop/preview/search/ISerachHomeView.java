/*
 * Callbacks the search presenter makes into the screen: stopping the refresh and load-more
 * indicators, showing first or later result pages, removing a product, opening a contact chat and
 * showing a quantity.
 */
package cn.rallenex.shop.administrationshop.preview.search;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.shop.administrationshop.bean.TotalQty;

import java.util.List;

public interface ISerachHomeView {

    void beginRefreshing(Product product);

    void endRefresh();

    void onLoadMorePageStop();

    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);

    void showFirstPage(List<Product> list);

    void showMorePage(List<Product> list);

    void showTotalQty(TotalQty totalQty);
}
