/*
 * Contract for the blacklist screen: one callback delivers the blacklist, the other the server's
 * answer after a member is removed from it.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MyHeiMingDanBean;
import com.minotra.huixiang.network.bean.SuccessBean;

/**
 * Callbacks for the blacklist and removing a member from it.
 */
public interface HeiMingDanView extends BaseView {
    void getHeiMingDanBean(MyHeiMingDanBean bean);

    void getCancelLaHeiResult(SuccessBean bean);
}
