/*
 * Binds products into item_goods_more rows with image, name, formatted price and sales count; this
 * is the same row layout GoodsByMoreAdapter uses. The list is set at construction or replaced
 * through setData, which redraws every row. getItemCount limits binding to the list size, and each
 * row passes its position to the OnItemChildClickListener on tap. The caller looks up the product
 * in the list it gave this adapter.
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

public class GoodsChildClassListAdapter extends RecyclerView.Adapter<GoodsChildClassListAdapter.MyHolder> {

    /**
     * Null is allowed and gives an empty list; the caller's list object is used directly.
     */
    private List<MallProductListBean.DataBean> data;

    private GoodsChildClassListAdapter.OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public GoodsChildClassListAdapter(@Nullable List<MallProductListBean.DataBean> data) {
        this.data = data;
    }

    public void setData(List<MallProductListBean.DataBean> data) {
        this.data = data;
        // A full data-set change, so every row and its captured click position are rebound.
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
        // Safe to index because binding only happens for positions below getItemCount.
        MallProductListBean.DataBean dataBean = data.get(i);
        Glide.with(context)
                .load(dataBean.getProduct_img())
                .into(myHolder.img_product);

        myHolder.tv_product_name.setText(dataBean.getProduct_name());


        String price = dataBean.getProduct_now_price();
        // DataFormatTool.formatPrice shapes the price text, and the yen sign is added in front.
        myHolder.tv_product_price.setText("¥"+ DataFormatTool.formatPrice(price));

        // The sales count and the R.string.jian text are concatenated directly into one string.
        myHolder.tv_sale_num.setText(dataBean.getProduct_sales()+context.getString(R.string.jian));
        // Copied into a final local so the anonymous listener can capture it.
        final int position = i;
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so the listener has to be registered before the list
                // becomes tappable.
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
