/*
 * Fetches a merchant order's tracking information over HTTP and routes the outcome. A response
 * whose status is "failed" shows its error message as a toast, and any other response has its data
 * passed to the view. The context and view are fixed at construction.
 */
package cn.rallenex.shop.order.track;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class OrderTrackPresenter {

    private Context context;
    private IOrderTrackView view;


    public OrderTrackPresenter(Context context, IOrderTrackView view){
        this.context = context;
        this.view = view;
    }


    public void getExpressTrackingInfo(int MerchantOrderId){
        // The result arrives in the callback, so this method returns before anything is shown.
        HttpClientUtils.getExpressTrackingInfo(MerchantOrderId, new HttpFinishedCallBack<GeneralRsp<ExpressTrackingInfo>>() {
            @Override
            public void finished(GeneralRsp<ExpressTrackingInfo> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.showOrderTrack(result.getData());
                }
            }
        });
    }
}
