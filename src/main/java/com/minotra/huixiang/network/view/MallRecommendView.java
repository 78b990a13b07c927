/*
 * Adds to BaseView four void methods, three of them taking MallProductListBean, so the method
 * called, not the bean type, tells which list arrived.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MallBannerListBean;
import com.minotra.huixiang.network.bean.MallProductListBean;

public interface MallRecommendView extends BaseView {
    void getProductsByHotBean(MallProductListBean bean);
    void getProductsByRecommandBean(MallProductListBean bean);
    void getProductsByMoreBean(MallProductListBean bean);
    void getMallBannerListBean(MallBannerListBean bean);

}
