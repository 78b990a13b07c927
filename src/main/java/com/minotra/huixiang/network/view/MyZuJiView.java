/*
 * Adds to BaseView one void method passing the implementer a MyZuJiListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MyZuJiListBean;

public interface MyZuJiView extends BaseView {
    void getMyZuJiListBean(MyZuJiListBean myZuJiListBean);
}
