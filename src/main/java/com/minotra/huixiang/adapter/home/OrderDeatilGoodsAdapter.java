/*
 * Lists the products of one merchant inside a created order. Each row loads the specification
 * image with Glide and fills in the product name, specification, total price prefixed with "¥" and
 * count prefixed with "x". Row taps go to a listener by position. The list is held by reference,
 * may start as null, and is redrawn in full when setData replaces it.
 */
package com.minotra.huixiang.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

public class OrderDeatilGoodsAdapter extends RecyclerView.Adapter<OrderDeatilGoodsAdapter.MyHolder> {

    /**
     * Null is allowed until setData is called; getItemCount treats it as zero rows.
     */
    private List<CreateOrderBean.DataBean.OrderMerchantsBeansBean.OrderProductBeansBean> data;
    
    // 使用接口回调实现RecyclerView的item点击事件
    private OnItemChildClickListener mOnItemChildClickListener;
    
    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        mOnItemChildClickListener = itemChildClickListener;
    }
    
    /**
     * Swaps in a new list and redraws all rows with no diffing.
     */
    public void setData(List<CreateOrderBean.DataBean.OrderMerchantsBeansBean.OrderProductBeansBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public OrderDeatilGoodsAdapter(@Nullable List<CreateOrderBean.DataBean.OrderMerchantsBeansBean.OrderProductBeansBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_goods_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        CreateOrderBean.DataBean.OrderMerchantsBeansBean.OrderProductBeansBean dataBean = data.get(position);
        // Glide loads the image asynchronously and ties the request to the row's context, so a
        // recycled holder gets the newer image.
        Glide.with(context).load(dataBean.getSpecification_img()).into(holder.goods_img);
        holder.goods_name.setText(dataBean.getProduct_name());
        holder.goods_specification.setText(dataBean.getSpecification_name());
        // The price text is built from whatever DataFormatTool.formatPrice returns for the product
        // total, with "¥" placed in front.
        holder.goods_price.setText("¥"+ DataFormatTool.formatPrice(dataBean.getProduct_total_price()));
        // The count is joined to "x" by string concatenation, so a count of 3 shows as "x3".
        holder.goods_num.setText("x"+dataBean.getProduct_count());
        // item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before rows are tapped, because the field is used
                // directly. The position is the one captured when the row was bound.
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * Resolves all five views once per holder, so binding only assigns content.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        // 商品图片
        NiceImageView goods_img;
        // 商品名字
        TextView goods_name;
        // 商品规格
        TextView goods_specification;
        // 商品价格
        TextView goods_price;
        // 商品数量
        TextView goods_num;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            goods_img = itemView.findViewById(R.id.goods_img);
            goods_name = itemView.findViewById(R.id.goods_name);
            goods_specification = itemView.findViewById(R.id.goods_specification);
            goods_price = itemView.findViewById(R.id.goods_price);
            goods_num = itemView.findViewById(R.id.goods_num);
        }
    }
}
