/*
 * Lists challenge video log entries in rows from item_tiaozhan_video_log: a frame from the video,
 * the challenge description, and the product's image, name and price. The constructor only stores
 * the list; setData stores and redraws all rows. A tap on a row is forwarded with its bind-time
 * position to the OnItemChildClickListener, which must be set before rows are tapped.
 */
package com.minotra.huixiang.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.UserTiaoZhanVideoLogBean;

import java.util.List;

public class ShangJiaVideoAdapter extends RecyclerView.Adapter<ShangJiaVideoAdapter.MyHolder> {

    private List<UserTiaoZhanVideoLogBean.DataBean> data;

    public interface OnItemChildClickListener {
        void onItemChildClick(View v, int position);

    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /**
     * Nullable; a null list makes getItemCount return zero.
     */
    public ShangJiaVideoAdapter(@Nullable List<UserTiaoZhanVideoLogBean.DataBean> data) {
        this.data = data;
    }

    public void setData(List<UserTiaoZhanVideoLogBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiaozhan_video_log, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Context context = holder.itemView.getContext();
        UserTiaoZhanVideoLogBean.DataBean dataBean = data.get(position);
        // frame takes microseconds, so 1000000 picks the frame one second into the video,
        // center-cropped; the options are set as defaults on this context's request manager.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop()).load(dataBean.getVideo()).into(holder.img_video);
        holder.tv_video_desc.setText(dataBean.getChallenge_desc());

        // When the entry has no product image, the title string is loaded as the image URL
        // instead.
        if (TextUtils.isEmpty(dataBean.getProduct_img())){
            Glide.with(context).load(dataBean.getTitle()).into(holder.img_product);
        }else {
            Glide.with(context).load(dataBean.getProduct_img()).into(holder.img_product);
        }
        holder.tv_product_name.setText(dataBean.getProduct_name());
        // The price is set first and then replaced by "0.00" when it is null or empty, so an entry
        // without a price shows "0.00" rather than a blank field.
        holder.tv_product_price.setText(dataBean.getProduct_price());
        if (TextUtils.isEmpty(dataBean.getProduct_price())) {
            holder.tv_product_price.setText("0.00");
        }
        // Each bind replaces the row's listener, capturing this bind's position.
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
     * Finds the five child views once per inflated row so binding only assigns content.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_video;
        TextView tv_video_desc;
        ImageView img_product;
        TextView tv_product_name;
        TextView tv_product_price;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_video = itemView.findViewById(R.id.img_video);
            tv_video_desc = itemView.findViewById(R.id.tv_video_desc);
            img_product = itemView.findViewById(R.id.img_product);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
        }
    }

}
