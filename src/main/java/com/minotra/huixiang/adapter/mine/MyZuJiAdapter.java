/*
 * Binds MyZuJiListBean entries to rows. Each row shows a video thumbnail, the product's image,
 * name and challenge description, the collection count and, unless the member id is -1, the
 * member's name and avatar. setData replaces the list and rebinds every row, and setArrange stores
 * a mode and does the same. A tap on a row is forwarded to the listener with its bind-time
 * position.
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

public class MyZuJiAdapter extends RecyclerView.Adapter<MyZuJiAdapter.Holder> {

    private String arrange = "vs";
    /**
     * Null until data is supplied; getItemCount treats null as an empty list.
     */
    private List<MyZuJiListBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * Keeps the caller's list reference without copying and rebinds all rows.
     */
    public void setData(List<MyZuJiListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MyZuJiAdapter(@Nullable List<MyZuJiListBean.DataBean> data) {
        this.arrange = arrange;
        this.data = data;
    }

    public void setArrange(String arrange){
        this.arrange = arrange;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_my_zu_ji,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        Context context = holder.itemView.getContext();
        MyZuJiListBean.DataBean dataBean = data.get(position);

        // A member_id of -1 hides the whole ll_user block, name and avatar together. Both branches
        // set visibility so a recycled row never carries over the previous state, and member_id
        // must not be null.
        if (dataBean.getMember_id().equals("-1")){
            holder.ll_user.setVisibility(View.GONE);
        }else {
            holder.ll_user.setVisibility(View.VISIBLE);
        }

        // An empty or null title makes Glide decode the frame at 1000 microseconds of the video
        // URL, center-cropped; a non-empty title is loaded directly as the image URL.
        String title = dataBean.getTitle();
        if (TextUtils.isEmpty(title)){
            Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                    .frame(1000)
                    .centerCrop()
            )
                    .load(dataBean.getVideo())
                    .into(holder.img_video);
        }else {
            Glide.with(context)
                    .load(title)
                    .into(holder.img_video);
        }

        // The product image and member avatar are requested on every bind, even when ll_user is
        // hidden.
        String product_img = dataBean.getProduct_img();
        Glide.with(context).load(product_img).into(holder.img_shangPing);
        holder.tv_shangPingName.setText(dataBean.getProduct_name());
        holder.tv_shangPingJianJie.setText(dataBean.getChallenge_desc());

        // tv_dianZanNum is filled from getCollection_num.
        holder.tv_dianZanNum.setText(dataBean.getCollection_num());
        holder.tv_userNmae.setText(dataBean.getMember_name());
        String member_img = dataBean.getMember_img();
        Glide.with(context).load(member_img).into(holder.user_img);

        // setOnItemChildClickListener must have been called before a tap, since the listener is
        // called without a null check; the position passed is the one from bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener){
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener{
        void onItemChildClick(View view, int position);
    }

    /**
     * Looks up every view of item_video_my_zu_ji once per holder, so binding works only with the
     * stored references.
     */
    class Holder extends RecyclerView.ViewHolder{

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
