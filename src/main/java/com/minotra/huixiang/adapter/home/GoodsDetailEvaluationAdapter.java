/*
 * Binds one product review per RecyclerView row: the reviewer's avatar and name, the date part of
 * the review time, a five-character star string, the review text, and a row of photos built while
 * binding. The list is held by reference and replaced through setData, which redraws every row; a
 * null list shows nothing. A tap on a row passes the row's position to the registered listener,
 * and without a listener taps do nothing.
 */
package com.minotra.huixiang.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.network.bean.GoodsPingLunListBean;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.List;

/**
 * Reviews of a product: reviewer, date, stars, text and photos.
 */
public class GoodsDetailEvaluationAdapter extends RecyclerView.Adapter<GoodsDetailEvaluationAdapter.MyHolder> {

    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is never reached with it.
     */
    private List<GoodsPingLunListBean.DataBean> data;

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        mOnItemChildClickListener = itemChildClickListener;
    }

    public GoodsDetailEvaluationAdapter(@Nullable List<GoodsPingLunListBean.DataBean> data) {
        this.data = data;
    }

    public void setData(List<GoodsPingLunListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_pingjia, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        GoodsPingLunListBean.DataBean bean = data.get(position);
        // An empty or null avatar URL falls back to the bundled head image, so a recycled row
        // never keeps a previous reviewer's picture.
        if (TextUtils.isEmpty(bean.getMember_img())) {
            Glide.with(context).load(R.mipmap.head).into(holder.img_user_head);
        } else {
            Glide.with(context).load(bean.getMember_img()).into(holder.img_user_head);
        }
        holder.tv_nick_name.setText(bean.getMember_name());
        // 评价时间只显示日期
        String create_time = bean.getCreate_time();
        // The null check keeps a missing time from throwing; a value with no space is shown whole,
        // and "A B" becomes "A".
        if (create_time != null && create_time.contains(" ")) {
            create_time = create_time.split(" ")[0];
        }
        holder.tv_time.setText(create_time);
        int star = 0;
        // Integer.parseInt throws NumberFormatException on null, blank or non-numeric text, so all
        // of these show no filled stars.
        try {
            star = Integer.parseInt(bean.getAssessment_star1());
        } catch (NumberFormatException e) {
            star = 0;
        }
        StringBuilder stars = new StringBuilder();
        // Always five characters, filled while i is below star and hollow after it: "3" gives
        // ★★★☆☆, anything above 5 gives five filled stars, and zero or less gives five hollow
        // ones.
        for (int i = 0; i < 5; i++) {
            stars.append(i < star ? '★' : '☆');
        }
        holder.tv_star.setText(stars);
        holder.tv_desc.setText(bean.getAssessment_desc());

        // 评价图片，逗号分隔
        holder.ll_imgs.removeAllViews();
        // Photos from an earlier binding of this recycled holder were removed just above, so the
        // row shows only this review's photos; none are added when the field is empty.
        if (!TextUtils.isEmpty(bean.getAssessment_imgs())) {
            // 80 dp in pixels: at a density of 2.0 this gives 160 px squares with a 16 px right
            // margin.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            for (String img : bean.getAssessment_imgs().split(",")) {
                // Blank pieces from doubled or trailing commas are skipped, so "a,,b" yields two
                // images; each URL is trimmed before loading.
                if (TextUtils.isEmpty(img.trim())) {
                    continue;
                }
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 10;
                holder.ll_imgs.addView(imageView, lp);
                Glide.with(context).load(img.trim()).into(imageView);
            }
        }

        // The listener field is read at click time, so a listener set after binding still takes
        // effect.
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

    /**
     * Looks up the row's views once per inflated item, so binding does no lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        NiceImageView img_user_head;
        TextView tv_nick_name, tv_time, tv_star, tv_desc;
        LinearLayout ll_imgs;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_user_head = (NiceImageView) itemView.findViewById(R.id.img_user_head);
            tv_nick_name = (TextView) itemView.findViewById(R.id.tv_nick_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_star = (TextView) itemView.findViewById(R.id.tv_star);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            ll_imgs = (LinearLayout) itemView.findViewById(R.id.ll_imgs);
        }
    }
}
