/*
 * Adds to BaseView two void methods, delivering a UserInfoBean and a SuccessBean respectively; the
 * interface fixes no call order.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;

public interface SheZhiView extends BaseView {
    void getUserInfoBean(UserInfoBean bean);

    void getLoginOutResult(SuccessBean bean);
}
