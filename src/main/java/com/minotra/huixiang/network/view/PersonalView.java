/*
 * Adds to BaseView two void methods; getQiniuTokenBean has the same signature in PingJiaOrderView,
 * RuZhuHuiXiangView and UploadVideoView.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface PersonalView extends BaseView {

    void getUpdateUserInfoBean(SuccessBean bean);

    void getQiniuTokenBean(GetQiniuTokenBean bean);
}
