/*
 * Receives merchant profile and store summary results that ShopPresenter fetches.
 */
package cn.rallenex.shop;

import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.shop.bean.MyStoreSummary;

public interface IShopView {
    void bindProfile(MerchantInfo merchantInfo);
    void myStoreSummary(MyStoreSummary merchantInfo);
}
