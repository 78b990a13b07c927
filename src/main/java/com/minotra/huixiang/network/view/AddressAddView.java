/*
 * A single callback that receives the save result as a SuccessBean envelope.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.SuccessBean;

/**
 * Callback for adding or editing a delivery address.
 */
public interface AddressAddView extends BaseView {
    void getAddressAddResult(SuccessBean bean);
}
