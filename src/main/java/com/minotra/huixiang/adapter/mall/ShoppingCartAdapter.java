/*
 * Binds a RecyclerView of cart rows from a list of strings, each placed in the product-name text.
 * One click listener per row is attached to both the select icon and the whole row. It reports the
 * clicked view with the row position, so the caller can tell which was tapped. No setter replaces
 * the list; the one given to the constructor is held by reference.
 */
package com.minotra.huixiang.adapter.mall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;

import java.util.List;

/**
 * Rows of the shopping cart, one per entry; the entry text is shown as the product name.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.MyHolder> {

    /**
     * Null is allowed and shows an empty cart.
     */
    private List<String> data;

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        mOnItemChildClickListener = itemChildClickListener;
    }

    public ShoppingCartAdapter(@Nullable List<String> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.tv_product_name.setText(data.get(position));
        // Shared by the icon and the row: a tap on the icon is handled by the icon's own listener
        // and arrives with the icon as v, and any other tap arrives with the row.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(v, position);
                }
            }
        };
        holder.img_select.setOnClickListener(listener);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img_select;
        TextView tv_product_name;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_select = (ImageView) itemView.findViewById(R.id.img_select);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
        }
    }
}
