/*
 * Backs a grid of top-level class names, one text cell per list entry, and reuses cells through
 * convertView.
 */
package com.minotra.huixiang.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.VideoTypeBean;

import java.util.List;

/**
 * Grid of the top-level product classes in the "more" popup; cell i is class i.
 */
public class GoodsTypeAdapter extends BaseAdapter {

    private List<VideoTypeBean.DataBean> data;
    private Context context;

    public GoodsTypeAdapter(List<VideoTypeBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports no cells.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag holds the TextView itself rather than a holder object, because it is the only
        // view bound.
        TextView tv_class;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_class, parent, false);
            tv_class = (TextView) convertView.findViewById(R.id.tv_class);
            convertView.setTag(tv_class);
        } else {
            tv_class = (TextView) convertView.getTag();
        }
        // Only the name is bound, and cell i always maps to list index i.
        tv_class.setText(data.get(position).getClass_name());
        return convertView;
    }
}
