/*
 * A single callback that delivers the current challenge as a TiaoZhanVideoBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;

/**
 * Callback for the current challenge shown on the heroes cards.
 */
public interface BannerCurrentView extends BaseView {
    void getCurrentTiaoZhanBean(TiaoZhanVideoBean bean);
}
