/*
 * Backs a RecyclerView of products: it holds the product list, gives every position the same
 * single row holder, and fills it with name, first image and price. Clicks on the row and on its
 * add, share and delete controls go to one listener, each with that row's Product. Callers replace
 * the rows with setOrders, append with addMoreDatas and drop one product with deleteData. Each
 * change notifies the RecyclerView so that visible rows rebind.
 */
package cn.rallenex.shop.administrationshop.preview.commodity;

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

public class CommodityAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before data arrives. After setOrders this field is the
     * caller's own list object, so later adds and removes also change that list.
     */
    private List<Product> orders = new ArrayList<>();
    private onCommodityListItemListener listener;

    public CommodityAdapter(Context context, onCommodityListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty input returns early and keeps the current rows, so this method can never clear
     * the list. For example, a refresh that returns no products leaves the old rows on screen.
     */
    public void setOrders(List<Product> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }

        orders = datas;

        notifyDataSetChanged();
    }

    /**
     * List.remove drops the first element equal to data. A full notify follows rather than a
     * ranged one.
     */
    public void deleteData(Product data) {
        if (data != null) {
            orders.remove(data);
            notifyDataSetChanged();
        }
    }

    public void addMoreDatas(List<Product> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }

        // Inserting at the old size and notifying only that range keeps existing rows from
        // rebinding. For example, 10 rows plus 10 new ones reports positions 10 to 19 as inserted.
        int start = orders.size();
        orders.addAll(start, datas);

        notifyItemRangeInserted(start, datas.size());
    }

    public List<Product> getDatas() {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses one layout, which the holder inflates in its
        // own constructor.
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // data is final so the click listeners below capture the product of this bind. Each bind
        // sets new listeners, so a recycled row always reports its current product.
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent)holder;

            holderContent.tvName.setText(data.ProductName);
            // Only the first image URL is shown. The image is cleared first, so a null, empty or
            // blank URL does not leave the picture the recycled view already had.
            holderContent.ivImg.setImageURI((Uri) null);
            if (null != data.ImageUrls && !data.ImageUrls.isEmpty()){
                String url = data.ImageUrls.get(0);
                if (!TextUtils.isEmpty(url)){
                    holderContent.ivImg.setImageURI(Uri.parse(url));
                }
            }
            // The price is turned into text by string concatenation and passed as the format
            // argument of the productprice resource.
            holderContent.tvProductPrice.setText(context.getString(R.string.productprice, ""+data.ProductPrice));

            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, clicks do nothing. The same check guards all four click
                    // handlers.
                    if (null != listener) {
                        listener.onItemClick(data);
                    }
                }
            });

            holderContent.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onAddClick(data);
                    }
                }
            });

            holderContent.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShareClick(data);
                    }
                }
            });

            holderContent.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDeleteClick(data);
                    }
                }
            });
        }
    }

    /**
     * Receives the Product of the clicked row for each of the four actions.
     */
    public interface onCommodityListItemListener{
        void onItemClick(Product orders);
        void onAddClick(Product orders);
        void onShareClick(Product orders);
        void onDeleteClick(Product orders);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Inner (non-static) class so its constructor can pass the adapter's context to
     * ViewHolderBase.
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

        @Bind(R.id.iv_home_headlines_add)
        ImageView ivAdd;

        @Bind(R.id.iv_home_headlines_delete)
        ImageView ivDelete;

        @Bind(R.id.rl_home_headlines_share)
        RelativeLayout ivShare;



        public ViewHolderContent() {
            super(context, R.layout.shop_preview_commodity_list_item);

            // Runs after super so itemView already holds the inflated row layout that the
            // annotated fields are looked up in.
            ButterKnife.bind(this, itemView);
        }

    }

}
