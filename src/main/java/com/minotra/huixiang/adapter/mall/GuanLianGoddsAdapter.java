/*
 * Shows products in item_guan_lian_goods rows with a selection image whose state comes from a
 * position-keyed map. The constructor starts with an empty LinkedHashMap. The caller fills a map
 * and passes it through setSelectGoods, which also redraws every row, while setData swaps the list
 * without a redraw. Rows only display the state: a tap just reports the position to the listener,
 * so toggling an entry and handing the map back is the caller's job.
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
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.utils.DataFormatTool;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GuanLianGoddsAdapter extends RecyclerView.Adapter<GuanLianGoddsAdapter.MyHolder> {

    private List<MallProductListBean.DataBean> data;

    private GuanLianGoddsAdapter.OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(GuanLianGoddsAdapter.OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Must hold a value for every position that binds; the initial empty map has none, so
     * setSelectGoods has to run before the first bind with a non-empty list.
     */
    private Map<Integer,Boolean> selectGoods;

    public GuanLianGoddsAdapter(@Nullable List<MallProductListBean.DataBean> data) {
        this.data = data;
        selectGoods = new LinkedHashMap<Integer, Boolean>();

    }

    public void setData(List<MallProductListBean.DataBean> data) {
        // Does not notify, so the new list becomes visible on the next setSelectGoods call or on
        // some other notify.
        this.data = data;
    }

    public void setSelectGoods(Map<Integer, Boolean> selectGoods) {
        this.selectGoods = selectGoods;
        // Redraws every row so each selection image follows the new map.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_guan_lian_goods, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int i) {
        Context context = myHolder.itemView.getContext();

        // A missing key unboxes null and throws. For example, a 3-product list needs keys 0, 1 and
        // 2, whatever their values.
        if (selectGoods.get(i)){
            myHolder.img_select.setImageResource(R.mipmap.guan_lian_goods_selcet);
        }else {
            myHolder.img_select.setImageResource(R.mipmap.guan_lian_goods_unselect);
        }
        // The selection image is set before the product lookup, so both the map and the list must
        // cover this position.
        MallProductListBean.DataBean dataBean = data.get(i);
        Glide.with(context)
                .load(dataBean.getProduct_img())
                .into(myHolder.img_product);
        myHolder.tv_product_name.setText(dataBean.getProduct_name());
        // The price text is the yen sign followed by DataFormatTool.formatPrice of the current
        // price.
        myHolder.tv_product_price.setText("¥"+DataFormatTool.formatPrice(dataBean.getProduct_now_price()));

        final int position = i;
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the position; the selection image changes only after the caller
                // updates the map and calls setSelectGoods.
                mOnItemChildClickListener.onItemChildClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img_product,img_select;
        TextView tv_product_name,tv_product_price;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_product = (ImageView) itemView.findViewById(R.id.img_product);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);

            img_select = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
