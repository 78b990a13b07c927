/*
 * Extends BaseView with four void methods; three take a UserInfoBean, so only the method called,
 * not the bean type, distinguishes those results.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.UserInfoBean;

public interface LoginView extends BaseView {
    void getLoginResult(UserInfoBean bean);

    void getSmsCode(SendSmsBean bean);

    void getWXLoginBean(UserInfoBean bean);

    void getQQLoginBean(UserInfoBean bean);
}
