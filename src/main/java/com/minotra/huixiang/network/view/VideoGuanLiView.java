/*
 * Adds to BaseView one void method passing the implementer a UserInfoBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.UserInfoBean;

public interface VideoGuanLiView extends BaseView {
    void getUserInfoBean(UserInfoBean bean);
}
