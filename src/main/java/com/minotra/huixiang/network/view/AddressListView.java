/*
 * The list arrives as an AddressListBean; the default and delete results both come as SuccessBean,
 * on separate methods so they stay apart.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.AddressListBean;
import com.minotra.huixiang.network.bean.SuccessBean;

/**
 * Callbacks for the address list: load, set default, delete.
 */
public interface AddressListView extends BaseView {
    void getAddressListResult(AddressListBean bean);

    void getSetDefaultAddressBean(SuccessBean bean);

    void getDeleteAddressBean(SuccessBean bean);
}
