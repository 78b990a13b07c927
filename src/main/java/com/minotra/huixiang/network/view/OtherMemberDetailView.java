/*
 * Adds to BaseView four void methods; the last two both take SuccessBean, and
 * getUploadVideoListBean matches OtherVideoListView, so one implementing class would use one body
 * for both.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;

public interface OtherMemberDetailView extends BaseView {
    void getUploadVideoListBean(ClassVideoBean bean);

    void getOtherMemberDetailBean(UserInfoBean bean);

    void getAddGuanZhuBean(SuccessBean bean);

    void getCancelGuanZhuBean(SuccessBean bean);
}
