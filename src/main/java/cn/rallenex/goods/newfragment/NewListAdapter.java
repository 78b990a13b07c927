/*
 * Backs a RecyclerView of products, one row layout per item, showing image, name, price and a
 * struck-through previous price. setOrders replaces the list for a first page and addMoreDatas
 * extends it for later pages. getDatas exposes that same list, so callers can count the rows to
 * work out the next page number.
 */
package cn.rallenex.goods.newfragment;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class NewListAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    private List<Product> orders = new ArrayList<>();
    private Context context;

    public NewListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list itself as the backing list. Null or empty input is ignored, so the
     * rows already shown stay.
     */
    public void setOrders(List<Product> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        orders = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current end and notifies only the inserted range. For example, with 10
     * rows and 5 new items it reports an insert at position 10 with a count of 5.
     */
    public void addMoreDatas(List<Product> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int positionStart = orders.size();
        orders.addAll(orders.size(), data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    public List<Product> getDatas() {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderActivity();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        Product data = orders.get(position);

        if (holder instanceof ViewHolderActivity) {
            ViewHolderActivity holderActivity = (ViewHolderActivity) holder;
            // Without a URL the image is cleared, so a recycled holder does not keep the previous
            // row's image.
            if (!TextUtils.isEmpty(data.ImageUrl)) {
                holderActivity.ivImg.setImageURI(Uri.parse(data.ImageUrl));
            } else {
                holderActivity.ivImg.setImageURI((Uri) null);
            }
            holderActivity.tvName.setText(data.ProductName);
            holderActivity.tvProductprice.setText(context.getString(R.string.productprice, data.ProductPrice));
            // Strikes through the previous price on every bind, because holders are reused across
            // rows.
            holderActivity.tvProductPreviousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holderActivity.tvProductPreviousPrice.setText(context.getString(R.string.productprice, data.ProductPreviousPrice));
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * An inner class rather than a static one, so it can pass the adapter's context to
     * ViewHolderBase. ButterKnife.bind runs after super, so itemView is already set when the
     * fields are bound.
     */
    class ViewHolderActivity extends ViewHolderBase {
        @Bind(R.id.iv_goods_act_item_img)
        SimpleDraweeView ivImg;
        @Bind(R.id.tv_goods_act_item_name)
        TextView tvName;
        @Bind(R.id.tv_goods_act_item_productprice)
        TextView tvProductprice;
        @Bind(R.id.tv_goods_act_item_productpreviousprice)
        TextView tvProductPreviousPrice;

        public ViewHolderActivity() {
            super(context, R.layout.goods_new_list_item);
            ButterKnife.bind(this, itemView);
        }
    }
}
