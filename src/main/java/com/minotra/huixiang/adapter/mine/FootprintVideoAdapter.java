/*
 * Shows a list of MyZuJiListBean entries as video cards, each with a preview image, product name,
 * description and, when a member is attached, that member's avatar, name and good count. The
 * preview comes either from an image URL in the title field or from a frame of the video itself.
 * Row taps go to a registered OnItemChildClickListener with the row position, and setData replaces
 * the whole list.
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
import com.minotra.huixiang.network.bean.MyZuJiListBean;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

public class FootprintVideoAdapter extends RecyclerView.Adapter<FootprintVideoAdapter.Holder> {
    /**
     * Backing list, held by reference; null means no rows.
     */
    private List<MyZuJiListBean.DataBean> data;
    private String cover = "";
    private OnItemChildClickListener mOnItemChildClickListener;

    public FootprintVideoAdapter(@Nullable List<MyZuJiListBean.DataBean> data) {
        this.data = data;
    }

    public void setData(List<MyZuJiListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        Context context = holder.itemView.getContext();
        MyZuJiListBean.DataBean dataBean = data.get(i);
        // When the title is empty there is no image URL, so Glide decodes a frame from the video
        // URL; RequestOptions.frame takes microseconds, so 1000 asks for the frame one millisecond
        // in, center-cropped.
        if (TextUtils.isEmpty(dataBean.getTitle())) {
            Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                    .frame(1000).centerCrop())
                    .load(dataBean.getVideo())
                    .into(holder.mImgVideo);
        } else {
            // A non-empty title is loaded directly as the image source for the preview.
            Glide.with(context).load(dataBean.getTitle()).into(holder.mImgVideo);
        }
        holder.mTvProductName.setText(dataBean.getProduct_name());
        holder.mTvProductDesc.setText(dataBean.getChallenge_desc());
        // A member id of "-1" marks an entry with no member, so the whole user block is hidden.
        if (dataBean.getMember_id().equals("-1")) {
            holder.mLlUser.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled; a row that hid the
            // block must show it again when rebound to an entry with a member.
            holder.mLlUser.setVisibility(View.VISIBLE);
            String user_img = dataBean.getMember_img();
            String user_name = dataBean.getMember_name();
            holder.mTvNickName.setText(user_name);
            Glide.with(context).load(user_img).into(holder.mImgUserHead);
            // The good count is set as text, so getGood_num is used as a string, not an int.
            holder.mTvGoodNum.setText(dataBean.getGood_num());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tap and the position this holder was bound at to the listener set
                // through setOnItemChildClickListener.
                mOnItemChildClickListener.onItemChildClick(v, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * Caches the child views of item_video_list so binding does not repeat findViewById for each
     * row.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView mImgVideo;
        ImageView mImgProduct;
        TextView mTvProductName;
        LinearLayout mLlJianJie;
        TextView mTvProductDesc;
        NiceImageView mImgUserHead;
        TextView mTvNickName;
        ImageView mImgIsShouCang;
        TextView mTvGoodNum;
        LinearLayout mLlUser;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mImgVideo = itemView.findViewById(R.id.img_video);
            mImgProduct = itemView.findViewById(R.id.img_product);
            mTvProductName = itemView.findViewById(R.id.tv_product_name);
            mLlJianJie = itemView.findViewById(R.id.ll_jianJie);
            mTvProductDesc = itemView.findViewById(R.id.tv_product_desc);
            mImgUserHead = itemView.findViewById(R.id.img_user_head);
            mTvNickName = itemView.findViewById(R.id.tv_nick_name);
            mImgIsShouCang = itemView.findViewById(R.id.img_isShouCang);
            mTvGoodNum = itemView.findViewById(R.id.tv_good_num);
            mLlUser = itemView.findViewById(R.id.ll_user);
        }
    }
}
