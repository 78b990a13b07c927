/*
 * Binds a RecyclerView of rule videos, one full item per entry. Each bind sets up and immediately
 * starts the item's VideoPlayer, shows the overlay panels, and wires the taps. Row taps go to the
 * registered OnItemChildClickListener with the bound position, and the product panel opens
 * GoodsDetailsActivity. The rules, close and comment buttons post one shared HomeMessage on the
 * default EventBus, tagged "guize", "close" or "pinglun". The clear button hides the overlay
 * panels for that holder only.
 */
package com.minotra.huixiang.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.network.bean.GuiZeVideoBean;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.widget.VideoPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc   : 规则 视频列表
 */

public class GuiZeVideoAdapter extends RecyclerView.Adapter<GuiZeVideoAdapter.Holder> implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference, so addData appends into the list the caller passed in, not into a copy.
     */
    private List<GuiZeVideoBean.DataBean> data;

    public GuiZeVideoAdapter(@Nullable List<GuiZeVideoBean.DataBean> data) {
        this.data = data;
    }

    /**
     * Replaces the list reference and rebinds every item. Null is accepted, and getItemCount then
     * reports zero.
     */
    public void setNewData(@Nullable List<GuiZeVideoBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends in place and refreshes every item, not only the new range. The current list must be
     * non-null, so the constructor or setNewData must have supplied one first.
     */
    public void addData(@Nullable List<GuiZeVideoBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guize_video, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        Context context = holder.itemView.getContext();
        GuiZeVideoBean.DataBean dataBean = data.get(position);

        String video = dataBean.getVideo();

        // Setup runs on every bind, so a recycled holder switches to the new item's URL and starts
        // playback at once.
        holder.mJzVideo.setUp(video, 0, "");
        holder.mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.mJzVideo.setVideoImageDisplayType(2);
        holder.mJzVideo.startVideo();

        // The position is captured at bind time. setNewData and addData rebind all holders, so
        // list changes made through them refresh it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });

        String desc = dataBean.getRule_desc();
        String name = dataBean.getRule_name();
        // These views and btn_pingLun share the adapter's single onClick, which tells them apart
        // by view id.
        holder.ll_shangPing.setOnClickListener(this);
        holder.mImgClose.setOnClickListener(this);
        holder.img_userHead.setOnClickListener(this);
        // name and desc are captured per bind, so the posted message carries the item that was
        // tapped, not the last one bound.
        holder.btn_guiZe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setTag("guize");
                message.setTitle(name);
                message.setMessage(desc);
                EventBus.getDefault().post(message);
            }
        });
        holder.btn_pingLun.setOnClickListener(this);
        holder.ll_shangPing.setVisibility(View.VISIBLE);
        holder.ll_right.setVisibility(View.VISIBLE);
        holder.ll_user.setVisibility(View.VISIBLE);
        holder.btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding these views lasts until the holder is bound again, when they are shown
                // for the new item.
                holder.ll_shangPing.setVisibility(View.GONE);
                holder.ll_right.setVisibility(View.GONE);
                holder.ll_user.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so constructing with null is valid until data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        // Dispatching on the id is needed because every holder registers this same listener
        // instance.
        switch (v.getId()) {
            case R.id.ll_shangPing:
                Context context = v.getContext();
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                context.startActivity(intent);
                break;
            case R.id.img_close: // 关闭
                // This case sets only the tag; it does not touch the title or message already on
                // the shared instance.
                message.setTag("close");
                EventBus.getDefault().post(message);
                break;
            case R.id.btn_pingLun: // 评论
                message.setTag("pinglun");
                EventBus.getDefault().post(message);
                break;
            case R.id.img_userHead: // 用户信息

                break;

        }
    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * One instance is mutated and reposted for every event, so receivers see whatever fields the
     * latest setters left on it.
     */
    private HomeMessage message = new HomeMessage();

    /**
     * Resolves every child view once per inflated layout, so binds reuse the references instead of
     * searching the tree again.
     */
    class Holder extends RecyclerView.ViewHolder {
        // 视频
        private VideoPlayer mJzVideo;
        // 关闭按钮
        private ImageView mImgClose;
        // 商品
        private LinearLayout ll_shangPing;
        // 用户信息
        private RelativeLayout ll_user;
        private ImageView img_userHead;
        private LinearLayout ll_right;
        private TextView btn_dianZan;
        private TextView btn_shouCang;
        private TextView btn_pingLun;
        private TextView btn_share;

        //挑战要求
        private TextView btn_guiZe;

        // 清屏按钮
        private TextView btn_clear;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mJzVideo = itemView.findViewById(R.id.jz_video);
            mImgClose = itemView.findViewById(R.id.img_close);
            ll_shangPing = itemView.findViewById(R.id.ll_shangPing);
            img_userHead = itemView.findViewById(R.id.img_userHead);
            ll_right = itemView.findViewById(R.id.ll_right);
            ll_user = itemView.findViewById(R.id.ll_user);
            btn_guiZe = itemView.findViewById(R.id.btn_guiZe);
            btn_clear = itemView.findViewById(R.id.btn_clear);
            btn_dianZan = itemView.findViewById(R.id.btn_dianZan);
            btn_shouCang = itemView.findViewById(R.id.btn_shouCang);
            btn_pingLun = itemView.findViewById(R.id.btn_pingLun);
            btn_share = itemView.findViewById(R.id.btn_share);
        }
    }


}
