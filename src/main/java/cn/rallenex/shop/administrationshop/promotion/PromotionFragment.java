/*
 * Fragment that lists the merchant's promotion products in a pull-to-refresh list with load-more.
 * onCreateView sets up the BGARefreshLayout. Its pull gesture calls presenter.reqFirstPage and its
 * load-more calls reqMore. afterViews creates the presenter and adapter those callbacks use, then
 * starts the first refresh. The presenter reports back through the IPromotionView methods, and row
 * taps open details, share or take the product off the shelf.
 */
package cn.rallenex.shop.administrationshop.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.administrationshop.details.ProductDetailsActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_promotion)
public class PromotionFragment extends LazyFragment implements IPromotionView {
    /**
     * Injected by AndroidAnnotations from the view whose id matches the field name.
     */
    @ViewById
    protected RecyclerView rvRanking;
    /**
     * Looked up by hand in onCreateView instead of being injected.
     */
    protected BGARefreshLayout bgaRl;
    private PromotionPresenter presenter;
    private PromotionAdapter adapter;
    private Map<Integer, ImageView> imageViews = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shop_promotion, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        // Sets the header style for pull-to-refresh: the drawable and the color it shows while
        // pulling.
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(),
                true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.reqFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the refresh layout that no load-more was started, so it
                // does not keep its loading footer open.
                return reqMore();
            }
        });

        return contentView;
    }

    /**
     * Pages hold 10 products, so a size that is not a multiple of 10 means the last page came back
     * short. E.g. 20 rows request page 3, while 23 rows only show a toast. With 0 rows, page 1 is
     * requested.
     */
    private boolean reqMore() {
        boolean loaded = false;
        int dataSize = adapter.getDatas().size();
        if ((dataSize % 10) != 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = dataSize / 10 + 1;
            presenter.reqMorePage(page);
            loaded = true;
        }
        return loaded;
    }

    @AfterViews
    protected void afterViews() {
        presenter = new PromotionPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PromotionAdapter(getActivity(), new PromotionAdapter.onPromotionListItemListener() {
            @Override
            public void onDeleteClick(Product orders) {
                // The flag is set to false before the request because the presenter sends it as
                // the new shelf state, then reloads the list on success.
                orders.ShelfInd = false;
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onShareClick(Product orders) {
                Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
                // Extras tell ShareChoseActivity that a product is being shared and which one.
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", orders.ProductId);
                intent.putExtra("ProductName", orders.ProductName);
                // The first image URL is passed only when the product has one.
                if (orders.ImageUrls != null && !orders.ImageUrls.isEmpty()) {
                    intent.putExtra("ImageUrl", orders.ImageUrls.get(0));
                }
                startActivity(intent);
            }

            @Override
            public void onItemClick(Product orders) {
                // Opens the product details for a result with request code 10003.
                ProductDetailsActivity_.intent(getActivity()).extra("ProductId", orders.ProductId).startForResult
                        (10003);
            }
        });
        rvRanking.setAdapter(adapter);

        // Starting the refresh fires the delegate's onBGARefreshLayoutBeginRefreshing, which
        // requests page 1.
        beginRefreshing();
    }

    @Override
    public void beginRefreshing() {
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void onLoadMorePageStop() {
        bgaRl.endLoadingMore();
    }

    @Override
    public void showFirstPage(List<Product> list) {
        // The refresh layout stays visible when the first page is empty, so it can be pulled again.
        bgaRl.setVisibility(View.VISIBLE);
        // setOrders ignores a null or empty list, so the rows already shown stay.
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list) {
        // A page shorter than 10 is still appended but marks the end, matching the page-size test
        // in reqMore.
        if (list == null || list.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else if (list.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(list);
        } else {
            adapter.addMoreDatas(list);
        }
    }


    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
        // A null contact means the presenter found none, so a toast is shown instead of opening
        // the chat.
        if (ServiceContact == null) {
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }
}
