/*
 * Connects the order screens to the network layer. Each public method sends one HttpClientUtils
 * request, and its callback turns the response into calls on the IOrderView given at construction.
 * A response whose status equals "failed" always toasts its error message and then calls
 * view.showReq(null); any other status counts as success. The two list requests end the view's
 * refresh first, while the three order actions report success only through their own view method.
 */
package cn.rallenex.shop.order;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.shop.order.bean.Orders;
import cn.rallenex.util.AppShow;

public class OrderPresenter {
    private Context context;
    private IOrderView view;

    public OrderPresenter(Context context, IOrderView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 我的订单
     */
    public void req(int status) {
        // Passes status through unchanged. The refresh is stopped on both outcomes, so a failed
        // load never leaves the list stuck refreshing.
        HttpClientUtils.getShopOrders(status, new HttpFinishedCallBack<GeneralListRsp<Orders>>() {

            @Override
            public void finished(GeneralListRsp<Orders> result) {
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                    view.showReq(null);
                } else {
                    view.showReq(result.getData());
                }
            }
        });
    }

    /**
     * 我的客户订单
     */
    public void reqCustomer(int status) {
        // Same flow as req but against the client-orders request, so one view can serve either
        // list through showReq and endRefresh.
        HttpClientUtils.getShopMyClientOrders(status, new HttpFinishedCallBack<GeneralListRsp<Orders>>() {

            @Override
            public void finished(GeneralListRsp<Orders> result) {
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                    view.showReq(null);
                } else {
                    view.showReq(result.getData());
                }
            }
        });
    }

    public void orderRefund(int MerchantOrderId) {
        // Unlike the list requests, this callback never calls endRefresh. On failure it still
        // clears the list through showReq(null); on success only view.orderRefund() runs, and any
        // reload is left to the view.
        HttpClientUtils.orderRefund(MerchantOrderId, new HttpFinishedCallBack<GeneralRsp<String>>() {

            @Override
            public void finished(GeneralRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                    view.showReq(null);
                } else {
                    view.orderRefund();
                }
            }
        });
    }

    public void receiptConfirm(int MerchantOrderId) {
        HttpClientUtils.receiptConfirm(MerchantOrderId, new HttpFinishedCallBack<GeneralRsp<String>>() {

            @Override
            public void finished(GeneralRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                    view.showReq(null);
                } else {
                    view.receiptConfirm();
                }
            }
        });
    }

    public void removeOrder(int OrderId) {
        HttpClientUtils.removeOrder(OrderId, new HttpFinishedCallBack<GeneralRsp<String>>() {

            @Override
            public void finished(GeneralRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                    view.showReq(null);
                } else {
                    view.removeOrder();
                }
            }
        });
    }
}
