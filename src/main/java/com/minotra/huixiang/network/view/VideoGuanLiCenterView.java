/*
 * Adds to BaseView two void methods, delivering a TiaoZhanVideoBean and a StartChallengeBean; the
 * latter signature also appears in UploadVideoView.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;

public interface VideoGuanLiCenterView extends BaseView {
    void getTiaoZhanVideoBean(TiaoZhanVideoBean bean);

    void getStartChallengeBean(StartChallengeBean bean);
}
