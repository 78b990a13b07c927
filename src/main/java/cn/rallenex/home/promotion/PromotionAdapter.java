/*
 * Feeds a RecyclerView with promotion products in which position 0 is a banner row and every later
 * position is a product card. setOrders adopts a product list and inserts a blank Product at index
 * 0 to hold the banner row's place, addMoreDatas appends further pages, and setImageViews rebuilds
 * the list of banner image views that the row-0 ViewPager pages through. Every row uses the same
 * holder and layout; onBindViewHolder switches sections by visibility and wires clicks to
 * onPromotionListItemListener, which receives the row's Product or, for a banner tap, the product
 * id kept on the banner view.
 */
package cn.rallenex.home.promotion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
     * 数据源
     */
    private List<Product> orders = new ArrayList<>();
    /**
     * Banner pages built by setImageViews; each MyViewPagerAdapter created for row 0 keeps a
     * reference to this same list rather than a copy.
     */
    private List<SimpleDraweeView> mListView=new ArrayList<>();

    /**
     * 上下文
     */
    private Context context;

    /**
     * 点击事件监听器
     */
    private onPromotionListItemListener listener;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param listener 点击事件监听器
     */
    public PromotionAdapter(Context context, onPromotionListItemListener listener) {
        // context must be an Activity, because the image-load callback casts it to check
        // isDestroyed; it is also used for strings, colours and building the banner views.
        this.context = context;
        this.listener = listener;
    }

    /**
     * 设置列表数据
     *
     * @param datas 需要显示的列表数据
     */
    public void setOrders(List<Product> datas) {
        // A null or empty list is ignored and the current rows stay as they are.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // The caller's list is adopted rather than copied and must allow add; it gains a blank
        // Product at index 0 for the banner row, so 10 products become 11 rows with the products
        // at positions 1 to 10.
        orders = datas;
        orders.add(0,new Product());
        notifyDataSetChanged();
    }

    /**
     * 增加列表数据
     *
     * @param datas 需要显示的列表数据
     */
    public void addMoreDatas(List<Product> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // New products follow whatever orders already holds; without an earlier setOrders there is
        // no placeholder, and the first appended product would take the banner row at index 0.
        orders.addAll(orders.size(), datas);
        // The insert notice starts at the old size, e.g. 11 rows plus 5 new gives 16 - 5 = 11 as
        // the start and 5 as the count, covering positions 11 to 15.
        notifyItemRangeInserted(orders.size() - datas.size(), datas.size());
    }

    /**
     * @return 列表数据
     */
    public List<Product> getDatas() {
        // Returns the live list including the index-0 placeholder, so it holds one more entry than
        // the products loaded.
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every position gets the same holder; onBindViewHolder decides
        // between banner and product card.
        return new ViewHolderActivity();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // At position 0 this is the blank placeholder, whose fields are never read because the
        // banner branch sets no product content.
        final Product data = orders.get(position);
        if (holder instanceof ViewHolderActivity) {
            final ViewHolderActivity holderContent = (ViewHolderActivity) holder;
            // 设置每个item的样式
            holderContent.vBot.setVisibility(View.GONE);
            if(position==0){
                holderContent.rlViewPager.setVisibility(View.VISIBLE);
                holderContent.llYuan.setVisibility(View.VISIBLE);
                holderContent.llContent.setVisibility(View.GONE);
                // Row 0 gets a new pager adapter on each bind, wrapping the current banner view
                // list.
                holderContent.viewPager.setAdapter(new MyViewPagerAdapter(mListView));
                final  List<ImageView> lstImg = new ArrayList<>();
                // All five dots are hidden first so that the loop below shows only as many as
                // there are banner pages.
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
                // Only five indicator dots exist, so at most five of them are shown for the banner
                // views.
                for(int i=0;i<mListView.size() && i<lstImg.size();i++){
                    // The first dot gets the selected drawable to match the pager's initial page 0
                    // and the rest get the unselected one; with 3 banners dots 1 to 3 show and
                    // dots 4 and 5 stay hidden.
                    lstImg.get(i).setVisibility(View.VISIBLE);
                    if(i==0){
                        lstImg.get(i).setImageResource(R.drawable.viewpager_yuan);
                    }else {
                        lstImg.get(i).setImageResource(R.drawable.viewpager_yuan1);
                    }
                }
                holderContent.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The dot whose index equals the selected page becomes selected and the
                        // rest unselected; on a sixth or later page no index matches, so all five
                        // show as unselected.
                        for(int i=0;i<lstImg.size();i++){
                            ImageView iv =(ImageView)lstImg.get(i);
                            if(position==i){
                                iv.setImageResource(R.drawable.viewpager_yuan);
                            }else {
                                iv.setImageResource(R.drawable.viewpager_yuan1);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }else {
                // Every position after 0 is a product card: banner header and dots hidden, content
                // shown.
                holderContent.rlViewPager.setVisibility(View.GONE);
                holderContent.llYuan.setVisibility(View.GONE);
                holderContent.llContent.setVisibility(View.VISIBLE);


            // Only the last row shows the bottom divider; with 11 rows that is position 10.
            if (position == getItemCount() - 1) {
                holderContent.vBot.setVisibility(View.VISIBLE);
            }
            //缩略图
            holderContent.ivImg.setImageResource(R.drawable.default_image);
            // The default image goes in first and the product is stored as a tag so a late image
            // callback can tell whether this holder has since been rebound to another product.
            holderContent.ivImg.setTag(R.id.iv_home_promotion_item_img, data);
            if (data.ImageUrls != null && !data.ImageUrls.isEmpty()) {
                String url = data.ImageUrls.get(0);
                if (!TextUtils.isEmpty(url)) {
                    // Only the first image URL is used; the callback loads the resolved path only
                    // if the holder is still showing this product when it finishes.
                    ImageCacheUtils.getInstance().getImageFilePathByUrl(url, new HttpFinishedCallBack<String>() {
                        @Override
                        public void finished(String result) {
                            AppLog.v("ListProductAdapter imagepath-->" + result);
                            // The identity check against the tagged product drops results that
                            // arrive after the holder was recycled, and loading is skipped once
                            // the Activity has been destroyed.
                            if (holderContent.ivImg.getTag(R.id.iv_home_promotion_item_img) != data
                                    || ((Activity) context).isDestroyed()) {
                                return;
                            }
                            Glide.with(context).load(result).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image).dontAnimate()).into(holderContent.ivImg);
                        }
                    });
                }
            }
            //商品名称
            holderContent.tvName.setText(data.ProductName);
            //商品销售价格
            holderContent.tvProductprice.setText(context.getString(R.string.productprice, "" + data.ProductPrice));
            //产品零售价
            holderContent.tvProductPreviousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Both prices go through the productprice string resource with the number turned into
            // text; the strike-through above uses setFlags, which replaces the paint's flags
            // rather than adding to them.
            holderContent.tvProductPreviousPrice.setText(context.getString(R.string.productprice, "" + data.ProductPreviousPrice));

            //绑定商品点击事件
            holderContent.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click handler captures the Product of this bind and does nothing when
                    // no listener was given.
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });
            //在线客服
            holderContent.llService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onServiceClick(data);
                    }
                }
            });
            //绑定收藏点击事件
            if (data.FavoriteInd) {
                // The favorite icon reflects FavoriteInd at bind time.
                holderContent.ivFavorite.setImageResource(R.drawable.yht_collection_pre_icon);
            } else {
                holderContent.ivFavorite.setImageResource(R.drawable.yht_collection_nol_icon);
            }
            holderContent.llFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The flag on the Product in orders is flipped and the icon updated before
                        // the listener is told, so a later rebind shows the new state; with no
                        // listener nothing changes.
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
            //绑定上架点击事件
            if (data.ShelfInd) {
                holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_pre_icon);
                holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_b52422));
            } else {
                holderContent.ivShelf.setImageResource(R.drawable.yht_shelves_nol_icon);
                holderContent.tvShelf.setTextColor(context.getResources().getColor(R.color.color_999));
            }
            holderContent.llShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Same toggle as favorites, applied to ShelfInd and also switching the
                        // label between the two colour resources.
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
            //绑定分享点击事件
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
    }

    @Override
    public int getItemCount() {
        // The count includes the banner placeholder, so it is one more than the number of
        // products.
        return orders.size();
    }

    /**
     * An inner class, so its constructor can reach the adapter's context; the base constructor
     * gets the row layout id and the fields are then bound against itemView.
     */
    class ViewHolderActivity extends ViewHolderBase {
        @Bind(R.id.ll_home_promotion_item)
        LinearLayout llLay;

        //ViewPager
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
        //普通样式
        @Bind(R.id.ll_home_promotion_content)
        LinearLayout llContent;

        @Bind(R.id.v_home_headlines_bot)
        View vBot;
        @Bind(R.id.iv_home_promotion_item_img)
        ImageView ivImg;
        @Bind(R.id.tv_home_promotion_item_name)
        TextView tvName;
        @Bind(R.id.tv_home_promotion_item_productprice)
        TextView tvProductprice;
        @Bind(R.id.tv_home_promotion_item_productpreviousprice)
        TextView tvProductPreviousPrice;
        @Bind(R.id.ll_home_headlines_service)
        LinearLayout llService;
        @Bind(R.id.ll_home_promotion_item_favorite)
        LinearLayout llFavorite;
        @Bind(R.id.iv_home_promotion_item_favorite)
        ImageView ivFavorite;
        @Bind(R.id.ll_home_promotion_item_shelf)
        LinearLayout llShelf;
        @Bind(R.id.iv_home_promotion_item_shelf)
        ImageView ivShelf;
        @Bind(R.id.tv_home_promotion_item_shelf)
        TextView tvShelf;
        @Bind(R.id.ll_home_headlines_share)
        LinearLayout llShare;

        public ViewHolderActivity() {
            super(context, R.layout.home_promotion_list_item);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件监听器
     */
    public interface onPromotionListItemListener {
        void onItemClick(Product data);
        void onServiceClick(Product data);
        void onFavoriteIndClick(Product data);
        void onShelfIndClick(Product data);
        void onShareClick(Product data);
        void onBannerItemClick(int productid);
    }

    /**
     * Each page is one of the banner views itself, so instantiateItem returns the view as the page
     * key and isViewFromObject compares by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<SimpleDraweeView> mListViews;

        public MyViewPagerAdapter(List<SimpleDraweeView> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)   {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A banner view may still sit in a pager from an earlier bind of row 0, so it is
            // detached first, because adding a view that already has a parent throws.
            View page = mListViews.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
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

    /**
     * Rebuilds every banner page and rebinds all rows so that row 0 receives a new pager adapter;
     * bannerLists must not be null, and an empty list leaves no pages and no visible dots.
     */
    public void setImageViews(List<BannerList> bannerLists) {
        mListView.clear();
        for (int i=0;i<bannerLists.size();i++){
            BannerList ban=bannerLists.get(i);
            final SimpleDraweeView img=getPageView(ban.ProductId);
            // A banner without an image URL still gets a page with no image set, so the page count
            // equals the banner count.
            if (!TextUtils.isEmpty(ban.ImageUrl)){
                img.setImageURI(Uri.parse(ban.ImageUrl));
            }
            mListView.add(img);
        }
        notifyDataSetChanged();
    }

    /**
     * The product id is stored as both the view id and the tag, and the click listener reads the
     * tag back, so onBannerItemClick receives that product id.
     */
    private SimpleDraweeView getPageView(int index) {
        SimpleDraweeView imageView=new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setId(index);
        imageView.setTag(index);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerItemClick((int)v.getTag());
                }
            }
        });
        return imageView;
    }
}
