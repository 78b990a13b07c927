/*
 * Shows mall products in a RecyclerView, one item_goods_more row per product with its image, name,
 * price and sales count. The caller supplies the list in the constructor or through setData.
 * setData swaps the reference and redraws every row, and getItemCount then sets how many rows
 * bind. Each bound row forwards a tap to the registered OnItemChildClickListener with its adapter
 * position, and the caller maps that position back to a product in its own list.
 */
package com.minotra.huixiang.adapter.mall;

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
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.utils.DataFormatTool;

import java.util.List;

public class GoodsByMoreAdapter extends RecyclerView.Adapter<GoodsByMoreAdapter.MyHolder> {

    /**
     * Held by reference and may be null; getItemCount turns null into an empty list instead of
     * failing.
     */
    private List<MallProductListBean.DataBean> data;

    private GoodsByMoreAdapter.OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public GoodsByMoreAdapter(@Nullable List<MallProductListBean.DataBean> data) {
        this.data = data;
    }

    public void setData(List<MallProductListBean.DataBean> data) {
        this.data = data;
        // This is a full refresh, so every visible row is rebound and the positions captured for
        // clicks match the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_more, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int i) {
        Context context = myHolder.itemView.getContext();
        // The index is always in range because the RecyclerView binds only positions below
        // getItemCount.
        MallProductListBean.DataBean dataBean = data.get(i);
        Glide.with(context)
                .load(dataBean.getProduct_img())
                .into(myHolder.img_product);

        myHolder.tv_product_name.setText(dataBean.getProduct_name());

        String price = dataBean.getProduct_now_price();
        // The raw price string goes through DataFormatTool.formatPrice, and a yen sign is put in
        // front of the result.
        myHolder.tv_product_price.setText("¥"+DataFormatTool.formatPrice(price));

        // The sales value and the R.string.jian text are joined by plain concatenation, with no
        // separator added between them.
        myHolder.tv_sale_num.setText(dataBean.getProduct_sales()+context.getString(R.string.jian));
        // The position is captured at bind time; the rebind after setData refreshes it.
        final int position = i;
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a check, so setOnItemChildClickListener must run
                // before any row can be tapped.
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img_product;
        TextView tv_product_name,tv_product_price,tv_sale_num;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_product = (ImageView) itemView.findViewById(R.id.img_product);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_sale_num = (TextView) itemView.findViewById(R.id.tv_sale_num);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
