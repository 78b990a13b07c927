/*
 * Lists top-level video comments. Each row shows the avatar (a bundled icon when the address is
 * empty), the name, the text and the part of the create time before its first space. Beneath it
 * sits a nested list of replies drawn by a VideoChildPingLunAdapter made fresh for each bind.
 * Replies start collapsed to the first one. The open button reveals them all at once when there
 * are 10 or fewer, otherwise up to 10 more per tap, and the off button collapses back to one. This
 * state lives in locals captured by the click handlers, so rebinding a row resets it.
 */
package com.minotra.huixiang.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.VideoPingLunListBean;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoPingLunAdapter extends RecyclerView.Adapter<VideoPingLunAdapter.MyHolder> {

    /**
     * Null is allowed and gives zero rows. Once rows are bound, every bean must carry non-null
     * create time and reply list, because both are used without checks.
     */
    private List<VideoPingLunListBean.DataBean> data;
    private List<String> childShow;
    private List<String> childAll;

    // 使用接口回调实现RecyclerView的item点击事件
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setData(List<VideoPingLunListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public VideoPingLunAdapter(@Nullable List<VideoPingLunListBean.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_pinglun, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        Context context = holder.itemView.getContext();

        VideoPingLunListBean.DataBean bean = data.get(position);

        // TextUtils.isEmpty is true for null as well as "", so a missing avatar address also falls
        // back to the bundled icon.
        if (TextUtils.isEmpty(bean.getMember_img())) {
            Glide.with(context).load(R.mipmap.dhl_zm_select_icon).into(holder.user_img);//头像
        } else {
            Glide.with(context).load(bean.getMember_img()).into(holder.user_img);//头像
        }

        holder.member_name.setText(bean.getMember_name());// 评论人

        holder.comment_desc.setText(bean.getComment_desc());// 评论

        // 评论时间
        String create_time = bean.getCreate_time();
        // The create time must be non-null. A value such as "day time" is split on spaces and only
        // "day" is shown. A value without a space is shown whole.
        if (create_time.contains(" ")) {
            String[] time = create_time.split(" ");
            holder.pinglun_time.setText(time[0]);
        } else {
            holder.pinglun_time.setText(bean.getCreate_time());// 评论时间
        }


        // 子评论

        // 子评论展示数据集
        List<VideoPingLunListBean.DataBean.SonChallengeCommentsBean> childAll = bean.getSonChallengeComments();
        // A new list per bind holds the replies currently shown. The child adapter and both button
        // handlers share this same object.
        List<VideoPingLunListBean.DataBean.SonChallengeCommentsBean> childShow = new ArrayList<>();
        // 默认显示一条
        int[] page = {1};
        // With no replies, both buttons stay hidden, so the off handler's childAll.get(0) can
        // never run on an empty list.
        if (childAll.size() > 0) {
            childShow.add(childAll.get(0));
            // 默认显示一条  收起按钮不显示  展开按钮显示
            holder.tv_off.setVisibility(View.GONE);
            holder.tv_open.setVisibility(View.VISIBLE);
        } else {
            holder.tv_off.setVisibility(View.GONE);
            holder.tv_open.setVisibility(View.GONE);
        }
        // 初始化子评论
        VideoChildPingLunAdapter childAdapter = new VideoChildPingLunAdapter(childShow);

        holder.recycler_child.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.recycler_child.setAdapter(childAdapter);
        // 收起按钮点击事件
        holder.tv_off.setOnClickListener(new View.OnClickListener() {    //收起
            @Override
            public void onClick(View v) {

                // Collapsing resets the page and refills the shared list with only the first
                // reply. The next open tap therefore starts again from page 1.
                page[0] = 1;
                childShow.clear();
                childShow.add(childAll.get(0));
                childAdapter.setData(childShow);
                holder.tv_open.setVisibility(View.VISIBLE);
                holder.tv_off.setVisibility(View.GONE);
            }
        });


        holder.tv_open.setOnClickListener(new View.OnClickListener() { //展开
            @Override
            public void onClick(View v) {
                // Trace with 25 replies: the first tap covers i 0 to 9, skips 0 and shows 10, with
                // page now 2. The next tap adds 10 to 19, giving 20. The third adds 20 to 24,
                // skipping indexes past 24, giving 25. That matches the size, so open hides and
                // off shows.
                if (childAll.size() > 10) {
                    for (int i = (page[0] - 1) * 10; i < page[0] * 10; i++) {
                        // Index 0 is skipped because the first reply is already in childShow from
                        // binding. Indexes past the end are skipped so the last page can be short.
                        if (i > childAll.size() - 1 || i == 0) {
                            continue;
                        }
                        childShow.add(childAll.get(i));
                    }
                    page[0]++;
                    childAdapter.setData(childShow);
                    if (childShow.size() == childAll.size()) {
                        holder.tv_open.setVisibility(View.GONE);
                        holder.tv_off.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With 10 or fewer replies, the child adapter receives childAll itself and
                    // page stays unchanged. childShow still holds only the first reply, which the
                    // off handler reuses.
                    childAdapter.setData(childAll);
                    holder.tv_open.setVisibility(View.GONE);
                    holder.tv_off.setVisibility(View.VISIBLE);
                }
            }
        });


        //    设置RecyclerView的item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取item的点击事件
                mOnItemClickListener.onItemClick(v, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches the row's views, including the nested reply list and the two toggle buttons, so
     * binding only fills them in.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        // 头像
        NiceImageView user_img;
        // 评论人
        TextView member_name;
        // 评论时间
        TextView pinglun_time;
        // 评论内容
        TextView comment_desc;
        // 子评论
        RecyclerView recycler_child;
        //关闭   收起
        TextView tv_off;
        // 展开
        TextView tv_open;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            user_img = itemView.findViewById(R.id.user_img);
            member_name = itemView.findViewById(R.id.member_name);
            pinglun_time = itemView.findViewById(R.id.pinglun_time);
            comment_desc = itemView.findViewById(R.id.comment_desc);
            recycler_child = itemView.findViewById(R.id.recycler_child);
            tv_off = itemView.findViewById(R.id.tv_off);
            tv_open = itemView.findViewById(R.id.tv_open);

        }

    }
}
