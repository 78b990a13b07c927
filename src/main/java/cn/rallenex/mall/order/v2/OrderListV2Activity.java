/*
 * Shows one filtered list of the user's orders in a RecyclerView and lets the user act on single
 * orders. The viewType extra picks the title, empty text and image, and which OrderListPresenter
 * query req runs. req runs on every onResume and again after each successful remove, receipt
 * confirmation or refund. Results arrive through setOrders, which toggles the empty placeholder
 * and hands the list to ListAdapter. ListAdapter maps each order's orderStatus to one of six row
 * holders, fills it from the order or its first merchant, and routes button clicks to the
 * presenter, some through the shared ConfirmPopupWindow.
 */
package cn.rallenex.mall.order.v2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.net.model.cart.getorders.GetOrder;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.views.ConfirmPopupWindow;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The layout comes from order_list_activity, and the annotated extra and view fields below are
 * injected before afterViews runs.
 */
@EActivity(R.layout.order_list_activity)
public class OrderListV2Activity extends BaseActivity implements IOrderListView {
    /**
     * Values of the viewType extra. Each value also serves as an index into the order_view_titles
     * and order_list_empty arrays and as the empty image's level.
     */
    public static final int VIEW_TYPE_ALL = 0;
    public static final int VIEW_TYPE_UN_PAID = 1;
    public static final int VIEW_TYPE_PAID = 2;
    public static final int VIEW_TYPE_OUTBOUND = 3;
    public static final int VIEW_TYPE_SERVICES = 4;

    /**
     * If the starting intent carries no such extra, the field keeps the int default 0, which
     * equals VIEW_TYPE_ALL.
     */
    @Extra protected int viewType;
    @ViewById protected RecyclerView rvOrders;
    @ViewById(R.id.tv_title) protected TextView tvTitle;
    @ViewById protected LinearLayout llListEmpty;
    @ViewById protected TextView tvEmptyInfo;
    @ViewById protected ImageView ivEmpty;
    @ViewById protected RelativeLayout container;
    /**
     * Created in afterViews. req and all the row click handlers call through it, so none of them
     * may run earlier.
     */
    private OrderListPresenter presenter;
    /**
     * One popup is shared by every row. Each click sets its message, buttons and callback before
     * showing it, so the action confirmed is the one configured last.
     */
    private ConfirmPopupWindow confirmPopupWindow;

    private ListAdapter listAdapter;

    /**
     * Runs once the views are injected. The two string arrays are indexed by viewType, so the
     * extra must lie within both arrays' bounds, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    @AfterViews protected void afterViews () {
        tvTitle.setText(getResources().getStringArray(R.array.order_view_titles)[viewType]);
        tvEmptyInfo.setText(getResources().getStringArray(R.array.order_list_empty)[viewType]);
        // viewType is passed as the drawable level, so the icon differs per filter only where the
        // drawable responds to levels.
        ivEmpty.setImageLevel(viewType);

        // The adapter and presenter are built here because onResume follows and immediately calls
        // req. The presenter must therefore exist before that first request.
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ListAdapter();
        rvOrders.setAdapter(listAdapter);
        presenter = new OrderListPresenter(this, this);
        confirmPopupWindow = new ConfirmPopupWindow(this);
    }

    @Click(R.id.iv_back) protected void onIvBack () {
        onBackPressed();
    }

    /**
     * Reloading on every resume means changes made on other screens show up when the user returns
     * to this list.
     */
    @Override protected void onResume () {
        super.onResume();
        req();
    }

    /**
     * Chooses the presenter query from viewType. A value of 1 loads unpaid orders, 2 unposted, 3
     * unreceived and 4 services; 0 or any other value loads all orders.
     */
    private void req () {
        if (viewType == VIEW_TYPE_UN_PAID)
            presenter.getUnpaid();
        else if (viewType == VIEW_TYPE_PAID)
            presenter.getUnpost();
        else if (viewType == VIEW_TYPE_OUTBOUND)
            presenter.getUnreceived();
        else if (viewType == VIEW_TYPE_SERVICES) {
            presenter.getServices();
        } else
            presenter.getAllOrders();
    }

    /**
     * Called with the fetched orders; orders must be non-null because size() is read. An empty
     * list shows llListEmpty: size 0 makes it VISIBLE, while size 3 hides it. In both cases the
     * adapter gets the list, so stale rows are replaced.
     */
    @Override public void setOrders (List<GetOrder> orders) {
        if (orders.size() > 0) {
            llListEmpty.setVisibility(View.GONE);
        } else {
            llListEmpty.setVisibility(View.VISIBLE);
        }

        listAdapter.setOrders(orders);
    }

    /**
     * The three success callbacks below re-run the current query instead of editing the adapter's
     * list, so the rows reflect the server's new order states.
     */
    @Override public void onRemoveOrderSuccess () {
        req();
    }

    @Override public void onReceiptConfirmSuccess () {
        req();
    }

    @Override public void onOrderRefundSuccess () {
        req();
    }

    /**
     * Writes only into a view that exists and is itself VISIBLE. It is used for completed rows,
     * where setVisibility first hides the delivery-related views, so their text is left untouched.
     * getVisibility reports the view's own flag, not whether a parent is hidden.
     */
    private static void setText (TextView tv, String value) {
        if (tv != null && tv.getVisibility() == View.VISIBLE)
            tv.setText(value);
    }

    /**
     * Row holders inflate their own layout. Being an inner class, this base uses the enclosing
     * activity's layout inflater, so holders can only be created from an activity instance.
     */
    abstract class ViewHolderBase extends RecyclerView.ViewHolder {
        public ViewHolderBase (int layoutResId) {
            // Inflated without a parent, so the item view starts unattached and RecyclerView adds
            // it to the list itself.
            super(getLayoutInflater().inflate(layoutResId, null));
        }
    }

    /**
     * Holds the current order list and turns each order into one of six row holders.
     */
    class ListAdapter extends RecyclerView.Adapter<ViewHolderBase> {
        /**
         * Starts empty so that getItemCount returns 0 until the first setOrders call.
         */
        private List<GetOrder> orders = new ArrayList<>();

        /**
         * Keeps the caller's list object itself, with no copy, and redraws every row.
         */
        public void setOrders (List<GetOrder> orders) {
            this.orders = orders;
            notifyDataSetChanged();
        }

        /**
         * The viewType parameter is the value from getItemViewType, not the activity field it
         * shadows. It maps 0 to unpaid, 1 to unposted, 2 to unreceived, 3 to refund, 4 to
         * completed, and anything else to canceled.
         */
        @Override public ViewHolderBase onCreateViewHolder (ViewGroup parent, int viewType) {
            return viewType == 0 ? new ViewHolderUnPaid() : viewType == 1 ? new ViewHolderUnPost() :
                    viewType == 2 ? new ViewHolderUnreceived() : viewType == 3 ? new ViewHolderRefund() :
                            viewType == 4 ? new ViewHolderCompleted() : new ViewHolderCanceled();
        }

        /**
         * Casts the holder by its runtime type and fills it from the order at position. Click
         * listeners are set on every bind, replacing those left by the row's previous order, and
         * each lambda captures the current order or merchant.
         */
        @Override public void onBindViewHolder (ViewHolderBase holder, int position) {
            final GetOrder order = orders.get(position);

            if (holder instanceof ViewHolderUnPaid) {
                ViewHolderUnPaid holder0 = (ViewHolderUnPaid) holder;
                holder0.tvContacterName.setText(
                        getString(R.string.order_contact_name_template, order.ContacterName));
                holder0.tvPhoneNum.setText(order.ContacterPhoneNumber);
                holder0.tvAddress.setText(
                        getString(R.string.order_address_template, order.DeliveryAddress));

                // Builds the product views for all of the order's merchants into llProductList.
                OrderMerchantProductListViewGenerater.generateMerchantsView(
                        holder0.llProductList, order.Merchants);

                // The unpaid row uses order-level amounts. The discount always shows 0, and the
                // unpaid amount equals the order amount, e.g. OrderAmount 88.5 shows 88.5, 0 and
                // 88.5. %s formats through String.valueOf, so a null amount prints as null.
                holder0.tvTotalAmount.setText(String.format("%s", order.OrderAmount));
                holder0.tvGoldIconDiscount.setText("0");
                holder0.tvUnpaidAmount.setText(String.format("%s", order.OrderAmount));

                holder0.tvOrderNum.setText(getString(R.string.order_order_num_template,
                        order.OrderNumber));
                holder0.tvOrderCreateTime.setText(
                        getString(R.string.order_order_create_time_template, order.CreateDt));

                // Cancel first shows the confirmation popup. The callback passed to the popup
                // calls removeOrder with this order's OrderId.
                holder0.btnCancelOrder.setOnClickListener((v -> {
                    confirmPopupWindow.setWindowContent(R.string.order_remove_order_msg,
                            R.string.yes, R.string.no,
                            () -> presenter.removeOrder(order.OrderId));
                    confirmPopupWindow.showAtCenter(container);
                }));

                // Payment starts directly, with no confirmation step.
                holder0.btnPaid.setOnClickListener(
                        (v -> presenter.connectPayOrder(order.OrderId)));

            } else if (holder instanceof ViewHolderUnPost) {
                ViewHolderUnPost holder0 = (ViewHolderUnPost) holder;
                holder0.tvContacterName.setText(
                        getString(R.string.order_contact_name_template, order.ContacterName));
                holder0.tvPhoneNum.setText(order.ContacterPhoneNumber);
                holder0.tvAddress.setText(
                        getString(R.string.order_address_template, order.DeliveryAddress));

                OrderMerchantProductListViewGenerater.generateMerchantsView(
                        holder0.llProductList, order.Merchants);

                // From here on, the row shows only the first merchant's figures and ids. Merchants
                // must hold at least one entry, or get(0) throws IndexOutOfBoundsException. Refund
                // and receipt actions use UserMerchantOrderId, not the order-level OrderId.
                GetOrder.MerchantsBean merchant = order.Merchants.get(0);
                holder0.tvTotalAmount.setText(String.format("%s", merchant.OrderAmount));
                holder0.tvGoldIconDiscount.setText(String.format("%s", merchant.PaidGlodCoins));
                holder0.tvPaidAmount.setText(String.format("%s", merchant.PaymentAmount));

                holder0.tvOrderNum.setText(getString(R.string.order_order_num_template,
                        merchant.UserMerchantOrderNumber));
                holder0.tvOrderCreateTime.setText(
                        getString(R.string.order_order_create_time_template,
                                merchant.OrderCreateDt));
                holder0.tvOrderPaidTime.setText(getString(R.string.order_paid_time_template,
                        merchant.OrderPaymentDt));

                // Refund goes through the shared confirmation popup with the un-posted refund
                // message. The callback calls orderRefund for the first merchant's order.
                holder0.btnRefund.setOnClickListener((v -> {
                    confirmPopupWindow.setWindowContent(R.string.order_un_post_refund_msg,
                            R.string.confirm, R.string.cancel,
                            () -> presenter.orderRefund(merchant.UserMerchantOrderId));
                    confirmPopupWindow.showAtCenter(container);
                }));

            } else if (holder instanceof ViewHolderUnreceived) {
                ViewHolderUnreceived holder0 = (ViewHolderUnreceived) holder;
                holder0.tvContacterName.setText(
                        getString(R.string.order_contact_name_template, order.ContacterName));
                holder0.tvPhoneNum.setText(order.ContacterPhoneNumber);
                holder0.tvAddress.setText(
                        getString(R.string.order_address_template, order.DeliveryAddress));

                OrderMerchantProductListViewGenerater.generateMerchantsView(
                        holder0.llProductList, order.Merchants);

                GetOrder.MerchantsBean merchant = order.Merchants.get(0);
                holder0.tvTotalAmount.setText(String.format("%s", merchant.OrderAmount));
                holder0.tvGoldIconDiscount.setText(String.format("%s", merchant.PaidGlodCoins));
                holder0.tvPaidAmount.setText(String.format("%s", merchant.PaymentAmount));

                holder0.tvExpressCompany.setText(
                        getString(R.string.order_ex_name_template, merchant.ExpressCompany));
                holder0.tvExpressNum.setText(getString(R.string.order_ex_num_template,
                        merchant.ExpressNumber));

                holder0.tvOrderNum.setText(getString(R.string.order_order_num_template,
                        merchant.UserMerchantOrderNumber));
                holder0.tvOrderCreateTime.setText(
                        getString(R.string.order_order_create_time_template,
                                merchant.OrderCreateDt));
                holder0.tvOrderPaidTime.setText(getString(R.string.order_paid_time_template,
                        merchant.OrderPaymentDt));
                holder0.tvOrderPostTime.setText(getString(R.string.order_post_time_template,
                        merchant.OrderOutboundDt));

                // Unreceived rows use a different refund message but the same presenter call,
                // keyed by the merchant order id.
                holder0.btnRefund.setOnClickListener(((v) -> {
                    confirmPopupWindow.setWindowContent(R.string.order_refund_msg,
                            R.string.confirm, R.string.cancel,
                            () -> presenter.orderRefund(merchant.UserMerchantOrderId));
                    confirmPopupWindow.showAtCenter(container);
                }));

                // Receipt confirmation calls the presenter directly, with no popup.
                holder0.btnConfirmReceived.setOnClickListener(
                        (v -> presenter.receiptConfirm(merchant.UserMerchantOrderId)));

            } else if (holder instanceof ViewHolderRefund) {
                ViewHolderRefund holder0 = (ViewHolderRefund) holder;

                // Refund rows show no contact or address. They list products, the order number and
                // time, and the first merchant's amounts and refunded figures.
                OrderMerchantProductListViewGenerater.generateMerchantsView(
                        holder0.llProductList, order.Merchants);

                GetOrder.MerchantsBean merchant = order.Merchants.get(0);
                holder0.tvOrderNum.setText(getString(R.string.order_order_num_template,
                        merchant.UserMerchantOrderNumber));
                holder0.tvOrderCreateTime.setText(
                        getString(R.string.order_order_create_time_template,
                                merchant.OrderCreateDt));

                holder0.tvTotalAmount.setText(String.format("%s", merchant.OrderAmount));
                holder0.tvGoldIconDiscount.setText(String.format("%s", merchant.PaidGlodCoins));
                holder0.tvOrderRefundAmount.setText(String.format("%s", merchant.RefundAmount));
                holder0.tvOrderRefundRefundGoldCoins.setText(
                        String.format("%s", merchant.RefundGlodCoins));

            } else if (holder instanceof ViewHolderCompleted) {//已服务
                ViewHolderCompleted holder0 = (ViewHolderCompleted) holder;

                // Visibility must be set before the setText calls below, because setText checks
                // the current visibility. For deliveryMethod 1 or 2, the express views and post
                // time are hidden, so their texts are skipped.
                holder0.setVisibility(order.DeliveryMethod);

                setText(holder0.tvContacterName,
                        getString(R.string.order_contact_name_template, order.ContacterName));
                setText(holder0.tvPhoneNum, order.ContacterPhoneNumber);
                setText(holder0.tvAddress,
                        getString(R.string.order_address_template, order.DeliveryAddress));

                OrderMerchantProductListViewGenerater.generateMerchantsView(
                        holder0.llProductList, order.Merchants);

                GetOrder.MerchantsBean merchant = order.Merchants.get(0);
                setText(holder0.tvTotalAmount, String.format("%s", merchant.OrderAmount));
                setText(holder0.tvGoldIconDiscount, String.format("%s", merchant.PaidGlodCoins));
                setText(holder0.tvPaidAmount, String.format("%s", merchant.PaymentAmount));

                setText(holder0.tvExpressCompany,
                        getString(R.string.order_ex_name_template, merchant.ExpressCompany));
                // The express number here is formatted with order_express_no_template, a different
                // string from the unreceived row's.
                setText(holder0.tvExpressNum,
                        getString(R.string.order_express_no_template, merchant.ExpressNumber));

                setText(holder0.tvOrderNum, getString(R.string.order_order_num_template,
                        merchant.UserMerchantOrderNumber));
                setText(holder0.tvOrderCreateTime,
                        getString(R.string.order_order_create_time_template,
                                merchant.OrderCreateDt));
                setText(holder0.tvOrderPaidTime, getString(R.string.order_paid_time_template,
                        merchant.OrderPaymentDt));
                setText(holder0.tvOrderPostTime, getString(R.string.order_post_time_template,
                        merchant.OrderOutboundDt));
                setText(holder0.tvOrderTradeTime, getString(R.string.order_trade_time_template,
                        merchant.OrderCompletedDt));

            } else if (holder instanceof ViewHolderCanceled) {//已取消
                // Canceled rows have no buttons, so no click handling is set. Figures come from
                // the first merchant, as in the other non-unpaid rows.
                ViewHolderCanceled holder0 = (ViewHolderCanceled) holder;
                holder0.tvContacterName.setText(
                        getString(R.string.order_contact_name_template, order.ContacterName));
                holder0.tvPhoneNum.setText(order.ContacterPhoneNumber);
                holder0.tvAddress.setText(
                        getString(R.string.order_address_template, order.DeliveryAddress));

                OrderMerchantProductListViewGenerater.generateMerchantsView(
                        holder0.llProductList, order.Merchants);

                GetOrder.MerchantsBean merchant = order.Merchants.get(0);
                holder0.tvTotalAmount.setText(String.format("%s", merchant.OrderAmount));
                holder0.tvGoldIconDiscount.setText(String.format("%s", merchant.PaidGlodCoins));
                holder0.tvPaidAmount.setText(String.format("%s", merchant.PaymentAmount));

                holder0.tvOrderNum.setText(getString(R.string.order_order_num_template,
                        merchant.UserMerchantOrderNumber));
                holder0.tvOrderCreateTime.setText(
                        getString(R.string.order_order_create_time_template,
                                merchant.OrderCreateDt));
            }
        }

        /**
         * Counts the list last passed to setOrders, or the initial empty list.
         */
        @Override public int getItemCount () {
            return orders.size();
        }

        // Maps the order status to the holder type created in onCreateViewHolder
        @Override public int getItemViewType (int position) {
            // For example, orderStatus 1 gives 0, 2 gives 1, 4 gives 2, 6 or 7 gives 3, and 5
            // gives 4. Any other value, such as 0 or 3, gives 5, the canceled holder. Any number
            // changed here needs the matching change in onCreateViewHolder.
            GetOrder order = orders.get(position);
            return order.orderStatus == 1 ? 0 :
                    order.orderStatus == 2 ? 1 :
                            order.orderStatus == 4 ? 2 :
                                    (order.orderStatus == 6 || order.orderStatus == 7)
                                            ? 3 :
                                            order.orderStatus == 5 ? 4 : 5;
        }
    }

    /**
     * 待支付订单
     */
    class ViewHolderUnPaid extends ViewHolderBase {
        /**
         * Filled by ButterKnife.bind in the constructor, so every one of these ids must exist in
         * order_list_item_unpaid.
         */
        @Bind(R.id.tv_contacter_name) TextView tvContacterName;
        @Bind(R.id.tv_phone_num) TextView tvPhoneNum;
        @Bind(R.id.tv_address) TextView tvAddress;
        @Bind(R.id.ll_product_list) LinearLayout llProductList;
        @Bind(R.id.tv_total_amount) TextView tvTotalAmount;
        @Bind(R.id.tv_gold_icon_discount) TextView tvGoldIconDiscount;
        @Bind(R.id.tv_unpaid_amount) TextView tvUnpaidAmount;
        @Bind(R.id.tv_order_num) TextView tvOrderNum;
        @Bind(R.id.tv_order_create_time) TextView tvOrderCreateTime;
        @Bind(R.id.btn_paid) Button btnPaid;
        @Bind(R.id.btn_cancel_order) Button btnCancelOrder;

        /**
         * Inflates the unpaid-row layout through ViewHolderBase, then binds the fields against
         * itemView, which that super call has set.
         */
        public ViewHolderUnPaid () {
            super(R.layout.order_list_item_unpaid);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 待发货订单
     */
    class ViewHolderUnPost extends ViewHolderBase {

        @Bind(R.id.tv_contacter_name) TextView tvContacterName;
        @Bind(R.id.tv_phone_num) TextView tvPhoneNum;
        @Bind(R.id.tv_address) TextView tvAddress;
        @Bind(R.id.ll_product_list) LinearLayout llProductList;
        @Bind(R.id.tv_total_amount) TextView tvTotalAmount;
        @Bind(R.id.tv_gold_icon_discount) TextView tvGoldIconDiscount;
        @Bind(R.id.tv_paid_amount) TextView tvPaidAmount;
        @Bind(R.id.tv_order_num) TextView tvOrderNum;
        @Bind(R.id.tv_order_create_time) TextView tvOrderCreateTime;
        @Bind(R.id.tv_order_paid_time) TextView tvOrderPaidTime;
        @Bind(R.id.btn_refund) Button btnRefund;

        /**
         * Same pattern as the unpaid holder: inflate order_list_item_unpost, then bind against
         * itemView.
         */
        public ViewHolderUnPost () {
            super(R.layout.order_list_item_unpost);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 已发货待收货
     */
    class ViewHolderUnreceived extends ViewHolderBase {
        @Bind(R.id.tv_contacter_name) TextView tvContacterName;
        @Bind(R.id.tv_phone_num) TextView tvPhoneNum;
        @Bind(R.id.tv_address) TextView tvAddress;
        @Bind(R.id.ll_product_list) LinearLayout llProductList;
        @Bind(R.id.tv_total_amount) TextView tvTotalAmount;
        @Bind(R.id.tv_gold_icon_discount) TextView tvGoldIconDiscount;
        @Bind(R.id.tv_paid_amount) TextView tvPaidAmount;
        @Bind(R.id.tv_express_company) TextView tvExpressCompany;
        @Bind(R.id.tv_express_num) TextView tvExpressNum;
        @Bind(R.id.tv_order_num) TextView tvOrderNum;
        @Bind(R.id.tv_order_create_time) TextView tvOrderCreateTime;
        @Bind(R.id.tv_order_paid_time) TextView tvOrderPaidTime;
        @Bind(R.id.tv_order_post_time) TextView tvOrderPostTime;
        @Bind(R.id.btn_confirm_received) Button btnConfirmReceived;
        @Bind(R.id.btn_refund) Button btnRefund;

        /**
         * Inflates order_list_item_unreceived and binds all fifteen fields against it.
         */
        public ViewHolderUnreceived () {
            super(R.layout.order_list_item_unreceived);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 已服务订单
     */
    class ViewHolderCompleted extends ViewHolderBase {
        /**
         * layoutAddress is only shown or hidden as a whole and never written to.
         */
        @Bind(R.id.layout_address) ViewGroup layoutAddress;
        @Bind(R.id.tv_contacter_name) TextView tvContacterName;
        @Bind(R.id.tv_phone_num) TextView tvPhoneNum;
        @Bind(R.id.tv_address) TextView tvAddress;
        @Bind(R.id.ll_product_list) LinearLayout llProductList;
        @Bind(R.id.tv_total_amount) TextView tvTotalAmount;
        @Bind(R.id.tv_gold_icon_discount) TextView tvGoldIconDiscount;
        @Bind(R.id.tv_paid_amount) TextView tvPaidAmount;
        @Bind(R.id.tv_express_company) TextView tvExpressCompany;
        @Bind(R.id.tv_express_num) TextView tvExpressNum;
        @Bind(R.id.tv_order_num) TextView tvOrderNum;
        @Bind(R.id.tv_order_create_time) TextView tvOrderCreateTime;
        @Bind(R.id.tv_order_paid_time) TextView tvOrderPaidTime;
        @Bind(R.id.tv_order_post_time) TextView tvOrderPostTime;
        @Bind(R.id.tv_order_trade_time) TextView tvOrderTradeTime;

        /**
         * Inflates order_list_item_completed and binds the fields, including layoutAddress, which
         * setVisibility needs.
         */
        public ViewHolderCompleted () {
            super(R.layout.order_list_item_completed);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Toggles the delivery-related views for the order being bound. deliveryMethod 1 or 2
         * hides four views, and any other value, e.g. 0 or 3, shows them again. Showing them again
         * matters because a recycled holder may still carry the previous order's hidden state.
         */
        private void setVisibility (int deliveryMethod) {
            if (deliveryMethod == 1 || deliveryMethod == 2) {
                layoutAddress.setVisibility(View.GONE);
                tvExpressCompany.setVisibility(View.GONE);
                tvExpressNum.setVisibility(View.GONE);
                tvOrderPostTime.setVisibility(View.GONE);
            } else {
                layoutAddress.setVisibility(View.VISIBLE);
                tvExpressCompany.setVisibility(View.VISIBLE);
                tvExpressNum.setVisibility(View.VISIBLE);
                tvOrderPostTime.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 订单退款
     */
    class ViewHolderRefund extends ViewHolderBase {
        @Bind(R.id.ll_product_list) LinearLayout llProductList;
        @Bind(R.id.tv_order_num) TextView tvOrderNum;
        @Bind(R.id.tv_order_create_time) TextView tvOrderCreateTime;
        @Bind(R.id.tv_total_amount) TextView tvTotalAmount;
        @Bind(R.id.tv_gold_icon_discount) TextView tvGoldIconDiscount;
        @Bind(R.id.tv_order_refund_amount) TextView tvOrderRefundAmount;
        @Bind(R.id.tv_order_refund_refund_gold_coins) TextView tvOrderRefundRefundGoldCoins;

        /**
         * Inflates order_list_item_refund and binds its seven fields.
         */
        public ViewHolderRefund () {
            super(R.layout.order_list_item_refund);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 已取消订单
     */
    class ViewHolderCanceled extends ViewHolderBase {

        @Bind(R.id.tv_contacter_name) TextView tvContacterName;
        @Bind(R.id.tv_phone_num) TextView tvPhoneNum;
        @Bind(R.id.tv_address) TextView tvAddress;
        @Bind(R.id.ll_product_list) LinearLayout llProductList;
        @Bind(R.id.tv_total_amount) TextView tvTotalAmount;
        @Bind(R.id.tv_gold_icon_discount) TextView tvGoldIconDiscount;
        @Bind(R.id.tv_paid_amount) TextView tvPaidAmount;
        @Bind(R.id.tv_order_num) TextView tvOrderNum;
        @Bind(R.id.tv_order_create_time) TextView tvOrderCreateTime;

        /**
         * Inflates order_list_item_canceled and binds its nine fields.
         */
        public ViewHolderCanceled () {
            super(R.layout.order_list_item_canceled);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflates the unpaid-row layout, but declares and binds no fields.
     */
    class ViewHolderType4 extends ViewHolderBase {

        public ViewHolderType4 () {
            super(R.layout.order_list_item_unpaid);
        }
    }
}
