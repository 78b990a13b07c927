/*
 * Binds a list of bank cards to RecyclerView rows, each showing the bank name, the card's last
 * four digits and a default mark, and turns taps into onListItemListener calls. The cards live in
 * orders: setOrders replaces it and addMoreDatas appends to it, and each change is followed by the
 * matching notify call so the RecyclerView redraws. Every row uses the same ViewHolderContent.
 * onBindViewHolder attaches fresh click listeners each time a row is bound, and each one captures
 * that row's BankCard.
 */
package cn.rallenex.shop.income.bankcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.bean.BankCard;
import cn.rallenex.widget.ViewHolderBase;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    private onListItemListener listener;

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    private List<BankCard> orders = new ArrayList<>();

    public BankCardAdapter(Context context,onListItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list, an empty one too; null input is ignored and the old rows stay.
     */
    public void setOrders(List<BankCard> datas) {
        if (datas != null) {
            this.orders = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end and notifies only the new range: with 3 rows and 2 new cards, start is 3
     * and rows 3 and 4 are inserted. Null or empty input does nothing.
     */
    public void addMoreDatas(List<BankCard> datas) {
        if (datas != null && !datas.isEmpty()) {
            int start = orders.size();
            orders.addAll(start, datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public List<BankCard> getDatas() {
        return orders;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because all rows share one layout.
        return new ViewHolderContent();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        final BankCard data = orders.get(position);
        if (holder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) holder;
            holderContent.tvName.setText(data.getBankName());
            // A card whose last four digits are 1234 shows as 尾号1234储蓄卡.
            holderContent.tvNum.setText("尾号" + data.getCardLastFourNo() + "储蓄卡");
            // The default card gets the selected drawable; every other card gets the unselected
            // one.
            if (data.isActiveInd()) {
                holderContent.ivActiveInd.setBackgroundResource(R.drawable.yht_add_address_selected_pre);
            } else {
                holderContent.ivActiveInd.setBackgroundResource(R.drawable.yht_add_address_selected_nol);
            }
            // A tap on the whole row selects the card, a tap on the default area makes it the
            // default, and a tap on that area's text unbinds it. Each listener checks for a null
            // listener first.
            holderContent.llBankCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });
            holderContent.llActiveInd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActiveIndClick(data);
                    }
                }
            });
            holderContent.tvActiveInd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUnActiveIndClick(data);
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

        @Bind(R.id.ll_bankcard)
        LinearLayout llBankCard;
        @Bind(R.id.tv_bankcard_name)
        TextView tvName;
        @Bind(R.id.tv_bankcard_num)
        TextView tvNum;

        @Bind(R.id.ll_bankcard_activeind)
        LinearLayout llActiveInd;
        @Bind(R.id.iv_bankcard_activeind)
        ImageView ivActiveInd;
        @Bind(R.id.tv_bankcard_activeind)
        TextView tvActiveInd;

        public ViewHolderContent() {
            // ButterKnife.bind fills the @Bind fields from itemView, so it must run after the
            // super call that receives the row layout.
            super(context, R.layout.shop_income_bankcard_list_item);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onListItemListener{
        void onItemClick(BankCard data);

        void onActiveIndClick(BankCard data);

        void onUnActiveIndClick(BankCard data);
    }
}
