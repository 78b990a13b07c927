/*
 * Binds the product lines of one order to rows of the order_goods_item layout. Each row shows the
 * specification image loaded by Glide, the product name, a specification label built from a string
 * resource plus the spec name, the line price formatted by DataFormatTool with a "¥" prefix, and
 * the count prefixed with "x". A tap anywhere on a row goes to the registered
 * OnItemChildClickListener with the row position, so a listener must be set before rows are
 * tapped. setData replaces the list and redraws all rows.
 */
package com.minotra.huixiang.adapter.mine;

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
import com.minotra.huixiang.network.bean.MyOrderDetailBean;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

public class MyOrderDeatilGoodsAdapter extends RecyclerView.Adapter<MyOrderDeatilGoodsAdapter.MyHolder> {
    
    /**
     * May be null; getItemCount treats null as zero lines.
     */
    private List<MyOrderDetailBean.DataBean.OrderProductBeansBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public void setData(List<MyOrderDetailBean.DataBean.OrderProductBeansBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MyOrderDeatilGoodsAdapter(@Nullable List<MyOrderDetailBean.DataBean.OrderProductBeansBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Context context=holder.itemView.getContext();
        MyOrderDetailBean.DataBean.OrderProductBeansBean bean = data.get(position);
        // The image comes from the specification, not the product, and replaces the image of any
        // recycled holder.
        Glide.with(context).load(bean.getSpecification_img()).into(holder.goods_img);
        
        holder.goods_name.setText(bean.getProduct_name());
        // The label prefix is read from resources through the context, so it follows the app's
        // locale, and the spec name is appended with no separator.
        holder.goods_specification.setText(context.getString(R.string.yxgg) + bean.getSpecification_name());
        // The bean's total price for this line, not a unit price, is passed through
        // DataFormatTool.formatPrice before the "¥" sign is prepended.
        holder.goods_price.setText("¥" + DataFormatTool.formatPrice(bean.getProduct_total_price()));
        // A count of 3 displays as "x3".
        holder.goods_num.setText("x" + bean.getProduct_count());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the position this row had when bound.
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);

    }
    /**
     * Finds the image and four text views once per inflated row so later binds reuse them.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        NiceImageView goods_img;
        TextView goods_name, goods_specification, goods_price, goods_num;
        public MyHolder(@NonNull View itemView) {

            super(itemView);
            goods_img=itemView.findViewById(R.id.goods_img);
            goods_name=itemView.findViewById(R.id.goods_name);
            goods_specification=itemView.findViewById(R.id.goods_specification);
            goods_price=itemView.findViewById(R.id.goods_price);
            goods_num=itemView.findViewById(R.id.goods_num);
        }
    }
}
