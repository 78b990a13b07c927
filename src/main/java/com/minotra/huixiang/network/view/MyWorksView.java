/*
 * Adds to BaseView one void method passing the implementer a ClassVideoBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ClassVideoBean;

public interface MyWorksView extends BaseView {
    void getMyWorksBean(ClassVideoBean classVideoBean);
}
