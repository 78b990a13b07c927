/*
 * Adds to BaseView three void methods, one per bean type; all three signatures recur in
 * UserVideoDetailView, and the first also in TiaoZhanVideoView.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByHeigthBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;

public interface UserVideoView extends BaseView {
    void getUserVideoDetailBean(UserVideoDetailBean bean);

    void getVideoByWidthBean(VideoByWidthBean bean);

    void getVideoByHeightBean(VideoByHeigthBean bean);
}
