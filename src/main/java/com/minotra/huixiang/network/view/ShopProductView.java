/*
 * Adds to BaseView five void methods; the last three all take SuccessBean, so which of those
 * results arrived is known only from the method called, never from the bean type.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ShopDetailBean;
import com.minotra.huixiang.network.bean.ShopProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface ShopProductView extends BaseView {
    void getShopDetail(ShopDetailBean shopDetailBean);

    void getShopProductList(ShopProductListBean shopProductListBean);

    void insertShopProduct(SuccessBean bean);

    void getPlatformProductNum(SuccessBean bean);

    void getWXCodeBean(SuccessBean bean);
}
