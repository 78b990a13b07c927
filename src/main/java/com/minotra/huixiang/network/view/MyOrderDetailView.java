/*
 * Adds four void methods to BaseView; its cancel and pay signatures repeat ones in
 * OrderDetailView, OrderListView and OrderPayView, so a class implementing several of them writes
 * each body once.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.AliPayBean;
import com.minotra.huixiang.network.bean.MyOrderDetailBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.WxPayBean;

public interface MyOrderDetailView extends BaseView {
    void getMyOrderDetailBean(MyOrderDetailBean myOrderDetailBean);

    void getCancelOrdeBeanr(SuccessBean bean);

    void getAliPayBean(AliPayBean bean);
    void getWxPayBean(WxPayBean bean);

}
