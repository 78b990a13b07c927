/*
 * Adds to BaseView three void methods; two take SuccessBean, so the implementer learns which
 * result arrived only from the method called.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;

public interface MyQianBaoView extends BaseView {
    void getWithdrawBean(SuccessBean bean);

    void getUpdateUserInfoBean(SuccessBean bean);

    void getUserInfoBean(UserInfoBean bean);
}
