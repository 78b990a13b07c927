/*
 * Draws WuLiu detail entries as a vertical timeline, each row with a time, a date, a content line,
 * a marker icon and connector lines above and below. The row's place in the list decides which
 * connectors are shown and which marker is used, so the first row has no upper line and the last
 * has no lower line. The list is replaced through setData.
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
import com.minotra.huixiang.network.bean.WuLiuListBean;

import java.util.List;

public class MineWuLiuAdapter extends RecyclerView.Adapter<MineWuLiuAdapter.MyHolder> {
    /**
     * Backing list of detail entries, held by reference; null means no rows.
     */
    private List<WuLiuListBean.DataBean.OrderLogisticsDetailBeansBean> data;

    public MineWuLiuAdapter(@Nullable List<WuLiuListBean.DataBean.OrderLogisticsDetailBeansBean> data) {
        this.data = data;
    }

    public void setData(List<WuLiuListBean.DataBean.OrderLogisticsDetailBeansBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wu_liu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Only the top row gets the wu_liu_down1 marker; all later rows use wu_liu_down2.
        if (position == 0) {
            //列表第一条，隐藏上方连线
            holder.mViewUp.setVisibility(View.INVISIBLE);
            holder.mImgNow.setImageResource(R.mipmap.wu_liu_down1);
        } else {
            // Set again in the else branch because holders are recycled and may come from a former
            // first row.
            holder.mViewUp.setVisibility(View.VISIBLE);
            holder.mImgNow.setImageResource(R.mipmap.wu_liu_down2);
        }
        WuLiuListBean.DataBean.OrderLogisticsDetailBeansBean dataBean = data.get(position);
        String dt = dataBean.getLogistics_time();
        // A value such as "A B" puts "B" in the time field and "A" in the date field; a value with
        // no space leaves both texts as they were.
        if (dt.contains(" ")) {
            String[] dt2 = dt.split(" ");
            holder.mTvTime.setText(dt2[1]);
            holder.mTvDate.setText(dt2[0]);
        }
        holder.mTvContent.setText(dataBean.getLogistics_context());

        // The last row hides the lower connector, so a single-row list hides both lines and shows
        // only the marker.
        if (position == data.size() - 1) {
            holder.mViewDown.setVisibility(View.INVISIBLE);
        } else {
            holder.mViewDown.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvDate;
        View mViewUp;
        ImageView mImgNow;
        View mViewDown;
        TextView mTvContent;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mViewUp = itemView.findViewById(R.id.view_up);
            mImgNow = itemView.findViewById(R.id.img_now);
            mViewDown = itemView.findViewById(R.id.view_down);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
