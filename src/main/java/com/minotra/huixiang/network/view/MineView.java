/*
 * Adds to BaseView five void methods, each taking a different bean type; the interface fixes no
 * order among them.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MyVideoCountBean;
import com.minotra.huixiang.network.bean.OrderStatusTotalBean;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.bean.WuLiuListBean;

public interface MineView extends BaseView {
    /**
     * Shares its signature with MyQianBaoView, SheZhiView and VideoGuanLiView, so one class
     * implementing several of them covers all with one body.
     */
    void getUserInfoBean(UserInfoBean bean);

    void getNewWuLiuListBean(WuLiuListBean bean);

    void getMyVideoCountBean(MyVideoCountBean bean);

    void getOrderStatusTotalBean(OrderStatusTotalBean bean);

    void getTiaoZhanPaiMingBean(TiaoZhanPaiMingBean bean);

}
