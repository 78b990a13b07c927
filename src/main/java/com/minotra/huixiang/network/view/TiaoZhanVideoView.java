/*
 * Adds to BaseView three void methods, each taking a different bean; the first two repeat
 * signatures from UserVideoView and TiaoZhanVideoDetailView, so a class implementing both needs
 * one body each.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.TiaoZhanVideoByWidthBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoDetailBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;

public interface TiaoZhanVideoView extends BaseView {
    void getUserVideoDetailBean(UserVideoDetailBean bean);
    void getVideoDetailBean(TiaoZhanVideoDetailBean bean);
    void getTiaoZhanVideoByWidthBean(TiaoZhanVideoByWidthBean bean);
}
