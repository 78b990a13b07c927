/*
 * Adds to BaseView two void methods, handing the implementer a SuccessBean or a GetQiniuTokenBean;
 * neither returns a value.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface RuZhuHuiXiangView extends BaseView {
    void getInsertShopBean(SuccessBean bean);

    void getQiniuTokenBean(GetQiniuTokenBean bean);

}
