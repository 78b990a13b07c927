/*
 * Shows a pull-to-refresh list of products with a banner, handing every network request to
 * HeadlinesPresenter and taking results back through the IHeadlinesView methods. onCreateView
 * inflates the layout and wires the refresh layout. afterViews then creates the presenter and
 * adapter and starts the first refresh. A refresh asks for page 1, and a shown first page in turn
 * asks for the banners. A load-more works out the next page number from how many items the adapter
 * holds. Item actions from the adapter either go to the presenter or start another activity
 * directly.
 */
package cn.rallenex.home.headlines;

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
import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_headlines)
public class HeadlinesFragment extends LazyFragment implements IHeadlinesView {
    @ViewById
    protected RecyclerView rvRanking;
    /**
     * Not injected like rvRanking: it is looked up by hand in onCreateView, so it is already set
     * when afterViews and the presenter callbacks use it.
     */
    protected BGARefreshLayout bgaRl;
    private HeadlinesPresenter presenter;
    private HeadlinesAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_headlines, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);

        // 设置下拉刷新和上拉加载更多的风格
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);

        // Both callbacks use presenter, which is only created in afterViews; the first refresh is
        // begun at the end of afterViews, after presenter and adapter exist.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh always reloads from page 1; the presenter calls endRefresh when the
                // reply arrives.
                presenter.reqFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout not to enter its loading-more state; returning
                // true leaves it loading until onLoadMorePageStop is called.
                return reqMore();
            }
        });
        return contentView;
    }

    /**
     * Pages hold 10 items, and the count used is one less than the adapter's item count. Example:
     * 21 items gives 20, which divides by 10, so page 20/10+1 = 3 is requested. If that page
     * brings only 4 items, 25 items gives 24, and 24 % 10 = 4 stops further loading. With 1 item
     * the count is 0, which asks for page 1.
     */
    private boolean reqMore() {
        // 如果已经全部加载完毕，则直接返回 false
        int size = adapter.getDatas().size() - 1;
        if (size % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
            return false;
        } else {
            int page = size / 10 + 1;
            // 未加载完毕返回 true
            presenter.reqMorePage(page);
        }
        return true;
    }

    @AfterViews
    protected void afterViews() {
        // Must be created before beginRefreshing below, because the refresh delegate calls it.
        presenter = new HeadlinesPresenter(getActivity(), this);

        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shelf, favourite and service clicks go to the presenter, which answers with toasts or
        // ServiceContacts; share, item and banner clicks open activities here.
        adapter = new HeadlinesAdapter(getActivity(), new HeadlinesAdapter.onHeadlinesListItemListener() {
            @Override
            public void onShelfIndClick(Product orders) {
                //上下架
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onFavoriteIndClick(final Product orders) {
                //收藏
                presenter.ProductFavorite(orders);
            }

            @Override
            public void onServiceClick(Product orders) {
                //客服服务
                presenter.getProductCustomerServiceContacts(orders.ProductId);
            }

            @Override
            public void onShareClick(Product orders) {
                //分享
                Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", orders.ProductId);
                intent.putExtra("ProductName", orders.ProductName);
                // Only the first image is shared, and only when the product has one.
                if (!orders.ImageUrls.isEmpty()) {
                    intent.putExtra("ImageUrl", orders.ImageUrls.get(0));
                }
                startActivity(intent);
            }

            @Override
            public void onItemClick(Product orders) {
                //item点击
                ProductDetailsActivity_.intent(getActivity()).extra("ProductId", orders.ProductId).start();
            }

            @Override
            public void onBannerItemClick(int ProductId) {
                ProductDetailsActivity_.intent(getActivity()).extra("ProductId", ProductId).start();
            }
        });
        rvRanking.setAdapter(adapter);
        // Fires the delegate's refresh callback, which sends the first-page request.
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        // The presenter calls this before it checks the reply, so the indicator also stops when
        // the request fails.
        bgaRl.endRefreshing();
    }

    @Override
    public void onLoadMorePageStop() {
        bgaRl.endLoadingMore();
    }

    @Override
    public void showFirstPage(List<Product> list) {
        // An empty or null first page keeps the refresh layout visible so it can be pulled again.
        // The adapter still receives the list, so it is cleared.
        bgaRl.setVisibility(View.VISIBLE);
        // The banners are requested after every first page, so each pull-down also refreshes them.
        adapter.setOrders(list);
        presenter.getBannerList();
    }

    @Override
    public void showMorePage(List<Product> list) {
        // An empty or null page means nothing is left. A short page (fewer than 10) is still
        // appended, and it leaves the item count off a multiple of ten, so reqMore stops asking
        // afterwards.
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
        // The presenter passes null when the reply holds no contacts.
        if (ServiceContact == null) {
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }

    @Override
    public void updataBannerList(List<BannerList> bannerLists) {
        // Skips the update if afterViews has not yet created the adapter.
        if(adapter!=null)
            adapter.setImageViews(bannerLists);
    }
}
