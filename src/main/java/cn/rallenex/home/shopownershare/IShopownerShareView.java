/*
 * View-side callbacks that deliver list pages, banner images and a customer-service contact, and
 * that stop the refresh and load-more indicators. ShopownerShareFragment implements it.
 */
package cn.rallenex.home.shopownershare;

import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;

import java.util.List;

public interface IShopownerShareView {

    /**
     * 第一页数据
     */
    void showFirstPage(List<ProductShareList> list);

    /**
     * 接口调用完毕停止刷新
     */
    void endRefresh();

    /**
     * 后续页数据
     */
    void showMorePage(List<ProductShareList> list);

    /**
     * 客服联系方式 
     */
    void ServiceContacts(ProductCustomerServiceContacts ps);

    /**
     * 加载下一页结束
     */
    void onLoadMorePageStop();

    /**
     * 刷新图片
     */
    void updataBannerList(List<BannerList> bannerLists);
}
