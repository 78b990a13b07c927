/*
 * Adds to BaseView one void method passing a TiaoZhanPaiMingBean to the implementer.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;

public interface VideoPaiMingView extends BaseView {
    void getTiaoZhanPaiMingBean(TiaoZhanPaiMingBean bean);
}
