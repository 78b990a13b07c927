/*
 * Contract through which the promotion presenter reports back to its screen: first and further
 * product pages, the end of a refresh or load-more, a product to drop, and a customer-service
 * contact.
 */
package cn.rallenex.shop.administrationshop.preview.promotion;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface IPromotionView {
    /**
     * Called after a shelf change succeeds; it receives the product whose row should be removed.
     */
    void beginRefreshing(Product orders);

    /**
     * 停止刷新
     */
    void endRefresh();

    /**
     * 停止加载更多
     */
    void onLoadMorePageStop();

    /**
     * 首页展示
     *
     * @param listProducts
     */
    void showFirstPage(List<Product> listProducts);

    /**
     * 更多展示
     *
     * @param listProducts
     */
    void showMorePage(List<Product> listProducts);

    void ServiceContacts(ProductCustomerServiceContacts ServiceContacts);
}
