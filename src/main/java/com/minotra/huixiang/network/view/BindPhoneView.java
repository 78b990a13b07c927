/*
 * The SMS code reply comes as a SendSmsBean, while each binding returns the user as a
 * UserInfoBean, with one method per sign-in kind.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.UserInfoBean;

/**
 * Callbacks for binding a phone number to a WeChat or QQ sign-in.
 */
public interface BindPhoneView extends BaseView {
    void getSmsCode(SendSmsBean bean);

    void getWXBindPhoneBean(UserInfoBean bean);

    void getQQBindPhoneBean(UserInfoBean bean);
}
