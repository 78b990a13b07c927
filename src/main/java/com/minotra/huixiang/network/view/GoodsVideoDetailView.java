/*
 * Collects the replies for one video screen, one method per call; apart from the detail and the
 * comment list, every call returns a SuccessBean, so the method it arrives on is what tells the
 * replies apart. Each action and its undo have separate methods.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;

/**
 * Callbacks for one video: detail, likes, favourites, comments, share, follow and footprint.
 */
public interface GoodsVideoDetailView extends BaseView {
    void getUserVideoDetailBean(UserVideoDetailBean bean);

    void getShouCangBean(SuccessBean bean);

    void getCancelShouCangBean(SuccessBean bean);

    void getDianZanBean(SuccessBean bean);

    void getCancelDianZanBean(SuccessBean bean);

    void getPingLunVideoBean(SuccessBean bean);

    void getVideoPingLunListBean(VideoPingLunListBean bean);

    void getShareVideoBean(SuccessBean bean);

    void getAddLableBean(SuccessBean bean);

    void getAddZuJiBean(SuccessBean bean);

    void getAddGuanZhuBean(SuccessBean bean);

    void getCancelGuanZhuBean(SuccessBean bean);
}
