/*
 * Adds to BaseView one void method passing a TiaoZhanVideoDetailBean, with the same signature as
 * in TiaoZhanVideoView.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.TiaoZhanVideoDetailBean;

public interface TiaoZhanVideoDetailView extends BaseView {
    void getVideoDetailBean(TiaoZhanVideoDetailBean bean);
}
