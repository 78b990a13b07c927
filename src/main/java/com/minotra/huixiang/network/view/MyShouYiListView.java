/*
 * Adds to BaseView two void methods handing the implementer a MyShouYiListBean and a
 * MyTotalShouYiBean; neither returns anything to the caller.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MyShouYiListBean;
import com.minotra.huixiang.network.bean.MyTotalShouYiBean;

public interface MyShouYiListView extends BaseView {
    void getMyShouYiListBean(MyShouYiListBean myShouYiListBean);

    void getMyTotalShouYiBean(MyTotalShouYiBean bean);
}
