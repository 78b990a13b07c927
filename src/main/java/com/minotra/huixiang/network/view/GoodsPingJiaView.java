/*
 * A single callback that receives a product's reviews as a GoodsPingLunListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.GoodsPingLunListBean;

/**
 * Callback for the reviews of a product.
 */
public interface GoodsPingJiaView extends BaseView {
    void getProductPingLunListBean(GoodsPingLunListBean bean);
}
