/*
 * Binds the user's videos to rows that each show a thumbnail, the good_num value and, when the
 * video's challenge_resource is member, the img_tiao_zhan badge. A tap on a row goes to the
 * registered listener with its position, and setData replaces the whole list at once.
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
import com.minotra.huixiang.network.bean.ClassVideoBean;

import java.util.List;

public class MyWorksAdapter extends RecyclerView.Adapter<MyWorksAdapter.MyHolder> {

    /**
     * Null until data is supplied; getItemCount then reports zero rows.
     */
    private List<ClassVideoBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener){
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener{
        void onItemChildClick(View view, int position);
    }

    public void setData(List<ClassVideoBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MyWorksAdapter(@Nullable List<ClassVideoBean.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_works,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        ClassVideoBean.DataBean dataBean = data.get(position);
        // With no title, Glide decodes the thumbnail from the video URL itself: frame(1000) takes
        // the frame at 1000 microseconds (1 ms in), center-cropped. Otherwise the title is loaded
        // directly as the image URL.
        if (TextUtils.isEmpty(dataBean.getTitle())){
            Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                    .frame(1000)
                    .centerCrop()
            )
                    .load(dataBean.getVideo())
                    .into(holder.img_video);
        }else {
            Glide.with(context)
                    .load(dataBean.getTitle())
                    .into(holder.img_video);
        }

        holder.tv_num.setText(dataBean.getGood_num());

        // Visibility is set in both branches because recycled holders would otherwise keep an
        // earlier row's badge; any value other than member hides it, and challenge_resource must
        // not be null.
        if (dataBean.getChallenge_resource().equals("member")){
            holder.img_tiao_zhan.setVisibility(View.VISIBLE);
        }else {
            holder.img_tiao_zhan.setVisibility(View.GONE);
        }

        // The listener must be registered before the first tap; the position is the one captured
        // when this row was bound.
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

    class MyHolder extends RecyclerView.ViewHolder{

        ImageView img_video;
        ImageView img_tiao_zhan;
        TextView tv_num;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            img_video = itemView.findViewById(R.id.img_video);
            img_tiao_zhan = itemView.findViewById(R.id.img_tiao_zhan);
            tv_num = itemView.findViewById(R.id.tv_num);

        }
    }
}
