/*
 * Supplies the home list: an optional challenge banner followed by recommended videos. When the
 * challenge list is non-empty, position 0 shows the first challenge image and each later position
 * reads the recommended entry one index lower. Otherwise, positions map straight onto the
 * recommended list. Each video row sizes its cover view from cached home image dimensions, loads a
 * cover or a video frame, fills the product text, and shows a user block unless the member id is
 * "-1". Taps pass the adapter position to the registered OnItemChildClickListener.
 */
package com.minotra.huixiang.adapter.home;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.network.bean.ClassVideoBean;
import com.minotra.huixiang.network.bean.TiaoZhanVideoBean;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

public class HomeVideoRecycleAdapterCopy extends RecyclerView.Adapter<HomeVideoRecycleAdapterCopy.Holder> {
    /**
     * Null and empty are treated alike in both counting and binding.
     */
    private List<TiaoZhanVideoBean.DataBean> tiaoZhanList;
    private List<ClassVideoBean.DataBean> tuiJianList;

    public HomeVideoRecycleAdapterCopy(@Nullable List<TiaoZhanVideoBean.DataBean> tiaoZhanList, @Nullable List<ClassVideoBean.DataBean> tuiJianList) {
        this.tiaoZhanList = tiaoZhanList;
        this.tuiJianList = tuiJianList;
    }

    /**
     * Stores the list without notifying, so the banner only appears or disappears on the next
     * refresh, such as the one setTuiJianList triggers.
     */
    public void setTiaoZhanList(List<TiaoZhanVideoBean.DataBean> tiaoZhanList) {
        this.tiaoZhanList = tiaoZhanList;
    }

    /**
     * Replaces the list and rebinds every row, which also picks up any challenge list stored
     * earlier through setTiaoZhanList.
     */
    public void setTuiJianList(@Nullable List<ClassVideoBean.DataBean> tuiJianList) {
        this.tuiJianList = tuiJianList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Banner and video rows share this layout; binding chooses which part is visible.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video_list, parent, false);
        return new Holder(layout);
    }


    private String cover = "";

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        Context context = holder.itemView.getContext();
        // tiaoZhanList may be null, as the constructor accepts null.
        if (position == 0 && tiaoZhanList != null && tiaoZhanList.size() > 0) { // 挑战大赛
            holder.img_tiaoZhang.setVisibility(View.VISIBLE);
            holder.ll_video.setVisibility(View.GONE);

            // The view is sized from the cached values before loading. Without an override, Glide
            // crops the banner to the view's size.
            int homeImgWidth = SPCache.getHomeImgWidth();
            int challengeHeight = SPCache.getChallengeHeight();
            LinearLayout.LayoutParams ll_layoutParams = (LinearLayout.LayoutParams) holder.img_tiaoZhang.getLayoutParams();
            ll_layoutParams.width = homeImgWidth;
            ll_layoutParams.height = challengeHeight;
            holder.img_tiaoZhang.setLayoutParams(ll_layoutParams);

            // position is 0 here, so this is always the first challenge entry.
            TiaoZhanVideoBean.DataBean dataBean = tiaoZhanList.get(position);
            Glide.with(context)
                    .load(dataBean.getActivity_img())
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.img_tiaoZhang);

        } else {
            holder.ll_video.setVisibility(View.VISIBLE);
            holder.img_tiaoZhang.setVisibility(View.GONE);
            holder.img_guiZe.setVisibility(View.GONE);
        }
        // An empty recommended list ends the bind here, so the row gets no click listener from
        // this bind.
        if (tuiJianList == null || tuiJianList.size() == 0) return;

        final ClassVideoBean.DataBean dataBean;
        if (tiaoZhanList != null && tiaoZhanList.size() > 0 && position > 0) { // 第一个显示轮换大赛
            dataBean = tuiJianList.get(position - 1);
        } else {
            // Without a banner, position 4 reads index 4. With a banner, position 0 also lands
            // here and binds index 0 into the hidden video block.
            dataBean = tuiJianList.get(position);
        }

        int width = SPCache.getHomeImgWidth();
        int height = SPCache.getHomeImgHeight();

        // The cast assumes img_video sits in a RelativeLayout. Setting the size first lets Glide
        // crop the image to exactly these dimensions.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_video.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.img_video.setLayoutParams(layoutParams);

        String videoUrl = dataBean.getVideo();
        // The title field is read as the cover image URL; if it is empty or null, a frame from the
        // video is shown instead.
        String img_url = dataBean.getTitle();
        if (TextUtils.isEmpty(img_url)){
            // Glide's frame option extracts a still image from the video at the given time in
            // microseconds, then center-crops it to the view.
            Glide.with(context)
                    .load(videoUrl)
                    .apply(new RequestOptions().frame(1000 * 1).centerCrop())
                    .into(holder.img_video);
        }else {
            Glide.with(context)
                    .load(img_url)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.img_video);
        }


        String productUrl = dataBean.getProduct_img();
        Glide.with(context)
                .load(productUrl).into(holder.img_shangPing);

        holder.tv_shangPingName.setText(dataBean.getProduct_name());
        holder.tv_shangPingJianJie.setText(dataBean.getChallenge_desc());

        String user_id = dataBean.getMember_id();
        // Every id other than "-1" shows the block and rewrites its fields, so a recycled row
        // never keeps the previous user.
        if (user_id.equals("-1")) { // 官方
            holder.ll_user.setVisibility(View.GONE);
        } else { // 用户显示
            holder.ll_user.setVisibility(View.VISIBLE);

            String good_num = dataBean.getGood_num();
            // TextUtils.isEmpty covers both null and "", so a missing like count shows 0.
            if (TextUtils.isEmpty(good_num)) {
                holder.tv_dianZanNum.setText("0");
            } else {
                holder.tv_dianZanNum.setText(good_num);
            }

            String userHead = dataBean.getMember_img();
            String userName = dataBean.getMember_name();
            holder.tv_userNmae.setText(userName);
            Glide.with(context)
                    .load(userHead).into(holder.user_img);

            dataBean.getIs_collection();


        }


        // Receives the adapter position, not a list index. With a banner, position 3 refers to
        // tuiJianList index 2.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Null lists count as zero; a non-empty challenge list adds one position, as only the
        // first is ever shown.
        int count1 = tiaoZhanList == null || tiaoZhanList.size() == 0 ? 0 : 1;
        int count2 = tuiJianList == null ? 0 : tuiJianList.size();
        return count1 + count2;
    }

    /**
     * Holds every child view of item_home_video_list, looked up once per inflated view.
     */
    class Holder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        // 挑战大赛图
        ImageView img_tiaoZhang;
        // 规则图
        ImageView img_guiZe;

        // 视频
        ImageView img_video;
        LinearLayout ll_video;

        // 简介
        LinearLayout ll_jianJie;
        // 商品图
        ImageView img_shangPing;
        // 商品名称
        TextView tv_shangPingName;
        // 商品简介
        TextView tv_shangPingJianJie;

        // 用户信息
        LinearLayout ll_user;
        // 用户头像
        NiceImageView user_img;
        // 是否收藏
        ImageView img_isShouCang;
        // 用户名称
        TextView tv_userNmae;
        // 点赞数据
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
            img_isShouCang = itemView.findViewById(R.id.img_isShouCang);
            tv_userNmae = itemView.findViewById(R.id.tv_userNmae);
            tv_dianZanNum = itemView.findViewById(R.id.tv_dianZanNum);
        }
    }

    /**
     * Row listeners call this without a null check, so it must be set before any row can be
     * tapped.
     */
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

}
