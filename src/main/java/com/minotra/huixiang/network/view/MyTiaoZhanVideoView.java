/*
 * Adds to BaseView one void method that hands the implementer a UserTiaoZhanVideoLogBean argument.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.UserTiaoZhanVideoLogBean;

public interface MyTiaoZhanVideoView extends BaseView {
    void getUserTiaoZhanVideoLogBean(UserTiaoZhanVideoLogBean bean);

}
