/*
 * Adds to BaseView three void methods, one per bean it delivers; getAliPayBean and getWxPayBean
 * share their signatures with MyOrderDetailView.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.AliPayBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.WxPayBean;

public interface OrderPayView extends BaseView {
    void getAliPayBean(AliPayBean bean);
    void getWxPayBean(WxPayBean bean);
    void getBalancePayBean(SuccessBean bean);

}
