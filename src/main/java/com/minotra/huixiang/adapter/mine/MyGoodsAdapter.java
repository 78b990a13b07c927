/*
 * Shows a list of saved products from the item_mygoods layout, each with an image loaded by Glide,
 * a name and a current price. A tap on a row's product area is handed to the registered
 * OnItemChildClickListener with the row position. A tap on the right-hand view posts a new
 * HomeMessage tagged "deleteProduct" with the product id on the default EventBus. setData swaps
 * the list and redraws every row.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.MyShouCangListBean;
import com.minotra.huixiang.utils.HomeMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyGoodsAdapter extends RecyclerView.Adapter<MyGoodsAdapter.MyHolder> {
    
    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private List<MyShouCangListBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public void setData(List<MyShouCangListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MyGoodsAdapter(@Nullable List<MyShouCangListBean.DataBean> data) {
        this.data = data;
        // No RecyclerView can be observing the adapter during construction, so this notification
        // reaches no one.
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mygoods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Context context=holder.itemView.getContext();
        MyShouCangListBean.DataBean bean = data.get(position);
        // Glide loads with the holder's context and replaces whatever image a recycled holder
        // showed before.
        Glide.with(context).load(bean.getProduct_img()).into(holder.img_product);
        holder.tv_product_name.setText(bean.getProduct_name());
        // The price string is shown exactly as received, with no currency sign or formatting.
        holder.tv_product_price.setText(bean.getProduct_now_price());
        
        holder.ll_shangPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                mOnItemChildClickListener.onItemChildClick(v, position);

            }
        });

        // Holds the product id; this is the value the delete message carries.
        String collection_id = bean.getProduct_id();
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh message per click, so each post carries only its own tag and id.
                HomeMessage message=new HomeMessage();
                message.setTag("deleteProduct");
                message.setProduct_id(collection_id);
                EventBus.getDefault().post(message);
            }
        });
        
    }

    @Override
    public int getItemCount() {
        return data==null ? 0 : data.size();
    }
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);

    }
    /**
     * Caches the row's child views once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        ImageView img_product;
        TextView tv_product_name,tv_product_price;
        TextView right;
        LinearLayout ll_shangPing;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_product=itemView.findViewById(R.id.img_product);
            tv_product_name=itemView.findViewById(R.id.tv_product_name);
            tv_product_price=itemView.findViewById(R.id.tv_product_price);
            right=itemView.findViewById(R.id.right);
            ll_shangPing=itemView.findViewById(R.id.ll_shangPing);
        }
    }
    
    
    
    
}
