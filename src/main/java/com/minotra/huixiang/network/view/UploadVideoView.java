/*
 * Adds to BaseView three void methods delivering a GetQiniuTokenBean, a SuccessBean and a
 * StartChallengeBean; getStartChallengeBean repeats the signature in VideoGuanLiCenterView.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface UploadVideoView extends BaseView {
    void getQiniuTokenBean(GetQiniuTokenBean bean);
    void getUploadVideoBean(SuccessBean bean);
    void getStartChallengeBean(StartChallengeBean bean);
}
