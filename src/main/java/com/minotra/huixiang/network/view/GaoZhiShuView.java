/*
 * The HTML arrives as a SuccessBean, in its string data field.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;

/**
 * Callback for the notice HTML shown before buying.
 */
public interface GaoZhiShuView extends BaseView {
    void getHtmlDetail(SuccessBean bean);
}
