/*
 * Feeds a RecyclerView where position 0 is a banner carousel and each later position is a product
 * card, all drawn from one shared row layout. setOrders puts an empty Product at index 0 so that
 * list positions match orders indexes. setImageViews builds the banner pages into mListView, and
 * the pager created for row 0 reads those pages. onBindViewHolder shows either the banner part or
 * the product part of the layout. For a product card it fills the text and images and wires the
 * card's buttons to the listener. The shelf and favourite buttons flip their flag on the Product
 * before the callback runs.
 */
package cn.rallenex.home.headlines;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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

import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.home.images.ImagesListActivity_;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条适配器
 *
 */
public class HeadlinesAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    /**
     * Backing list. Once setOrders has run, index 0 holds the banner placeholder and the products
     * follow it.
     */
    private List<Product> orders = new ArrayList<>();
    /**
     * Banner pages, one per BannerList entry. Each pager built in onBindViewHolder shares this
     * list object, so clearing or refilling it changes what every pager reads.
     */
    private List<SimpleDraweeView> mListView = new ArrayList<SimpleDraweeView>();
    private Context context;
    /**
     * May be null. Every callback checks it before use, and the shelf and favourite toggles do
     * nothing at all without it.
     */
    private onHeadlinesListItemListener listener;


    public HeadlinesAdapter(Context context, onHeadlinesListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Ignores a null or empty list, so the previous contents stay. Otherwise it adopts the
     * caller's list object itself and inserts a blank Product at index 0 into it. The caller's
     * list therefore grows by one. For example, 10 products become 11 entries, with the products
     * at positions 1 to 10.
     */
    public void setOrders(List<Product> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        orders = datas;
        orders.add(0, new Product());
        notifyDataSetChanged();
    }


    /**
     * Appends after the current items and reports only the inserted range, so rows already on
     * screen are not rebound. For example, with 11 entries and 5 new products, it inserts at
     * positions 11 to 15.
     */
    public void addMoreDatas(List<Product> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = orders.size();
        orders.addAll(orders.size(), datas);
        notifyItemRangeInserted(start, datas.size());
    }


    /**
     * Returns the live backing list, including the placeholder at index 0.
     */
    public List<Product> getDatas() {
        return orders;
    }

    /**
     * Callbacks from the card's buttons and the banner. Product callbacks receive the bound
     * Product object itself.
     */
    public interface onHeadlinesListItemListener {
        void onItemClick(Product data);

        void onShelfIndClick(Product data);

        void onServiceClick(Product data);

        void onFavoriteIndClick(Product data);

        void onShareClick(Product data);

        /**
         * Receives the tag of the banner page that was tapped, which getPageView sets to that
         * banner's ProductId.
         */
        void onBannerItemClick(int id);
    }

    /**
     * Ignores viewType. Every position, including the banner at 0, uses the same holder type, and
     * onBindViewHolder decides which part of the layout to show.
     */
    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderContent();
    }


    /**
     * Rebuilds all banner pages from scratch, in the order of bannerLists. The list must not be
     * null. Each page is given its banner's ProductId.
     */
    public void setImageViews(List<BannerList> bannerLists) {
        mListView.clear();
        for (int i = 0; i < bannerLists.size(); i++) {
            BannerList ban = bannerLists.get(i);
            final SimpleDraweeView img = getPageView(ban.ProductId);
            // A banner with an empty ImageUrl still gets a page and an indicator slot, but no
            // image is set on it.
            if (!TextUtils.isEmpty(ban.ImageUrl)) {
                img.setImageURI(Uri.parse(ban.ImageUrl));
            }
            mListView.add(img);
        }
        // Rebinds the whole list so row 0 builds a new pager over the refreshed pages.
        notifyDataSetChanged();
    }

    /**
     * Creates one banner page. The id passed in is stored both as the view id and as the tag, and
     * the click handler reads the tag.
     */
    private SimpleDraweeView getPageView(final int index) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setId(index);
        imageView.setTag(index);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tag holds a boxed Integer, and this cast unboxes it. For a page built
                    // with ProductId 42, this reports onBannerItemClick(42).
                    listener.onBannerItemClick((int) v.getTag());
                }
            }
        });
        return imageView;
    }

    /**
     * Fills one row. At position 0 it sets up the banner pager and dots. At any other position it
     * shows the product card for orders.get(position).
     */
    @Override
    public void onBindViewHolder(ViewHolderBase holder, final int position) {
        // At position 0 this is the blank placeholder, and the banner branch never reads it.
        final Product data = orders.get(position);

        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;
            // Hidden first because holders are reused. The product branch shows it again only for
            // the last position.
            holderContent.vBot.setVisibility(View.GONE);
            //第一个是banner图显示
            if (position == 0) {
                holderContent.rlViewPager.setVisibility(View.VISIBLE);
                holderContent.llYuan.setVisibility(View.VISIBLE);
                holderContent.llContent.setVisibility(View.GONE);
                // A new pager adapter is built on every bind of row 0, and all of them share
                // mListView.
                holderContent.viewPager.setAdapter(new MyViewPagerAdapter(mListView));
                final List<ImageView> lstImg = new ArrayList<>();
                holderContent.ivYuan1.setVisibility(View.GONE);
                holderContent.ivYuan2.setVisibility(View.GONE);
                holderContent.ivYuan3.setVisibility(View.GONE);
                holderContent.ivYuan4.setVisibility(View.GONE);
                holderContent.ivYuan5.setVisibility(View.GONE);
                lstImg.add(holderContent.ivYuan1);
                lstImg.add(holderContent.ivYuan2);
                lstImg.add(holderContent.ivYuan3);
                lstImg.add(holderContent.ivYuan4);
                lstImg.add(holderContent.ivYuan5);
                // There are only five indicator dots, so only the first five banners get one.
                // The first dot starts selected to match page 0.
                for (int i = 0; i < mListView.size() && i < lstImg.size(); i++) {
                    lstImg.get(i).setVisibility(View.VISIBLE);
                    if (i == 0) {
                        lstImg.get(i).setImageResource(R.drawable.viewpager_yuan);
                    } else {
                        lstImg.get(i).setImageResource(R.drawable.viewpager_yuan1);
                    }
                }
                // Moves the highlight to the dot at the selected page. A page index of 5 or more
                // matches no dot, so no dot is highlighted. For example, with 7 banners, page 6
                // leaves all five dots plain.
                holderContent.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < lstImg.size(); i++) {
                            ImageView iv = lstImg.get(i);
                            if (position == i) {
                                iv.setImageResource(R.drawable.viewpager_yuan);
                            } else {
                                iv.setImageResource(R.drawable.viewpager_yuan1);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                holderContent.rlViewPager.setVisibility(View.GONE);
                holderContent.llYuan.setVisibility(View.GONE);
                holderContent.llContent.setVisibility(View.VISIBLE);
                // Only the last card shows vBot. With 11 entries, that is position 10.
                if (position == (getItemCount() - 1)) {
                    holderContent.vBot.setVisibility(View.VISIBLE);
                } else {
                    holderContent.vBot.setVisibility(View.GONE);
                }

                // With no images, both image rows are hidden and every image slot keeps its old
                // state.
                if (data.ImageUrls == null || data.ImageUrls.size() == 0) {
                    holderContent.llImg1.setVisibility(View.GONE);
                    holderContent.llImg2.setVisibility(View.GONE);
                } else {
                    // The first row holds sdvImg1 to sdvImg3, so the second row is needed only
                    // above 3 images. For example, 4 images show both rows, and 3 images show only
                    // the first.
                    if (data.ImageUrls.size() > 3) {
                        holderContent.llImg1.setVisibility(View.VISIBLE);
                        holderContent.llImg2.setVisibility(View.VISIBLE);
                    } else {
                        holderContent.llImg1.setVisibility(View.VISIBLE);
                        holderContent.llImg2.setVisibility(View.GONE);
                    }
                    // INVISIBLE rather than GONE keeps unused slots taking up space. For example,
                    // 4 images show sdvImg1 to sdvImg4, and slots 5 and 6 stay blank but keep
                    // their width.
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
                    // Caps the number of images at six. For example, 8 URLs fill all six slots,
                    // and the last two are not shown.
                    int imageCount = (data.ImageUrls.size() >= 6) ? 6 : data.ImageUrls.size();
                    // Collects this card's non-empty URLs. Each image's click handler captures
                    // this list, so by the time of a tap it holds all the URLs the loop added.
                    ArrayList<String> imglsts = new ArrayList<>();
                    for (int index = 0; index < imageCount; index++) {
                        lst.get(index).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(data.ImageUrls.get(index))) {
                            SimpleDraweeView sdv = lst.get(index);
                            String url = data.ImageUrls.get(index);
                            sdv.setImageURI(Uri.parse(url));
                            // The tag is this image's index in ImageUrls. It is read back on click
                            // as the "imageUrl" extra.
                            sdv.setTag(index);
                            imglsts.add(url);
                            sdv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Opens ImagesListActivity_ with the tapped index and the
                                    // card's URL list.
                                    int id = Integer.valueOf(String.valueOf(v.getTag()));
                                    ImagesListActivity_.intent(context).extra("imageUrl", id).stringArrayListExtra("imageUrls", imglsts).start();
                                }
                            });
                        }
                    }
                }
                holderContent.tvName.setText(data.ProductName);
                holderContent.tvCode.setText(context.getString(R.string.productcode, data.ProductCode));
                // The price is turned into a string so it can be passed as the format argument of
                // R.string.productprice.
                holderContent.tvProductPrice.setText(context.getString(R.string.productprice, "" + data.ProductPrice));
                holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (listener != null) {
                            listener.onItemClick(data);
                        }
                    }
                });
                // Sets the shelf icon and colour from the current flag. True uses the pre icon
                // with color_b52422, and false uses the nol icon with color_999.
                if (data.ShelfInd) {
                    holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_pre_icon);
                    holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_b52422));
                } else {
                    holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_nol_icon);
                    holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_999));
                }
                holderContent.llShelf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (listener != null) {
                            // Flips the flag on the shared Product and redraws the icon and colour
                            // before notifying, so the listener sees the new value. For example,
                            // if ShelfInd is true, a tap sets it to false, shows the nol icon with
                            // color_999, and then calls onShelfIndClick.
                            if (data.ShelfInd) {
                                data.ShelfInd = false;
                                holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_nol_icon);
                                holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_999));
                            } else {
                                data.ShelfInd = true;
                                holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_pre_icon);
                                holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_b52422));
                            }
                            listener.onShelfIndClick(data);
                        }
                    }
                });
                holderContent.llService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (listener != null) {
                            listener.onServiceClick(data);
                        }
                    }
                });
                if (data.FavoriteInd) {
                    holderContent.ivFavorite.setImageResource(R.drawable.yht_collection_pre_icon);
                } else {
                    holderContent.ivFavorite.setImageResource(R.drawable.yht_collection_nol_icon);
                }
                // Works the same way as the shelf toggle. It flips FavoriteInd and swaps the icon,
                // then calls onFavoriteIndClick with the updated Product. Without a listener,
                // nothing changes.
                holderContent.llFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (listener != null) {
                            if (data.FavoriteInd) {
                                data.FavoriteInd = false;
                                holderContent.ivFavorite.setImageResource(R.drawable.yht_collection_nol_icon);
                            } else {
                                data.FavoriteInd = true;
                                holderContent.ivFavorite.setImageResource(R.drawable.yht_collection_pre_icon);
                            }
                            listener.onFavoriteIndClick(data);
                        }
                    }
                });
                holderContent.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (listener != null) {
                            listener.onShareClick(data);
                        }
                    }
                });
            }
        }
    }


    /**
     * The count includes the banner placeholder, so 10 products give 11 rows.
     */
    @Override
    public int getItemCount() {
        return orders.size();
    }


    /**
     * The single holder type for every row. Its fields cover both the banner part and the product
     * part of home_headlines_list_item.
     */
    class ViewHolderContent extends ViewHolderBase {
        @Bind(R.id.ll_home_headlines_item)
        LinearLayout llLay;
        @Bind(R.id.rl_viewpager)
        RelativeLayout rlViewPager;
        @Bind(R.id.viewpager)
        ViewPager viewPager;
        @Bind(R.id.ll_yuan)
        LinearLayout llYuan;
        @Bind(R.id.iv_yuan1)
        ImageView ivYuan1;
        @Bind(R.id.iv_yuan2)
        ImageView ivYuan2;
        @Bind(R.id.iv_yuan3)
        ImageView ivYuan3;
        @Bind(R.id.iv_yuan4)
        ImageView ivYuan4;
        @Bind(R.id.iv_yuan5)
        ImageView ivYuan5;
        @Bind(R.id.ll_home_headlines_content)
        LinearLayout llContent;
        @Bind(R.id.v_home_headlines_bot)
        View vBot;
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
        @Bind(R.id.ll_home_headlines_shelf)
        LinearLayout llShelf;
        @Bind(R.id.iv_home_headlines_shelf)
        ImageView ivShelf;
        @Bind(R.id.tv_home_headlines_shelf)
        TextView tvShelf;
        @Bind(R.id.ll_home_headlines_service)
        LinearLayout llService;
        @Bind(R.id.ll_home_headlines_favorite)
        LinearLayout llFavorite;
        @Bind(R.id.iv_home_headlines_favorite)
        ImageView ivFavorite;
        @Bind(R.id.ll_home_headlines_share)
        LinearLayout llShare;

        public ViewHolderContent() {
            super(HeadlinesAdapter.this.context, R.layout.home_headlines_list_item);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Serves the banner views as pager pages. It holds the same list object it was given, not a
     * copy.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<SimpleDraweeView> mListViews;

        public MyViewPagerAdapter(List<SimpleDraweeView> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The same page views are reused by every pager that row 0 creates. An Android view can
         * have only one parent, so a page is detached from its old parent before it is added here.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mListViews.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            // The page is added at child index 0. The page view itself is returned as the key
            // object for this position.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Identity check, because each page's key object is the page view itself.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
