/*
 * Shows a list of shop orders in a RecyclerView, one row per order, with the order's items drawn
 * as child rows and action buttons chosen by order status. setOrders replaces the list and
 * addMoreDatas appends a page. Each bind fills the row text, rebuilds the item rows and shows at
 * most one action panel, picked from the status code and the mode fixed at construction. Every
 * button forwards the bound order to the onListItemClickListener supplied by the caller, and the
 * adapter itself never changes an order.
 */
package cn.rallenex.shop.order;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.shop.order.bean.Items;
import cn.rallenex.shop.order.bean.Orders;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setOrders may later swap in
     * the caller's own list object.
     */
    private List<Orders> orders = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * May be null; every click handler checks it and then does nothing.
     */
    private onListItemClickListener mListener;
    private int mType = 0; // 0 客户订单 1 我的订单

    /**
     * Any type other than 0 takes the my-order branch in onBindViewHolder, not only 1.
     */
    public OrderAdapter(Context context,int type, onListItemClickListener Listener) {
        this.context = context;
        this.mType = type;
        this.mListener = Listener;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Leaves mType at 0, so rows can show only the customer tracking panel.
     */
    public OrderAdapter(Context context, onListItemClickListener Listener) {
        this.context = context;
        this.mListener = Listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list is ignored and the current rows stay on screen, so this cannot clear
     * the list. The given list is stored by reference, so later addMoreDatas calls and the caller
     * share and change the same object.
     */
    public void setOrders(List<Orders> datas) {
        if(datas != null && !datas.isEmpty()){
            this.orders = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end; passing the old size as start makes the RecyclerView insert only the new
     * rows. Example: 20 rows plus a page of 10 inserts positions 20 to 29.
     */
    public void addMoreDatas(List<Orders> datas) {
        if(datas != null && !datas.isEmpty()){
            int start = orders.size();
            orders.addAll(start, datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    /**
     * Returns the live list, so edits to it need a matching notify call on this adapter.
     */
    public List<Orders> getDatas() {
        return this.orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // Final so the click listeners below report the order this row was last bound to, even
        // though holders are reused.
        final Orders data = orders.get(position);
        if(holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;
            holderContent.tvOrderNumber.setText(context.getString(R.string.order_code, data.getOrderNumber()));
            holderContent.tvStatus.setText(getOrderStatus(data.getOrderStatus()));
            setContentView(holderContent.llContent, data.getItems());
            holderContent.tvOrderAmount.setText(context.getString(R.string.order_amount, "" + data.getOrderAmount()));

            // Holders are recycled, so every panel is hidden before one is shown. Without this, a
            // panel from the previously bound order would stay visible.
            holderContent.llWaitPay.setVisibility(View.GONE);
            holderContent.llWaitSend.setVisibility(View.GONE);
            holderContent.llWaitGet.setVisibility(View.GONE);
            holderContent.llComplete.setVisibility(View.GONE);
            holderContent.llRefund.setVisibility(View.GONE);
            holderContent.llRefundIng.setVisibility(View.GONE);
            holderContent.llCostomerTrack.setVisibility(View.GONE);
            // Example: status 4 shows llCostomerTrack in mode 0 but llWaitGet in mode 1. Status 1
            // shows nothing in mode 0 and llWaitPay in mode 1. Statuses 8, 9 and unknown codes
            // show no panel in either mode.
            if(mType == 0){
                // 客户订单
                switch (data.getOrderStatus()){
                    case 2:
                        holderContent.llCostomerTrack.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        holderContent.llCostomerTrack.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        holderContent.llCostomerTrack.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        holderContent.llCostomerTrack.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        holderContent.llCostomerTrack.setVisibility(View.VISIBLE);
                        break;
                }
            }else {
                // 我的订单
                switch (data.getOrderStatus()) {
                    case 1:
                        holderContent.llWaitPay.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holderContent.llWaitSend.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        holderContent.llWaitGet.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        holderContent.llComplete.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        holderContent.llRefund.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        holderContent.llRefund.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Listeners are set on every bind, not once in the holder, so each one captures the
            // current data. All buttons are wired even when their panel is hidden.
            holderContent.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onItemClick(data);
                    }
                }
            });
            holderContent.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onCancelClick(data);
                    }
                }
            });
            holderContent.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onPayClick(data);
                    }
                }
            });
            // This and tvWGRefund both report onRefundClick, so the listener cannot tell which
            // panel the refund came from.
            holderContent.tvWSRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onRefundClick(data);
                    }
                }
            });
            holderContent.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onSureClick(data);
                    }
                }
            });
            holderContent.tvWGRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onRefundClick(data);
                    }
                }
            });
            // Six track buttons across the panels all report onTrackClick with the same order.
            holderContent.tvWSTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onTrackClick(data);
                    }
                }
            });
            holderContent.tvWGTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onTrackClick(data);
                    }
                }
            });
            holderContent.tvRefundTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onTrackClick(data);
                    }
                }
            });
            holderContent.tvCompleteTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onTrackClick(data);
                    }
                }
            });
            holderContent.tvRefundIngTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onTrackClick(data);
                    }
                }
            });
            // Reports onSureClick just as tvSure does.
            holderContent.tvRefundIngSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onSureClick(data);
                    }
                }
            });
            holderContent.tvCostomerTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onTrackClick(data);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Maps a status code to its label. Codes 0, 3 and any other unlisted code give an empty
     * string, so the status TextView shows nothing.
     */
    private String getOrderStatus(int status) {
        String s;
        switch (status) {
            case 1:
                s = "待付款";
                break;
            case 2:
                s = "待发货";
                break;
            case 4:
                s = "待收货";
                break;
            case 5:
                s = "已完成";
                break;
            case 6:
                s = "退款中";
                break;
            case 7:
                s = "已退款";
                break;
            case 8:
                s = "取消中";
                break;
            case 9:
                s = "已取消";
                break;
            default:
                s = "";
        }
        return s;
    }

    /**
     * removeAllViews runs first because the LinearLayout comes from a recycled holder and would
     * otherwise keep the previous order's items; a null or empty list leaves it empty. Each item
     * inflates a fresh row with no parent, which is then added to llView.
     */
    private void setContentView(LinearLayout llView, List<Items> itemses) {
        llView.removeAllViews();
        if (itemses != null && !itemses.isEmpty()) {
            for (Items item : itemses) {
                View v = inflater.inflate(R.layout.shop_order_list_item_content, null);
                SimpleDraweeView sdv = (SimpleDraweeView) v.findViewById(R.id.sdv_img);
                TextView tvProductName = (TextView) v.findViewById(R.id.tv_soi_content_ProductName);
                TextView tvProductCode = (TextView) v.findViewById(R.id.tv_soi_content_ProductCode);
                TextView tvQty = (TextView) v.findViewById(R.id.tv_soi_content_Qty);
                TextView tvPrice = (TextView) v.findViewById(R.id.tv_soi_content_Price);
                // A null or empty image URL skips the image call, leaving the drawee in its
                // default state; the row is new, so no stale image shows.
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    sdv.setImageURI(Uri.parse(item.getImageUrl()));
                }
                tvProductName.setText(item.getProductName());
                tvProductCode.setText(context.getString(R.string.productcode, item.getProductCode()));
                // Quantity and price are turned into strings by concatenation and passed as format
                // arguments to the string resources.
                tvQty.setText(context.getString(R.string.order_qty, "" + item.getQty()));
                tvPrice.setText(context.getString(R.string.productprice, "" + item.getPrice()));
                llView.addView(v);
            }
        }
    }

    /**
     * A non-static inner class, so it reads the adapter's context and can only be built through an
     * adapter instance, as onCreateViewHolder does.
     */
    class ViewHolderContent extends ViewHolderBase {
        @Bind(R.id.tv_shop_order_item_ordernumber)
        TextView tvOrderNumber;
        @Bind(R.id.tv_shop_order_item_status)
        TextView tvStatus;
        @Bind(R.id.tv_shop_order_item_orderamount)
        TextView tvOrderAmount;

        @Bind(R.id.ll_shop_order_item_content)
        LinearLayout llContent;
        @Bind(R.id.ll_shop_order_item_wait_pay)
        LinearLayout llWaitPay;
        @Bind(R.id.ll_shop_order_item_wait_send)
        LinearLayout llWaitSend;
        @Bind(R.id.ll_shop_order_item_wait_get)
        LinearLayout llWaitGet;
        @Bind(R.id.ll_shop_order_item_complete)
        LinearLayout llComplete;
        @Bind(R.id.ll_shop_order_item_refund)
        LinearLayout llRefund;
        @Bind(R.id.ll_shop_order_item_refund_ing)
        LinearLayout llRefundIng;
        @Bind(R.id.ll_shop_order_item_customer)
        LinearLayout llCostomerTrack;

        @Bind(R.id.tv_shop_order_cancel)
        TextView tvCancel;
        @Bind(R.id.tv_shop_order_pay)
        TextView tvPay;
        @Bind(R.id.tv_shop_order_wait_send_refund)
        TextView tvWSRefund;
        @Bind(R.id.tv_shop_order_wait_send_track)
        TextView tvWSTrack;
        @Bind(R.id.tv_shop_order_sure)
        TextView tvSure;
        @Bind(R.id.tv_shop_order_wait_get_refund)
        TextView tvWGRefund;
        @Bind(R.id.tv_shop_order_wait_get_track)
        TextView tvWGTrack;
        @Bind(R.id.tv_shop_order_complete_track)
        TextView tvCompleteTrack;
        @Bind(R.id.tv_shop_order_refund_track)
        TextView tvRefundTrack;
        @Bind(R.id.tv_shop_order_refund_ing_track)
        TextView tvRefundIngTrack;
        @Bind(R.id.tv_shop_order_refund_ing_sure)
        TextView tvRefundIngSure;
        @Bind(R.id.tv_shop_order_customer_track)
        TextView tvCostomerTrack;



        public ViewHolderContent() {
            super(OrderAdapter.this.context, R.layout.shop_order_list_item);
            // Fills every @Bind field from the inflated row by resource id; binding fails if any
            // id is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the Orders object bound to the row that was clicked.
     */
    public interface onListItemClickListener {
        /**
         * Fired when the item area of a row is tapped.
         */
        void onItemClick(Orders orders);

        void onCancelClick(Orders orders);
        void onPayClick(Orders orders);
        void onRefundClick(Orders orders);
        void onTrackClick(Orders orders);
        void onSureClick(Orders orders);
    }
}
