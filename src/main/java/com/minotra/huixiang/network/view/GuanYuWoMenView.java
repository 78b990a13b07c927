/*
 * Contract through which the about-page data, parsed into a GuanYuWoMenBean, is delivered back to
 * its screen.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.GuanYuWoMenBean;

/**
 * Callback for the about page.
 */
public interface GuanYuWoMenView extends BaseView {
    void getGuanYuWoMenBean(GuanYuWoMenBean bean);
}
