/*
 * Feeds a RecyclerView list whose first row is a banner carousel and whose other rows each show
 * one shared product post. setOrders installs the data with an empty placeholder at index 0,
 * addMoreDatas appends further pages, and setImageViews builds the banner pages that row 0 hands
 * to a ViewPager through MyViewPagerAdapter. Every row uses the same layout, and onBindViewHolder
 * switches between the carousel section and the content section through visibility. Clicks on a
 * post's merchant, shelf, service, favorite and share areas and on banners go to the
 * onShopownerShareListItemListener given to the constructor. Shelf and favorite clicks first flip
 * the flag on the row's data.
 */
package cn.rallenex.home.shopownershare;

import android.content.Context;
import android.content.Intent;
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
import cn.rallenex.home.images.ImagesListActivity_;
import cn.rallenex.shop.video.MediaPlayerActivity;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One holder type serves all positions; onCreateViewHolder ignores viewType, and row 0 is told
 * apart only by its position.
 */
public class ShopownerShareAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    /**
     * Backing list of rows; getItemCount reports its size directly, and after setOrders index 0
     * holds the placeholder for the carousel row.
     */
    private List<ProductShareList> orders = new ArrayList<>();

    /**
     * The context builds holders, banner pages and intents and supplies strings and colors. A null
     * listener makes the listener-based click handlers do nothing, while video and image taps
     * still open their screens.
     */
    public ShopownerShareAdapter(Context context, onShopownerShareListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty input returns early and leaves the current rows in place. Otherwise the
     * caller's list becomes the backing list itself and gains the placeholder at index 0, so the
     * caller sees its list grow by one. With 10 posts, getItemCount becomes 11 and post k sits at
     * position k+1.
     */
    public void setOrders(List<ProductShareList> datas) {
        if (null == datas || datas.isEmpty()) {
            return;
        }
        orders = datas;
        orders.add(0, new ProductShareList());
        notifyDataSetChanged();
    }

    /**
     * Appends after the current last row and notifies only the inserted range, so existing rows
     * keep their bindings. Example: with 11 rows and 5 new items, start is 11 and positions 11 to
     * 15 are inserted. Null or empty input does nothing. If setOrders was never called, the first
     * appended item lands at index 0 with no placeholder, so it is drawn as the carousel row.
     */
    public void addMoreDatas(List<ProductShareList> newDatas) {
        if (null == newDatas || newDatas.isEmpty()) {
            return;
        }
        int start = orders.size();
        orders.addAll(start, newDatas);
        notifyItemRangeInserted(start, newDatas.size());
    }

    /**
     * Returns the live backing list with the placeholder included, so index 0 is not a real post.
     */
    public List<ProductShareList> getDatas() {
        return orders;
    }

    /**
     * Receives row and banner clicks. Each call to it is guarded by a null check.
     */
    private onShopownerShareListItemListener listener;

    /**
     * Also passed to ViewHolderBase each time a holder is created.
     */
    private Context context;

    /**
     * Each holder gets the layout that holds both sections, and binding decides which section is
     * visible.
     */
    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderContent();
    }

    /**
     * Holders are recycled between positions, so this resets visibilities and images before
     * setting them for the current row.
     */
    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // At position 0 this is the empty placeholder, and that branch never reads its fields.
        final ProductShareList data = orders.get(position);
        if (holder instanceof ViewHolderContent) {
            final ViewHolderContent holderContent = (ViewHolderContent) holder;
            // Hidden here first; only the last content row turns it back on.
            holderContent.vBot.setVisibility(View.GONE);
            // Carousel branch: shows the pager and dots, hides the post content, and gives the
            // pager a new MyViewPagerAdapter over the current banner views.
            if (position == 0) {
                holderContent.rlViewPager.setVisibility(View.VISIBLE);
                holderContent.llYuan.setVisibility(View.VISIBLE);
                holderContent.llContent.setVisibility(View.GONE);
                holderContent.viewPager.setAdapter(new MyViewPagerAdapter(mListView));
                // The five dots are kept in order, so each dot's list index equals the page index
                // it marks.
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
                // There are only five dot views, so banners past the fifth get no dot. The first
                // dot starts selected to match page 0.
                for (int i = 0; i < mListView.size() && i < lstImg.size(); i++) {
                    lstImg.get(i).setVisibility(View.VISIBLE);
                    if (i == 0) {
                        lstImg.get(i).setImageResource(R.drawable.viewpager_yuan);
                    } else {
                        lstImg.get(i).setImageResource(R.drawable.viewpager_yuan1);
                    }
                }
                // On a page change, the dot at the selected index gets the viewpager_yuan drawable
                // and every other dot gets viewpager_yuan1. From the sixth page on, no dot is
                // highlighted.
                holderContent.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < lstImg.size(); i++) {
                            ImageView iv = (ImageView) lstImg.get(i);
                            if (position == i) {
                                iv.setImageResource(R.drawable.viewpager_yuan);
                            } else {
                                iv.setImageResource(R.drawable.viewpager_yuan1);
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

            } else {
                // Content branch: hides the carousel parts and shows the post.
                holderContent.rlViewPager.setVisibility(View.GONE);
                holderContent.llYuan.setVisibility(View.GONE);
                holderContent.llContent.setVisibility(View.VISIBLE);
                // Only the final row shows vBot; with 11 rows, that is position 10.
                if (position == getItemCount() - 1) {
                    holderContent.vBot.setVisibility(View.VISIBLE);
                }
                // With a missing or empty Resources list, the else branch hides the video block
                // and both image rows. Otherwise the first resource chooses between video and
                // images.
                if (null != data.Resources && data.Resources.size() != 0) {
                    holderContent.rlvid.setVisibility(View.GONE);
                    holderContent.llImg1.setVisibility(View.GONE);
                    holderContent.llImg2.setVisibility(View.GONE);
                    // Only the first resource's type is read, so a list that starts with a type-2
                    // entry is shown as a single video and its other entries are not displayed.
                    final ProductShare ps = data.Resources.get(0);
                    if (ps.ResourceType == 2) {
                        holderContent.rlvid.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(ps.ResourceUrl)) {
                            // Every "mp4" in the URL becomes "jpg" to form the address loaded into
                            // the video thumbnail, so a path ending in clip.mp4 loads clip.jpg. An
                            // empty URL shows the local yht_main_home_img_load_icon drawable
                            // instead.
                            String strUrl = ps.ResourceUrl.replace("mp4", "jpg");
                            holderContent.sdvVid.setImageURI(Uri.parse(strUrl));
                        } else {
                            holderContent.sdvVid.setImageResource(R.drawable.yht_main_home_img_load_icon);
                        }
                        // Opens MediaPlayerActivity with the unmodified resource URL under the
                        // extra "ResourceUrl".
                        holderContent.rlvid.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MediaPlayerActivity.class);
                                intent.putExtra("ResourceUrl",ps.ResourceUrl);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        // Any other type is shown as an image grid. The second row appears only
                        // for more than three resources: 3 images show row one alone, and 4 show
                        // both rows.
                        holderContent.llImg1.setVisibility(View.VISIBLE);
                        holderContent.llImg2.setVisibility(View.VISIBLE);
                        if (data.Resources.size() > 3) {
                            holderContent.llImg1.setVisibility(View.VISIBLE);
                            holderContent.llImg2.setVisibility(View.VISIBLE);
                        } else {
                            holderContent.llImg1.setVisibility(View.VISIBLE);
                            holderContent.llImg2.setVisibility(View.GONE);
                        }
                        // All six slots start INVISIBLE rather than GONE, so empty slots still
                        // take up their space in the row.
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
                        // At most six resources are shown: 8 resources give a count of 6, and 5
                        // give a count of 5, which leaves sdvImg6 invisible.
                        int count = data.Resources.size() >= 6 ? 6 : data.Resources.size();
                        final ArrayList<String> imglsts = new ArrayList<>();
                        // A slot whose URL is empty is made visible but gets no image, tag or
                        // click handler, and its URL is not added to imglsts.
                        for (int i = 0; i < count; i++) {
                            lst.get(i).setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(data.Resources.get(i).ResourceUrl)) {
                                SimpleDraweeView sdv = lst.get(i);
                                String url = data.Resources.get(i).ResourceUrl;
                                sdv.setImageURI(Uri.parse(url));
                                // The tag holds the slot index. On click it is sent as the
                                // "imageUrl" extra together with the full imglsts list.
                                sdv.setTag(i);
                                imglsts.add(url);
                                sdv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // setTag autoboxed the index, and String.valueOf followed
                                        // by Integer.valueOf turns it back into an int.
                                        int id = Integer.valueOf(String.valueOf(v.getTag()));
                                        ImagesListActivity_.intent(context).extra("imageUrl", id).stringArrayListExtra("imageUrls", imglsts).start();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // No media: the whole media area is hidden.
                    holderContent.rlvid.setVisibility(View.GONE);
                    holderContent.llImg1.setVisibility(View.GONE);
                    holderContent.llImg2.setVisibility(View.GONE);
                }
                // An empty MerchantImageUrl clears the image, so a recycled holder does not keep
                // the previous row's avatar.
                if (!TextUtils.isEmpty(data.MerchantImageUrl)) {
                    holderContent.sdvImg.setImageURI(Uri.parse(data.MerchantImageUrl));
                } else {
                    holderContent.sdvImg.setImageURI((Uri) null);
                }
                holderContent.tvNikeName.setText(data.MerchantName);
                holderContent.tvTime.setText(data.ShareDt);
                holderContent.tvName.setText(data.ProductName);
                holderContent.tvDescription.setText(data.Description);
                // Concatenating with "" turns ProductPrice into a String, which fills the format
                // argument of the productprice string.
                holderContent.tvProductPrice.setText(context.getString(R.string.productprice, data.ProductPrice + ""));
                // A tap on the whole row reports onItemClick. data is final, so each handler keeps
                // the item it was bound with.
                holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
                            listener.onItemClick(data);
                        }
                    }
                });
                // ShelfInd sets the starting look: true shows yht_shelves_pre_icon with
                // color_b52422, and false shows yht_shelves_nol_icon with color_999.
                if (data.ShelfInd) {
                    holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_pre_icon);
                    holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_b52422));
                } else {
                    holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_nol_icon);
                    holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_999));
                }
                // A click flips ShelfInd on the data object itself, repaints both views to match,
                // and then reports the updated item. Without a listener, a click changes nothing.
                holderContent.llShelf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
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
                // Service taps only report the item; no state on it changes.
                holderContent.llService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
                            listener.onServiceClick(data);
                        }
                    }
                });
                // Follows the shelf pattern: FavoriteInd picks the icon, and a click flips the
                // flag, swaps the icon and then calls onFavoriteIndClick.
                if (data.FavoriteInd) {
                    holderContent.ivFavorite.setImageResource(R.drawable.yht_collection_pre_icon);
                } else {
                    holderContent.ivFavorite.setImageResource(R.drawable.yht_collection_nol_icon);
                }
                holderContent.llFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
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
                // Share taps only report the item to the listener.
                holderContent.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
                            listener.onShareClick(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * The placeholder is counted too, so the carousel row exists only while orders is non-empty.
     */
    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * An inner class rather than a static one, so its constructor can read the adapter's context.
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
        @Bind(R.id.sdv_image)
        SimpleDraweeView sdvImg;
        @Bind(R.id.tv_home_headlines_nikename)
        TextView tvNikeName;
        @Bind(R.id.tv_home_headlines_time)
        TextView tvTime;
        @Bind(R.id.v_home_headlines_bot)
        View vBot;
        @Bind(R.id.ll_home_headlines_vid)
        RelativeLayout rlvid;
        @Bind(R.id.sdv_home_headlines_vid)
        SimpleDraweeView sdvVid;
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

        /**
         * Passes the adapter's context and the row layout to ViewHolderBase, then binds the
         * annotated fields against itemView. The fields must be bound before onBindViewHolder
         * touches them.
         */
        public ViewHolderContent() {
            super(context, R.layout.home_shopownershare_list_item);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for user actions. Each receives the row's ProductShareList, except
     * onBannerItemClick, which receives the ProductId stored on the tapped banner page.
     */
    public interface onShopownerShareListItemListener {
        //点击某条数据的商家
        public void onItemClick(ProductShareList product);

        //点击某条数据的客服
        public void onServiceClick(ProductShareList product);

        //点击某条数据的收藏
        public void onFavoriteIndClick(ProductShareList product);

        //点击某条数据的分享
        public void onShareClick(ProductShareList product);

        //点击某条数据的上下架
        public void onShelfIndClick(ProductShareList product);

        //点击某条banner数据
        public void onBannerItemClick(int productId);
    }

    //viewpager
    private List<SimpleDraweeView> mListView = new ArrayList<SimpleDraweeView>();

    /**
     * Rebuilds all banner pages: one view per entry, in list order, each tagged with its
     * ProductId. An entry with an empty ImageUrl still gets a page, just without an image. The
     * current pager adapter holds this same list object, so it sees the change at once, and
     * notifyDataSetChanged rebinds row 0 with a new pager adapter.
     */
    public void setImageViews(List<BannerList> bannerLists) {
        mListView.clear();
        for (int i = 0; i < bannerLists.size(); i++) {
            BannerList ban = bannerLists.get(i);
            SimpleDraweeView img = getPageView(ban.ProductId);
            if (!TextUtils.isEmpty(ban.ImageUrl)) {
                img.setImageURI(Uri.parse(ban.ImageUrl));
            }
            mListView.add(img);
        }
        notifyDataSetChanged();
    }

    /**
     * The argument is a product id, not a position. It becomes both the view id and the tag, and
     * the click handler reads the tag back to pass it to onBannerItemClick.
     */
    private SimpleDraweeView getPageView(int index) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setId(index);
        imageView.setTag(index);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onBannerItemClick((Integer) view.getTag());
                }
            }
        });
        return imageView;
    }

    /**
     * The pages are the prebuilt views themselves. A position indexes straight into the list, and
     * each view also serves as its own key object.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<SimpleDraweeView> mListViews;

        /**
         * Keeps the list reference it is given, which the adapter passes from its shared banner
         * list.
         */
        public MyViewPagerAdapter(List<SimpleDraweeView> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the view that instantiateItem returned as the key; the view stays in the shared
         * list for reuse.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Each rebind of row 0 creates a new pager adapter over the same view instances, so a page
         * may still be attached to an older container. Calling addView on a view that already has
         * a parent throws IllegalStateException, which is why it is detached first.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mListViews.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            // Inserted at index 0 of the container. The returned view is what isViewFromObject and
            // destroyItem receive later.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * The identity check works because instantiateItem returns the page view itself as the
         * key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
