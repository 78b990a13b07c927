/*
 * Contract for the heroes tab: a presenter delivers the current challenge as a TiaoZhanVideoBean
 * and, after starting one, a StartChallengeBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;

/**
 * Callbacks for the heroes tab: current challenge and starting it.
 */
public interface HeroesView extends BaseView {
    void getCurrentTiaoZhanBean(TiaoZhanVideoBean bean);

    void getStartChallengeBean(StartChallengeBean bean);
}
