/*
 * Loads merchant details for an ISMMerchantInfoView by sending the device id, the stored user id
 * and token, and the view's merchant and mall ids to getMerchantProductCategories. The view
 * receives the result on the main thread.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import android.content.Context;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.get_merchant_product_categories.GMPC;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;

import rx.android.schedulers.AndroidSchedulers;

class SMMerchantInfoPresenter {
    private Context context;
    private ISMMerchantInfoView view;

    public SMMerchantInfoPresenter(Context context, ISMMerchantInfoView view){
        this.context = context;
        this.view = view;
    }

    public void getMerchantInfo(){
        NetServices.getMerchantProductCategories(
                MainApplication.getDeviceId_2(),
                MySharedPrefs.getUserId(),
                MySharedPrefs.getToken(),
                view.getMerchantId(),
                view.getMallId()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<GMPC>() {
            // Only onNext is overridden; errors and completion are left to NetSubscriber.
            @Override
            public void onNext(GMPC gmpc) {
                view.setMerchantInfo(gmpc);
            }
        });
    }
}
