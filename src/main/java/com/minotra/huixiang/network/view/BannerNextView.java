/*
 * A single callback that delivers the next challenge as a TiaoZhanVideoBean, kept apart from the
 * current one.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;

/**
 * Callback for the next challenge shown on the third heroes card.
 */
public interface BannerNextView extends BaseView {
    void getNextTiaoZhanBean(TiaoZhanVideoBean bean);
}
