/*
 * Single callback through which the product classes used as mall tabs arrive as a VideoTypeBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.VideoTypeBean;

/**
 * Callbacks for the product classes shown as the mall tabs.
 */
public interface HomeView extends BaseView {
    void getVideoTypeBean(VideoTypeBean bean);
}
