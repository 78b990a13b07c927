/*
 * Shows the products from a search as RecyclerView rows and forwards row clicks to a listener.
 * setOrders replaces the list and addMoreDatas extends it, each followed by the matching change
 * notification. onBindViewHolder reads the product at a position, fills the row's name, image,
 * price and shelf state, and attaches click handlers that hand that product to the listener. The
 * shelf handler also flips the product's ShelfInd and redraws the shelf icon and label before
 * calling the listener, so the listener receives the new value.
 */
package cn.rallenex.home.search;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
     * Starts as an empty list, so getItemCount is zero before any data arrives; after setOrders it
     * is the caller's own list, not a copy.
     */
    private List<Product> orders = new ArrayList<>();
    private Context context;
    private onPromotionListItemListener listener;

    public interface onPromotionListItemListener {
        public void onShelfIndClick(Product orders);
        public void onItemClick(Product orders);
        public void onFavoriteIndClick(Product orders);
        public void onShareClick(Product orders);
        public void onServiceClick(Product orders);
    }

    public SerachHomeAdapter(Context context, onPromotionListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored, so the rows already shown stay on screen rather than being
     * cleared.
     */
    public void setOrders(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            this.orders = datas;
            notifyDataSetChanged();
        }
    }

    public void addMoreDatas(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Appends at the end: with 10 rows and 5 new products, start is 10 and positions 10 to
            // 14 are reported as inserted. Because the same list is kept, this also adds to the
            // list that was passed to setOrders.
            int start = orders.size();
            this.orders.addAll(start, datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public List<Product> getDatas() {
        return this.orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses the same holder and layout.
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final Product data = orders.get(position);

        if (holder instanceof ViewHolderContent) {
            final ViewHolderContent holderContent = (ViewHolderContent) holder;
            holderContent.tvName.setText(data.ProductName);
            // With no URL, the image is cleared, so a recycled row does not show the previous
            // product's picture.
            if (!TextUtils.isEmpty(data.ImageUrl)) {
                Uri uri = Uri.parse(data.ImageUrl);
                holderContent.ivImg.setImageURI(uri);
            } else {
                holderContent.ivImg.setImageURI((Uri) null);
            }
            // The price is turned into a string by concatenation and placed into the productprice
            // format string.
            holderContent.tvProductPrice.setText(context.getString(R.string.productprice,data.ProductPrice+""));
            // Listeners are set again on every bind and capture this position's product, so a
            // recycled row reports the product it now shows.
            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });
            if (data.ShelfInd) {
                holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_pre_icon);
                holderContent.tvShelf.setText(R.string.up_shelves1);
                holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_b52422));
            } else {
                holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_nol_icon);
                holderContent.tvShelf.setText(R.string.up_shelves);
                holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_999));
            }
            holderContent.llShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // With no listener the click changes nothing, because the flag, icon and
                        // label only flip inside this check.
                        if (data.ShelfInd) {
                            data.ShelfInd = false ;
                            holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_nol_icon);
                            holderContent.tvShelf.setText(R.string.up_shelves);
                            holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_999));
                        } else {
                            data.ShelfInd = true ;
                            holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_pre_icon);
                            holderContent.tvShelf.setText(R.string.up_shelves1);
                            holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_b52422));
                        }
                        // Called after the flip, so the listener receives the product with its new
                        // ShelfInd.
                        listener.onShelfIndClick(data);
                    }
                }
            });
            holderContent.ivShare.setOnClickListener(new View.OnClickListener() {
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
        LinearLayout llLay ;
        @Bind(R.id.sdv_home_headlines_img)
        SimpleDraweeView ivImg ;
        @Bind(R.id.tv_home_headlines_name)
        TextView tvName ;
        @Bind(R.id.tv_home_headlines_productprice)
        TextView tvProductPrice ;
        @Bind(R.id.ll_home_headlines_shelf)
        LinearLayout llShelf ;
        @Bind(R.id.iv_home_headlines_shelf)
        ImageView ivShelf ;
        @Bind(R.id.tv_home_headlines_shelf)
        TextView tvShelf ;
        @Bind(R.id.rl_home_headlines_share)
        RelativeLayout ivShare ;

        /**
         * Inner rather than static because it reads the adapter's context. Fields annotated with
         * Bind stay null until ButterKnife.bind runs against itemView.
         */
        public ViewHolderContent() {
            super(context, R.layout.home_search_list_item);
            ButterKnife.bind(this, itemView);
        }

    }
}
