/*
 * Adds to BaseView two void methods, one delivering a VideoKeywordBean and the other a
 * ProductVideoListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.bean.VideoKeywordBean;

public interface SearchVideoView extends BaseView {
    void getKeywordBean(VideoKeywordBean bean);

    void getSearchVideoBean(ProductVideoListBean bean);

}
