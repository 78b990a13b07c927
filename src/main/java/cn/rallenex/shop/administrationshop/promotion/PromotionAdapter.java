/*
 * RecyclerView adapter that draws products as rows with an image, name, current price and
 * struck-through previous price. It forwards row, delete and share taps to an
 * onPromotionListItemListener. setOrders replaces the list and addMoreDatas appends to it, and
 * both ignore null or empty input. Each row's image file path arrives asynchronously from
 * ImageCacheUtils and is loaded with Glide only if the holder still shows the same product. A
 * nested PagerAdapter serves a fixed list of image views.
 */
package cn.rallenex.shop.administrationshop.promotion;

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
     * setOrders stores the caller's list itself, so later addMoreDatas calls append into that same
     * list object.
     */
    private List<Product> orders;
    private Context context;
    private onPromotionListItemListener listener;

    public PromotionAdapter(Context context, onPromotionListItemListener listener) {
        this.context = context;
        this.listener = listener;
        orders = new ArrayList<>();
    }

    /**
     * Null or empty input leaves the previous rows on screen, so an empty first page does not
     * clear the list.
     */
    public void setOrders(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            this.orders = datas;
            notifyDataSetChanged();
        }
    }

    public void addMoreDatas(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            // New rows go after the current last one; e.g. with 10 rows and 10 new products,
            // positions 10 to 19 are reported as inserted.
            int start = orders.size();
            orders.addAll(start, datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public List<Product> getDatas() {
        return orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder and layout.
        return new ViewHolderActivity();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderActivity) {
            final ViewHolderActivity holderContent = (ViewHolderActivity) holder;
            // This records which product the holder now shows, so the asynchronous image callback
            // can tell whether the holder was rebound meanwhile.
            holderContent.boundProduct = data;
            // Resetting to the default image stops a recycled holder from showing the previous
            // row's picture while the new path loads.
            holderContent.ivImg.setImageResource(R.drawable.default_image);
            if (data.ImageUrls != null && !data.ImageUrls.isEmpty()) {
                final String url = data.ImageUrls.get(0);
                if (!TextUtils.isEmpty(url)) {
                    // The image path arrives asynchronously; if the holder has been rebound by
                    // then, the late result is dropped.
                    ImageCacheUtils.getInstance().getImageFilePathByUrl(url, new HttpFinishedCallBack<String>() {
                        @Override
                        public void finished(String result) {
                            AppLog.v("ListProductAdapter imagepath-->" + result);
                            // The context is cast to Activity, so the adapter must be built with
                            // an Activity context. Loading is skipped once that activity is
                            // destroyed.
                            if (holderContent.boundProduct != data || ((Activity) context).isDestroyed()) {
                                return;
                            }
                            Glide.with(context).load(result).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image)
                                    .dontAnimate()).into(holderContent.ivImg);
                        }
                    });
                }
            }
            holderContent.tvName.setText(data.ProductName);
            // Both prices go through the same productprice format string.
            holderContent.tvProductprice.setText(context.getString(R.string.productprice, data.ProductPrice));
            holderContent.tvProductPreviousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holderContent.tvProductPreviousPrice.setText(context.getString(R.string.productprice, data.ProductPreviousPrice));
            // Click listeners are set again on every bind, and each captures the current product.
            // With a null listener, taps do nothing.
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
        @Bind(R.id.ll_home_headlines_delete)
        LinearLayout llDelete;
        @Bind(R.id.ll_home_headlines_share)
        LinearLayout llShare;
        /**
         * The product last bound to this holder, compared by identity in the image callback.
         */
        Product boundProduct;

        public ViewHolderActivity() {
            super(context, R.layout.shop_promotion_list_item);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 显示图片的ViewPager适配器
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Pages are these views, addressed by position.
         */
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
            // The view is inserted at index 0 and also returned as the page key, which
            // isViewFromObject matches by identity.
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
     * Receives the product of the row whose area, delete button or share button was tapped.
     */
    public interface onPromotionListItemListener {
        void onItemClick(Product data);

        void onDeleteClick(Product data);

        void onShareClick(Product data);
    }
}
