/*
 * Binds one specification name per chip and styles each chip from a map keyed by position. A true
 * entry gives white text on the red background; a missing, null or false entry gives gray text on
 * the plain background. The adapter never writes to the map. A tap only reports its position to
 * the listener, and a changed selection appears only once setSelectGoods is called, which redraws
 * every chip.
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
import com.minotra.huixiang.network.bean.ProductDetailBean;

import java.util.List;
import java.util.Map;

/**
 * Specification chips of a product; the selection map marks the chosen one.
 */
public class GoodsGuiGeAdapter extends RecyclerView.Adapter<GoodsGuiGeAdapter.MyHolder> {

    private List<ProductDetailBean.DataBean.ProductSpecificationBeansBean> data;
    /**
     * Keys are adapter positions, not specification ids; a null map shows every chip unselected.
     */
    private Map<Integer, Boolean> selectGoods;

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        mOnItemChildClickListener = itemChildClickListener;
    }

    public GoodsGuiGeAdapter(@Nullable List<ProductDetailBean.DataBean.ProductSpecificationBeansBean> data, Map<Integer, Boolean> selectGoods) {
        this.data = data;
        this.selectGoods = selectGoods;
    }

    /**
     * Also needed after changing the same map in place, because that change alone triggers no
     * redraw.
     */
    public void setSelectGoods(Map<Integer, Boolean> selectGoods) {
        this.selectGoods = selectGoods;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_gui_ge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        holder.tv_name.setText(data.get(position).getSpecification_name());
        // Map.get returns null for an absent key, and the selected != null check avoids unboxing
        // that null.
        Boolean selected = selectGoods == null ? null : selectGoods.get(position);
        if (selected != null && selected) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_name.setBackgroundResource(R.drawable.btn_title_order_red_bg);
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.tv_name.setBackgroundResource(R.drawable.btn_title_order_bg);
        }
        // A new listener is made on every bind and captures the position of this binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
