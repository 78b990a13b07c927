/*
 * Callbacks through which the promotion presenter drives its screen: it stops the refresh and
 * load-more spinners, shows product pages and delivers a customer-service contact.
 */
package cn.rallenex.shop.administrationshop.promotion;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface IPromotionView {
    void beginRefreshing();
    void endRefresh();
    void onLoadMorePageStop();
    void showFirstPage(List<Product> datas);
    void showMorePage(List<Product> datas);
    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
}
