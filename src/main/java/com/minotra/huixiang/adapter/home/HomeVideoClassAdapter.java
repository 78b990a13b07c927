/*
 * Supplies the home video list in one of two modes chosen by arrange. In mode "vs", the first row
 * can be a challenge banner followed by recommended videos, with later positions shifted down by
 * one. Any other mode shows the class list one to one. Each video row gets a cover sized to the
 * cached home image dimensions, a product image, a name and a description, plus a user block that
 * is hidden when the member id is "-1". Taps pass the adapter position to the registered
 * OnItemChildClickListener, and every setter except setTiaoZhanList triggers a full rebind.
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

/**
 * Desc   : 首页推荐视频列表
 */
public class HomeVideoClassAdapter extends RecyclerView.Adapter<HomeVideoClassAdapter.Holder> {
    private List<TiaoZhanVideoBean.DataBean> tiaoZhanList;
    private List<ClassVideoBean.DataBean> tuiJianList;

    private List<ClassVideoBean.DataBean> classList;
    /**
     * Compared with equals in both binding and counting, so it must be non-null. The initial "vs"
     * is replaced by whatever the constructor receives.
     */
    private String arrange = "vs";

    public HomeVideoClassAdapter(String arrange, @Nullable List<TiaoZhanVideoBean.DataBean> tiaoZhanList, @Nullable List<ClassVideoBean.DataBean> tuiJianList, List<ClassVideoBean.DataBean> classList) {
        this.arrange = arrange;
        this.tiaoZhanList = tiaoZhanList;
        this.tuiJianList = tuiJianList;
        this.classList = classList;
    }

    /**
     * Stores the list without notifying, so the change appears on the next refresh, for example
     * from setTuiJianList or setArrange.
     */
    public void setTiaoZhanList(List<TiaoZhanVideoBean.DataBean> tiaoZhanList) {
        this.tiaoZhanList = tiaoZhanList;
    }

    public void setTuiJianList(@Nullable List<ClassVideoBean.DataBean> tuiJianList) {
        this.tuiJianList = tuiJianList;
        notifyDataSetChanged();
    }

    public void setClassList(List<ClassVideoBean.DataBean> classList) {
        this.classList = classList;
        notifyDataSetChanged();
    }

    /**
     * Switching mode changes both the item count and the list each position reads from, so every
     * item is rebound.
     */
    public void setArrange(String arrange) {
        this.arrange = arrange;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both banner and video rows. Binding toggles visibility to show the
        // right part, so the adapter needs a single view type.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video_list, parent, false);
        return new Holder(layout);
    }

    private String cover = "";

    @Override
    public void onBindViewHolder(@NonNull Holder holder,final int position) {

        Context context = holder.itemView.getContext();
        final ClassVideoBean.DataBean dataBean;
        if (arrange.equals("vs")) { // 推荐

            // Only the first challenge item is ever shown; getItemCount adds one position for it.
            if (position == 0 && tiaoZhanList.size() > 0) { // 挑战大赛
                TiaoZhanVideoBean.DataBean tiaoZhanDataBean = tiaoZhanList.get(position);

                // Glide decodes the banner at these cached sizes, and the view is given the same
                // size below, so the image and the view match.
                int homeImgWidth = SPCache.getHomeImgWidth();
                int challengeHeight = SPCache.getChallengeHeight();

                Glide.with(context)
                        .load(tiaoZhanDataBean.getActivity_img())
                        .apply(new RequestOptions().centerCrop().override(homeImgWidth, challengeHeight))
                        .into(holder.img_tiaoZhang);

                // The cast assumes img_tiaoZhang's parent in the layout is a LinearLayout; any
                // other parent would throw ClassCastException here.
                LinearLayout.LayoutParams ll_layoutParams = (LinearLayout.LayoutParams) holder.img_tiaoZhang.getLayoutParams();
                ll_layoutParams.width = homeImgWidth;
                ll_layoutParams.height = challengeHeight;
                holder.img_tiaoZhang.setLayoutParams(ll_layoutParams);
                holder.img_tiaoZhang.setVisibility(View.VISIBLE);
                holder.img_guiZe.setVisibility(View.GONE);
                // Banner rows hide the video block. When recommended items exist, binding still
                // continues below and fills that hidden block.
                holder.ll_video.setVisibility(View.GONE);

            } else {
                holder.ll_video.setVisibility(View.VISIBLE);
                holder.img_tiaoZhang.setVisibility(View.GONE);
                holder.img_guiZe.setVisibility(View.GONE);
            }
            // With no recommended items the method ends here, so the row gets neither video data
            // nor a click listener from this bind.
            if (tuiJianList == null || tuiJianList.size() == 0) return;

            // Positions after the banner shift down by one: with a banner, position 3 maps to
            // tuiJianList index 2.
            if (tiaoZhanList.size() > 0 && position > 0) { // 第一个显示轮换大赛
                dataBean = tuiJianList.get(position - 1);
            } else {
                // Reached at position 0 and whenever there is no banner. At position 0 with a
                // banner, index 0 is bound into the hidden block; without a banner, position 2
                // reads index 2.
                dataBean = tuiJianList.get(position);
            }

        }else {

            // Class mode never shows a banner, so positions map directly onto classList indexes.
            holder.ll_video.setVisibility(View.VISIBLE);
            holder.img_tiaoZhang.setVisibility(View.GONE);
            holder.img_guiZe.setVisibility(View.GONE);

            dataBean = classList.get(position);
        }


        int width = SPCache.getHomeImgWidth();
        int height = SPCache.getHomeImgHeight();

        String videoUrl = dataBean.getVideo();
        // The title field is read as the cover image URL. If it is empty or null, the cover falls
        // back to a frame taken from the video URL.
        String img_url = dataBean.getTitle();
        if (TextUtils.isEmpty(img_url)){
            // Glide's frame option extracts a still image from the video at the given time, in
            // microseconds, then crops and resizes it to the row size.
            Glide.with(context)
                    .load(videoUrl)
                    .apply(new RequestOptions().frame(1000 * 1).centerCrop().override(width, height))
                    .into(holder.img_video);
        }else {
            Glide.with(context)
                    .load(img_url)
                    .apply(new RequestOptions().centerCrop().override(width, height))
                    .into(holder.img_video);
        }


        // The cast assumes img_video sits in a RelativeLayout. The width and height equal the
        // Glide override, so the cropped image fills the view exactly.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_video.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.img_video.setLayoutParams(layoutParams);

        String productUrl = dataBean.getProduct_img();
        Glide.with(context)
                .load(productUrl).into(holder.img_shangPing);

        holder.tv_shangPingName.setText(dataBean.getProduct_name());
        holder.tv_shangPingJianJie.setText(dataBean.getChallenge_desc());

        String user_id = dataBean.getMember_id();
        // Every id other than "-1" shows the block and rewrites the like count, name and avatar,
        // so a recycled row never keeps the previous user's data.
        if (user_id.equals("-1")) { // 官方
            holder.ll_user.setVisibility(View.GONE);
        } else { // 用户显示
            holder.ll_user.setVisibility(View.VISIBLE);

            String good_num = dataBean.getGood_num();
            // TextUtils.isEmpty treats null and "" alike, so a missing like count shows 0.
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

        // The listener receives the adapter position, not a list index. In "vs" mode with a
        // banner, position 3 refers to tuiJianList index 2.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // In "vs" mode the count is one challenge banner, if any, plus the recommended items; in
        // any other mode it is the class list size. Null lists count as zero.
        int count1 = tiaoZhanList == null || tiaoZhanList.size() == 0 ? 0 : 1;
        int count2 = tuiJianList == null ? 0 : tuiJianList.size();
        int count3 = classList == null ? 0 : classList.size();
        return arrange.equals("vs") ? count1 + count2 : count3;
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
