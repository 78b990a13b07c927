/*
 * Adds to BaseView one void method passing a UserTiaoZhanVideoLogBean, the same type
 * MyTiaoZhanVideoView receives.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.UserTiaoZhanVideoLogBean;

public interface ShopVideoView extends BaseView {
    void getShopVideoList(UserTiaoZhanVideoLogBean bean);
}
