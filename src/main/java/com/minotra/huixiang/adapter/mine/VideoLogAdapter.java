/*
 * Shows one row per video log record in a RecyclerView: a video thumbnail, a product image, name
 * and price, and a formatted amount from the record's reward value. The list is set through the
 * constructor or setData, and getItemCount treats a null list as empty. onBindViewHolder fills the
 * views cached by MyHolder and sends row clicks to the listener registered with
 * setOnItemChildClickListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.UserTiaoZhanVideoLogBean;
import com.minotra.huixiang.utils.DataFormatTool;

import java.util.List;

public class VideoLogAdapter extends RecyclerView.Adapter<VideoLogAdapter.MyHolder> {

    private List<UserTiaoZhanVideoLogBean.DataBean> data;

    /**
     * Receives whole-row clicks. It must be set before a row is clicked, because onClick calls it
     * with no null check.
     */
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, then redraws every row. Passing
     * null empties the list.
     */
    public void setData(List<UserTiaoZhanVideoLogBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A null list is accepted here and shown as zero rows until setData supplies one.
     */
    public VideoLogAdapter(@Nullable List<UserTiaoZhanVideoLogBean.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tiao_zhan_log, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        Context context = myHolder.itemView.getContext();
        // Rows are only bound for positions below getItemCount, so data is non-null at this point.
        UserTiaoZhanVideoLogBean.DataBean bean = data.get(position);
        // An empty or null title means the video URL is decoded for a still frame. Otherwise the
        // title string itself is given to Glide as the image source.
        if (TextUtils.isEmpty(bean.getTitle())) {
            // Without a cover image, show a frame taken from the video itself
            RequestOptions options = new RequestOptions().frame(1000).centerCrop();
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(bean.getVideo())
                    .into(myHolder.mImgVideo);
        } else {
            Glide.with(context)
                    .load(bean.getTitle())
                    .into(myHolder.mImgVideo);
        }

        Glide.with(context)
                .load(bean.getProduct_img())
                .into(myHolder.mImgProduct);
        myHolder.mTvProductName.setText(bean.getProduct_name());
        // Prefixes the formatted price with the yuan sign, so the shown text is "¥" followed by
        // whatever formatPrice returns.
        myHolder.mTvProductPrice.setText("¥" + DataFormatTool.formatPrice(bean.getProduct_price()));
        String reward_value = bean.getReward_value();
        myHolder.mTvShouYi.setText(DataFormatTool.formatPrice(reward_value));
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row had when it was bound, together with the clicked
                // view.
                mOnItemChildClickListener.onItemChildClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so RecyclerView binds no rows before data exists.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so rebinding a recycled row
     * reuses these references.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImgVideo;
        TextView mTvEnd;
        ImageView mImgProduct;
        TextView mTvProductName;
        TextView mTvProductPrice;
        ImageView mImgMianDan;
        TextView mTvHour;
        TextView mTvMinute;
        TextView mTvSecond;
        LinearLayout mLlDaoJiShi;
        TextView mTvShouYi;
        LinearLayout mLlShouYi;
        LinearLayout mLayoutVideo;

        public MyHolder(@NonNull View view) {
            super(view);
            mImgVideo = view.findViewById(R.id.img_video);
            mTvEnd = view.findViewById(R.id.tv_end);
            mImgProduct = view.findViewById(R.id.img_product);
            mTvProductName = view.findViewById(R.id.tv_product_name);
            mTvProductPrice = view.findViewById(R.id.tv_product_price);
            mImgMianDan = view.findViewById(R.id.img_mian_dan);
            mTvHour = view.findViewById(R.id.tv_hour);
            mTvMinute = view.findViewById(R.id.tv_minute);
            mTvSecond = view.findViewById(R.id.tv_second);
            mLlDaoJiShi = view.findViewById(R.id.ll_dao_ji_shi);
            mTvShouYi = view.findViewById(R.id.tv_shou_yi);
            mLlShouYi = view.findViewById(R.id.ll_shou_yi);
            mLayoutVideo = view.findViewById(R.id.layout_video);
        }
    }
}
