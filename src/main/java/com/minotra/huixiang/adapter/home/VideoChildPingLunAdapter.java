/*
 * Shows the replies under one top-level comment. Each row has the replier's avatar and name, the
 * name of the person replied to followed by a full-width colon, and the reply text. Tapping the
 * avatar area posts a new HomeMessage tagged "comment" on the default EventBus. It carries the
 * replier's member id, the parent comment id and the replier's name, so a subscriber can open a
 * reply. VideoPingLunAdapter creates one of these per comment row and changes its contents through
 * setData as the replies are expanded or collapsed.
 */
package com.minotra.huixiang.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoChildPingLunAdapter extends RecyclerView.Adapter<VideoChildPingLunAdapter.MyHolder> {
    /**
     * May be the same list object the parent adapter later clears and refills. setData then
     * redraws the rows from its current contents.
     */
    private List<VideoPingLunListBean.DataBean.SonChallengeCommentsBean> data;

    public void setData(List<VideoPingLunListBean.DataBean.SonChallengeCommentsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A null list gives zero rows through getItemCount.
     */
    public VideoChildPingLunAdapter(@Nullable List<VideoPingLunListBean.DataBean.SonChallengeCommentsBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_child_pinglun, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        Context context = holder.itemView.getContext();
        VideoPingLunListBean.DataBean.SonChallengeCommentsBean bean = data.get(position);
        holder.comment_desc.setText(bean.getComment_desc());

        Glide.with(context).load(bean.getMember_img()).into(holder.user_img);//头像

        holder.member_name.setText(bean.getMember_name());// 评论人

        // A parent name of "A" is shown as "A：", with the full-width colon joined by string
        // concatenation.
        holder.tv_comment_name.setText(bean.getParent_member_name()+"：");// 被评论人

        holder.comment_desc.setText(bean.getComment_desc());// 评论


        // 子评论的点击事件
        // 参数用户id member_id
        String comment_member_id = bean.getMember_id();
        // 参数父评论id  parent_comment_id
        String parent_comment_id = bean.getParent_comment_id();
        // 参数当前用户名字 member_name
        String nicke_name = bean.getMember_name();
        holder.ll_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh message instead of reusing one, so subscribers never see
                // a later tap's fields changing an earlier event.
                HomeMessage message = new HomeMessage();
                message.setTag("comment");
                message.setComment_member_id(comment_member_id);
                message.setParent_comment_id(parent_comment_id);
                message.setNicke_name(nicke_name);
                // Delivery depends on subscribers registered with the default EventBus. With none
                // registered, the post reaches no handler.
                EventBus.getDefault().post(message);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as no replies.
        return data == null ? 0 : data.size();
    }


    /**
     * Resolves the row's views once per holder, and binding only fills them in.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        // 用户头像
        LinearLayout ll_user_head;
        // 用户头像
        NiceImageView user_img;
        // 评论人昵称
        TextView member_name;
        //评论时间
        TextView pinglun_time;
        // 被评论人
        TextView tv_comment_name;
        // 评论
        TextView comment_desc;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            ll_user_head = itemView.findViewById(R.id.ll_user_head);
            user_img = itemView.findViewById(R.id.user_img);
            member_name = itemView.findViewById(R.id.member_name);
            pinglun_time = itemView.findViewById(R.id.pinglun_time);
            tv_comment_name = itemView.findViewById(R.id.tv_comment_name);
            comment_desc = itemView.findViewById(R.id.comment_desc);
        }
    }
}
