/*
 * Callbacks HeadlinesPresenter uses to return results to the screen: stop the refresh and
 * load-more indicators, show first and later product pages, open a service contact (null when
 * none) and update banners.
 */
package cn.rallenex.home.headlines;

import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface IHeadlinesView {

    public void endRefresh();
    public void onLoadMorePageStop();
    public void showFirstPage(List<Product> list);
    public void showMorePage(List<Product> list);
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
    public void updataBannerList(List<BannerList> bannerLists);
}
