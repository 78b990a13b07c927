/*
 * Lists members from the item_my_guanzhu layout, each with an avatar loaded by Glide and a
 * nickname. Tapping a row's tv_guan_zhu view posts that member's id as a bare String on the
 * default EventBus, while a tap anywhere else on the row goes to the registered
 * OnItemChildClickListener with the row position. setData replaces the list and redraws, and the
 * constructor stores the list without notifying.
 */
package com.minotra.huixiang.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.MyGuanZhuListBean;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyGuanZhuAdapter extends RecyclerView.Adapter<MyGuanZhuAdapter.MyHolder> {

    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<MyGuanZhuListBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public void setData(List<MyGuanZhuListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MyGuanZhuAdapter(@Nullable List<MyGuanZhuListBean.DataBean> data) {
        this.data = data;
    }
    
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_guanzhu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        Context context=holder.itemView.getContext();
        MyGuanZhuListBean.DataBean bean = data.get(position);

        // Glide ties the load to the holder's context and overwrites the avatar a recycled holder
        // previously showed.
        Glide.with(context).load(bean.getMember_img()).into(holder.iv_head);
        holder.tv_userNmae.setText(bean.getMember_nick_name());
        String is_follow = bean.getIs_follow();
        
        String parent_member_id = bean.getMember_id();
        holder.tv_guan_zhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is the plain member id String, so it reaches subscribers whose event
                // parameter is a String, not a HomeMessage.
                EventBus.getDefault().post(parent_member_id);
            }
        });
        // Covers the whole row; a tap on the tv_guan_zhu view is handled by that view's own
        // listener instead.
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
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);

    }

    /**
     * Caches the avatar view and the two text views once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_head;
        TextView tv_userNmae, tv_guan_zhu;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_userNmae = itemView.findViewById(R.id.tv_userNmae);
            tv_guan_zhu = itemView.findViewById(R.id.tv_guan_zhu);
        }
    }
}
