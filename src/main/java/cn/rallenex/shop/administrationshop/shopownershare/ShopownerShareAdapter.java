/*
 * Shows a list of shared products in a RecyclerView, with one holder type for every row. The
 * fragment supplies rows through setOrders for a first page and addMoreDatas for later pages; both
 * write the single orders list that getItemCount and onBindViewHolder read. Binding fills up to
 * six images from each row's resources, the merchant avatar and text, and wires image taps to a
 * full-size viewer and row, delete and share taps to the listener. A small PagerAdapter over a
 * list of image views is also declared.
 */
package cn.rallenex.shop.administrationshop.shopownershare;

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

import cn.rallenex.spokespersonmall.tospokesperson.ImageShowActivity_;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class ShopownerShareAdapter extends RecyclerView.Adapter<ViewHolderBase> {


    /**
     * Starts empty; setOrders replaces the reference with the caller's list instead of copying it,
     * so later appends change that same list.
     */
    private List<ProductShareList> orders = new ArrayList<>();
    private Context context;
    private onShopownerShareListItemListener listener;

    /**
     * context inflates each holder, formats the price and starts the image viewer; listener may be
     * null, and every tap checks it first.
     */
    public ShopownerShareAdapter(Context context, onShopownerShareListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored, so the previous rows stay on screen rather than clearing.
     */
    public void setOrders(List<ProductShareList> datas) {
        if (datas != null && !datas.isEmpty()) {
            orders = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends and notifies only the new range: with 10 rows and 10 new ones, items 10 to 19 are
     * reported inserted. Null or empty input does nothing.
     */
    public void addMoreDatas(List<ProductShareList> datas) {
        if (datas != null && !datas.isEmpty()) {
            int positionStart = orders.size();
            orders.addAll(orders.size(), datas);
            notifyItemRangeInserted(positionStart, datas.size());
        }
    }

    /**
     * Returns the live list; the fragment uses its size to work out the next page number.
     */
    public List<ProductShareList> getDatas() {
        return orders;
    }

    /**
     * viewType is ignored: every row uses ViewHolderContent, whose constructor sets up its own
     * layout.
     */
    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ShopownerShareAdapter.ViewHolderContent();

    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final ProductShareList data = orders.get(position);
        if (holder instanceof ShopownerShareAdapter.ViewHolderContent) {
            final ShopownerShareAdapter.ViewHolderContent holderContent = (ShopownerShareAdapter.ViewHolderContent) holder;
            // No resources hides both image rows; otherwise the first row always shows and the
            // second only when there are more than three images, e.g. four images show both rows.
            if (data.getResources() != null && data.getResources().size() != 0) {
                if (data.getResources().size() > 3) {
                    holderContent.llImg1.setVisibility(View.VISIBLE);
                    holderContent.llImg2.setVisibility(View.VISIBLE);
                } else {
                    holderContent.llImg1.setVisibility(View.VISIBLE);
                    holderContent.llImg2.setVisibility(View.GONE);
                }
                // Holders are recycled, so all six are reset first; INVISIBLE rather than GONE
                // keeps each slot's space in its row.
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
                // Caps the loop at six views: eight resources show six images, two resources show
                // slots one and two only.
                int tempSize = 6;
                if (data.getResources().size() >= 6) {
                    tempSize = 6;
                } else {
                    tempSize = data.getResources().size();
                }
                for (int index = 0; index < tempSize; index++) {
                    lst.get(index).setVisibility(View.VISIBLE);
                    // An empty URL leaves the slot visible but sets no new image or click handler
                    // for it.
                    if (!TextUtils.isEmpty(data.getResources().get(index).ResourceUrl)) {
                        SimpleDraweeView sdv = lst.get(index);
                        String url = data.getResources().get(index).ResourceUrl;
                        sdv.setImageURI(Uri.parse(url));
                        // The tag carries the URL to the click handler, which reads it back from
                        // the tapped view.
                        sdv.setTag(url);
                        sdv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = (String) v.getTag();
                                // 跳往 图片看大图
                                ImageShowActivity_.intent(context).extra("imageUrl", url).start();
                            }
                        });
                    }
                }
            } else {
                holderContent.llImg1.setVisibility(View.GONE);
                holderContent.llImg2.setVisibility(View.GONE);
            }
            // An empty avatar URL clears the image with a null Uri so a recycled holder does not
            // keep the previous merchant's picture.
            if (!TextUtils.isEmpty(data.getMerchantImageUrl())) {
                holderContent.sdvImg.setImageURI(Uri.parse(data.getMerchantImageUrl()));
            } else {
                holderContent.sdvImg.setImageURI((Uri) null);
            }
            holderContent.tvNikeName.setText(data.getMerchantName());
            holderContent.tvTime.setText(data.getShareDt());
            holderContent.tvName.setText(data.getProductName());
            holderContent.tvDescription.setText(data.getDescription());
            // The price goes through a string resource that takes the float as its format
            // argument.
            holderContent.tvProductPrice.setText(context.getString(R.string.productprice, data.getProductPrice()));

            // Each handler captures this row's data, so a tap reports the item bound most recently
            // to this holder.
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
     * Inner class so its constructor can use the adapter's context; it passes the row layout to
     * ViewHolderBase and then lets ButterKnife fill the fields from itemView.
     */
    class ViewHolderContent extends ViewHolderBase {
        @Bind(R.id.ll_home_headlines_item)
        LinearLayout llLay;

        @Bind(R.id.sdv_image)
        SimpleDraweeView sdvImg;
        @Bind(R.id.tv_home_headlines_nikename)
        TextView tvNikeName;
        @Bind(R.id.tv_home_headlines_time)
        TextView tvTime;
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
        @Bind(R.id.tv_home_headlines_description)
        TextView tvDescription;
        @Bind(R.id.tv_home_headlines_productprice)
        TextView tvProductPrice;
        @Bind(R.id.ll_home_headlines_delete)
        LinearLayout llDelete;
        @Bind(R.id.ll_home_headlines_share)
        LinearLayout llShare;

        public ViewHolderContent() {
            super(context, R.layout.shop_shopownershare_list_item);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Serves the given image views as pages; each view is its own page key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<SimpleDraweeView> mListViews;

        public MyViewPagerAdapter(List<SimpleDraweeView> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(mListViews.get(position));// 删除页卡
        }

        /**
         * Adds the view at index 0 and returns that same view as the key, which is why
         * isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
            container.addView(mListViews.get(position), 0);// 添加页卡
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();// 返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * List item listener
     */
    public interface onShopownerShareListItemListener {
        /**
         * Called when the row container is tapped.
         */
        void onItemClick(ProductShareList orders);

        /**
         * Called when the delete area is tapped; the adapter itself does not remove the row.
         */
        void onDeleteClick(ProductShareList orders);

        /**
         * Called when the share area is tapped.
         */
        void onShareClick(ProductShareList orders);
    }
}
