/*
 * Lets a presenter hand back the list of products that can be added and the result of adding one;
 * each method receives the parsed reply bean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ShopProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;

/**
 * Callbacks for the products a merchant can add to the shop.
 */
public interface AddProductListView extends BaseView {
    void getShopAddProductList(ShopProductListBean bean);

    void insertShopProduct(SuccessBean bean);
}
