/*
 * Adds to BaseView one void method that hands the implementer a ProductIsChallegneBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ProductIsChallegneBean;

public interface ShopGuanLiView extends BaseView {
    void getProductIsChallengeBean(ProductIsChallegneBean bean);
}
