/*
 * Callbacks a presenter uses to fill a list screen page by page, control its refresh and load-more
 * indicators, and pass on a service contact.
 */
package cn.rallenex.shop.administrationshop.shopownershare;

import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface IShopownerShareView {
    void showFirstPage(List<ProductShareList> ordersBeenList);

    void onLoadMorePageStop();

    void showMorePage(List<ProductShareList> ordersBeenList);

    void beginRefreshing();

    void endRefresh();

    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
}
