/*
 * Feeds a RecyclerView with Product rows, each showing a grid of at most six image thumbnails, a
 * name, a code, a price, and delete and share actions. The list `orders` is shared with callers.
 * setOrders replaces it with the caller's list, addMoreDatas appends to it, and getDatas hands it
 * out so the fragment can count loaded rows for paging. All rows use the single ViewHolderContent
 * type. Row, delete and share clicks pass the bound Product to the listener, while an image click
 * opens the image viewer with that image's URL.
 */
package cn.rallenex.shop.administrationshop.headlines;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.goods.bean.Product;
import cn.rallenex.spokespersonmall.tospokesperson.ImageShowActivity_;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class HeadlinesAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    /**
     * Starts empty, so the list shows no rows before the first page arrives.
     */
    private List<Product> orders = new ArrayList<>();
    private Context context;
    /**
     * May be null; every click handler checks it before calling.
     */
    private onHeadlinesListItemListener listener;

    public HeadlinesAdapter(Context context, onHeadlinesListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored, so the current rows stay. Otherwise the given list object
     * itself becomes the backing list, and later appends go into it.
     */
    public void setOrders(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            orders = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end and announces only the inserted range. For example, with 10 rows and 10
     * new products, start is 10 and the notification is (10, 10).
     */
    public void addMoreDatas(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            int start = orders.size();
            orders.addAll(start, datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public List<Product> getDatas() {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the holder inflates its own layout through ViewHolderBase using the
        // adapter's context.
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;
            if (data.ImageUrls != null && data.ImageUrls.size() != 0) {
                // More than 3 URLs need the second row of three. With 4 URLs both rows show; with
                // 3, the second row is gone.
                if (data.ImageUrls.size() > 3) {
                    holderContent.llImg1.setVisibility(View.VISIBLE);
                    holderContent.llImg2.setVisibility(View.VISIBLE);
                } else {
                    holderContent.llImg1.setVisibility(View.VISIBLE);
                    holderContent.llImg2.setVisibility(View.GONE);
                }
                // Holders are recycled, so all six slots are reset before use; otherwise a row
                // that earlier showed 5 images would keep stale slots. INVISIBLE slots still take
                // up their space in the layout.
                holderContent.sdvImg1.setVisibility(View.INVISIBLE);
                holderContent.sdvImg2.setVisibility(View.INVISIBLE);
                holderContent.sdvImg3.setVisibility(View.INVISIBLE);
                holderContent.sdvImg4.setVisibility(View.INVISIBLE);
                holderContent.sdvImg5.setVisibility(View.INVISIBLE);
                holderContent.sdvImg6.setVisibility(View.INVISIBLE);
                List<SimpleDraweeView> lst = new ArrayList<SimpleDraweeView>();
                lst.add(holderContent.sdvImg1);
                lst.add(holderContent.sdvImg2);
                lst.add(holderContent.sdvImg3);
                lst.add(holderContent.sdvImg4);
                lst.add(holderContent.sdvImg5);
                lst.add(holderContent.sdvImg6);
                //最多加载6张图片（2行3列）
                int count = data.ImageUrls.size() >= 6 ? 6 : data.ImageUrls.size();
                for (int i = 0; i < count; i++) {
                    lst.get(i).setVisibility(View.VISIBLE);
                    // A slot with an empty URL is made visible, but no image or click handler is
                    // set on it.
                    if (!TextUtils.isEmpty(data.ImageUrls.get(i))) {
                        SimpleDraweeView sdv = lst.get(i);
                        String url = data.ImageUrls.get(i);
                        sdv.setImageURI(Uri.parse(url));
                        // The URL is kept in the view's tag, and the click handler reads it back
                        // from the clicked view.
                        sdv.setTag(url);
                        sdv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = (String) v.getTag();
                                ImageShowActivity_.intent(context).extra("imageUrl", url).start();
                            }
                        });
                    }
                }
            } else {
                // A product with no images hides both rows, so only the text and actions remain.
                holderContent.llImg1.setVisibility(View.GONE);
                holderContent.llImg2.setVisibility(View.GONE);
            }
            holderContent.tvName.setText(data.ProductName);
            // Code and price go through string resources, each formatting one argument.
            holderContent.tvCode.setText(context.getString(R.string.productcode, data.ProductCode));
            holderContent.tvProductPrice.setText(context.getString(R.string.productprice, data.ProductPrice));
            // Listeners are set anew on every bind so each one captures this position's product.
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


    /**
     * Pages over a fixed list of drawee views. instantiateItem adds the view at index 0 and
     * returns the view itself as the page key, so isViewFromObject is an identity check.
     */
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
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Inner, not static, so its constructor can use the adapter's context to inflate the row
     * layout.
     */
    class ViewHolderContent extends ViewHolderBase {
        @Bind(R.id.ll_home_headlines_item) LinearLayout llLay;
        @Bind(R.id.ll_home_headlines_img1) LinearLayout llImg1;
        @Bind(R.id.ll_home_headlines_img2) LinearLayout llImg2;
        @Bind(R.id.sdv_home_headlines_img1) SimpleDraweeView sdvImg1;
        @Bind(R.id.sdv_home_headlines_img2) SimpleDraweeView sdvImg2;
        @Bind(R.id.sdv_home_headlines_img3) SimpleDraweeView sdvImg3;
        @Bind(R.id.sdv_home_headlines_img4) SimpleDraweeView sdvImg4;
        @Bind(R.id.sdv_home_headlines_img5) SimpleDraweeView sdvImg5;
        @Bind(R.id.sdv_home_headlines_img6) SimpleDraweeView sdvImg6;
        @Bind(R.id.tv_home_headlines_name) TextView tvName;
        @Bind(R.id.tv_home_headlines_code) TextView tvCode;
        @Bind(R.id.tv_home_headlines_productprice) TextView tvProductPrice;
        @Bind(R.id.ll_home_headlines_delete) LinearLayout llDelete;
        @Bind(R.id.ll_home_headlines_share) LinearLayout llShare;

        public ViewHolderContent() {
            super(context, R.layout.shop_headlines_list_item);
            // Must run after super, because binding reads from itemView, which the base
            // constructor sets up.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the product of the clicked row for a whole-row click, a delete or a share.
     */
    public interface onHeadlinesListItemListener {
        public void onItemClick(Product data);

        public void onDeleteClick(Product data);

        public void onShareClick(Product data);
    }
}
