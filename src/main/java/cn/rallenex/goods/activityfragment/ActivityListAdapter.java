/*
 * Shows products as rows with an image, a name, the current price and a struck-through previous
 * price, plus service, favorite and shelf controls. setOrders replaces the list and addMoreDatas
 * appends a page to it; both ignore null or empty input. Each tap in a row goes to the
 * onActivityListItemListener with that row's Product. Favorite and shelf taps first flip the flag
 * on the Product and its icon and only then report it, so the listener sees the new state.
 */
package cn.rallenex.goods.activityfragment;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    /**
     * Backs every position. It starts empty, so getItemCount is 0 until data arrives.
     */
    private List<Product> orders;
    private onActivityListItemListener listener;
    private Context context;

    public ActivityListAdapter(Context context, onActivityListItemListener listener) {
        orders = new ArrayList<Product>();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later appends by addMoreDatas go into
     * that same list. A null or empty list leaves the current rows on screen.
     */
    public void setOrders(List<Product> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        orders = datas;
        notifyDataSetChanged();
    }

    public void addMoreDatas(List<Product> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Start is taken before appending. With 10 rows and 5 new products, start is 10 and
        // positions 10 to 14 are announced as inserted, without redrawing the first 10.
        int start = orders.size();
        this.orders.addAll(orders.size(), datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public List<Product> getDatas() {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored and every row uses the same layout.
        return new ViewHolderActivity();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // The Product is captured as final so each click handler below acts on the product this
        // row showed when it was bound.
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderActivity) {
            final ViewHolderActivity holderActivity = (ViewHolderActivity) holder;
            // With an empty URL the image is cleared, so a recycled row does not keep the
            // previous product's picture.
            if (!TextUtils.isEmpty(data.ImageUrl)) {
                holderActivity.ivImg.setImageURI(Uri.parse(data.ImageUrl));
            } else {
                holderActivity.ivImg.setImageURI((Uri) null);
            }
            holderActivity.tvName.setText(data.ProductName);
            holderActivity.tvProductprice.setText(context.getString(R.string.productprice, data.ProductPrice));
            // Draws the previous price with a line through it.
            holderActivity.tvProductPreviousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holderActivity.tvProductPreviousPrice.setText(context.getString(R.string.productprice, data.ProductPreviousPrice));
            holderActivity.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });
            holderActivity.ivService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onServiceClick(data);
                    }
                }
            });

            // Icons are set from the flags on every bind, so a reused row shows this product's
            // state and not the previous product's.
            if (data.FavoriteInd) {
                holderActivity.ivFavorite.setImageResource(R.drawable.collection_pre);
            } else {
                holderActivity.ivFavorite.setImageResource(R.drawable.collection_nol);
            }
            holderActivity.llFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the tap does nothing, not even the local toggle. Otherwise
                    // the flag and icon flip first, so a FavoriteInd of true becomes false with
                    // the unselected icon. onCollectionClick then receives the Product already
                    // holding the new value.
                    if (listener != null) {
                        if (data.FavoriteInd) {
                            data.FavoriteInd = false;
                            holderActivity.ivFavorite.setImageResource(R.drawable.collection_nol);
                        } else {
                            data.FavoriteInd = true;
                            holderActivity.ivFavorite.setImageResource(R.drawable.collection_pre);
                        }
                        listener.onCollectionClick(data);
                    }
                }
            });
            if (data.ShelfInd) {
                holderActivity.ivShelf.setImageResource(R.drawable.shelves_pre_icon);
            } else {
                holderActivity.ivShelf.setImageResource(R.drawable.shelves_nol_icon);
            }
            holderActivity.llShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as for favorites: flip ShelfInd and its icon, then pass the
                    // updated Product to onUpShelvesClick.
                    if (listener != null) {
                        if (data.ShelfInd) {
                            data.ShelfInd = false;
                            holderActivity.ivShelf.setImageResource(R.drawable.shelves_nol_icon);
                        } else {
                            data.ShelfInd = true;
                            holderActivity.ivShelf.setImageResource(R.drawable.shelves_pre_icon);
                        }
                        listener.onUpShelvesClick(data);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * An inner class rather than a static one, because its constructor uses the adapter's context
     * to build the row.
     */
    class ViewHolderActivity extends ViewHolderBase {

        @Bind(R.id.ll_goods_act_item)
        LinearLayout llLay;
        @Bind(R.id.iv_goods_act_item_img)
        SimpleDraweeView ivImg;
        @Bind(R.id.tv_goods_act_item_name)
        TextView tvName;
        @Bind(R.id.tv_goods_act_item_productprice)
        TextView tvProductprice;
        @Bind(R.id.tv_goods_act_item_productpreviousprice)
        TextView tvProductPreviousPrice;
        @Bind(R.id.iv_goods_act_item_service)
        ImageView ivService;
        @Bind(R.id.ll_goods_act_item_favorite)
        LinearLayout llFavorite;
        @Bind(R.id.iv_goods_act_item_favorite)
        ImageView ivFavorite;
        @Bind(R.id.ll_goods_act_item_shelf)
        LinearLayout llShelf;
        @Bind(R.id.iv_goods_act_item_shelf)
        ImageView ivShelf;

        public ViewHolderActivity() {
            super(context, R.layout.goods_activity_list_item);
            // Fills the @Bind fields from the row view set up by the super constructor; they stay
            // null until this runs.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Each method receives the Product of the tapped row. For collection and shelf taps, the flag
     * has already been flipped.
     */
    public interface onActivityListItemListener {
        void onItemClick(Product orders);

        void onServiceClick(Product orders);

        void onCollectionClick(Product orders);

        void onUpShelvesClick(Product orders);
    }

}
