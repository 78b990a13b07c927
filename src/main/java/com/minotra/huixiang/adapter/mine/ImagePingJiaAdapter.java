/*
 * Shows a grid of picked image paths plus one trailing "add picture" slot, up to six images.
 * getItemCount adds the extra slot while there are fewer than six paths. onBindViewHolder shows a
 * camera icon at that slot and a loaded image with a delete button at the others. Taps on a cell
 * and on its delete button go to two separate listeners, each with the cell position.
 */
package com.minotra.huixiang.adapter.mine;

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

import java.util.List;

public class ImagePingJiaAdapter extends RecyclerView.Adapter<ImagePingJiaAdapter.MyHolder> {
    private List<String> data;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemDeleteChildClickListener mOnItemDeleteChildClickListener;
    /**
     * Context given by the caller, used for the Glide loads of the picked images.
     */
    private Context context;

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    /**
     * Registers the callback for the per-image delete button; tv_delete is hidden on the add slot.
     */
    public void setmOnItemDeleteChildClickListener(OnItemDeleteChildClickListener mOnItemDeleteChildClickListener) {
        this.mOnItemDeleteChildClickListener = mOnItemDeleteChildClickListener;
    }

    public ImagePingJiaAdapter(@Nullable List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_pingjia, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A null or empty list has only the add slot, at position 0, so it shows the camera icon
        // and no delete button.
        if (data == null || data.size() == 0) {
            holder.tv_delete.setVisibility(View.GONE);
            holder.img_pingJia.setImageResource(R.mipmap.menu_comment_camera_2x);

        } else if (position == data.size()) {//添加图片的位置
            holder.tv_delete.setVisibility(View.GONE);

            if (data.size() == 6) {
                holder.img_pingJia.setVisibility(View.GONE);
            } else {
                holder.img_pingJia.setImageResource(R.mipmap.menu_comment_camera_2x);
            }
        } else {
            // Positions below data.size() are real images, so the delete button is shown and the
            // path is loaded.
            holder.tv_delete.setVisibility(View.VISIBLE);
            String picPath = data.get(position);
            Glide.with(context).load(picPath).into(holder.img_pingJia);


        }

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder was bound at; the delete callback is expected
                // to drop that path and call setData.
                mOnItemDeleteChildClickListener.onItemDeleteChildClick(v, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every cell, including the add slot, reports taps here; the caller tells them
                // apart by comparing the position with the list size.
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list there is still one cell, the add slot.
        if (data == null) {
            return 1;
        }
        // Below six paths one extra cell is added for the add slot; for example five paths give
        // six cells, and six paths give exactly six cells with no add slot.
        if (data.size() < 6) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {


        ImageView img_pingJia;
        TextView tv_delete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_pingJia = itemView.findViewById(R.id.img_pingJia);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnItemDeleteChildClickListener {
        void onItemDeleteChildClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
