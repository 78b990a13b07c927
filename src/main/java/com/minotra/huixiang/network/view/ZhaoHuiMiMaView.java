/*
 * Adds to BaseView two void methods; getSmsCode matches LoginView and ZhuCeView, so one
 * implementing class shares that body.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SendSmsBean;
import com.minotra.huixiang.network.bean.XiuGaiMiMaBean;

public interface ZhaoHuiMiMaView extends BaseView {
    void getSmsCode(SendSmsBean bean);

    void getXiuGaiResult(XiuGaiMiMaBean bean);

}
