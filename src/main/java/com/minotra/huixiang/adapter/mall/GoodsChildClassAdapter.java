/*
 * Lays out product subclasses in item_goods_child_class cells and turns every position from the
 * eighth onward into a "more" cell. Data comes from the constructor or from setData, which
 * replaces the list and redraws. For each position, binding picks between the class icon with its
 * name and the shared more icon and label. Every cell, the more cells included, reports its
 * position to the listener, so the caller decides what a tap at position 7 or later means.
 */
package com.minotra.huixiang.adapter.mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.VideoTypeBean;

import java.util.List;

public class GoodsChildClassAdapter extends RecyclerView.Adapter<GoodsChildClassAdapter.MyHolder> {

    /**
     * Each entry supplies a class name and an image URL; entries at position 7 or later are still
     * fetched, but their fields are not shown.
     */
    private List<VideoTypeBean.DataBean.ProductClassBeansBean> data;

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(GoodsChildClassAdapter.OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public GoodsChildClassAdapter(@Nullable List<VideoTypeBean.DataBean.ProductClassBeansBean> data) {
        this.data = data;
    }

    public void setData(List<VideoTypeBean.DataBean.ProductClassBeansBean> data) {
        this.data = data;
        // Refreshes all cells, which also re-runs the seven-slot split against the new list
        // length.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_child_class, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int i) {
        Context context = myHolder.itemView.getContext();
        // The entry is read before the branch even when the cell will show "more", so the list
        // must cover every bound position.
        VideoTypeBean.DataBean.ProductClassBeansBean productClassBeansBean = data.get(i);
        final int position = i;
        // the first seven slots show real classes, later ones the "more" entry
        if (i<7){
            myHolder.tv_child_name.setText(productClassBeansBean.getClass_name());
            Glide.with(context)
                    .load(productClassBeansBean.getClass_img())
                    .into(myHolder.img_child_class);
            // Both visibilities are set in each branch because holders are recycled; a holder that
            // last showed the more cell would otherwise keep the class image hidden.
            myHolder.img_child_class.setVisibility(View.VISIBLE);
            myHolder.img_more_class.setVisibility(View.GONE);
        }else {
            // Example: for a list of 9, positions 7 and 8 both land here and look identical, since
            // their entries' names and images are ignored.
            myHolder.tv_child_name.setText(context.getString(R.string.more_class));
            myHolder.img_child_class.setVisibility(View.GONE);
            myHolder.img_more_class.setVisibility(View.VISIBLE);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same callback fires for class cells and more cells alike; the listener must
                // be set before the first tap.
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_child_name;
        ImageView img_child_class,img_more_class;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_child_name = (TextView) itemView.findViewById(R.id.tv_child_name);
            img_child_class = (ImageView) itemView.findViewById(R.id.img_child_class);
            img_more_class = (ImageView) itemView.findViewById(R.id.img_more_class);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
