/*
 * Shows a list of shop products as rows with image, name, price and an action button, and routes
 * taps out of the adapter in two ways. A tap on a row goes to the registered
 * OnItemChildClickListener with the row position. A tap on the action button is posted on the
 * default EventBus as a HomeMessage tagged "add_goods" that carries the position and product id.
 * The list is replaced wholesale through setData.
 */
package com.minotra.huixiang.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.ShopProductListBean;
import com.minotra.huixiang.utils.HomeMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddGoodsAdapter extends RecyclerView.Adapter<AddGoodsAdapter.MyHolder> {
    /**
     * Backing list, held by reference and not copied; a null list shows zero rows.
     */
    private List<ShopProductListBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public AddGoodsAdapter(@Nullable List<ShopProductListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Replaces the whole list and redraws every row; there is no per-item change notification.
     */
    public void setData(List<ShopProductListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ShopProductListBean.DataBean dataBean = data.get(position);
        Glide.with(context).load(dataBean.getProduct_img()).into(holder.img_product);
        holder.tv_product_name.setText(dataBean.getProduct_name());
        // The price string is shown exactly as the bean returns it, with no formatting or currency
        // sign.
        holder.tv_product_price.setText(dataBean.getProduct_now_price());
        // The layout is shared with other product lists, so the upload-video label is hidden on
        // every row here.
        holder.tv_upload_video.setVisibility(View.GONE);

        holder.tv_adddGoods.setText(R.string.shangjia);
        // Row taps are handed to the listener set through setOnItemChildClickListener, with the
        // position this holder was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });
        // Read once at bind time so the button click posts the id of the product this row was
        // bound to.
        String product_id = dataBean.getProduct_id();
        holder.tv_adddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers get the tag "add_goods", the row position and the product id in the
                // message field; for example, tapping row 2 posts position 2 with that row's
                // product id.
                HomeMessage message = new HomeMessage();
                message.setTag("add_goods");
                message.setPosition(position);
                message.setMessage(product_id);
                EventBus.getDefault().post(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws nothing instead of failing on
        // size().
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_product;
        TextView tv_product_name;
        TextView tv_product_price;
        TextView tv_upload_video;
        TextView tv_adddGoods;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_product = itemView.findViewById(R.id.img_product);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            tv_upload_video = itemView.findViewById(R.id.tv_upload_video);
            tv_adddGoods = itemView.findViewById(R.id.tv_adddGoods);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
