/*
 * Adds to BaseView one void method passing the implementer a SuccessBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface YiJianFanKuiView extends BaseView {
    void getYiJianFanKuiBean(SuccessBean bean);
}
