/*
 * Binds a list of orders to rows, one row per order showing only its first product, and turns each
 * order's state string into a label plus the action buttons allowed in that state. The hosting
 * Activity supplies the list, a row-tap listener and the context that every button uses to start
 * screens. Row taps go to the listener. The cancel, receive and delete buttons post HomeMessage
 * events with the order id on the default EventBus. The pay, ping_jia and wu_liu buttons start
 * PayActivityDialog, PingJiaActivity and WuLiuDialogActivity with extras. btn_tiao_zhan goes
 * through go(), which asks for camera, storage and audio permissions before opening
 * PSRecordVideoActivity.
 */
package com.minotra.huixiang.adapter.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.mine.PingJiaActivity;
import com.minotra.huixiang.activity.mine.WuLiuDialogActivity;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.activity.video.PayActivityDialog;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.OrderListBean;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MyOrderRecycleAdapter extends RecyclerView.Adapter<MyOrderRecycleAdapter.Holder> {

    /**
     * An Activity rather than a plain Context, because it both starts the order screens and is
     * handed to RxPermissions in go().
     */
    private Activity context;
    private String arrange = "all";
    /**
     * Kept by reference, not copied, so setNewData and addData act on the caller's own list; it
     * may be null, in which case getItemCount reports zero rows.
     */
    private List<OrderListBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public MyOrderRecycleAdapter(Activity context, String arrange, @Nullable List<OrderListBean.DataBean> data) {
        this.context = context;
        this.arrange = arrange;
        this.data = data;
    }

    /**
     * Swaps in the new list reference (null gives an empty list) and rebinds every row.
     */
    public void setNewData(@Nullable List<OrderListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the current list must be non-null and mutable and the argument
     * non-null; all rows are rebound, not only the appended range.
     */
    public void addData(@Nullable List<OrderListBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setArrange(String arrange) {
        this.arrange = arrange;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // Holders are recycled, so every action button is hidden before the state is applied;
        // otherwise a row reused from a wait_pay order would still show pay and cancel for an
        // order in another state.
        setViewVisibility(holder);

        OrderListBean.DataBean dataBean = data.get(position);
        holder.tv_order_number.setText(dataBean.getOrder_no());
        String orderstate = dataBean.getOrder_state();

        // Each known state sets the label and reveals only its buttons: wait_pay shows cancel and
        // pay; wait_receive shows receive and wu_liu; wait_assessment shows ping_jia and
        // tiao_zhan; cancel and end show delete; wait_send shows none. Any other value leaves
        // every button hidden and does not set the label.
        if (orderstate.equals("wait_pay")){
            holder.order_state.setText(context.getString(R.string.dzf));
            holder.btn_cancel.setVisibility(View.VISIBLE);
            holder.btn_pay.setVisibility(View.VISIBLE);
        }else if (orderstate.equals("wait_send")){
            holder.order_state.setText(context.getString(R.string.dfh));
        }else if (orderstate.equals("wait_receive")){
            holder.order_state.setText(context.getString(R.string.dsh));
            holder.btn_receive.setVisibility(View.VISIBLE);
            holder.btn_wu_liu.setVisibility(View.VISIBLE);
        }else if (orderstate.equals("wait_assessment")){
            holder.order_state.setText(R.string.jycg);
            holder.btn_ping_jia.setVisibility(View.VISIBLE);
            holder.btn_tiao_zhan.setVisibility(View.VISIBLE);
        }else if (orderstate.equals("cancel")){
            holder.order_state.setText(R.string.yqx);
            holder.btn_delete.setVisibility(View.VISIBLE);
        }else if (orderstate.equals("end")){
            holder.order_state.setText(R.string.ywc);
            holder.btn_delete.setVisibility(View.VISIBLE);
        }

        List<OrderListBean.DataBean.OrderProductBeansBean> orderProductBeans = dataBean.getOrderProductBeans();
        // Only the first product is shown, so every order must carry at least one product, since
        // get(0) throws on an empty list; its id, image, count and ids feed both the row and the
        // click handlers below.
        OrderListBean.DataBean.OrderProductBeansBean orderProductBeansBean = orderProductBeans.get(0);
        String product_id = orderProductBeansBean.getProduct_id();
        final String order_actual_price = dataBean.getOrder_actual_price();
        final String product_img = orderProductBeansBean.getProduct_img();
        // Glide is bound to the Activity, so the image request follows that Activity's lifecycle.
        Glide.with(context).load(product_img).into(holder.goods_img);

        String product_name = orderProductBeansBean.getProduct_name();
        holder.goods_name.setText(product_name);

        holder.goods_specification.setText(context.getString(R.string.yxgg)+orderProductBeansBean.getSpecification_name());

        // goods_price shows the product's total price, while order_price below shows the order's
        // actual price; both go through formatPrice and are prefixed with ¥.
        holder.goods_price.setText("¥"+DataFormatTool.formatPrice(orderProductBeansBean.getProduct_total_price()));

        // The raw count is prefixed with x, so a count of 3 shows as x3.
        holder.goods_num.setText("x"+orderProductBeansBean.getProduct_count());

        // The summary line uses the first product's count, not a sum over all products in the
        // order.
        if (orderstate.equals("wait_pay") || orderstate.equals("cancel")){
            holder.order_goods_num.setText(context.getString(R.string.gongji)+orderProductBeansBean.getProduct_count()+context.getString(R.string.yfk));
        }else {
            holder.order_goods_num.setText(context.getString(R.string.gongji)+orderProductBeansBean.getProduct_count()+context.getString(R.string.yfk));
        }

        holder.order_price.setText("¥"+DataFormatTool.formatPrice(order_actual_price));

        // Passes the position captured at bind time; setOnItemChildClickListener must be called
        // before any tap, because the listener is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });

        // An is_challenge of 1 disables btn_tiao_zhan and swaps its background; any other value
        // re-enables it. Both branches set every property, so a recycled holder never keeps an
        // earlier row's disabled look.
        if (orderProductBeansBean.getIs_challenge().equals("1")){
            holder.btn_tiao_zhan.setTextColor(context.getResources().getColor(R.color.white));
            holder.btn_tiao_zhan.setBackgroundResource(R.drawable.btn_tiao_zhan_false);
            holder.btn_tiao_zhan.setEnabled(false);
        }else {
            holder.btn_tiao_zhan.setTextColor(context.getResources().getColor(R.color.white));
            holder.btn_tiao_zhan.setBackgroundResource(R.drawable.btn_gradient_queding);
            holder.btn_tiao_zhan.setEnabled(true);
        }

        // The final locals fix this row's values inside the click handlers, so a click uses the
        // data from bind time and does not read the list again.
        final String order_id = dataBean.getOrder_id();
        orderProductBeansBean.getProduct_actual_price();
        final String order_product_id = orderProductBeansBean.getOrder_product_id();
        final String order_merchants_id = orderProductBeansBean.getOrder_merchants_id();
        holder.btn_tiao_zhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go(product_id,orderstate);
            }
        });

        // The handler checks the state again before starting the pay screen; it passes order_id
        // and the unformatted order_actual_price string as the order_id and price extras.
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderstate.equals("wait_pay")){
                    Intent intent = new Intent(context, PayActivityDialog.class);
                    intent.putExtra("order_id",order_id);
                    intent.putExtra("price",order_actual_price);
                    context.startActivity(intent);
                }
            }
        });

        // The adapter's list is not changed here, so the row only changes once new data is set;
        // the event carries the order id and state under the tag cancel_order.
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeMessage homeMessage = new HomeMessage();
                homeMessage.setTag("cancel_order");
                homeMessage.setMessage(order_id);
                homeMessage.setOrderstate(orderstate);
                EventBus.getDefault().post(homeMessage);
            }
        });

        // Same event pattern with the tag wait_receive, for orders in the wait_receive state.
        holder.btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeMessage homeMessage = new HomeMessage();
                homeMessage.setTag("wait_receive");
                homeMessage.setMessage(order_id);
                homeMessage.setOrderstate(orderstate);
                EventBus.getDefault().post(homeMessage);
            }
        });

        // Hands the first product's order_product_id and image to PingJiaActivity.
        holder.btn_ping_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PingJiaActivity.class);
                intent.putExtra("order_product_id",order_product_id);
                intent.putExtra("product_img",product_img);
                context.startActivity(intent);
            }
        });

        // Hands the first product's order_merchants_id to WuLiuDialogActivity.
        holder.btn_wu_liu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WuLiuDialogActivity.class);
                intent.putExtra("order_merchants_id",order_merchants_id);
                context.startActivity(intent);
            }
        });

        holder.btn_shou_hou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button is shown for cancel and end; both post the delete event here.
                // The wait_assessment branch is never reached because the button stays hidden in
                // that state.
                if (orderstate.equals("cancel") || orderstate.equals("end")){
                    HomeMessage homeMessage = new HomeMessage();
                    homeMessage.setTag("delete_cancel");
                    homeMessage.setMessage(order_id);
                    EventBus.getDefault().post(homeMessage);
                }else if (orderstate.equals("wait_assessment")){
                    HomeMessage homeMessage = new HomeMessage();
                    homeMessage.setTag("delete_wait_assessment");
                    homeMessage.setMessage(order_id);
                    homeMessage.setOrderstate(orderstate);
                    EventBus.getDefault().post(homeMessage);
                }
            }
        });

    }

    /**
     * GONE also removes the buttons from layout, so each bind starts with no button taking space
     * and the state branch adds back only the ones it needs.
     */
    private void setViewVisibility(Holder holder){
        holder.btn_tiao_zhan.setVisibility(View.GONE);
        holder.btn_cancel.setVisibility(View.GONE);
        holder.btn_wu_liu.setVisibility(View.GONE);
        holder.btn_delete.setVisibility(View.GONE);
        holder.btn_shou_hou.setVisibility(View.GONE);
        holder.btn_ping_jia.setVisibility(View.GONE);
        holder.btn_receive.setVisibility(View.GONE);
        holder.btn_pay.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up each view once when the holder is created, so binding does not repeat findViewById
     * for every row.
     */
    class Holder extends RecyclerView.ViewHolder {

        TextView tv_order_number;
        TextView order_state;
        NiceImageView goods_img;
        TextView goods_name;
        TextView goods_specification;
        TextView goods_price;
        TextView goods_num;
        TextView order_goods_num;
        TextView order_price;
        TextView btn_tiao_zhan;
        TextView btn_cancel;
        TextView btn_wu_liu;
        TextView btn_delete;
        TextView btn_shou_hou;
        TextView btn_ping_jia;
        TextView btn_receive;
        TextView btn_pay;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            order_state = itemView.findViewById(R.id.order_state);
            goods_img = itemView.findViewById(R.id.goods_img);
            goods_name = itemView.findViewById(R.id.goods_name);
            goods_specification = itemView.findViewById(R.id.goods_specification);
            goods_price = itemView.findViewById(R.id.goods_price);
            goods_num = itemView.findViewById(R.id.goods_num);
            order_goods_num = itemView.findViewById(R.id.order_goods_num);
            order_price = itemView.findViewById(R.id.order_price);
            btn_tiao_zhan = itemView.findViewById(R.id.btn_tiao_zhan);
            btn_cancel = itemView.findViewById(R.id.btn_cancel);
            btn_wu_liu = itemView.findViewById(R.id.btn_wu_liu);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_shou_hou = itemView.findViewById(R.id.btn_shou_hou);
            btn_ping_jia = itemView.findViewById(R.id.btn_ping_jia);
            btn_receive = itemView.findViewById(R.id.btn_receive);
            btn_pay = itemView.findViewById(R.id.btn_pay);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener){
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Callback for a tap on a whole row; it gets the tapped view and the position the row had when
     * it was bound.
     */
    public interface OnItemChildClickListener{
        void onItemChildClick(View view, int position);
    }

    /**
     * RxPermissions asks for all four permissions at once and emits a single Boolean that is true
     * only if every one is granted. On success, product_id is saved in MySP; the upload type is
     * set to member when the id equals MySP's stored video product id and to other otherwise; the
     * video source is set to 0; then PSRecordVideoActivity opens with an Intent that carries no
     * extras.
     */
    public void go(String product_id, String order_state){
        new RxPermissions(Objects.requireNonNull(context))
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            MySP.setProductId(product_id);
                            if (product_id.equals(MySP.getVideoProductId())){
                                MySP.setUploadVideoType("member");
                            }else {
                                MySP.setUploadVideoType("other");
                            }
                            MySP.setVideoFrom("0");
                            Intent intent = new Intent(context, PSRecordVideoActivity.class);
                            context.startActivity(intent);
                        } else {
                            // If any permission is refused, the user only sees a toast and nothing
                            // is written to MySP.
                            ToastUtils.showToast(context,context.getString(R.string.qzszzdkxgqx));
                        }
                    }
                });
    }
}
