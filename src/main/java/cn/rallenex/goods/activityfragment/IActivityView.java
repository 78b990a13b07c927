/*
 * Callbacks through which ActivityPresenter reports to the screen: stopping the refresh and
 * load-more indicators, delivering product pages, and delivering one service contact.
 */
package cn.rallenex.goods.activityfragment;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface IActivityView {

    public void endRefresh();

    public void onLoadMorePageStop();

    public void showFirstPage(List<Product> tempOrders);

    public void showMorePage(List<Product> tempOrders);

    public void ServiceContacts(ProductCustomerServiceContacts tempOrders);

}
