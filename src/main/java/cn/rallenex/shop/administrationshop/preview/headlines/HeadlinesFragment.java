/*
 * Hosts the shop preview's headline list: a pull-to-refresh layout wraps a RecyclerView fed by
 * HeadlinesAdapter. Pull-down and load-more gestures call HeadlinesPresenter, which fetches pages
 * of ten and calls back through IHeadlinesView to stop the spinners and to fill or extend the
 * adapter. onCreateView builds the layout and the refresh delegate, and afterViews then creates
 * the presenter and adapter and starts the first refresh. That order must hold. Row actions go to
 * the presenter or to other screens.
 */
package cn.rallenex.shop.administrationshop.preview.headlines;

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
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.shop.administrationshop.preview.details.ProductDetailsActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_headlines)
public class HeadlinesFragment extends LazyFragment implements IHeadlinesView {
    /**
     * Not injected; looked up by hand in onCreateView.
     */
    protected BGARefreshLayout bgaRl;
    @ViewById
    protected RecyclerView rvRanking;
    private HeadlinesAdapter adapter;
    private HeadlinesPresenter presenter;
    /**
     * Rows deleted since the last non-empty first page; reqMore adds them back when computing the
     * next page so deletions do not shift the page number.
     */
    private int removedCount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shop_headlines, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);

        // 设置交互
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Both callbacks use the presenter and the adapter, which exist only after afterViews has
        // run.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.reqFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
               return reqMore();
            }
        });

        return contentView;
    }

    /**
     * Returns true only when a request was sent, telling the refresh layout to keep its loading
     * footer until onLoadMorePageStop.
     */
    private boolean reqMore() {
        boolean hasMore = false;
        int dataSize = adapter.getDatas().size() + removedCount;
        // Server pages hold ten items, so a total not divisible by ten means the last page was
        // partial. With 18 rows and 2 deletions the total is 20, so page 3 is requested; with a
        // total of 15 a no-more-data toast is shown and false is returned.
        if (dataSize % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = dataSize / 10 + 1;
            presenter.reqMorePage(page);
            hasMore = true;
        }
        return hasMore;
    }

    @AfterViews
    protected void afterViews() {
        presenter = new HeadlinesPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new HeadlinesAdapter(getActivity(),
                new HeadlinesAdapter.onHeadlinesListItemListener() {
                    @Override
                    public void onDeleteClick(Product orders) {
                        // The flag is set before the call because the presenter sends it to the
                        // server and uses it to choose the toast.
                        orders.ShelfInd = false;
                        presenter.ProductShelfInd(orders);
                    }

                    // Assumes the host activity is AdministrationActivity; any other host would
                    // throw a ClassCastException.
                    @Override
                    public void onAddClick(Product orders) {
                        ((AdministrationActivity) getActivity()).addProduct(orders.ProductId);
                    }

                    @Override
                    public void onShareClick(Product orders) {
                        // The share chooser receives ShareType 1 along with the product id, name
                        // and first image.
                        Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
                        intent.putExtra("ShareType", 1);
                        intent.putExtra("ProductId", orders.ProductId);
                        intent.putExtra("ProductName", orders.ProductName);
                        // Shares the first image url when the product has one.
                        if (!orders.ImageUrls.isEmpty()) {
                            intent.putExtra("ImageUrl", orders.ImageUrls.get(0));
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onItemClick(Product orders) {
                        ProductDetailsActivity_.intent(getActivity())
                                .extra("ProductId", orders.ProductId).start();
                    }

                });
        rvRanking.setAdapter(adapter);
        rvRanking.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll posts the boolean from AttachUtil to subscribers on the default
                // EventBus.
                EventBus.getDefault().post(AttachUtil.isRecyclerViewAttach(recyclerView));
            }
        });

        // Starts the first load, which reaches the presenter's first-page request through the
        // delegate.
        bgaRl.beginRefreshing();
    }

    @Override
    public void beginRefreshing(Product orders) {
        adapter.deleteData(orders);
        removedCount++;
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
        // An empty first page keeps the list visible so it can be pulled again, and setOrders
        // keeps the old rows.
        if (list != null && !list.isEmpty()) {
            // A new first page restarts paging, so earlier deletions no longer count.
            removedCount = 0;
        }
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list) {
        // Empty or null means the previous page was the last.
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
