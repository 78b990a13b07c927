/*
 * Backs the search result grid. It keeps a list of products and builds every cell as a
 * ViewHolderContent from one layout, filling in the name, first image and price. Taps on the cell,
 * shelf, delete and share areas go to a listener along with the tapped product. The activity
 * replaces the list for a first page, appends for later pages and removes single products after a
 * shelf change, and each change tells RecyclerView what moved.
 */
package cn.rallenex.shop.administrationshop.preview.search;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class SerachHomeAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setOrders may later replace it
     * with the caller's own list.
     */
    private List<Product> orders = new ArrayList<>();
    private Context context;
    private onPromotionListItemListener listener;

    public interface onPromotionListItemListener {
        void onDeleteClick(Product orders);

        void onShelfIndClick(Product orders);

        void onShareClick(Product orders);

        void onItemClick(Product orders);
    }

    public SerachHomeAdapter(Context context, onPromotionListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored and the current items stay. Otherwise the given list itself,
     * not a copy, becomes the backing list and the grid is redrawn.
     */
    public void setOrders(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            this.orders = datas;
            notifyDataSetChanged();
        }
    }

    public void addMoreDatas(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Example: with 10 items shown and 10 new ones, the new items go to positions 10 to 19
            // and only that range is reported as inserted.
            int start = orders.size();
            orders.addAll(orders.size(), datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void deleteData(Product data) {
        if (data != null) {
            // List.remove drops the first element equal to data, then the whole grid is redrawn. A
            // product not in the list changes nothing but still triggers the redraw.
            orders.remove(data);
            notifyDataSetChanged();
        }
    }

    public List<Product> getDatas() {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every cell uses the same layout.
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;

            holderContent.tvName.setText(data.ProductName);

            // The image is cleared first, so with no usable URL a recycled cell does not keep the
            // previous product's picture.
            holderContent.ivImg.setImageURI((Uri) null);
            if (data.ImageUrls != null && !data.ImageUrls.isEmpty()) {
                String url = data.ImageUrls.get(0);
                if (!TextUtils.isEmpty(url)) {
                    holderContent.ivImg.setImageURI(Uri.parse(url));
                }
            }

            // The price is turned into text and filled into the productprice string resource.
            holderContent.tvProductPrice.setText(context.getString(R.string.productprice, data.ProductPrice + ""));

            // Listeners are set anew on each bind, so a recycled cell reports the product now at
            // its position, not the one it showed before.
            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });

            holderContent.llShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShelfIndClick(data);
                    }
                }
            });
            holderContent.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDeleteClick(data);
                    }
                }
            });
            holderContent.rlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClick(data);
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

        @Bind(R.id.ll_home_headlines_item)
        LinearLayout llLay;
        @Bind(R.id.sdv_home_headlines_img)
        SimpleDraweeView ivImg;
        @Bind(R.id.tv_home_headlines_name)
        TextView tvName;
        @Bind(R.id.tv_home_headlines_productprice)
        TextView tvProductPrice;
        @Bind(R.id.ll_home_headlines_shelf)
        LinearLayout llShelf;
        @Bind(R.id.ll_home_headlines_delete)
        LinearLayout llDelete;
        @Bind(R.id.rl_home_headlines_share)
        RelativeLayout rlShare;

        /**
         * As an inner class, the holder inflates its layout with the adapter's context through
         * ViewHolderBase, then binds its annotated fields from itemView.
         */
        public ViewHolderContent() {
            super(context, R.layout.shop_pre_search_list_item);
            ButterKnife.bind(this, itemView);
        }

    }
}
