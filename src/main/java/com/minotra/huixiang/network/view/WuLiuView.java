/*
 * Adds to BaseView two void methods that both take WuLiuListBean and are told apart only by name.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.WuLiuListBean;

public interface WuLiuView extends BaseView {
    void getOrderWuLiuListBean(WuLiuListBean bean);

    void getNewWuLiuListBean(WuLiuListBean bean);
}
