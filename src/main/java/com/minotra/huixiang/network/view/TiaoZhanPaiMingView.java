/*
 * Adds to BaseView one void method passing a TiaoZhanPaiMingBean, with the same signature as in
 * MineView and VideoPaiMingView.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;

public interface TiaoZhanPaiMingView extends BaseView {
    void getTiaoZhanPaiMingBean(TiaoZhanPaiMingBean bean);

}
