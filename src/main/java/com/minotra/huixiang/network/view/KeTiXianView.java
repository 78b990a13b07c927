/*
 * Contract for the withdrawal screen: it receives the user's info, then the result of a withdrawal
 * or of a profile update, both as SuccessBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;

/**
 * Callbacks for withdrawing earnings and binding WeChat.
 */
public interface KeTiXianView extends BaseView {
    void getUserInfoBean(UserInfoBean bean);

    void getWithdrawBean(SuccessBean bean);

    void getUpdateUserInfoBean(SuccessBean bean);
}
