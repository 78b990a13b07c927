/*
 * Fetches the merchant profile and the store summary through HttpClientUtils and hands each result
 * to the IShopView given at construction. Each callback shows the server's error message as a
 * toast when the status is "failed", and otherwise passes getData() to the matching view method.
 */
package cn.rallenex.shop;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.shop.bean.MyStoreSummary;
import cn.rallenex.util.AppShow;

public class ShopPresenter {

    private Context context;
    private IShopView view;

    public ShopPresenter(Context context, IShopView view){
        this.context = context;
        this.view = view;
    }

    public void requestProfileInfo(){
        HttpClientUtils.getMerchantInfo(new HttpFinishedCallBack<GeneralRsp<MerchantInfo>>() {
            @Override
            public void finished(GeneralRsp<MerchantInfo> result) {
                // Only the exact status "failed" counts as failure; any other status sends the
                // data on to the view.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.bindProfile(result.getData());
                }
            }
        });
    }

    public void getMyStoreSummary(){
        HttpClientUtils.getMyStoreSummary(new HttpFinishedCallBack<GeneralRsp<MyStoreSummary>>() {
            @Override
            public void finished(GeneralRsp<MyStoreSummary> result) {
                // Same status rule as the profile request; success calls myStoreSummary to refresh
                // the totals.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.myStoreSummary(result.getData());
                }
            }
        });
    }
}
