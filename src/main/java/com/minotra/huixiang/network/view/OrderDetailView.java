/*
 * Adds to BaseView four void methods; getOrderInfoBean and getInsertOrderBean both take
 * CreateOrderBean, so only the method called tells the implementer which result it holds.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.network.bean.GetDefaultAddressBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface OrderDetailView extends BaseView {
    void getOrderInfoBean(CreateOrderBean bean);

    void getDefaultAddressBean(GetDefaultAddressBean bean);

    void getInsertOrderBean(CreateOrderBean bean);

    void getCancelOrdeBeanr(SuccessBean bean);
}
