/*
 * Product lists come as MallProductListBean and related videos as ProductVideoListBean, each on
 * its own method so the two replies stay apart.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.bean.ProductVideoListBean;

/**
 * Callbacks for the products of a sub-class or a search, and their related videos.
 */
public interface GoodsChildClassView extends BaseView {
    void getGoodsChildClassListBean(MallProductListBean bean);

    void getRelatedVideoBean(ProductVideoListBean bean);
}
