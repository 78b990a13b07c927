/*
 * Backs a grid with the child classes of one product class, each cell showing the class name and
 * the class image loaded through Glide. Cells reuse the convertView passed in, and a tag holds the
 * views looked up when the cell was inflated. Every binding resets the visibility of both image
 * views.
 */
package com.minotra.huixiang.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.VideoTypeBean;

import java.util.List;

/**
 * Grid of all child classes of a product class in the "more" popup: icon and name.
 */
public class GoodsMoreTypeAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports 0 and no cell is requested.
     */
    private List<VideoTypeBean.DataBean.ProductClassBeansBean> data;
    private Context context;

    public GoodsMoreTypeAdapter(List<VideoTypeBean.DataBean.ProductClassBeansBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at this index; getItemId uses the index as the id too.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // A null convertView means a fresh cell, so it is inflated and its lookups are stored in
        // the tag; otherwise the tag from that earlier inflation is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_child_class, parent, false);
            holder = new MyHolder();
            holder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
            holder.img_child_class = (ImageView) convertView.findViewById(R.id.img_child_class);
            holder.img_more_class = (ImageView) convertView.findViewById(R.id.img_more_class);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        VideoTypeBean.DataBean.ProductClassBeansBean bean = data.get(position);
        holder.tv_child_name.setText(bean.getClass_name());
        Glide.with(context).load(bean.getClass_img()).into(holder.img_child_class);
        // Set on every bind so a reused cell always shows the class image and never the more
        // image.
        holder.img_child_class.setVisibility(View.VISIBLE);
        holder.img_more_class.setVisibility(View.GONE);
        return convertView;
    }

    class MyHolder {
        TextView tv_child_name;
        ImageView img_child_class, img_more_class;
    }
}
