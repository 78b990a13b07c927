/*
 * Adds to BaseView two void methods, one passing a MyShouCangListBean and the other a SuccessBean,
 * with no order required between them.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MyShouCangListBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface MyShouCangView extends BaseView {
    void getMyShouCangBean(MyShouCangListBean myShouCangListBean);

    void getProductCancelShouCang(SuccessBean bean);
}
