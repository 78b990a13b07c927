/*
 * Sends the order-creation or order-submission request through HttpClientUtils and routes the
 * reply. A "failed" status hides the progress dialog and shows the server's error text. Any other
 * status passes the returned ShoppingOrder and the original payment method to the view.
 */
package cn.rallenex.mall.cashier;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class CashierPresenter {

    private Context context;
    private ICashierView view;

    /**
     * The context is used only to hide the progress dialog when a request fails.
     */
    public CashierPresenter(Context context, ICashierView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * PaymentMethod is final so the callback can return it to the view; the password and the true
     * flag are passed to HttpClientUtils unchanged.
     */
    public void createOrder(final int PaymentMethod, int AddressId, String Password) {
        HttpClientUtils.createOrder(PaymentMethod, true, AddressId, Password, new HttpFinishedCallBack<GeneralRsp<ShoppingOrder>>() {
            @Override
            public void finished(GeneralRsp<ShoppingOrder> result) {
                // Only the exact status "failed" counts as an error, so on any other status the
                // progress dialog stays up until the payment screen returns.
                if (result.getStatus().equals("failed")) {
                    AppShow.hideProgress(context);
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.createOrderSuccess(PaymentMethod, result.getData());
                }
            }
        });
    }

    /**
     * Works the same way as createOrder, but names an existing order by OrderId instead of an
     * address.
     */
    public void submitOrder(final int PaymentMethod, int OrderId, String Password) {
        HttpClientUtils.submitOrder(PaymentMethod, true, OrderId, Password, new HttpFinishedCallBack<GeneralRsp<ShoppingOrder>>() {
            @Override
            public void finished(GeneralRsp<ShoppingOrder> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.hideProgress(context);
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.createOrderSuccess(PaymentMethod, result.getData());
                }
            }
        });
    }

}
