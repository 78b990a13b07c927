/*
 * Recycler adapter for a merchant's promotion products. It keeps one product list and fills each
 * row with the image, name, current price and struck-through previous price. Row, add, share and
 * delete taps go to a listener supplied by the owner. Callers replace the list with setOrders,
 * append pages with addMoreDatas and drop single rows with deleteData, and each of these notifies
 * the view. Row images load asynchronously and are matched back to their row through a view tag.
 */
package cn.rallenex.shop.administrationshop.preview.promotion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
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
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.ImageCacheUtils;
import cn.rallenex.widget.ViewHolderBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    /**
     * Starts empty, so getItemCount is 0 before the first page arrives. setOrders later swaps in
     * the caller's own list object, so outside changes to that list show up here.
     */
    private List<Product> orders = new ArrayList<>();
    /**
     * Must be an Activity, because the image callback casts it to check whether the screen is
     * destroyed.
     */
    private Context context;
    private onPromotionListItemListener listener;

    public PromotionAdapter(Context context, onPromotionListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored, and the current rows are kept.
     */
    public void setOrders(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            orders = datas;
            notifyDataSetChanged();
        }
    }

    public void addMoreDatas(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Example: with 10 rows and 10 new products, positions 10 to 19 are inserted, and only
            // that range is announced.
            int start = orders.size();
            orders.addAll(orders.size(), datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void deleteData(Product data) {
        if (data != null) {
            // Removes the first element equal to the product. If none matches, the list is
            // unchanged but the view still redraws.
            orders.remove(data);
            notifyDataSetChanged();
        }
    }

    public List<Product> getDatas() {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is ignored.
        return new ViewHolderActivity();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderActivity) {
            final ViewHolderActivity holderContent = (ViewHolderActivity) holder;
            // A recycled holder may still show the previous product's image. Resetting the image
            // and clearing the tag first keeps a stale picture, or a late callback, from sticking
            // to this row.
            holderContent.ivImg.setImageResource(R.drawable.default_image);
            holderContent.ivImg.setTag(R.id.iv_home_promotion_item_img, null);
            if (data.ImageUrls != null && !data.ImageUrls.isEmpty()) {
                final String url = data.ImageUrls.get(0);
                if (!TextUtils.isEmpty(url)) {
                    holderContent.ivImg.setTag(R.id.iv_home_promotion_item_img, url);
                    ImageCacheUtils.getInstance().getImageFilePathByUrl(url, new HttpFinishedCallBack<String>() {
                        @Override
                        public void finished(String result) {
                            // By the time the path arrives, the holder may be bound to another
                            // product or the screen may be gone. The tag comparison drops results
                            // for a URL this row no longer shows.
                            if (!url.equals(holderContent.ivImg.getTag(R.id.iv_home_promotion_item_img))
                                    || ((Activity) context).isDestroyed())
                                return;
                            AppLog.v("ListProductAdapter imagepath-->" + result);
                            Glide.with(context).load(result).apply(new RequestOptions().fitCenter().placeholder(R.drawable.default_image).dontAnimate()).into(holderContent.ivImg);
                        }
                    });
                }
            }
            holderContent.tvName.setText(data.ProductName);
            // The price number is turned into text and formatted through the productprice string
            // resource.
            holderContent.tvProductprice.setText(context.getString(R.string.productprice, "" + data.ProductPrice));
            holderContent.tvProductPreviousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holderContent.tvProductPreviousPrice.setText(context.getString(R.string.productprice, "" + data.ProductPreviousPrice));
            // Each bind installs fresh listeners capturing this product, which replaces those left
            // from the holder's previous product.
            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(data);

                }
            });

            holderContent.llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onAddClick(data);

                }
            });
            holderContent.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onShareClick(data);

                }
            });
            holderContent.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onDeleteClick(data);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Not static, because the constructor passes the adapter's context and the row layout to the
     * base holder before ButterKnife binds the annotated fields to itemView.
     */
    class ViewHolderActivity extends ViewHolderBase {
        @Bind(R.id.ll_home_promotion_item)
        LinearLayout llLay;
        @Bind(R.id.iv_home_promotion_item_img)
        ImageView ivImg;
        @Bind(R.id.tv_home_promotion_item_name)
        TextView tvName;
        @Bind(R.id.tv_home_promotion_item_productprice)
        TextView tvProductprice;
        @Bind(R.id.tv_home_promotion_item_productpreviousprice)
        TextView tvProductPreviousPrice;
        @Bind(R.id.ll_home_headlines_add)
        LinearLayout llAdd;
        @Bind(R.id.ll_home_headlines_share)
        LinearLayout llShare;
        @Bind(R.id.ll_home_headlines_delete)
        LinearLayout llDelete;

        public ViewHolderActivity() {
            super(context, R.layout.shop_preview_promotion_list_item);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyViewPagerAdapter extends PagerAdapter {
        private List<SimpleDraweeView> mListViews;

        public MyViewPagerAdapter(List<SimpleDraweeView> mListViews) {
            this.mListViews = mListViews;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page view is inserted at index 0 of the container. The view itself is returned
            // as the page key, which isViewFromObject then matches by identity.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Implemented by the adapter's owner; each method receives the product of the tapped row.
     */
    public interface onPromotionListItemListener {
        void onItemClick(Product data);

        void onAddClick(Product data);

        void onShareClick(Product data);

        void onDeleteClick(Product data);

    }

}
