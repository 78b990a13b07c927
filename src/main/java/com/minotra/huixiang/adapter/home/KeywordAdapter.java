/*
 * Shows one row per keyword bean with its search name and passes row taps, by position, to a
 * listener set by the caller. The list is held by reference and redrawn in full whenever it is
 * replaced.
 */
package com.minotra.huixiang.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.VideoKeywordBean;

import java.util.List;
import java.util.Map;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.MyHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so binding never reads it.
     */
    private List<VideoKeywordBean.DataBean> data;
    private Map<Integer,Boolean> selectGoods;
    
    // 使用接口回调实现RecyclerView的item点击事件
    private OnItemChildClickListener mOnItemChildClickListener;
    
    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        mOnItemChildClickListener = itemChildClickListener;
    }

    public void setSelectGoods(Map<Integer,Boolean> selectGoods){
        this.selectGoods = selectGoods;
        notifyDataSetChanged();
    }

    public KeywordAdapter(@Nullable List<VideoKeywordBean.DataBean> data) {
        this.data = data;
    }
    
    /**
     * Replaces the list reference and redraws every row, since no change set is computed.
     */
    public void setData(List<VideoKeywordBean.DataBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        // Position comes from RecyclerView and is below data.size(), because getItemCount returned
        // that size.
        VideoKeywordBean.DataBean bean = data.get(position);
        String search_name = bean.getSearch_name();
        holder.tv_name.setText(search_name);

        // item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemChildClickListener must be called before any row can be tapped, because
                // the field is used here directly. The position is the one captured at bind time.
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * Finds tv_name once when the holder is created, so each bind only sets its text.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
