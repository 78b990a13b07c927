/*
 * Binds a list of ClassVideoBean.DataBean entries into rows inflated from item_home_video_list,
 * showing a cover image, the product image and name, the challenge description, the collection
 * count and the member's name and avatar. The list is held by reference and replaced as a whole
 * through the constructor or setData, and getItemCount reads it directly, so rows reflect whatever
 * list was last handed in. Row taps are passed to an OnItemChildClickListener, which has to be set
 * before rows can be tapped because the click handler invokes it directly.
 */
package com.minotra.huixiang.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

public class OthersVideoAdapter extends RecyclerView.Adapter<OthersVideoAdapter.Holder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked for a
     * position in a null list.
     */
    private List<ClassVideoBean.DataBean> data;

    public OthersVideoAdapter(List<ClassVideoBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list and redraws every row; changing the passed list afterwards without
     * calling this again leaves the rows showing old content.
     */
    public void setData(List<ClassVideoBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row view and the adapter position the row had when it was last bound.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View v, int position);
    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Context context = holder.itemView.getContext();
        ClassVideoBean.DataBean mData = data.get(position);
        // Holders are recycled, so every bind sets these three visibilities explicitly instead of
        // relying on the inflated defaults.
        holder.ll_video.setVisibility(View.VISIBLE);
        holder.img_tiaoZhang.setVisibility(View.GONE);
        holder.img_guiZe.setVisibility(View.GONE);
        String title = mData.getTitle();
        // An empty or null title means no cover URL, so Glide decodes a frame 1000 microseconds
        // into the video URL and center-crops it; otherwise the title string itself is loaded as
        // the cover image. The options go onto the request manager returned for this context as
        // defaults, not onto this single request.
        if (TextUtils.isEmpty(title)){
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(1000).centerCrop()).load(mData.getVideo()).into(holder.img_video);
        }else {
            Glide.with(context).load(title).into(holder.img_video);
        }
        Glide.with(context).load(mData.getProduct_img()).into(holder.img_shangPing);
        holder.tv_shangPingName.setText(mData.getProduct_name());
        holder.tv_shangPingJianJie.setText(mData.getChallenge_desc());
        holder.tv_dianZanNum.setText(mData.getCollection_num());
        holder.tv_userNmae.setText(mData.getMember_name());
        String member_img = mData.getMember_img();
        Glide.with(context).load(member_img).into(holder.user_img);
        // A new listener is attached on each bind, replacing the previous one, and it captures
        // position as of this bind.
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
     * Looks up each child view once per inflated row so that binding only assigns content.
     */
    class Holder extends RecyclerView.ViewHolder {

        LinearLayout ll;
        ImageView img_tiaoZhang;
        ImageView img_guiZe;
        ImageView img_video;
        LinearLayout ll_video;
        LinearLayout ll_jianJie;
        ImageView img_shangPing;
        TextView tv_shangPingName;
        TextView tv_shangPingJianJie;
        LinearLayout ll_user;
        NiceImageView user_img;
        TextView tv_userNmae;
        TextView tv_dianZanNum;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
            img_tiaoZhang = itemView.findViewById(R.id.img_tiaoZhang);
            img_guiZe = itemView.findViewById(R.id.img_guiZe);
            img_video = itemView.findViewById(R.id.img_video);
            ll_video = itemView.findViewById(R.id.ll_video);
            ll_jianJie = itemView.findViewById(R.id.ll_jianJie);
            img_shangPing = itemView.findViewById(R.id.img_shangPing);
            tv_shangPingName = itemView.findViewById(R.id.tv_shangPingName);
            tv_shangPingJianJie = itemView.findViewById(R.id.tv_shangPingJianJie);
            ll_user = itemView.findViewById(R.id.ll_user);
            user_img = itemView.findViewById(R.id.user_img);
            tv_userNmae = itemView.findViewById(R.id.tv_userNmae);
            tv_dianZanNum = itemView.findViewById(R.id.tv_dianZanNum);
        }
    }
}
