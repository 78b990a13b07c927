/*
 * Shows the merchant's headline products in a pull-to-refresh list that loads more rows when
 * scrolled. onCreateView inflates the layout and wires the refresh layout's callbacks to the
 * presenter. afterViews then creates the presenter and adapter before starting the first refresh.
 * Acting as IHeadlinesView, the fragment receives the presenter's results: a first page replaces
 * the rows and later pages append to them. Delete sends a shelf-off request, and the presenter
 * triggers a fresh refresh when it succeeds. Paging assumes the server returns pages of 10.
 */
package cn.rallenex.shop.administrationshop.headlines;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_headlines)
public class HeadlinesFragment extends LazyFragment implements IHeadlinesView {
    @ViewById protected RecyclerView rvRanking;
    protected BGARefreshLayout bgaRl;
    private HeadlinesAdapter adapter;
    private HeadlinesPresenter presenter;;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shop_headlines, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        // Uses a Mooc-style header with the app's own image and color.
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down always reloads from page 1.
                presenter.reqFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The return value reports whether a page request was actually sent.
                return reqMore();
            }
        });
        return contentView;
    }

    /**
     * Derives the next page from the row count at 10 per page. 20 rows give page 3 and 0 rows give
     * page 1. A count such as 23 means the last page came back short, so nothing is requested.
     */
    private boolean reqMore(){
        boolean requested = false;
        int dataSize = adapter.getDatas().size();
        if (dataSize % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = (dataSize / 10) + 1;
            presenter.reqMorePage( page);
            requested = true;
        }
        return requested;
    }

    @AfterViews
    protected void afterViews() {
        presenter = new HeadlinesPresenter(getActivity(),this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HeadlinesAdapter(getActivity(), new HeadlinesAdapter.onHeadlinesListItemListener() {
            @Override
            public void onDeleteClick(Product orders) {
                //赋值为删除
                orders.ShelfInd=false;
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onShareClick(Product orders) {
                Intent intent = new Intent(getActivity(),ShareChoseActivity.class);
                intent.putExtra("ShareType",1);
                intent.putExtra("ProductId",orders.ProductId);
                intent.putExtra("ProductName",orders.ProductName);
                // Only the first image URL is passed, and only when the product has at least one
                // image.
                if (orders.ImageUrls != null && !orders.ImageUrls.isEmpty()) {
                    intent.putExtra("ImageUrl",orders.ImageUrls.get(0));
                }
                startActivity(intent);
            }

            @Override
            public void onItemClick(Product orders) {
                ProductDetailsActivity_.intent(getActivity()).extra("ProductId", orders.ProductId).startForResult(10001);
            }

        });
        rvRanking.setAdapter(adapter);
        // Starting the refresh fires the delegate, which asks the presenter for page 1.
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
        // An empty first page keeps the list visible so it can be pulled again. The adapter
        // ignores empty input, so old rows remain.
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list) {
        // By the time this runs, the presenter has already ended load-more. An empty page only
        // shows a toast. A page shorter than 10 is the last one, so it is appended along with a
        // toast. A full page is appended silently.
        if (list == null || list.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else if(list.size() < 10){
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(list);
        }else {
            adapter.addMoreDatas(list);
        }
    }
    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact){
        if (ServiceContact == null){
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("nickName",ServiceContact.NickName);
            intent.putExtra("userId",ServiceContact.ContactId);
            startActivity(intent);
        }
    }
}
