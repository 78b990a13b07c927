/*
 * Renders product-linked videos in item_video_list rows. Each row has a cover image, the product
 * image, the product name and the challenge text, plus the member's avatar, name and collection
 * count for entries that have a member. The list arrives through the constructor or setData, which
 * redraws all rows. Each bind chooses the cover source and shows or hides the member row. A tap
 * reports the row's position to the listener set by setOnItemChildClickListener.
 */
package com.minotra.huixiang.adapter.mall;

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
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.Holder> {
    /**
     * Null gives an empty list through getItemCount; otherwise the caller's list is read directly
     * on each bind.
     */
    private List<ProductVideoListBean.DataBean> data;


    private RelatedVideoAdapter.OnItemChildClickListener mOnItemChildClickListener;

    public RelatedVideoAdapter(@Nullable List<ProductVideoListBean.DataBean> data) {
        this.data = data;
    }


    public void setData(List<ProductVideoListBean.DataBean> data) {
        this.data = data;
        // A full refresh, so cover choice, member row visibility and click positions are
        // recomputed for every visible row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_list, viewGroup, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        Context context = holder.itemView.getContext();
        ProductVideoListBean.DataBean dataBean = data.get(i);
        // An empty or null title means the entry has no separate cover, so a frame of the video
        // file itself becomes the cover; otherwise the title string is loaded as the cover image.
        if (TextUtils.isEmpty(dataBean.getTitle())){
            // Glide's frame option takes microseconds, so 1000 picks the frame at one millisecond
            // into the video, and centerCrop fills the view.
            RequestOptions options = new RequestOptions().frame(1000).centerCrop();
            Glide.with(context)
                    .load(dataBean.getVideo())
                    .apply(options)
                    .into(holder.mImgVideo);
        }else {
            Glide.with(context)
                    .load(dataBean.getTitle())
                    .into(holder.mImgVideo);
        }
        String product_img = dataBean.getProduct_img();
        // The product image loads on every bind, whichever branch chose the cover.
        Glide.with(context)
                .load(product_img)
                .into(holder.mImgProduct);
        holder.mTvProductName.setText(dataBean.getProduct_name());
        holder.mTvProductDesc.setText(dataBean.getChallenge_desc());

        // A member id of "-1" marks an entry with no member, and its user row is hidden. The id
        // must not be null, because equals is called on it.
        if (dataBean.getMember_id().equals("-1")){
            holder.mLlUser.setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches because a recycled holder may arrive with the row
            // hidden from a "-1" entry.
            holder.mLlUser.setVisibility(View.VISIBLE);
            String member_img = dataBean.getMember_img();
            Glide.with(context)
                    .load(member_img)
                    .into(holder.mImgUserHead);
            holder.mTvNickName.setText(dataBean.getMember_name());
            // The member fields are filled only in this branch; a hidden row keeps stale values,
            // but they are not visible.
            holder.mTvGoodNum.setText(dataBean.getCollection_num());
        }

        final int position = i;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so it must be registered before any row is
                // tapped.
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }


    class Holder extends RecyclerView.ViewHolder {

        ImageView mImgVideo,mImgProduct;
        TextView mTvProductName,mTvProductDesc,mTvNickName,mTvGoodNum;
        LinearLayout mLlJianJie,mLlUser;


        NiceImageView mImgUserHead;
        ImageView mImgIsShouCang;
        /**
         * All views are looked up once per holder here, so binding avoids repeated findViewById
         * calls on recycled rows.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            mImgVideo = (ImageView) itemView.findViewById(R.id.img_video);
            mImgProduct = (ImageView) itemView.findViewById(R.id.img_product);
            mTvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            mLlJianJie = (LinearLayout) itemView.findViewById(R.id.ll_jianJie);
            mTvProductDesc = (TextView) itemView.findViewById(R.id.tv_product_desc);
            mImgUserHead = (NiceImageView) itemView.findViewById(R.id.img_user_head);
            mTvNickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
            mImgIsShouCang = (ImageView) itemView.findViewById(R.id.img_isShouCang);
            mTvGoodNum = (TextView) itemView.findViewById(R.id.tv_good_num);

            mLlUser = (LinearLayout) itemView.findViewById(R.id.ll_user);
        }
    }


    /**
     * Replaces any earlier listener; rows already bound call the new one, because they read the
     * field at click time.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

}
