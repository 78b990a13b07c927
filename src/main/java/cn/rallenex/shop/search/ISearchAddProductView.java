/*
 * Callbacks through which search results and load-indicator stops reach the product search screen.
 */
package cn.rallenex.shop.search;

import cn.rallenex.goods.bean.Product;

import java.util.List;

public interface ISearchAddProductView {
    void endRefresh();
    void onLoadMorePageStop();
    void showFirstPage(List<Product> products);
    void showMorePage(List<Product> products);
}
