/*
 * Shows HeiMingDan entries as rows with the parent member's avatar and name. A tap on a row's
 * tv_guan_zhu button posts that member's id as a plain String on the default EventBus, so the
 * screen that subscribes to String events acts on it. There is no listener interface; the list is
 * replaced through setData.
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
import com.minotra.huixiang.network.bean.MyHeiMingDanBean;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeiMingDanAdapter extends RecyclerView.Adapter<HeiMingDanAdapter.MyHolder> {
    /**
     * Backing list, held by reference; null means no rows.
     */
    private List<MyHeiMingDanBean.DataBean> data;

    public void setData(List<MyHeiMingDanBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public HeiMingDanAdapter(@Nullable List<MyHeiMingDanBean.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_hei_ming_dan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Context context = holder.itemView.getContext();
        MyHeiMingDanBean.DataBean dataBean = data.get(position);
        Glide.with(context).load(dataBean.getParent_member_img()).into(holder.iv_head);
        holder.tv_userNmae.setText(dataBean.getParent_member_name());
        // Read at bind time so each button posts the id of the member its row was bound to.
        String id = dataBean.getParent_member_id();
        holder.tv_guan_zhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The event is the bare id String, and EventBus delivers by event type, so any
              // subscriber registered for String events receives it.
              EventBus.getDefault().post(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_head;
        TextView tv_userNmae;
        TextView tv_guan_zhu;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_userNmae = itemView.findViewById(R.id.tv_userNmae);
            tv_guan_zhu = itemView.findViewById(R.id.tv_guan_zhu);
        }
    }
}
