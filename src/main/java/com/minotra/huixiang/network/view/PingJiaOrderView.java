/*
 * Adds to BaseView two void methods, one passing a SuccessBean and one a GetQiniuTokenBean, with
 * no order fixed between them.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface PingJiaOrderView extends BaseView {

    void getPingJiaOrderResult(SuccessBean bean);

    void getQiniuTokenBean(GetQiniuTokenBean bean);
}
