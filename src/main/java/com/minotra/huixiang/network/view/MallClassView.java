/*
 * Adds to BaseView a single void method that hands the implementer one MallProductListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MallProductListBean;

public interface MallClassView extends BaseView {
    void getMallProductListBean(MallProductListBean bean);
}
