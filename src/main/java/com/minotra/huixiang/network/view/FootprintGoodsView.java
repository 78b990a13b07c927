/*
 * A single callback delivering the footprint products as a MallProductListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MallProductListBean;

/**
 * Callback for the products in the member's footprints.
 */
public interface FootprintGoodsView extends BaseView {
    void getMyFootprintGoodsBean(MallProductListBean bean);
}
