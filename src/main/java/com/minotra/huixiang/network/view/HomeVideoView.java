/*
 * Contract for the video feed: the presenter delivers the current challenge, the rule videos, and
 * two ClassVideoBean lists, the recommended one and the per-class one, each through its own
 * callback.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.bean.GuiZeVideoBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;

/**
 * Callbacks for the video feed: current challenge, rules, recommended and class videos.
 */
public interface HomeVideoView extends BaseView {
    void getTiaoZhanVideoBean(TiaoZhanVideoBean bean);

    void getGuiZeVideoBean(GuiZeVideoBean bean);

    void getTuiJianVideoBean(ClassVideoBean bean);

    void getClassVideoBean(ClassVideoBean bean);
}
