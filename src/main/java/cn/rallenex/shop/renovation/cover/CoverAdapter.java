/*
 * Shows a grid of merchant cover images with an optional header row that previews the chosen
 * cover. Lists arrive through addDatas or addMoreDatas. Once a header is set, it occupies position
 * 0 and shifts every content row down by one, which getItemViewType, getItemCount and
 * onBindViewHolder all account for. Tapping a content row moves the chosen mark to that image and
 * stores it in mChoseData. It then rebinds every row so the header shows the image, and reports it
 * to the listener.
 */
package cn.rallenex.shop.renovation.cover;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.shop.renovation.bean.MerchantCoverImages;
import cn.rallenex.widget.ViewHolderBase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class CoverAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    private Context context;
    private List<MerchantCoverImages> mDatas = new ArrayList<>();

    /**
     * The image currently chosen; while null, the header falls back to the first image in mDatas.
     * The click handler clears the previous item's isChose before setting the new one.
     */
    private MerchantCoverImages mChoseData;

    private onListItemListener listener;

    public void setChoseData(MerchantCoverImages data) {
        mChoseData = data;
    }

    public MerchantCoverImages getChoseData() {
        return mChoseData;
    }

    // 两种不同布局的标记常量
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    // 头部view
    private View mHeaderView;

    public CoverAdapter(Context context, onListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the contents and redraws; the list object itself stays the same, so a reference
     * taken from getDatas sees the new contents.
     */
    public void addDatas(List<MerchantCoverImages> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addMoreDatas(List<MerchantCoverImages> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<MerchantCoverImages> getDatas() {
        return mDatas;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only a header position gets the header holder, and only once a header view has been set;
        // the holder inflates its own layout rather than using the view passed to setHeaderView.
        if (null != mHeaderView && viewType == TYPE_HEADER) {
            return new ViewHolderTop();
        }

        return new ViewHolderContent();
    }

    //Header相关方法
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces the new row at position 0 so existing rows shift down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // With a span count of 3, the header returns 3 and fills its row, while each cover
            // returns 1.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //如果当前是header的位置，那么该item占据整行，正常情况下占据1个单元格
                    return getItemViewType(position) == TYPE_HEADER
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        //这里一定要复写，系统默认为返回0的
        return (null != mHeaderView && position == 0) ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {//这里加载数据的时候要注意，是将HeadView的位置除开
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            if (holder instanceof ViewHolderTop) {
                ViewHolderTop holderTop = (ViewHolderTop) holder;
                String url;
                // Without a chosen image the header previews the first cover in the list.
                if (mChoseData == null) {
                    final MerchantCoverImages data = mDatas.get(0);
                    url = data.CoverImageUrl;
                } else {
                    url = mChoseData.CoverImageUrl;
                }

                if (!TextUtils.isEmpty(url)) {
                    holderTop.sdvTop.setImageURI(Uri.parse(url));
                }
            }
        } else {
            // Content rows sit one below their list index because of the header: position 3 reads
            // mDatas.get(2).
            final MerchantCoverImages data = mDatas.get(position - 1);
            if (holder instanceof ViewHolderContent) {
                ViewHolderContent holderContent = (ViewHolderContent) holder;

                String url = data.CoverImageUrl;
                if (!TextUtils.isEmpty(url)) {
                    holderContent.sdvImg1.setImageURI(Uri.parse(url));
                }

                if (data.isChose) {
                    holderContent.ivChose.setImageResource(R.drawable.yht_mian_shop_add_share_choose_pre_icon);
                } else {
                    holderContent.ivChose.setImageResource(R.drawable.yht_mian_shop_add_share_choose_nol_icon);
                }

                // The listener is created anew on every bind so it captures the item shown at this
                // position.
                holderContent.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clearing the old mark first keeps a single item chosen; the full refresh
                        // then updates both tick icons and the header image.
                        if (mChoseData != null)
                            mChoseData.isChose = false;
                        mChoseData = data;
                        data.isChose = true;
                        notifyDataSetChanged();

                        if (listener != null)
                            listener.onItemClick(data);
                    }
                });
            }
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Subtracts the header row, so layout position 1 maps to list index 0 when a header is
        // present.
        return null == mHeaderView ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        if (null == mHeaderView) {
            return mDatas.size();
        } else {
            return mDatas.size() + 1;
        }
    }

    /**
     * Header holder; its views come from its own layout, bound by ButterKnife when constructed.
     */
    class ViewHolderTop extends ViewHolderBase {
        @Bind(R.id.ll_cover_item_top)
        LinearLayout llTop;
        @Bind(R.id.sdv_cover_item_top)
        SimpleDraweeView sdvTop;

        public ViewHolderTop() {
            super(context, R.layout.list_item_cover_top);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One cover cell: the image, its frame, and the tick icon showing whether it is chosen.
     */
    class ViewHolderContent extends ViewHolderBase {
        @Bind(R.id.ll_cover_item_content)
        LinearLayout llContent;
        @Bind(R.id.rl_cover_item_img1)
        RelativeLayout rlImg1;
        @Bind(R.id.sdv_cover_item_img1)
        SimpleDraweeView sdvImg1;
        @Bind(R.id.iv_cover_item_chose)
        ImageView ivChose;

        public ViewHolderContent() {
            super(context, R.layout.list_item_cover_content);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onListItemListener {
        void onItemClick(MerchantCoverImages data);
    }
}
