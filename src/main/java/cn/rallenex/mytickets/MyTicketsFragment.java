/*
 * Lists one category of the user's tickets, chosen by the ticketType argument, in a
 * pull-to-refresh RecyclerView. The first time the fragment becomes visible it starts a refresh in
 * code. The refresh delegate asks the presenter for tickets of that type, and the presenter
 * answers through setTickets and endRefreshing. Each list row is rebuilt from scratch: one
 * merchant block per merchant, holding product rows and label/value info rows whose content
 * depends on ticketType.
 */
package cn.rallenex.mytickets;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.net.model.cart.my_tickets.MyTickets;
import cn.rallenex.rmt.view.LazyFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.my_tickets_fragment)
public class MyTicketsFragment extends LazyFragment implements ITicketsView {

    @ViewById
    protected RecyclerView recyclerView;

    @ViewById
    protected BGARefreshLayout bgaRl;

    private ListAdapter adapter;

    @FragmentArg
    protected int ticketType;

    /**
     * The presenter keeps this fragment as its view, so results of reqMyTickets come back through
     * setTickets and endRefreshing.
     */
    private MyTicketsPresenter presenter = new MyTicketsPresenter(getActivity(), this);

    @AfterViews
    public void afterViews() {
        // The adapter needs the injected RecyclerView, which is why it is built here rather than
        // at field initialization.
        adapter = new ListAdapter(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        BGAMoocStyleRefreshViewHolder refreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        refreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        refreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        bgaRl.setRefreshViewHolder(refreshViewHolder);
        // Only pull-to-refresh fetches data; the load-more callback returns false, so no further
        // pages are requested.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.reqMyTickets(ticketType);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
    }

    @Override
    public void onFirstVisible() {
        // Posting defers beginRefreshing until the refresh layout has been laid out; starting the
        // refresh then calls the delegate, which issues the request.
        bgaRl.post(() -> bgaRl.beginRefreshing());
    }

    @Override
    public void setTickets(List<MyTickets> tickets) {
        // The adapter's data is replaced with the new list rather than appended to.
        adapter.setDatas(tickets);
    }

    @Override
    public void endRefreshing() {
        bgaRl.endRefreshing();
    }

    private class ListAdapter extends BGARecyclerViewAdapter<MyTickets> {
        public ListAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.my_tickets_list_item);
        }

        @Override
        protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, final MyTickets myTickets) {
            // The row's root view is itself the container, and recycled rows still hold the
            // previous item's merchant views, so it is cleared first; otherwise merchant blocks
            // would pile up on scroll.
            ViewGroup viewGroup = (ViewGroup) bgaViewHolderHelper.getConvertView();
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            viewGroup.removeAllViews();
            // One merchant block is added per merchant, in list order; a null Merchants list would
            // throw here.
            for (int j = 0; j < myTickets.Merchants.size(); j++) {
                MyTickets.MerchantsBean merchantsBean = myTickets.Merchants.get(j);
                View merchantView = getMerchantView(layoutInflater, merchantsBean);
                viewGroup.addView(merchantView);
            }
        }
    }

    private View getInfoRow(LayoutInflater layoutInflater, String label, String value) {
        // Inflated with no parent, so the container adding the row gives it default layout params
        // instead of those declared on the root in XML.
        View view = layoutInflater.inflate(R.layout.my_tickets_item_row, null);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        tvLabel.setText(label);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvValue.setText(value);
        return view;
    }

    private View getMerchantView(LayoutInflater layoutInflater, MyTickets.MerchantsBean merchantsBean) {
        View view = layoutInflater.inflate(R.layout.my_tickets_merchant, null);
        Resources resources = view.getResources();
        TextView tvMerchantName = (TextView) view.findViewById(R.id.tv_merchant_name);
        tvMerchantName.setText(merchantsBean.MerchantName);
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
        // The status label reuses the tab titles: type 1 shows the unused text, and any other type
        // shows the used text.
        tvStatus.setText(ticketType == 1 ? resources.getString(R.string.my_tickets_unused) : resources.getString(R.string.my_tickets_used));
        ViewGroup productLL = (ViewGroup) view.findViewById(R.id.productLL);
        for (MyTickets.MerchantsBean.ItemsBean item : merchantsBean.Items) {
            View productView = getProductView(layoutInflater, item);
            productLL.addView(productView);
        }
        ViewGroup llMoreInfo = (ViewGroup) view.findViewById(R.id.ll_more_info);
        // The order number row is always added; the event code and payment time rows appear only
        // when their strings are non-empty.
        llMoreInfo.addView(getInfoRow(layoutInflater, resources.getString(R.string.my_tickets_order_num), merchantsBean.UserMerchantOrderNumber));
        if (!TextUtils.isEmpty(merchantsBean.EventCode))
            llMoreInfo.addView(getInfoRow(layoutInflater, resources.getString(R.string.my_tickets_event_code), merchantsBean.EventCode));
        if (!TextUtils.isEmpty(merchantsBean.OrderPaymentDt))
            llMoreInfo.addView(getInfoRow(layoutInflater, resources.getString(R.string.my_tickets_pay_time), merchantsBean.OrderPaymentDt));

        // Unused tickets show the appointment time and other types show the time of use; these
        // rows are added even when the value is empty.
        if (ticketType == 1) {
            llMoreInfo.addView(getInfoRow(layoutInflater, resources.getString(R.string.my_tickets_book_time), merchantsBean.AppointmentTime));
        } else {
            llMoreInfo.addView(getInfoRow(layoutInflater, resources.getString(R.string.my_tickets_use_time), merchantsBean.UsedDt));
        }
        return view;
    }

    private View getProductView(LayoutInflater layoutInflater, MyTickets.MerchantsBean.ItemsBean item) {
        View view = layoutInflater.inflate(R.layout.my_tickets_product, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_img);
        // When the URL is empty no image is set, and the view keeps whatever its layout defines.
        if (!TextUtils.isEmpty(item.ImageUrl))
            imageView.setImageURI(Uri.parse(item.ImageUrl));
        TextView tvProductInfo = (TextView) view.findViewById(R.id.tv_product_info);
        tvProductInfo.setText(item.ProductName);
        TextView tvProductQuantity = (TextView) view.findViewById(R.id.tv_product_quantity);
        tvProductQuantity.setText(view.getResources().getString(R.string.my_tickets_quantity, item.Qty));
        TextView tvRealPay = (TextView) view.findViewById(R.id.tv_real_pay);
        // Price is formatted to two decimals (12.5 becomes "12.50") in the default locale, so some
        // devices show a comma as the separator.
        tvRealPay.setText(view.getResources().getString(R.string.my_tickets_realpay, String.format("%.2f", item.Price)));
        return view;
    }
}
