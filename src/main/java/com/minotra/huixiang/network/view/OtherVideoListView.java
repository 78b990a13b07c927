/*
 * Adds to BaseView two void methods that both take ClassVideoBean and are distinguished only by
 * name.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ClassVideoBean;

public interface OtherVideoListView extends BaseView {
    void getUploadVideoListBean(ClassVideoBean bean);

    void getLikeVideoListBean(ClassVideoBean bean);
}
