/*
 * Adds to BaseView two void methods, one delivering a VideoPingLunListBean and the other a
 * SuccessBean; neither returns a value.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;

public interface VideoPingLunView extends BaseView {
    void getVideoPingLunListBean(VideoPingLunListBean videoPingLunListBean);

    void getPingLunResult(SuccessBean bean);
}
