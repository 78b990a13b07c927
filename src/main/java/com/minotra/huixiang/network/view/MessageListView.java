/*
 * Adds to BaseView one void method that hands the implementer a MessageListBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MessageListBean;

public interface MessageListView extends BaseView {
    void getMessageListBean(MessageListBean bean);
}
