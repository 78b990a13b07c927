/*
 * A single callback delivering the footprint videos as a MyZuJiListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MyZuJiListBean;

/**
 * Callback for the videos in the member's footprints.
 */
public interface FootprintVideoView extends BaseView {
    void getMyZuJiListBean(MyZuJiListBean bean);
}
