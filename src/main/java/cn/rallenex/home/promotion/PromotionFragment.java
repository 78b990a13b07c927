/*
 * Shows a list of promoted products and banner data inside a pull-to-refresh layout, and sends its
 * actions to PromotionPresenter, which answers through the IPromotionView methods here.
 * onCreateView inflates the layout and hooks pull-down to a first-page request and pull-up to
 * reqMore. afterViews then creates the presenter and adapter, asks for banners and starts a
 * refresh. Products arrive in pages of ten, and the next page number is worked out from how many
 * items the adapter already holds. Item buttons either call the presenter or open the share,
 * details or chat screens.
 */
package cn.rallenex.home.promotion;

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
import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_promotion)
public class PromotionFragment extends LazyFragment implements IPromotionView {

    protected
    @ViewById
    RecyclerView rvRanking;
    /**
     * Unlike rvRanking this is not injected: onCreateView finds it in the inflated layout, so
     * afterViews relies on onCreateView having run first.
     */
    protected BGARefreshLayout bgaRl;

    private Map<Integer, ImageView> imageViews = new HashMap<>();

    /**
     * Assigned in afterViews, but the refresh delegate set in onCreateView calls it; afterViews
     * calls beginRefreshing only after the assignment.
     */
    private PromotionPresenter presenter;

    private PromotionAdapter adapter;

    @Nullable
    @Override
    /**
     * 初始化当前Fragment布局控件，一般作下拉刷新和列表的初始化
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //提前初始化一些不用获取数据就能实现的功能
        View contentView = inflater.inflate(R.layout.fragment_promotion, container, false);

        //刷新
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);

        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Pull-down always restarts from page one. Pull-up returns reqMore's result, which reports
        // whether a request was actually sent.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            //刷新
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.reqFirstPage();
            }

            //更多
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return reqMore();
            }
        });
        return contentView;
    }

    /**
     * 请求更多
     */
    private boolean reqMore() {
        boolean hasMore = false;
        // The adapter's item count minus one is taken as the number of loaded products, and full
        // pages leave a multiple of ten. Example: 21 items gives 20, and 20 % 10 == 0, so page 3
        // is requested. 18 items gives 17, so the no-more toast shows and false is returned with
        // no request.
        int dataSize = adapter.getDatas().size() - 1;
        if (dataSize % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = (dataSize / 10) + 1;
            // The load-more state stays open until the presenter's callback reaches
            // onLoadMorePageStop.
            presenter.reqMorePage(page);
            hasMore = true;
        }
        return hasMore;
    }

    @AfterViews
    /**
     * 绑上网络获取和列表Adapter做初始化
     */
    protected void afterViews() {
        // The presenter gets this fragment as its view, so every network result comes back through
        // the overridden methods below.
        presenter = new PromotionPresenter(getActivity(), this);

        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each callback receives the tapped Product. The favourite and shelf toggles hand the
        // whole product to the presenter, and service asks for contacts that come back in
        // ServiceContacts.
        adapter = new PromotionAdapter(getActivity(), new PromotionAdapter.onPromotionListItemListener() {
            @Override
            public void onShelfIndClick(Product orders) {
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onFavoriteIndClick(Product orders) {
                presenter.ProductFavorite(orders);
            }

            @Override
            public void onServiceClick(Product orders) {
                presenter.getProductCustomerServiceContacts(orders.ProductId);
            }

            @Override
            public void onShareClick(Product orders) {
                Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId", orders.ProductId);
                intent.putExtra("ProductName",orders.ProductName);
                // The first URL is sent only when the product has images.
                intent.putExtra("ImageUrl", orders.ImageUrls.isEmpty() ? null : orders.ImageUrls.get(0));
                startActivity(intent);
            }

            @Override
            public void onItemClick(Product orders) {
                // Item taps and banner taps both open the same details screen, keyed only by
                // product id.
                ProductDetailsActivity_
                        .intent(getActivity())
                        .extra("ProductId", orders.ProductId)
                        .start();
            }

            @Override
            public void onBannerItemClick(int ProductId) {
                ProductDetailsActivity_
                        .intent(getActivity())
                        .extra("ProductId", ProductId)
                        .start();
            }
        });
        rvRanking.setAdapter(adapter);
        // Banners and the first page load separately, so updataBannerList and showFirstPage may
        // arrive in either order.
        presenter.getBannerList();
        bgaRl.beginRefreshing();
    }


    /**
     * 查询首页返回内容
     *
     * @param list
     */
    @Override
    public void showFirstPage(List<Product> list) {
        // An empty or null first page keeps the refresh layout visible so it can be pulled again.
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(list);
    }

    /**
     * 查询之后十条数据
     *
     * @param list
     */
    @Override
    public void showMorePage(List<Product> list) {
        // A short page of fewer than ten is still appended, along with an all-loaded toast. After
        // that the total is no longer a multiple of ten, so reqMore stops asking. Example: 20
        // shown plus 7 returned gives 27.
        if (list == null || list.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            if (list.size() < 10) {
                AppShow.toastShow(R.string.already_load_all);
                adapter.addMoreDatas(list);
            } else {
                adapter.addMoreDatas(list);
            }
        }
    }

    /**
     * 获取客服
     *
     * @param ServiceContact
     */
    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
        // Null means the presenter found no contact. Otherwise chat opens with that contact's nick
        // name and id.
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
    public void onLoadMorePageStop() {
        // Called after every load-more response, failed or not, to close the loading state.
        bgaRl.endLoadingMore();
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void updataBannerList(List<BannerList> BannerLists) {
        // Banner data is dropped if the adapter has not been created yet.
        if(adapter != null){
            adapter.setImageViews(BannerLists);
        }
    }
}
