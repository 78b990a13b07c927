/*
 * Callbacks the presenter uses to drive the product screen: stop the refresh or load-more
 * indicators, show pages, remove a changed product and pass on a service contact.
 */
package cn.rallenex.shop.administrationshop.preview.commodity;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface ICommodityView {

    void beginRefreshing(Product orders);

    void endRefresh();

    void onLoadMorePageStop();

    void showFirstPage(List<Product> list);

    void showMorePage(List<Product> list);

    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
}
