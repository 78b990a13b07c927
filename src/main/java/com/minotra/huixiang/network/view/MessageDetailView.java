/*
 * Adds to BaseView three void methods, each passing the implementer a different bean type; none
 * returns a value, so results arrive only as arguments.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MessageDeatilBean;
import com.minotra.huixiang.network.bean.ProductDetailBean;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;

public interface MessageDetailView extends BaseView {

    void getMessageDeatilBean(MessageDeatilBean bean);

    void getProductDetailBean(ProductDetailBean bean);
    void getUserVideoDetailBean(UserVideoDetailBean bean);
}
