/*
 * Fetches one order's details through HttpClientUtils and routes the outcome. A response whose
 * status is failed shows the server's error message as a toast; any other status passes the data
 * to the view.
 */
package cn.rallenex.shop.administrationshop.order;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class OrderDetailsPresenter {
    private Context context;
    private IOrderDetailsView view;

    public OrderDetailsPresenter(Context context, IOrderDetailsView view) {
        this.context = context;
        this.view = view;
    }

    public void getOrderDetailInfo(int orderId,int MerchantOrderId){
        HttpClientUtils.getOrderDetailInfo(orderId, MerchantOrderId, new HttpFinishedCallBack<GeneralRsp<OrderDetailInfo>>() {
            @Override
            public void finished(GeneralRsp<OrderDetailInfo> result) {
                // Only the exact string failed counts as a failure, and in that case the view is
                // not updated.
                if (result.getStatus().equals("failed")){
                    AppShow.toastShow(result.getErrorMessage());
                }else{
                    view.updataOrderDetailInfo(result.getData());
                }
            }
        });
    }
}
