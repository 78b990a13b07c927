/*
 * Loads a user's orders from NetServices for a chosen status code, reshapes them so each emitted
 * GetOrder stands for a single status, and hands the result to the IOrderListView on the Android
 * main thread. Every request sends the device id, user id and token as read at call time. The list
 * methods all go through getOrders and collect its stream into one list before calling setOrders
 * once. The action methods remove, confirm receipt of or refund one merchant part of an order and
 * report success through the matching view callback.
 */
package cn.rallenex.mall.order.v2;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Order;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.cart.getorders.GetOrder;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppShow;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.GroupedObservable;

public class OrderListPresenter {

    private Context context;
    private IOrderListView view;
    
    public OrderListPresenter(Context context, IOrderListView view){
        this.context = context;
        this.view = view;
    }
    /**
     * The view hears only of success, through onNext after the switch to the main thread; uom_id
     * is passed to the service unchanged.
     */
    public void removeOrder(int uom_id){
        NetServices.removeOrder(MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(), MySharedPrefs.getToken(), uom_id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    view.onRemoveOrderSuccess();
                }
            });
    }

    /**
     * Confirms receipt of one merchant part; onReceiptConfirmSuccess fires only when the service
     * emits a value.
     */
    public void receiptConfirm(int userOrderMerchantId){
        NetServices.receiptConfirm(MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(), MySharedPrefs.getToken(), userOrderMerchantId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    view.onReceiptConfirmSuccess();
                }
            });
    }

    /**
     * Requests a refund for one merchant part; success is reported the same way as in
     * receiptConfirm.
     */
    public void orderRefund(int userOrderMerchantId){
        NetServices.orderRefund(MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(), MySharedPrefs.getToken(), userOrderMerchantId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    view.onOrderRefundSuccess();
                }
            });
    }

    public void getUnpaid(){
        // toList waits for the whole stream, so the view gets one list, empty when nothing
        // matches, instead of one call per order.
        getOrders(1)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetSubscriber<List<GetOrder>>() {
            @Override
            public void onNext(List<GetOrder> orders) {
                view.setOrders(orders);
            }
        });
    }

    public void getUnpost(){
        // Same flow as getUnpaid, with status 5.
        getOrders(5)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetSubscriber<List<GetOrder>>() {
            @Override
            public void onNext(List<GetOrder> orders) {
                view.setOrders(orders);
            }
        });
    }

    public void getUnreceived(){
        // Same flow as getUnpaid, with status 2.
        getOrders(2)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetSubscriber<List<GetOrder>>() {
            @Override
            public void onNext(List<GetOrder> orders) {
                view.setOrders(orders);
            }
        });
    }

    public void getServices(){
        // Same flow as getUnpaid, with status 4.
        getOrders(4)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetSubscriber<List<GetOrder>>() {
                @Override
                public void onNext(List<GetOrder> orders) {
                    view.setOrders(orders);
                }
            });
    }

    public void getAllOrders(){
        getOrders(0)
                //只保留状态为 1、2、4、6、5、7 的订单
                .filter(getOrder -> {
                    return getOrder.orderStatus == 1 ||
                            getOrder.orderStatus == 2 ||
                            getOrder.orderStatus == 4 ||
                            getOrder.orderStatus == 6 ||
                            getOrder.orderStatus == 5 ||
                            getOrder.orderStatus == 7;
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<GetOrder>>() {
                    @Override
                    public void onNext(List<GetOrder> orders) {
                        view.setOrders(orders);
                    }
                });
    }

    /**
     * 根据订单的状态码获取订单
     * @param orderStatus 订单状态码 0-所有订单 1-待付款 2-待收货 4-售后处理 5-待发货
     */
    private Observable<GetOrder> getOrders(int orderStatus){
        // Flattens the server's list of orders into single GetOrder items. An order whose
        // Merchants list is empty produces no groups and so disappears from the result.
        return NetServices.getOrders(MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(), MySharedPrefs.getToken(), orderStatus)
            .flatMap(orders -> {
                return Observable.from(orders)//所有的订单
                    .flatMap(order -> {
                        return Observable.from(order.Merchants)//订单的商家数据
                            .groupBy(merchant -> {
                                // Statuses 1, 8 and 9 share key "1" and stay together on one
                                // order; every other status gets key "2" and is split out per
                                // merchant. Example: merchants A(1), B(8), C(2) give one order
                                // holding [A, B] with status 1, plus one copy holding only [C]
                                // with status 2.
                                if(merchant.OrderStatus == 1 || merchant.OrderStatus == 8 || merchant.OrderStatus == 9){
                                    return "1";
                                }else{
                                    return "2";
                                }
                            })
                            .flatMap(integerMerchantsBeanGroupedObservable -> {
                                // toList gathers the whole group first, so the choice between one
                                // shared order and per-merchant copies sees every member.
                                return integerMerchantsBeanGroupedObservable.toList()
                                    .flatMap(merchants -> {
                                        if(integerMerchantsBeanGroupedObservable.getKey().equals("1")){
                                            // Only the first merchant of the group sets the
                                            // status. The shared order keeps only the merchants
                                            // in this group.
                                            return Observable.from(merchants)
                                                .take(1)
                                                .map(merchant -> {
                                                    // Writes into the order instance the server
                                                    // returned, so with group [B(8), A(1)] the order
                                                    // gets status 8 and getAllOrders then drops both
                                                    // parts.
                                                    order.orderStatus = merchant.OrderStatus;
                                                    order.Merchants = new ArrayList<>(merchants);
                                                    return order;
                                                });
                                        }else{
                                            return Observable.from(merchants)
                                                    .map(merchant -> {
                                                        // Each merchant with key "2" gets its own copy
                                                        // carrying that merchant's status and a one-element
                                                        // Merchants list, so parts in status 4 and 5 become
                                                        // two separate entries.
                                                        GetOrder tmpOrder = order.clone();
                                                        tmpOrder.orderStatus = merchant.OrderStatus;
                                                        tmpOrder.Merchants = new ArrayList<>();
                                                        tmpOrder.Merchants.add(merchant);
                                                        return tmpOrder;
                                                    });
                                        }
                                    });
                            });
                    });
                });
    }

    /**
     * Fetches the order detail by orderId through HttpClientUtils and shows the server's error
     * message as a toast when the returned status equals "failed".
     */
    public void connectPayOrder(int orderId){
        HttpClientUtils.getOrderDetail(orderId, new HttpFinishedCallBack<GeneralRsp<Order>>() {
            @Override
            public void finished(GeneralRsp<Order> result) {
                if(result.getStatus().equals("failed")){
                    AppShow.toastShow(result.getErrorMessage());
                }
            }
        });
    }
}
