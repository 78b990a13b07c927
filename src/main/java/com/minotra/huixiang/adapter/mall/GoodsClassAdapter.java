/*
 * Lists top-level product classes as text rows and colors each one by a selection map that the
 * caller supplies. The constructor stores the list, while setData and setClassIsSelcet only swap
 * references, so the caller triggers the redraw itself after changing either one. During binding,
 * the map entry for the row's position picks the highlight or the plain text color. A tap reports
 * the position to the listener, and the caller then updates the map.
 */
package com.minotra.huixiang.adapter.mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.VideoTypeBean;

import java.util.List;
import java.util.Map;

public class GoodsClassAdapter extends RecyclerView.Adapter<GoodsClassAdapter.MyHolder> {

    private List<VideoTypeBean.DataBean> data;

    /**
     * Keyed by adapter position. Each value is unboxed during binding, so the map must be set and
     * hold an entry for every position before rows bind; otherwise a NullPointerException follows.
     */
    private Map<Integer,Boolean> classIsSelcet;
    private GoodsClassAdapter.OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(GoodsClassAdapter.OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public GoodsClassAdapter(@Nullable List<VideoTypeBean.DataBean> data) {
        this.data = data;
        // No RecyclerView observes the adapter yet during construction, so this notify has nothing
        // to refresh.
        notifyDataSetChanged();
    }

    public void setData(List<VideoTypeBean.DataBean> data) {
        // Does not notify, so the new list appears only after the caller calls
        // notifyDataSetChanged or a similar method.
        this.data = data;
    }

    public void setClassIsSelcet(Map<Integer, Boolean> classIsSelcet) {
        this.classIsSelcet = classIsSelcet;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_class, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        Context context = myHolder.itemView.getContext();
        VideoTypeBean.DataBean dataBean = data.get(i);
        myHolder.tv_class.setText(dataBean.getClass_name());

        // Example: with {0=true, 1=false}, row 0 is drawn in color_f96158 and row 1 in
        // color_666666.
        if (classIsSelcet.get(i)){
            myHolder.tv_class.setTextColor(context.getResources().getColor(R.color.color_f96158));
        }else {
            myHolder.tv_class.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        final int position = i;
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap; the caller flips the map entries
                // and redraws.
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_class;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_class = (TextView) itemView.findViewById(R.id.tv_class);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
