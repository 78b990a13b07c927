/*
 * Screen listing a merchant's promotion products with pull-to-refresh and paging. The refresh
 * layout's delegate asks the presenter for page 1 or the next page. The presenter answers through
 * the IPromotionView methods, which feed the adapter. Row taps open the details, share the
 * product, add it, or take it off the shelf through the presenter. After a shelf removal the row
 * is dropped and counted in removedCount, so the paging arithmetic stays aligned.
 */
package cn.rallenex.shop.administrationshop.preview.promotion;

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

@EFragment(R.layout.fragment_shop_promotion)
public class PromotionFragment extends LazyFragment implements IPromotionView {

    @ViewById
    protected RecyclerView rvRanking;
    /**
     * Found by hand in onCreateView, unlike rvRanking, which is injected.
     */
    protected BGARefreshLayout bgaRl;
    private PromotionAdapter adapter;
    private PromotionPresenter presenter;
    /**
     * Rows taken off the shelf since the last non-empty first page. reqMore adds this count back
     * so the row total stays a multiple of the page size.
     */
    private int removedCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shop_promotion, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Pulling down reloads page 1. Pulling up goes to reqMore, whose boolean tells the layout
        // whether a load-more request was started.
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
     * Pages hold 10 products. A total that is not a multiple of 10 means the last page was short,
     * so no request is made and false is returned. Example: 18 rows plus 2 removed gives 20, so
     * page 20/10+1 = 3 is requested; 15 rows only shows the toast.
     */
    private boolean reqMore() {
        boolean isNeedLoading = false;
        int position = adapter.getDatas().size() + removedCount;
        if (position % 10 != 0)
            AppShow.toastShow(R.string.no_more_data);
        else {
            position = position / 10;
            int page = position + 1;
            presenter.reqMorePage(page);
            isNeedLoading = true;
        }
        return isNeedLoading;
    }


    @AfterViews
    protected void afterViews() {
        // The presenter must exist before the closing beginRefreshing call, which reaches
        // reqFirstPage through the delegate.
        presenter = new PromotionPresenter(getActivity(), this);
        // 设置列表项布局管理器为线性布局管理器
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 创建列表适配器
        adapter = new PromotionAdapter(getActivity(), new PromotionAdapter.onPromotionListItemListener() {
            @Override
            public void onAddClick(Product orders) {
                ((AdministrationActivity) getActivity()).addProduct(orders.ProductId);
            }

            @Override
            public void onShareClick(Product orders) {
                Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", orders.ProductId);
                intent.putExtra("ProductName", orders.ProductName);
                // Uses the first image URL, or none when the product has no images.
                intent.putExtra("ImageUrl", orders.ImageUrls.isEmpty() ? null : orders.ImageUrls.get(0));
                startActivity(intent);
            }

            @Override
            public void onItemClick(Product orders) {
                ProductDetailsActivity_
                        .intent(getActivity())
                        .extra("ProductId", orders.ProductId)
                        .start();
            }

            @Override
            public void onDeleteClick(Product orders) {
                // The flag is cleared before the request because the presenter sends ShelfInd as
                // the new state. The row is removed only when the server reports success, through
                // beginRefreshing.
                orders.ShelfInd = false;
                presenter.ProductShelfInd(orders);

            }
        });
        // 设置列表项目适配器
        rvRanking.setAdapter(adapter);
        // 添加用户行为监听器
        rvRanking.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // On every scroll, the result of AttachUtil.isRecyclerViewAttach is posted on the
                // default EventBus.
                EventBus.getDefault().post(AttachUtil.isRecyclerViewAttach(recyclerView));
            }
        });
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
    public void showFirstPage(List<Product> listProducts) {

        // An empty first page keeps the refresh layout visible so it can be pulled again. setOrders
        // ignores empty input, so the old rows are kept.
        if (listProducts != null && !listProducts.isEmpty()) {
            // Reset only on fresh data, since setOrders replaces the rows only then.
            removedCount = 0;
        }
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(listProducts);
    }

    @Override
    public void showMorePage(List<Product> listProducts) {

        if (listProducts == null || listProducts.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else if (listProducts.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(listProducts);
        } else {
            adapter.addMoreDatas(listProducts);
        }
    }

    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact){
        // Null means the presenter found no contact. Otherwise the contact's nickname and id open
        // a chat.
        if (ServiceContact==null) {
            AppShow.toastShow(R.string.no_customer_service);
        }else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("nickName", ServiceContact.NickName);
            intent.putExtra("userId", ServiceContact.ContactId);
            startActivity(intent);
        }
    }
}
