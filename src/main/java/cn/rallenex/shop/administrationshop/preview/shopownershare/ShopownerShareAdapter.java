/*
 * Feeds a RecyclerView with a shop owner's shared products, one row per ProductShareList. The list
 * can be replaced, appended to or shrunk, and onBindViewHolder turns each entry into a row. A row
 * shows a video thumbnail when the first resource is a video, otherwise up to six images, plus the
 * stored user's avatar and nickname, share time, name, description and price. Taps on images and
 * the video open viewer activities directly, while taps on the row and its add, share and delete
 * buttons go back to the listener given to the constructor.
 */
package cn.rallenex.shop.administrationshop.preview.shopownershare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.home.images.ImagesListActivity_;
import cn.rallenex.shop.administrationshop.shopownershare.ProductShare;
import cn.rallenex.shop.administrationshop.shopownershare.ProductShareList;
import cn.rallenex.shop.video.MediaPlayerActivity;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class ShopownerShareAdapter extends RecyclerView.Adapter<ViewHolderBase>
{

    /**
     * Used both to build each holder and to start the image and video activities from click
     * handlers.
     */
    private Context context;
    /**
     * May be null; every click handler checks it before calling.
     */
    private onShopownerShareListItemListener listener;

    /**
     * Backs getItemCount and every bind. setOrders swaps in the caller's list itself, so after
     * that call additions here also change the caller's list and vice versa.
     */
    private List<ProductShareList> orders = new ArrayList<>();

    public ShopownerShareAdapter(Context context, onShopownerShareListItemListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored, so this cannot clear the rows and the old entries stay on
     * screen; otherwise the given list replaces the current one and every row is redrawn.
     */
    public void setOrders(List<ProductShareList> datas)
    {
        if (null != datas && !datas.isEmpty())
        {

            orders = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows and only announces the inserted range: with 10 rows and 5 new
     * items, start is 10 and rows 10 to 14 are inserted. Null or empty input does nothing.
     */
    public void addMoreDatas(List<ProductShareList> datas)
    {
        if (null != datas && !datas.isEmpty())
        {
            int start = orders.size();
            orders.addAll(orders.size(), datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    /**
     * Removes the first entry that is equal by equals, then redraws everything; if data is absent
     * the list is unchanged but a full refresh still happens.
     */
    public void deleteData(ProductShareList data)
    {
        if (null != data)
        {
            orders.remove(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it skip the notify calls
     * above.
     */
    public List<ProductShareList> getDatas()
    {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row uses the same holder type, so viewType is ignored.
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position)
    {
        // Final so the click handlers created below report the entry this row was bound to.
        final ProductShareList data = orders.get(position);

        if (holder instanceof ViewHolderContent)
        {
            final ViewHolderContent holderContent = (ViewHolderContent) holder;

            // A recycled holder keeps the visibility left by its last row, so all media areas are
            // hidden first and only the branch that applies turns one back on.
            if (data.Resources!=null && data.Resources.size()!=0){
                holderContent.rlvid.setVisibility(View.GONE);
                holderContent.llImg1.setVisibility(View.GONE);
                holderContent.llImg2.setVisibility(View.GONE);

                final ProductShare ps = data.Resources.get(0);
                // Only the first resource decides the layout: if it is a video, the rest of the
                // list is ignored and no images are shown.
                if (ps.ResourceType==2) {
                    //视频资源
                    holderContent.rlvid.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(ps.ResourceUrl)) {
                        // The thumbnail URL is the video URL with every occurrence of mp4 changed
                        // to jpg, so a/b.mp4 becomes a/b.jpg.
                        String strUrl = ps.ResourceUrl.replace("mp4", "jpg");
                        holderContent.sdvVid.setImageURI(Uri.parse(strUrl));
                    } else {
                        // Without a URL a bundled placeholder drawable is shown instead.
                        holderContent.sdvVid.setImageResource(R.drawable.yht_main_home_img_load_icon);
                    }
                    holderContent.rlvid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The player receives the raw video URL under the ResourceUrl key; the
                            // listener is set anew on every bind, so it plays this row's video.
                            Intent intent = new Intent(context, MediaPlayerActivity.class);
                            intent.putExtra("ResourceUrl", ps.ResourceUrl);
                            context.startActivity(intent);

                        }
                    } );
                } else {

                    holderContent.llImg1.setVisibility(View.VISIBLE);
                    holderContent.llImg2.setVisibility(View.VISIBLE);

                    // More than three resources show both containers, three or fewer only the
                    // first: 5 resources keep llImg2 visible, 2 resources hide it.
                    if (data.Resources.size() > 3) {
                        holderContent.llImg1.setVisibility(View.VISIBLE);
                        holderContent.llImg2.setVisibility(View.VISIBLE);
                    } else {
                        holderContent.llImg1.setVisibility(View.VISIBLE);
                        holderContent.llImg2.setVisibility(View.GONE);
                    }

                    // All six slots go INVISIBLE rather than GONE, so unused ones keep their space
                    // and leftovers from a recycled row are not shown.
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

                    // At most six images are shown: 8 resources give count 6, 4 give count 4.
                    int count = data.Resources.size() >= 6 ? 6 : data.Resources.size();
                    // Collects only the non-empty URLs, in order, and is shared by every image
                    // click handler of this row as the gallery list.
                    final ArrayList<String> imglsts = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        lst.get(i).setVisibility(View.VISIBLE);
                        // A slot with an empty URL is made visible but gets no new image, tag or
                        // click handler from this bind.
                        if (!TextUtils.isEmpty(data.Resources.get(i).ResourceUrl)) {
                            SimpleDraweeView sdv = lst.get(i);
                            String url = data.Resources.get(i).ResourceUrl;
                            sdv.setImageURI(Uri.parse(url));
                            // The slot index is stored as the tag so the shared click handler can
                            // tell which image was tapped.
                            sdv.setTag(i);
                            imglsts.add(url);
                            sdv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tag is turned back into an int and passed as the
                                    // starting image, together with the whole URL list, to the
                                    // images activity.
                                    int id = Integer.valueOf(String.valueOf(v.getTag()));
                                    ImagesListActivity_.intent(context)
                                            .extra("imageUrl", id)
                                            .stringArrayListExtra("imageUrls", imglsts)
                                            .start();
                                }
                            });
                        }
                    }
                }
            } else {
                // No resources, so all three media containers stay hidden.
                holderContent.rlvid.setVisibility(View.GONE);
                holderContent.llImg1.setVisibility(View.GONE);
                holderContent.llImg2.setVisibility(View.GONE);
            }

            // The avatar and nickname come from stored preferences, not from the entry, so every
            // row shows the same user; with no stored path the avatar is left as it was.
            String strUrl= MySharedPrefs.getHeadImgPath();
            if (!TextUtils.isEmpty(strUrl)) {
                holderContent.sdvImg.setImageURI(Uri.parse(strUrl));
            }

            holderContent.tvNikeName.setText(MySharedPrefs.getNickName());
            holderContent.tvTime.setText(data.ShareDt);
            holderContent.tvName.setText(data.ProductName);
            holderContent.tvDescription.setText(data.Description);

            // The price is concatenated into a String and placed into the productprice format
            // string, so it appears exactly as string conversion renders it.
            holderContent.tvProductPrice.setText(context.getString(R.string.productprice, "" + data.ProductPrice));

            // The row body and the add, share and delete buttons each pass this row's entry to the
            // listener; the adapter itself changes nothing, so removing a row still needs a call
            // to deleteData.
            holderContent.llLay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (null != listener)
                    {
                        listener.onItemClick(data);
                    }
                }

            });

            holderContent.llAdd.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (null != listener)
                    {
                        listener.onAddClick(data);
                    }
                }

            });

            holderContent.llShare.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (null != listener)
                    {
                        listener.onShareClick(data);
                    }
                }
            });

            holderContent.llDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (null != listener)
                    {
                        listener.onDeleteClick(data);
                    }
                }

            });
        }
    }

    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    /**
     * Holder for one share row; its fields are filled by ButterKnife from the layout passed to
     * ViewHolderBase.
     */
    class ViewHolderContent extends ViewHolderBase
    {

        @Bind(R.id.ll_home_headlines_item)
        LinearLayout llLay;

        @Bind(R.id.sdv_image)
        SimpleDraweeView sdvImg;
        @Bind(R.id.tv_home_headlines_nikename)
        TextView tvNikeName;
        @Bind(R.id.tv_home_headlines_time)
        TextView tvTime;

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

        @Bind(R.id.ll_home_headlines_add)
        LinearLayout llAdd;
        @Bind(R.id.ll_home_headlines_share)
        LinearLayout llShare;
        @Bind(R.id.ll_home_headlines_delete)
        LinearLayout llDelete;

        public ViewHolderContent()
        {
            // Passes the adapter's context and the share-row layout to ViewHolderBase, which must
            // set itemView before the bind call on the next line can find the views.
            super(ShopownerShareAdapter.this.context, R.layout.shop_preview_shopownershare_list_item);
            ButterKnife.bind(this, itemView);
        }

    }

    //适配器
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<SimpleDraweeView> mListViews;

        /**
         * Keeps the given list itself and shows one page per entry, so the list must not change
         * size without notifying the pager.
         */
        public MyViewPagerAdapter(List<SimpleDraweeView> mListViews) {
            this.mListViews = mListViews;//构造方法，参数是我们的页卡，这样比较方便。
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the same view, so removing the view at that position undoes
            // instantiateItem.
            container.removeView(mListViews.get(position));//删除页卡
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
            // Inserts the page at index 0 of the container and returns the view itself as the page
            // key, which is why isViewFromObject compares by identity.
            container.addView(mListViews.get(position), 0);//添加页卡
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return  mListViews.size();//返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0==arg1;
        }

    }

    /**
     * Receives taps on the row and its add, share and delete buttons with the entry they belong
     * to; calls come from the click handlers set in onBindViewHolder.
     */
    public interface onShopownerShareListItemListener
    {
        void onItemClick(ProductShareList data);
        void onAddClick(ProductShareList data);
        void onShareClick(ProductShareList data);
        void onDeleteClick(ProductShareList data);
    }
}
