/*
 * Shows a merchant's headline products as list rows, each with up to six thumbnails, a name, code
 * and price, and add, share and delete buttons. The owning screen supplies rows through setOrders,
 * addMoreDatas and deleteData. These change the shared orders list and notify the RecyclerView,
 * and onBindViewHolder reads that list by position. Taps are not handled here but forwarded, with
 * the row's Product, to the onHeadlinesListItemListener passed to the constructor. Thumbnail taps
 * are the exception: they open an image list screen.
 */
package cn.rallenex.shop.administrationshop.preview.headlines;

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
import cn.rallenex.home.images.ImagesListActivity_;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class HeadlinesAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    /**
     * Used to inflate rows, format strings and start the image screen; the inner holder reads it
     * too.
     */
    private Context context;

    /**
     * Backing list for all positions; setOrders replaces it with the caller's list object itself,
     * so later additions and removals also change that list.
     */
    private List<Product> orders = new ArrayList<>();
    /**
     * May be null; every click handler checks it before calling.
     */
    private onHeadlinesListItemListener listener;


    public HeadlinesAdapter(Context context, onHeadlinesListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored and the current rows stay, so an empty reload never blanks
     * the list.
     */
    public void setOrders(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            orders = datas;
            notifyDataSetChanged();
        }

    }

    public void addMoreDatas(List<Product> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Appends at the end; with 10 rows and 5 new ones, start is 10 and rows 10 to 14 are
            // announced as inserted.
            int start = orders.size();
            orders.addAll(start, datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void deleteData(Product data) {
        if (data != null) {
            // Removes the first element equal to data by equals, then redraws everything, since
            // the removed index is not known.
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
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;
            // A product with no images hides both thumbnail rows.
            if (data.ImageUrls == null || data.ImageUrls.size() == 0) {
                holderContent.llImg1.setVisibility(View.GONE);
                holderContent.llImg2.setVisibility(View.GONE);
            } else {
                // More than three images need the second row of three; one to three fit in the
                // first row alone.
                if (data.ImageUrls.size() > 3) {
                    holderContent.llImg1.setVisibility(View.VISIBLE);
                    holderContent.llImg2.setVisibility(View.VISIBLE);
                } else {
                    holderContent.llImg1.setVisibility(View.VISIBLE);
                    holderContent.llImg2.setVisibility(View.GONE);
                }
                // Holders are recycled, so all six thumbnails are reset to invisible before this
                // product's images are shown; without this a row could keep the thumbnails of an
                // earlier product.
                holderContent.sdvImg1.setVisibility(View.INVISIBLE);
                holderContent.sdvImg2.setVisibility(View.INVISIBLE);
                holderContent.sdvImg3.setVisibility(View.INVISIBLE);
                holderContent.sdvImg4.setVisibility(View.INVISIBLE);
                holderContent.sdvImg5.setVisibility(View.INVISIBLE);
                holderContent.sdvImg6.setVisibility(View.INVISIBLE);
                List<SimpleDraweeView> lst = new ArrayList<>();
                lst.add(holderContent.sdvImg1);
                lst.add(holderContent.sdvImg2);
                lst.add(holderContent.sdvImg3);
                lst.add(holderContent.sdvImg4);
                lst.add(holderContent.sdvImg5);
                lst.add(holderContent.sdvImg6);
                // At most six slots exist; with eight urls only the first six are shown, with two
                // only slots one and two.
                int count = data.ImageUrls.size() >= 6 ? 6 : data.ImageUrls.size();
                final ArrayList<String> imglsts = new ArrayList<String>();
                for (int i = 0; i < count; i++) {
                    lst.get(i).setVisibility(View.VISIBLE);
                    // An empty url leaves its slot visible but with no new image or click handler.
                    if (!TextUtils.isEmpty(data.ImageUrls.get(i))) {
                        SimpleDraweeView sdv = lst.get(i);
                        String url = data.ImageUrls.get(i);
                        sdv.setImageURI(Uri.parse(url));
                        // The tag stores the slot index so the shared click handler can tell which
                        // image was tapped.
                        sdv.setTag(i);
                        imglsts.add(url);
                        sdv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The index read back from the tag is passed as the starting
                                // image, together with the collected urls.
                                int id = Integer.valueOf(String.valueOf(v.getTag()));
                                ImagesListActivity_.intent(context).extra("imageUrl", id).stringArrayListExtra("imageUrls", imglsts).start();
                            }
                        });
                    }
                }
            }
            holderContent.tvName.setText(data.ProductName);
            holderContent.tvCode.setText(context.getString(R.string.productcode, data.ProductCode));
            holderContent.tvProductPrice.setText(context.getString(R.string.productprice, "" + data.ProductPrice));
            // Listeners are set on every bind so each closure captures this position's product,
            // not the one a recycled holder showed before.
            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });
            holderContent.llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick(data);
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
            holderContent.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(data);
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
        @Bind(R.id.ll_home_headlines_img1)
        LinearLayout llImg1;
        @Bind(R.id.ll_home_headlines_img2)
        LinearLayout llImg2;
        @Bind(R.id.sdv_home_headlines_img1)
        SimpleDraweeView sdvImg1;
        @Bind(R.id.sdv_home_headlines_img2)
        SimpleDraweeView sdvImg2;
        @Bind(R.id.sdv_home_headlines_img3)
        SimpleDraweeView sdvImg3;
        @Bind(R.id.sdv_home_headlines_img4)
        SimpleDraweeView sdvImg4;
        @Bind(R.id.sdv_home_headlines_img5)
        SimpleDraweeView sdvImg5;
        @Bind(R.id.sdv_home_headlines_img6)
        SimpleDraweeView sdvImg6;
        @Bind(R.id.tv_home_headlines_name)
        TextView tvName;
        @Bind(R.id.tv_home_headlines_code)
        TextView tvCode;
        @Bind(R.id.tv_home_headlines_productprice)
        TextView tvProductPrice;
        @Bind(R.id.ll_home_headlines_add)
        LinearLayout llAdd;
        @Bind(R.id.ll_home_headlines_share)
        LinearLayout llShare;
        @Bind(R.id.ll_home_headlines_delete)
        LinearLayout llDelete;

        /**
         * Uses the adapter's context, so the holder can only be created through an adapter
         * instance; bind fills the annotated fields from the inflated row.
         */
        public ViewHolderContent() {
            super(context, R.layout.shop_preview_headlines_list_item);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every callback receives the Product of the tapped row.
     */
    public interface onHeadlinesListItemListener {
        void onItemClick(Product product);

        void onAddClick(Product product);

        void onShareClick(Product product);

        void onDeleteClick(Product product);
    }

    /**
     * Pages through a fixed list of image views supplied by the caller, one view per page.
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

            // Adds the page's view to the container and returns that same view as the page key,
            // which isViewFromObject then compares by identity.
            container.addView(mListViews.get(position), 0);

            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * 判断出去的view是否等于进来的view 如果为true直接复用
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
