/*
 * Single callback reporting, as a SuccessBean, the server's answer to blacklisting a member.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;

/**
 * Callback for blacklisting a member.
 */
public interface LaHeiView extends BaseView {
    void getLaHeiResult(SuccessBean bean);
}
