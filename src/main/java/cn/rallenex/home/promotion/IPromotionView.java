/*
 * Declares the callbacks a promotion screen implements: ending a refresh, showing the first or a
 * further page of products, stopping load-more, service contacts and banner updates.
 */
package cn.rallenex.home.promotion;

import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface IPromotionView {
    void endRefresh();

    void showFirstPage(List<Product> result);

    void showMorePage(List<Product> result);

    void onLoadMorePageStop();

    void ServiceContacts(ProductCustomerServiceContacts result);

    void updataBannerList(List<BannerList> result);
}
