/*
 * Shows earnings detail rows from item_shou_yi_detail: the activity image, the product image and
 * name, the current product price and the reward value. Both amounts are run through
 * DataFormatTool.formatPrice and given a "¥" prefix. The list comes from the constructor, which
 * does not redraw, or from setData, which does. Row taps are forwarded with the bind-time position
 * to the OnItemChildClickListener, which must be set first.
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
import com.minotra.huixiang.network.bean.MyShouYiListBean;
import com.minotra.huixiang.utils.DataFormatTool;

import java.util.List;

public class ShouYiDetailAdapter extends RecyclerView.Adapter<ShouYiDetailAdapter.MyHolder> {

    private List<MyShouYiListBean.DataBean> data;

    public interface OnItemChildClickListener {
        void onItemChildClick(View v, int position);

    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /**
     * Nullable; a null list counts as zero rows.
     */
    public ShouYiDetailAdapter(@Nullable List<MyShouYiListBean.DataBean> data) {
        this.data = data;
    }

    public void setData(List<MyShouYiListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shou_yi_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Context context = holder.itemView.getContext();
        MyShouYiListBean.DataBean dataBean = data.get(position);
        // The activity image goes into the view with id img_video.
        Glide.with(context).load(dataBean.getActivity_img()).into(holder.mImgVideo);
        Glide.with(context).load(dataBean.getProduct_img()).into(holder.mImgProduct);
        holder.mTvProductName.setText(dataBean.getProduct_name());
        // The "¥" sign is added here, outside the formatter, so formatPrice's output should hold
        // only the number.
        holder.mTvProductPrice.setText("¥" + DataFormatTool.formatPrice(dataBean.getProduct_now_price()));
        holder.mTvShouYi.setText("¥" + DataFormatTool.formatPrice(dataBean.getReward_value()));
        // Replaced on every bind, so the captured position matches the row's latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Resolves the child views once per inflated row; binding then only fills them.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImgVideo;
        ImageView mImgProduct;
        TextView mTvProductName;
        TextView mTvProductPrice;
        TextView mTvShouYi;
        LinearLayout mLayoutVideo;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mImgVideo = itemView.findViewById(R.id.img_video);
            mImgProduct = itemView.findViewById(R.id.img_product);
            mTvProductName = itemView.findViewById(R.id.tv_product_name);
            mTvProductPrice = itemView.findViewById(R.id.tv_product_price);
            mTvShouYi = itemView.findViewById(R.id.tv_shou_yi);
            mLayoutVideo = itemView.findViewById(R.id.layout_video);
        }
    }
}
