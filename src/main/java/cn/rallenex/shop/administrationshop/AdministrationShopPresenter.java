/*
 * Fetches cart totals and adds products to the merchant's shop through HttpClientUtils, handing
 * the results to an IAdministrationShopView. Both requests treat a status of "failed" as an error
 * and toast the server's message. Any other status passes the TotalQty payload to
 * view.showTotalQty.
 */
package cn.rallenex.shop.administrationshop;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.shop.administrationshop.bean.TotalQty;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class AdministrationShopPresenter {
    private Context context;
    private IAdministrationShopView view;

    public AdministrationShopPresenter(Context context, IAdministrationShopView view) {
        this.context = context;
        this.view = view;
    }

    public void GetTotalQty() {
        HttpClientUtils.getTotalQty(new HttpFinishedCallBack<GeneralRsp<TotalQty>>() {
            @Override
            public void finished(GeneralRsp<TotalQty> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.showTotalQty(result.getData());
                }
            }
        });
    }

    /**
     * Adds ProductId under the merchant id stored in MySharedPrefs. On success it toasts a
     * confirmation, then updates the view with the returned totals.
     */
    public void addProduct(int ProductId) {
        HttpClientUtils.addProduct(MySharedPrefs.getMerchantId(), ProductId, new HttpFinishedCallBack<GeneralRsp<TotalQty>>() {
            @Override
            public void finished(GeneralRsp<TotalQty> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow(R.string.shop_add_success);
                    view.showTotalQty(result.getData());
                }
            }
        });
    }
}
