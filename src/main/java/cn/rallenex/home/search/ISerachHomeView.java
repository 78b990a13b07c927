/*
 * Declares the callbacks a search screen implements so its presenter can deliver first and later
 * product pages, close the refresh and load-more indicators, and hand over a customer-service
 * contact.
 */
package cn.rallenex.home.search;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface ISerachHomeView {
    /**
     * 查询第一页返回内容
     * @param dataList
     */
    void showFirstPage(List<Product> dataList);

    /**
     * 查询之后的更多数据
     * @param dataList
     */
    void showMorePage(List<Product> dataList);


    /**
     * 结束刷新
     */
    void endRefresh();


    /**
     * 结束更多
     */
    void onLoadMorePageStop();


    /**
     * 获取客服
     * @param ServiceContact
     */
    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
}
