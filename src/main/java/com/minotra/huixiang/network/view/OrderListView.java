/*
 * Adds to BaseView four void methods; three take SuccessBean, so the implementer must rely on
 * which method fires to tell those outcomes apart.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.OrderListBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface OrderListView extends BaseView {
    void getOrderListBean(OrderListBean orderListBean);
    void getCancelOrdeBeanr(SuccessBean bean);
    void getDeleteOrdeBeanr(SuccessBean bean);
    void getReceiveOrdeBeanr(SuccessBean bean);

}
