/*
 * Adds to BaseView fourteen void methods; the first four carry distinct bean types, while the
 * other ten all take SuccessBean, so the implementer tells those outcomes apart only by which
 * method is invoked.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByHeigthBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;

public interface UserVideoDetailView extends BaseView {
    /**
     * The first three methods repeat UserVideoView's signatures exactly, so a class implementing
     * both interfaces supplies each body once.
     */
    void getUserVideoDetailBean(UserVideoDetailBean bean);

    void getVideoByWidthBean(VideoByWidthBean bean);

    void getVideoByHeightBean(VideoByHeigthBean bean);

    void getVideoPingLunListBean(VideoPingLunListBean bean);

    void getPingLunVideoBean(SuccessBean bean);

    /**
     * Matches OtherMemberDetailView's signature, as does the cancel method below it.
     */
    void getAddGuanZhuBean(SuccessBean bean);

    void getCancelGuanZhuBean(SuccessBean bean);

    void getDianZanBean(SuccessBean bean);

    void getCancelDianZanBean(SuccessBean bean);

    void getShouCangBean(SuccessBean bean);

    void getCancelShouCangBean(SuccessBean bean);

    void getAddZuJiBean(SuccessBean bean);

    void getAddLableBean(SuccessBean bean);

    void getShareVideoBean(SuccessBean bean);

}
