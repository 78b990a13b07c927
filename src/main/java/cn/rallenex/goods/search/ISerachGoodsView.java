/*
 * Callbacks a search presenter uses to deliver product pages, end load spinners and report a
 * product's customer service contact.
 */
package cn.rallenex.goods.search;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface ISerachGoodsView {
    void showFirstPage(List<Product> data);

    // 加载下一页数据
    void showMorePage(List<Product> datas);

    // 停止加载更多
    void onLoadMorePageStop();

    // 停止刷新
    void endRefresh();

    void ServiceContacts(ProductCustomerServiceContacts data);
}
