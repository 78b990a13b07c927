/*
 * Shows a merchant's products in a RecyclerView with a single row type built from
 * shop_commodity_list_item. The fragment replaces the list with setOrders for the first page and
 * appends later pages with addMoreDatas. It reads getDatas to work out the next page number. Each
 * bound row routes taps on the row, its delete area and its share area to the listener, passing
 * that row's Product.
 */
package cn.rallenex.shop.administrationshop.commodity;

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

import cn.rallenex.goods.bean.Product;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    private Context context;

    public interface onCommodityListItemListener {
        void onItemClick(Product orders);

        void onDeleteClick(Product orders);

        void onShareClick(Product orders);
    }

    private List<Product> orders = new ArrayList<>();
    private onCommodityListItemListener listener;

    public CommodityAdapter(Context context, onCommodityListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored, so the old rows remain. Otherwise the caller's list itself
     * becomes the backing list, so later appends change that list too.
     */
    public void setOrders(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            orders = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows and notifies only the new range. With 10 rows and 10 new
     * items, it reports an insert of 10 items at position 10.
     */
    public void addMoreDatas(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            int positionStart = orders.size();
            orders.addAll(orders.size(), datas);
            notifyItemRangeInserted(positionStart, datas.size());
        }
    }

    /**
     * Live backing list; the fragment uses its size to drive paging.
     */
    public List<Product> getDatas() {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one row type.
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;
            holderContent.tvName.setText(data.ProductName);
            // The first image URL is shown only when the list exists and is non-empty and the URL
            // is not blank.
            if (data.ImageUrls != null && !data.ImageUrls.isEmpty()) {
                String url = data.ImageUrls.get(0);
                if (!TextUtils.isEmpty(url)) {
                    holderContent.ivImg.setImageURI(Uri.parse(url));
                }
            }
            holderContent.tvProductPrice.setText(context.getString(R.string.search_productprice, data.ProductPrice));
            // Each listener captures this row's Product. A tap does nothing when no listener was
            // supplied.
            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });
            holderContent.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(data);
                    }
                }
            });
            holderContent.llShare.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Non-static so it can use the adapter's context to inflate the row. ButterKnife then fills
     * the annotated fields from itemView.
     */
    class ViewHolderContent extends ViewHolderBase {
        @Bind(R.id.ll_home_headlines_item)
        LinearLayout llLay;
        @Bind(R.id.sdv_home_headlines_img)
        SimpleDraweeView ivImg;
        @Bind(R.id.tv_home_headlines_name)
        TextView tvName;
        @Bind(R.id.tv_home_headlines_productprice)
        TextView tvProductPrice;
        @Bind(R.id.ll_home_headlines_delete)
        LinearLayout llDelete;
        @Bind(R.id.ll_home_headlines_share)
        LinearLayout llShare;

        public ViewHolderContent() {
            super(context, R.layout.shop_commodity_list_item);
            ButterKnife.bind(this, itemView);
        }
    }
}
