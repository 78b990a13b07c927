/*
 * Feeds a paged list of full-screen video rows. Each row sets up a VideoPlayer with a video
 * address and passes the value from getTitle to ImageLoaderUtil as the thumbnail. Rows are read
 * first from the detail list and then from the second list. Only the row at adapter position 0
 * starts playing on its own. The rules, comment and close buttons write a tag into one HomeMessage
 * that all rows share. Clear hides a row's overlays, and product taps pause playback.
 */
package com.minotra.huixiang.adapter.home;

import android.content.Context;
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

import cn.jzvd.JZVideoPlayerStandard;

import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.ImageLoaderUtil;
import com.minotra.huixiang.widget.VideoPlayer;

import java.util.List;

/**
 * The first data.size() rows are the detail videos from data. Every later row comes from list,
 * moved up by data.size(), so list.get(position - data.size()) fills it. The count is data.size()
 * plus list.size().
 */
public class UserVideoDetailAdapter extends RecyclerView.Adapter<UserVideoDetailAdapter.Holder> implements View.OnClickListener {

    // 使用接口回调实现RecyclerView的item点击事件
    private OnItemChildClickListener mOnItemChildClickListener;
    /**
     * onBindViewHolder calls data.size() without a null check, so this list must be non-null once
     * rows are bound, even when it is empty.
     */
    private List<UserVideoDetailBean.DataBean> data;
    private List<VideoByWidthBean.DataBean> list;
    private Context context;


    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        mOnItemChildClickListener = itemChildClickListener;
    }


    /**
     * This constructor leaves list null, so getItemCount counts only the detail rows.
     */
    public UserVideoDetailAdapter(@Nullable List<UserVideoDetailBean.DataBean> data) {
        this.data = data;
        message = new HomeMessage();

    }


    public UserVideoDetailAdapter(List<UserVideoDetailBean.DataBean> detailBeanList, List<VideoByWidthBean.DataBean> list) {
        this.data = detailBeanList;
        this.list = list;
        // Both constructors create message, so the rules, comment and close buttons always have
        // one to use when tapped.
        message = new HomeMessage();

    }

    /**
     * Unlike setList, this does not redraw. The caller must trigger a refresh, for example through
     * setList, before the new detail rows appear.
     */
    public void setData(List<UserVideoDetailBean.DataBean> data) {
        this.data = data;
    }

    /**
     * Replaces the second list and redraws every row.
     */
    public void setList(List<VideoByWidthBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiaozhan_video_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        Context context = holder.itemView.getContext();
        // 加载数据
        String video = "";
        String imgUrl = "";
        // Trace with data.size()=2 and list.size()=5: positions 0 and 1 read data. Position 4
        // falls to the third branch and reads list.get(4 - 2), which is list.get(2). Position 6
        // reads list.get(4).
        if (position < data.size()) {
            UserVideoDetailBean.DataBean dataBean = data.get(position);
            video = dataBean.getVideo();
            imgUrl = dataBean.getTitle();

        } else if (data.size() == 0 && list.size() == 0) {
            return;
        } else if (data.size() > 0 && position > 0) {
            VideoByWidthBean.DataBean dataBean1 = list.get(position - data.size());
            video = dataBean1.getVideo();
            imgUrl = dataBean1.getTitle();
        } else {
            VideoByWidthBean.DataBean dataBean1 = list.get(position);
            video = dataBean1.getVideo();
            imgUrl = dataBean1.getTitle();
        }

        // 播放视频
        holder.mJzVideo.setUp(video, 0, "");
        holder.mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 设置视频图片的显示类型
        VideoPlayer.setVideoImageDisplayType(2);
        ImageLoaderUtil.loadImage(holder.itemView.getContext(), imgUrl, holder.mJzVideo.thumbImageView);
        holder.ll_shangPing.setVisibility(View.VISIBLE);
        holder.ll_right.setVisibility(View.VISIBLE);
        holder.ll_user.setVisibility(View.VISIBLE);
        // Auto-start is limited to the holder at adapter position 0, and startVideo is skipped
        // when the player's currentState already equals 3.
        if (holder.getAdapterPosition() == 0) {
            if (holder.mJzVideo.currentState != 3) {
                holder.mJzVideo.startVideo();
            }
        }
        // item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setOnItemChildClickListener to have been called, since the field is
                // used without a check.
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });
        // view点击事件
        holder.ll_shangPing.setOnClickListener(new View.OnClickListener() {  // 商品
            @Override
            public void onClick(View v) {
                // This context is the local taken from holder.itemView, not the field, which
                // shadows it here. goOnPlayOnPause pauses playback through the JZ player's static
                // control.
                if (context != null) {
                    JZVideoPlayerStandard.goOnPlayOnPause();
                }


            }
        });

        // The close and comment buttons share the adapter's onClick, which tells them apart by
        // view id instead of each getting its own listener.
        holder.mImgClose.setOnClickListener(this);// 关闭

        holder.img_userHead.setOnClickListener(this);// 用户头像

        holder.btn_guiZe.setOnClickListener(new View.OnClickListener() {// 规则
            @Override
            public void onClick(View v) {
                // Only the rules button also records the row position. The comment and close taps
                // change only the tag, so the position stays as the last rules tap left it.
                message.setTag("guize");
                message.setPosition(position);
            }
        });

        holder.btn_pingLun.setOnClickListener(this);//评论

        holder.btn_clear.setOnClickListener(new View.OnClickListener() {// 清屏
            @Override
            public void onClick(View v) {
                // Hides the overlays on this holder only. Binding shows them again, so a
                // recycled holder starts visible.
                holder.ll_shangPing.setVisibility(View.GONE);
                holder.ll_right.setVisibility(View.GONE);
                holder.ll_user.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Each list that is null adds zero, so with data of 2 and list null the count is 2.
        return (data == null ? 0 : data.size()) + (list == null ? 0 : list.size());
    }

    /**
     * A single instance per adapter, shared by every row. Each tap overwrites the tag left by the
     * previous one.
     */
    private HomeMessage message;

    @Override
    public void onClick(View v) {
        // Switches on the tapped view's id to choose the tag. Ids with no case leave the message
        // unchanged.
        switch (v.getId()) {
            case R.id.btn_pingLun:// 评论
                message.setTag("pinglun");
                break;
            case R.id.img_close:
                message.setTag("close");
                break;

        }

    }


    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * Looks up every overlay view once per holder, and binding reuses these references.
     */
    class Holder extends RecyclerView.ViewHolder {
        // 视频
        private VideoPlayer mJzVideo;
        // 关闭
        private ImageView mImgClose;
        // 右侧的view
        private LinearLayout ll_right;//清屏时 隐藏
        // 用户信息相关的view
        private RelativeLayout ll_user;//清屏时 隐藏  规则
        // 点击跳转商品
        private LinearLayout ll_shangPing;//点击跳转商品
        // 用户头像
        private ImageView img_userHead;
        // 规则
        private TextView btn_guiZe;
        // 清屏
        private TextView btn_clear;
        // 点赞
        private TextView btn_dianZan;
        // 收藏
        private TextView btn_shouCang;
        // 评论
        private TextView btn_pingLun;
        // 分享
        private TextView btn_share;
        // 商品图片
        private ImageView product_img;
        //商品描述
        private TextView product_desc;
        // 当前价格
        private TextView product_now_price;
        // 约价多少人
        private TextView product_num;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // 视频
            mJzVideo = (VideoPlayer) itemView.findViewById(R.id.jz_video);
            // 关闭
            mImgClose = (ImageView) itemView.findViewById(R.id.img_close);
            // 点击跳转商品
            ll_shangPing = itemView.findViewById(R.id.ll_shangPing);
            // 用户头像
            img_userHead = itemView.findViewById(R.id.img_userHead);
            // 右侧的view
            ll_right = itemView.findViewById(R.id.ll_right);
            // 用户信息相关的view
            ll_user = itemView.findViewById(R.id.ll_user);
            // 规则
            btn_guiZe = itemView.findViewById(R.id.btn_guiZe);
            // 清屏
            btn_clear = itemView.findViewById(R.id.btn_clear);
            // 点赞
            btn_dianZan = itemView.findViewById(R.id.btn_dianZan);
            // 收藏
            btn_shouCang = itemView.findViewById(R.id.btn_shouCang);
            // 评论
            btn_pingLun = itemView.findViewById(R.id.btn_pingLun);
            // 分享
            btn_share = itemView.findViewById(R.id.btn_share);
            // 商品图片
            product_img = itemView.findViewById(R.id.product_img);
            //商品描述
            product_desc = itemView.findViewById(R.id.product_desc);
            // 当前价格
            product_now_price = itemView.findViewById(R.id.product_now_price);
            // 约价多少人
            product_num = itemView.findViewById(R.id.product_num);
        }
    }
}
