/*
 * Shows product search results as selectable cards, each with an image, name, price and tick icon.
 * The activity supplies the first page through setOrders and appends later pages with
 * addMoreDatas. A tap on the tick area or on the card body is forwarded to the listener, which
 * decides what choosing means and calls setChose to mark the product by its id.
 */
package cn.rallenex.shop.search;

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

public class SearchAddProductAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    private Context context;
    private List<Product> orders = new ArrayList<>();

    private onSearchAddProductListItemListener listener;

    public SearchAddProductAdapter(Context context, onSearchAddProductListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOrders(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Keeps the given list itself, not a copy, so later appends also change the caller's
            // list; a null or empty list leaves the current items and skips the redraw.
            orders = datas;

            notifyDataSetChanged();
        }
    }

    public void addMoreDatas(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            // The old size is both where the new items go and the first position announced: 10
            // items plus 5 new ones inserts positions 10 to 14.
            int positionStart = orders.size();
            orders.addAll(orders.size(), datas);

            notifyItemRangeInserted(positionStart, datas.size());
        }
    }

    public void setChose(Product order) {
        if (orders != null && orders.size() > 0) {
            // Every product's flag is reset, so only products whose ProductId matches the given
            // one end up chosen.
            for (Product p : orders) {
                if (p.ProductId == order.ProductId)
                    p.isChose = true;
                else
                    p.isChose = false;
            }

            notifyDataSetChanged();
        }
    }

    public List<Product> getDatas() {
        return orders;
    }


    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // Positions map straight to list indexes since this adapter has no header.
        final Product data = orders.get(position);

        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;

            if (data.isChose) {
                holderContent.ivChose.setImageResource(R.drawable.yht_mian_shop_add_share_choose_pre_icon);
            } else {
                holderContent.ivChose.setImageResource(R.drawable.yht_mian_shop_add_share_choose_nol_icon);
            }

            holderContent.tvName.setText(data.ProductName);

            // An empty URL clears the image, so a recycled row does not keep the previous
            // product's picture.
            if (!TextUtils.isEmpty(data.ImageUrl)) {
                holderContent.ivImg.setImageURI(Uri.parse(data.ImageUrl));
            } else {
                holderContent.ivImg.setImageURI((Uri) null);
            }

            // The price goes through a format string resource, with the price as its argument.
            holderContent.tvProductPrice.setText(context.getString(R.string.productprice, data.ProductPrice));

            // The tick area and the card body send separate events: onChoseClick for choosing and
            // onItemClick for opening.
            holderContent.rlChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onChoseClick(data);
                }
            });
            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Every row uses this holder, inflated from the product list item layout and bound by
     * ButterKnife.
     */
    class ViewHolderContent extends ViewHolderBase {
        @Bind(R.id.ll_home_headlines_item)
        LinearLayout llLay;
        @Bind(R.id.iv_home_headlines_chose)
        ImageView ivChose;
        @Bind(R.id.rl_home_headlines_chose)
        RelativeLayout rlChose;
        @Bind(R.id.sdv_home_headlines_img)
        SimpleDraweeView ivImg;
        @Bind(R.id.tv_home_headlines_name)
        TextView tvName;
        @Bind(R.id.tv_home_headlines_productprice)
        TextView tvProductPrice;

        public ViewHolderContent() {
            super(context, R.layout.shop_add_share_list_item);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface onSearchAddProductListItemListener {
        void onItemClick(Product orders);

        void onChoseClick(Product orders);
    }

}
