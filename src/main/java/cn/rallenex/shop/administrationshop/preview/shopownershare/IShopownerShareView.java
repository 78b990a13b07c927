/*
 * Callbacks a view implements so other code can drive the shop owner's share list: first and later
 * pages, refresh start and end, the load-more indicator and customer service contacts.
 */
package cn.rallenex.shop.administrationshop.preview.shopownershare;

import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.shop.administrationshop.shopownershare.ProductShareList;

import java.util.List;

public interface IShopownerShareView
{
    //刷新UI
    void beginRefreshing(ProductShareList shareids);

    // 首次加载
    void showFirstPage(List<ProductShareList> list);

    // 加载更多
    void showMorePage(List<ProductShareList> list);

    // 是否隐藏【正在加载】视图
    void onLoadMorePageStop();

    // 结束加载网络数据
    void endRefresh();

    //客服电话
    void ServiceContacts(ProductCustomerServiceContacts item);
}
