/*
 * Fills item_goods_top6 rows with a product's name, formatted price and image; unlike the
 * sales-count lists, it shows no sales figure. The list comes from the constructor or from
 * setData, which replaces it and redraws all rows. The row count follows the list size, and a tap
 * on any row hands its adapter position to the OnItemChildClickListener. The caller resolves the
 * product from that position.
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

public class GoodsByRecommendAdapter extends RecyclerView.Adapter<GoodsByRecommendAdapter.MyHolder> {

    /**
     * May be null, which shows zero rows; the list is shared with the caller, not copied.
     */
    private List<MallProductListBean.DataBean> data;

    private GoodsByRecommendAdapter.OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public GoodsByRecommendAdapter(@Nullable List<MallProductListBean.DataBean> data) {
        this.data = data;
    }

    public void setData(List<MallProductListBean.DataBean> data) {
        this.data = data;
        // Rebinds every row, so text, images and stored click positions all follow the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_top6, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int i) {
        Context context = myHolder.itemView.getContext();
        MallProductListBean.DataBean dataBean = data.get(i);
        myHolder.tv_product_name.setText(dataBean.getProduct_name());

        String price = dataBean.getProduct_now_price();
        // Example: a product with now-price P displays as "¥" followed by whatever formatPrice
        // returns for P.
        myHolder.tv_product_price.setText("¥"+ DataFormatTool.formatPrice(price));

        // The image is bound on each bind because holders are recycled; skipping this would leave
        // another product's picture in the row.
        Glide.with(context)
                .load(dataBean.getProduct_img())
                .into(myHolder.img_product);
        // This is the bind-time index, and it stays valid until the list changes and rows rebind.
        final int position = i;
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setOnItemChildClickListener is called would hit a null listener, so
                // the caller registers it first.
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
        TextView tv_product_name,tv_product_price;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_product = (ImageView) itemView.findViewById(R.id.img_product);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
