/*
 * Adds to BaseView three void methods; the first two both take MyGuanZhuListBean, so only the
 * method called separates those two lists.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MyGuanZhuListBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface MyGuanZhuView extends BaseView {
    void getGuanZhuBean(MyGuanZhuListBean myGuanZhuListBean);

    void getFansListBean(MyGuanZhuListBean myGuanZhuListBean);
    void getCancelGuanZhuBean(SuccessBean bean);
}
