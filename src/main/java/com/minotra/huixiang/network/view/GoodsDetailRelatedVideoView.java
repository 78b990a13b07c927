/*
 * A single callback that receives the product's videos as a ProductVideoListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ProductVideoListBean;

/**
 * Callback for all videos about one product.
 */
public interface GoodsDetailRelatedVideoView extends BaseView {
    void getProductVideoListBean(ProductVideoListBean bean);
}
