/*
 * Lets the user pick one of six categories, then lists that category's products in a two-column
 * staggered grid with pull-to-refresh and load-more. Requests go to CommodityPresenter, and
 * results come back through ICommodityView. The category panel mSlType and the list take turns
 * being visible: afterViews hides the list, a category click stores mType and calls goneType to
 * show the list and start a refresh, and showType brings the panel back. mType goes with every
 * page request, and mLoadedCount decides the next page number.
 */
package cn.rallenex.shop.administrationshop.preview.type;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.shop.administrationshop.preview.commodity.CommodityAdapter;
import cn.rallenex.shop.administrationshop.preview.commodity.CommodityPresenter;
import cn.rallenex.shop.administrationshop.preview.commodity.ICommodityView;
import cn.rallenex.shop.administrationshop.preview.details.ProductDetailsActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_type)
public class ShopTypeFragment extends LazyFragment implements ICommodityView
{

    /**
     * Filled in by view injection before afterViews runs.
     */
    @ViewById
    protected RecyclerView rvRanking;
    private CommodityAdapter adapter;
    private CommodityPresenter presenter;
    /**
     * Number of items received from the server for the current list, not reduced by removals.
     */
    private int mLoadedCount = 0;


    /**
     * Not injected; onCreateView looks it up before afterViews uses it.
     */
    protected BGARefreshLayout bgaRl;
    /**
     * The category panel shown while no category is selected.
     */
    @ViewById(R.id.sv_shop_type_lay)
    protected ScrollView       mSlType;
    /**
     * Category sent with each request; it is 0 until a category is clicked, after which it is 1 to
     * 6.
     */
    private int mType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState)
    {
        // Inflated here so the refresh layout can be set up before view injection runs.
        View v       = inflater.inflate(R.layout.fragment_shop_type , container , false);
        bgaRl = (BGARefreshLayout) v.findViewById(R.id.bgaRl);

        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity() , true);
        // 设置下拉刷新时在头部视图中央显示的图片
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        // 设置头部视图的颜色，跟图片的颜色越接近越好
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);

        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);// 设置下拉刷新的实现类
        // presenter and mType are read when the callback fires, so a refresh always uses the
        // current category.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate()
        {
            // 设置一个回调。
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
            {
                // 当下拉刷新时会进入到这个方法
                presenter.reqFirstPage(mType);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
            {
                // 当上拉加载时会进入到这个方法
                return reqMore();
            }
        });

        return v;
    }

    /**
     * 加载下一页，每页 10 条；不满一页说明没有更多数据
     */
    private boolean reqMore()
    {
        // Same paging rule as the shared-products screen: pages of 10, and a count that is not a
        // multiple of 10 means the end was reached.
        boolean result = false;
        int     size   = mLoadedCount;
        if (size % 10 != 0)
        {
            AppShow.toastShow(R.string.no_more_data);
        } else
        {
            // With 10 items received, this asks for page 2 of category mType.
            int pageNum = (size / 10) + 1;
            presenter.reqMorePage(mType,pageNum);
            result = true;
        }
        return result;
    }

    /**
     * 获取数据 事件
     */
    @AfterViews
    protected void afterViews()
    {
        // Created before anything can start a refresh, because the delegate and the item callbacks
        // call it.
        presenter = new CommodityPresenter(getActivity() , this);
        // Two columns, each filled vertically.
        rvRanking.setLayoutManager(new StaggeredGridLayoutManager(2 , StaggeredGridLayoutManager.VERTICAL));
        adapter = new CommodityAdapter(getActivity() , new CommodityAdapter.onCommodityListItemListener()
        {
            @Override
            public void onAddClick(Product orders)
            {
                // The cast requires the host to be AdministrationActivity.
                AdministrationActivity activity = (AdministrationActivity) getActivity();
                activity.addProduct(orders.ProductId);
            }

            @Override
            public void onDeleteClick(Product orders)
            {
                // Set before the request because the presenter sends this flag.
                orders.ShelfInd = false;
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onShareClick(Product orders)
            {
                Intent intent = new Intent(getActivity() , ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId" , orders.ProductId);
                intent.putExtra("ProductName" , orders.ProductName);
                // Uses the first image, or none when the product has no images.
                if (null != orders.ImageUrls && !orders.ImageUrls.isEmpty())
                {
                    intent.putExtra("ImageUrl" , orders.ImageUrls.get(0));
                }

                startActivity(intent);
            }

            @Override
            public void onItemClick(Product orders)
            {
                ProductDetailsActivity_.intent(getActivity()).extra("ProductId" , orders.ProductId).start();
            }
        });
        rvRanking.setAdapter(adapter);
        // The list and refresh layout start hidden until a category is chosen.
        bgaRl.setVisibility(View.GONE);
        rvRanking.setVisibility(View.GONE);
        rvRanking.setOnScrollListener(new RecyclerView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView , int newState)
            {
                super.onScrollStateChanged(recyclerView , newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView , int dx , int dy)
            {
                // Reports on every scroll whether the grid is at its top, for EventBus
                // subscribers.
                EventBus.getDefault().post(AttachUtil.isRecyclerViewAttach(recyclerView));
            }
        });
    }

    @Click(R.id.rl_shop_type_mz)
    protected void onMZClick()
    {
        // mType is set before goneType because the refresh it starts reads mType.
        mType = 1;
        goneType();
    }

    @Click(R.id.rl_shop_type_my)
    protected void onMYClick()
    {
        mType = 2;
        goneType();
    }

    @Click(R.id.rl_shop_type_sp)
    protected void onSPClick()
    {
        mType = 3;
        goneType();
    }

    @Click(R.id.rl_shop_type_rh)
    protected void onRHClick()
    {
        mType = 4;
        goneType();
    }

    @Click(R.id.rl_shop_type_yy)
    protected void onYYClick()
    {
        mType = 5;
        goneType();
    }

    @Click(R.id.rl_shop_type_qs)
    protected void onQSClick()
    {
        mType = 6;
        goneType();
    }

    /**
     * Returns to the category panel; the adapter and mLoadedCount keep the old items until the
     * next refresh replaces them.
     */
    public void showType()
    {
        mSlType.setVisibility(View.VISIBLE);
        bgaRl.setVisibility(View.GONE);
        rvRanking.setVisibility(View.GONE);
    }

    public void goneType()
    {
        mSlType.setVisibility(View.GONE);

        bgaRl.setVisibility(View.VISIBLE);
        rvRanking.setVisibility(View.VISIBLE);

        // Goes through the delegate, so the first page of the new category is requested.
        bgaRl.beginRefreshing();
    }

    /**
     * 从列表中移除该商品
     *
     * @param orders
     */
    @Override
    public void beginRefreshing(Product orders)
    {
        // Removes the item locally after the server accepts the change; mLoadedCount is not
        // lowered, so paging stays aligned with the server.
        adapter.deleteData(orders);
    }

    @Override
    public void endRefresh()
    {
        bgaRl.endRefreshing();
    }

    @Override
    public void onLoadMorePageStop()
    {
        bgaRl.endLoadingMore();
    }

    @Override
    public void showFirstPage(List<Product> list)
    {
        // An empty first page hides the refresh layout, and it becomes visible again only through
        // goneType.
        if (list == null || list.isEmpty())
        {
            bgaRl.setVisibility(View.GONE);
        } else
        {
            bgaRl.setVisibility(View.VISIBLE);
        }
        // Resets the count to the size of the new first page.
        mLoadedCount = list == null ? 0 : list.size();
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list)
    {
        // A null list, as the presenter passes for a page without data, counts as empty.
        mLoadedCount += list == null ? 0 : list.size();
        if (list == null || list.size() == 0)
        {
            AppShow.toastShow(R.string.no_more_data);

        } else if (list.size() < 10)
        {
            AppShow.toastShow(R.string.already_load_all);

            adapter.addMoreDatas(list);
        } else
        {
            adapter.addMoreDatas(list);
        }
    }

    /**
     * Null means the presenter found no contact for the product.
     */
    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact)
    {
        if (ServiceContact == null)
        {
            AppShow.toastShow(R.string.no_customer_service);

        } else
        {
            Intent intent = new Intent(getActivity() , ChatActivity.class);
            intent.putExtra("nickName" , ServiceContact.NickName);
            intent.putExtra("userId" , ServiceContact.ContactId);

            startActivity(intent);
        }
    }


}
