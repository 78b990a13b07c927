/*
 * Adds to BaseView one void method passing the implementer a ProductVideoListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ProductVideoListBean;

public interface RelatedVideoView extends BaseView {
    void getRelatedVideoBean(ProductVideoListBean bean);
}
