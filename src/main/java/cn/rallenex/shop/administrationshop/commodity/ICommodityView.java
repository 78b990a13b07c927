/*
 * Callbacks that CommodityPresenter uses to hand product pages and a service contact to the list
 * screen, and to start or stop its refresh and load-more indicators.
 */
package cn.rallenex.shop.administrationshop.commodity;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface ICommodityView {
    void showFirstPage(List<Product> list);
    void showMorePage(List<Product> list);
    void onLoadMorePageStop();
    void endRefresh();
    void beginRefreshing();
    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
}
