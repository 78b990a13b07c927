/*
 * Shows message entries as rows with a title and the date part of the creation time. Row taps go
 * to a registered OnItemChildClickListener with the row position. The list is set in the
 * constructor or replaced through setData.
 */
package com.minotra.huixiang.adapter.mine;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.MessageListBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {
    /**
     * Backing list, held by reference; null means no rows.
     */
    private List<MessageListBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public MessageAdapter(@Nullable List<MessageListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setData(List<MessageListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MessageListBean.DataBean dataBean = data.get(position);
        holder.mTvMessage.setText(dataBean.getMsg_title());
        String dt = dataBean.getCreate_time();
        // Only the part before the first space is shown, so "A B" displays "A"; a value with no
        // space is shown whole.
        if (dt.contains(" ")) {
            String[] dt_ = dt.split(" ");
            holder.mTvDate.setText(dt_[0]);
        } else {
            holder.mTvDate.setText(dt);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder was bound at to the listener set through
                // setOnItemChildClickListener.
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImgMsgClass;
        TextView mTvMsgName;
        TextView mTvMessage;
        TextView mTvDate;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mImgMsgClass = itemView.findViewById(R.id.img_msg_class);
            mTvMsgName = itemView.findViewById(R.id.tv_msg_name);
            mTvMessage = itemView.findViewById(R.id.tv_message);
            mTvDate = itemView.findViewById(R.id.tv_date);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
