package cn.rallenex.shop.administrationshop.headlines;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

/**
 * Callbacks a headline presenter uses to drive its screen: refresh and load-more state, pages of
 * products, and the result of a customer-service contact lookup.
 */
public interface IHeadlinesView {

    void beginRefreshing();

    void endRefresh();

    void showFirstPage(List<Product> list);

    void onLoadMorePageStop();

    void showMorePage(List<Product> list);

    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
}
