/*
 * Shows a merchant's products in a two-column staggered grid with pull-to-refresh and load-more,
 * and acts as the ICommodityView of a CommodityPresenter. The refresh layout's delegate asks the
 * presenter for page 1 or for the next page. The presenter's callbacks stop the spinners and feed
 * each page into the adapter. Row actions open product details, open sharing, add the product
 * through the hosting AdministrationActivity, or take it off the shelf. onCreateView sets up the
 * refresh layout; afterViews then builds the presenter and adapter and starts the first refresh.
 */
package cn.rallenex.shop.administrationshop.preview.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

@EFragment(R.layout.fragment_shop_commodity)
public class CommodityFragment extends LazyFragment implements ICommodityView {

    private CommodityAdapter adapter;
    /**
     * Counts rows removed by a successful shelf change since the last non-empty first page.
     * reqMore adds it back so that removed rows still count toward pages already loaded.
     */
    private int removedCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shop_commodity, container, false);
        // The refresh layout is looked up here by hand, while rvRanking is filled through
        // @ViewById.
        bgaRl = (BGARefreshLayout)contentView.findViewById(R.id.bgaRl);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);

        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // presenter is only assigned in afterViews, which does so before calling
                // beginRefreshing, so the first refresh finds it set.
                presenter.reqFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The returned flag tells the refresh layout whether a load was started.
                return reqMore();
            }
        });
        return  contentView;
    }

    private boolean reqMore() {
        // Pages hold 10 items. For example, 20 shown plus 0 removed gives page 3. With 19 shown
        // after 1 removal, 19 + 1 = 20, which also gives page 3. With 15 shown the remainder is 5,
        // so the last page was partial: a toast appears and no request is sent.
        int dataSize = adapter.getDatas().size() + removedCount;
        if (0 != dataSize % 10) {
            AppShow.toastShow(R.string.no_more_data);
            return false;
        }
        int page = dataSize / 10 + 1;
        presenter.reqMorePage(page);

        return true;
    }


    private CommodityPresenter presenter;


    @ViewById
    protected RecyclerView rvRanking;
    protected BGARefreshLayout bgaRl;

    @AfterViews
    protected void afterViews() {
        presenter = new CommodityPresenter(getActivity(), this);

        // Two columns laid out vertically.
        StaggeredGridLayoutManager layoutManage = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRanking.setLayoutManager(layoutManage);
        adapter = new CommodityAdapter(getActivity(), new CommodityAdapter.onCommodityListItemListener() {
            @Override
            public void onAddClick(Product orders) {
                ((AdministrationActivity)getActivity()).addProduct(orders.ProductId);
            }

            @Override
            public void onDeleteClick(Product orders) {
                // The flag is set to false before the request so that the presenter sends the
                // off-shelf state. The row is removed only after the server reports success,
                // through beginRefreshing.
                orders.ShelfInd = false;
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onShareClick(Product orders) {
                Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
                // The image extra is added only when the product has at least one URL.
                intent.putExtra("ShareType",1);
                intent.putExtra("ProductId",orders.ProductId);
                intent.putExtra("ProductName", orders.ProductName);
                if (null != orders.ImageUrls && !orders.ImageUrls.isEmpty()) {
                    intent.putExtra("ImageUrl", orders.ImageUrls.get(0));
                }
                startActivity(intent);
            }

            @Override
            public void onItemClick(Product orders) {
                ProductDetailsActivity_.intent(getActivity()).extra("ProductId", orders.ProductId).start();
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
                // On every scroll event, the Boolean from AttachUtil.isRecyclerViewAttach is
                // posted on the default EventBus for any subscriber.
                EventBus.getDefault().post(AttachUtil.isRecyclerViewAttach(recyclerView));
            }
        });
        // Starts the first load once presenter and adapter exist. The delegate then calls
        // reqFirstPage.
        bgaRl.beginRefreshing();
    }


    @Override
    public void beginRefreshing(Product orders) {
        // The presenter calls this after a shelf change succeeds. Counting the removal keeps
        // reqMore's page math aligned.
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
        // An empty first page keeps the refresh layout visible so it can be pulled again. Because
        // setOrders ignores empty lists, the old rows are kept in the adapter.
        if (null != list && !list.isEmpty()) {
            // Reset only when new rows actually replace the old ones, since only then are earlier
            // removals gone from the list.
            removedCount = 0;
        }
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list) {
        // A page under 10 items is treated as the last one. Its rows are still added, with a
        // toast. For example, 20 + 7 = 27 rows, after which reqMore sees a remainder and stops
        // asking.
        if (null == list || list.size() == 0){
            AppShow.toastShow(R.string.no_more_data);
        }else if (list.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(list);
        } else {
            adapter.addMoreDatas(list);
        }
    }

    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
        // Null arrives when the service reports no contact or an empty list.
        if (null == ServiceContact){
            AppShow.toastShow(R.string.no_customer_service);
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }

}
