/*
 * Adds to BaseView two void methods, handing the implementer a UserInfoBean or a SendSmsBean as
 * the only argument.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.UserInfoBean;

public interface ZhuCeView extends BaseView {
    void getZhuCeResult(UserInfoBean bean);

    void getSmsCode(SendSmsBean bean);
}
