/*
 * Shows mall products as rows with image, name, formatted price and sales count, and passes row
 * taps to a registered OnItemChildClickListener with the row position. The list is supplied at
 * construction or replaced through setData, which redraws all rows.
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
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.utils.DataFormatTool;

import java.util.List;

public class FootprintGoodsAdapter extends RecyclerView.Adapter<FootprintGoodsAdapter.MyHolder> {
    /**
     * Backing list, held by reference; null means no rows.
     */
    private List<MallProductListBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    /**
     * No redraw here; the first layout pass reads the list through getItemCount.
     */
    public FootprintGoodsAdapter(@Nullable List<MallProductListBean.DataBean> data) {
        this.data = data;
    }


    public void setData(List<MallProductListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Context context = holder.itemView.getContext();
        MallProductListBean.DataBean dataBean = data.get(position);
        Glide.with(context).load(dataBean.getProduct_img()).into(holder.img_product);
        holder.tv_product_name.setText(dataBean.getProduct_name());
        // The raw price goes through DataFormatTool.formatPrice and is then prefixed with the yuan
        // sign, so the row reads as the sign followed by the formatted amount.
        String price = DataFormatTool.formatPrice(dataBean.getProduct_now_price());
        holder.tv_product_price.setText("¥" + price);
        // The sales count is shown followed by the string resource R.string.jian.
        holder.tv_sale_num.setText(dataBean.getProduct_sales() + context.getString(R.string.jian));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder was bound at to the listener set through
                // setOnItemChildClickListener.
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img_product;
        TextView tv_product_name;
        TextView tv_product_price;
        TextView tv_sale_num;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_product = itemView.findViewById(R.id.img_product);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            tv_sale_num = itemView.findViewById(R.id.tv_sale_num);

        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
