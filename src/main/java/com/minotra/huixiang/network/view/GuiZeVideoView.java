/*
 * Single callback through which the list of rule videos reaches the screen that implements this
 * view.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.GuiZeVideoBean;

/**
 * Callback for the challenge rule videos.
 */
public interface GuiZeVideoView extends BaseView {
    void getGuiZeVideoListBean(GuiZeVideoBean bean);
}
