/*
 * Feeds the brand list: each row shows a brand image and name, and a tap hands the row's
 * ProductCategory to the listener given at construction. setOrders replaces the rows and
 * addMoreDatas appends to them; both ignore null or empty input.
 */
package cn.rallenex.goods.brand;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.goods.allfragment.bean.ProductCategory;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 品牌列表adapter
 */

public class BrandAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    /**
     * Starts empty so getItemCount is 0 before any data arrives.
     */
    private List<ProductCategory> orders = new ArrayList<>();
    private Context context;
    private onBrandListItemListener listener;

    public BrandAdapter(Context context,onBrandListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOrders(List<ProductCategory> datas) {
        if (null == datas || datas.isEmpty()) {
            return;
        }

        // Keeps the caller's list object itself, so later appends from addMoreDatas go into that
        // same list and the caller sees them.
        orders = datas;
        notifyDataSetChanged();
    }

    public void addMoreDatas(List<ProductCategory> datas) {
        if (null == datas || datas.isEmpty()) {
            return;
        }
        // With 10 rows and 5 new ones, start is 10 and notifyItemRangeInserted(10, 5) binds only
        // the added rows.
        int start = orders.size();
        orders.addAll(start, datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public List<ProductCategory> getDatas() {
        // Returns the live backing list, not a copy.
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type, so viewType is not read and each holder inflates
        // goods_brand_list_item.
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final ProductCategory data = orders.get(position);
        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;

            if (position == getItemCount() - 1) {// 最后1条数据显示下划线
                holderContent.vBot.setVisibility(View.VISIBLE);
            }
            // An empty image URL clears the image view.
            if (!TextUtils.isEmpty(data.BrandImageUrl))
                holderContent.sdvImg.setImageURI(Uri.parse(data.BrandImageUrl));
            else
                holderContent.sdvImg.setImageURI((Uri) null);
            holderContent.tvName.setText(data.BrandName);
            // The listener captures this row's data, and each bind replaces the previous listener,
            // so a recycled row reports the item it now shows.
            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolderContent extends ViewHolderBase {
        @Bind(R.id.ll_goods_brand_item)
        LinearLayout llLay;
        @Bind(R.id.sdv_goods_brand_img)
        SimpleDraweeView sdvImg;
        @Bind(R.id.tv_goods_brand_name)
        TextView tvName;
        @Bind(R.id.v_home_headlines_bot)
        View vBot;// 底部横线

        public ViewHolderContent() {
            super(context, R.layout.goods_brand_list_item);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onBrandListItemListener {
        void onItemClick(ProductCategory data);
    }
}
