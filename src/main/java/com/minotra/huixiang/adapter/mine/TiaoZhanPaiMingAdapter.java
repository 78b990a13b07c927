/*
 * Shows a ranking of challenge entries (TopTenBean) in rows from item_tiaozhan_paiming: rank, a
 * cover, the member's avatar and nickname, and like, share and comment counts. The rank is derived
 * from the row position alone, so the list must arrive already sorted by rank. A tap on the user
 * area opens OthersDetailActivity for that member, and a tap elsewhere on the row goes to the
 * OnItemChildClickListener. The list is set through the constructor, which does not redraw, or
 * setData, which does.
 */
package com.minotra.huixiang.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.mine.OthersDetailActivity;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;
import com.minotra.huixiang.widget.NiceImageView;
import com.minotra.huixiang.widget.XCRoundRectImageView;

import java.util.List;

public class TiaoZhanPaiMingAdapter extends RecyclerView.Adapter<TiaoZhanPaiMingAdapter.MyHolder> {
    private List<TiaoZhanPaiMingBean.DataBean.TopTenBean> data;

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
    public TiaoZhanPaiMingAdapter(@Nullable List<TiaoZhanPaiMingBean.DataBean.TopTenBean> data) {
        this.data = data;
    }

    public void setData(List<TiaoZhanPaiMingBean.DataBean.TopTenBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiaozhan_paiming, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Evaluated left to right: position + 1 is integer addition and only then joined to the
        // empty string, so position 0 shows "1" and position 9 shows "10".
        holder.mTvPaiMing.setText(position + 1 + "");
        TiaoZhanPaiMingBean.DataBean.TopTenBean topTenBean = data.get(position);
        //视频
        String title = topTenBean.getTitle();
        // An empty or null title means no cover image, so a frame 1000 microseconds into the video
        // is decoded and center-cropped; otherwise the title is loaded as the cover URL.
        if (TextUtils.isEmpty(title)) {
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(1000).centerCrop()).load(topTenBean.getVideo()).into(holder.mImgVideo);
        } else {
            Glide.with(context).load(title).into(holder.mImgVideo);
        }

        Glide.with(context).load(topTenBean.getMember_img()).into(holder.mImgUserHead);
        holder.mTvNickName.setText(topTenBean.getMember_name());
        holder.mTvLike.setText(topTenBean.getGood_num());
        holder.mTvShare.setText(topTenBean.getShare_num());
        holder.mTvPingLun.setText(topTenBean.getComment_num());
        // Captured per bind so the profile tap opens the member shown in this row.
        String parent_member_id = topTenBean.getMember_id();
        holder.ll_user_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screen from the row view's context, the one the list was inflated
                // with.
                Intent intent=new Intent(context,OthersDetailActivity.class);
                // The key "parent_member_id" is what the opened screen receives the member id
                // under.
                intent.putExtra("parent_member_id",parent_member_id);
                context.startActivity(intent);
            }
        });

        // ll_user_center has its own click listener and consumes taps inside it, so only taps
        // outside the user area reach this item callback.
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
     * Looks up the row's views once per inflation so binding only assigns content.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        XCRoundRectImageView mImgVideo;
        TextView mTvPaiMing;
        NiceImageView mImgUserHead;
        TextView mTvNickName;
        TextView mTvLike;
        TextView mTvShare;
        TextView mTvPingLun;
        LinearLayout mLayoutVideo;
        LinearLayout ll_user_center;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mImgVideo = itemView.findViewById(R.id.img_video);
            mTvPaiMing = itemView.findViewById(R.id.tv_pai_ming);
            mImgUserHead = itemView.findViewById(R.id.img_user_head);
            mTvNickName = itemView.findViewById(R.id.tv_nick_name);
            mTvLike = itemView.findViewById(R.id.tv_like);
            mTvShare = itemView.findViewById(R.id.tv_share);
            mTvPingLun = itemView.findViewById(R.id.tv_ping_lun);
            mLayoutVideo = itemView.findViewById(R.id.layout_video);
            ll_user_center=itemView.findViewById(R.id.ll_user_center);
        }
    }

}
