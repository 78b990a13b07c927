/*
 * Shows the merchant's shared products in a vertical list with pull-to-refresh and load-more.
 * Requests go to ShopownerSharePresenter, and results come back through the IShopownerShareView
 * callbacks below. A pull-down asks for page 1, and a pull-up works out the next page from
 * loadedCount, which showFirstPage resets and showMorePage adds to. Item buttons add a product
 * through the host AdministrationActivity, remove it from the shelf through the presenter, share
 * it through ShareChoseActivity, or open its details.
 */
package cn.rallenex.shop.administrationshop.preview.shopownershare;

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
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.shop.administrationshop.preview.details.ProductDetailsActivity_;
import cn.rallenex.shop.administrationshop.shopownershare.ProductShare;
import cn.rallenex.shop.administrationshop.shopownershare.ProductShareList;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_shopownershare)
public class ShopownerShareFragment extends LazyFragment implements IShopownerShareView
{

    /**
     * Filled in by view injection before afterViews runs.
     */
    @ViewById
    protected RecyclerView rvRanking;
    private ShopownerShareAdapter adapter;
    private ShopownerSharePresenter presenter;
    // Items received from the server so far; local deletions do not lower it.
    private int loadedCount;


    /**
     * Not injected; onCreateView looks it up, so it exists before afterViews uses it.
     */
    protected BGARefreshLayout bgaRl;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState)
    {
        // The layout is inflated here so the refresh layout can be found and set up before view
        // injection and afterViews run.
        View v       = inflater.inflate(R.layout.fragment_shop_shopownershare , container , false);
        bgaRl = (BGARefreshLayout) v.findViewById(R.id.bgaRl);

        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity() , true);
        // 设置下拉刷新时在头部视图中央显示的图片
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        // 设置头部视图的颜色，跟图片的颜色越接近越好
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);

        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);// 设置下拉刷新的实现类
        // The delegate reads presenter only when a callback fires, so it depends on afterViews
        // having created it.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate()
        {
            // 设置一个回调。
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
            {
                // 当下拉刷新时会进入到这个方法
                presenter.reqFirstPage();
            }

            // The return value from reqMore tells the layout whether a page request was started.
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
        // Works out the next page from the number of items received so far.
        boolean result = false;
        int     size   = loadedCount;
        // A count that is not a multiple of 10 means the last page was short, so there is nothing
        // more to ask for; for example, 23 items stops here.
        if (size % 10 != 0)
        {
            AppShow.toastShow(R.string.no_more_data);
        } else
        {
            // With 20 items received, the next page is 20 / 10 + 1 = 3; with 0 items it is page 1.
            int pageNum = (size / 10) + 1;
            presenter.reqMorePage(pageNum);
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
        // Created first because the adapter callbacks and the refresh delegate both call it.
        presenter = new ShopownerSharePresenter(getActivity() , this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ShopownerShareAdapter(getActivity() , new ShopownerShareAdapter.onShopownerShareListItemListener()
        {
            @Override
            public void onAddClick(ProductShareList orders)
            {
                // The cast requires this fragment to be hosted by AdministrationActivity.
                AdministrationActivity activity = (AdministrationActivity) getActivity();
                activity.addProduct(orders.ProductId);
            }

            @Override
            public void onDeleteClick(ProductShareList orders)
            {
                // The flag is set before the request because the presenter sends it and uses it to
                // pick the success toast.
                orders.ShelfInd = false;
                presenter.ProductShelfInd(orders);
            }

            @Override
            public void onShareClick(ProductShareList orders)
            {
                Intent intent = new Intent(getActivity() , ShareChoseActivity.class);
                intent.putExtra("ShareType", 1);
                intent.putExtra("ProductId" , orders.ProductId);
                intent.putExtra("ProductName" , orders.ProductName);

                // Only the first resource is shared; the item must have at least one resource.
                ProductShare resources = orders.Resources.get(0);
                // 视频资源使用同名的 jpg 作为分享图片
                if (resources.ResourceType == 2){
                    // String.replace changes every "mp4" in the URL, so "v/a.mp4" becomes
                    // "v/a.jpg".
                    String strUrl = resources.ResourceUrl.replace("mp4" , "jpg");
                    intent.putExtra("ImageUrl" , strUrl);
                }else{
                    intent.putExtra("ImageUrl" , resources.ResourceUrl);

                }
                startActivity(intent);
            }

            @Override
            public void onItemClick(ProductShareList orders)
            {
                ProductDetailsActivity_.intent(getActivity()).extra("ProductId" , orders.ProductId).start();
            }
        });
        rvRanking.setAdapter(adapter);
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
                // Reports on every scroll whether the list is at its top, for EventBus
                // subscribers.
                EventBus.getDefault().post(AttachUtil.isRecyclerViewAttach(recyclerView));
            }
        });
        // Starts the first load through the delegate, which calls presenter.reqFirstPage().
        bgaRl.beginRefreshing();
    }

    /**
     * 从列表中移除该商品
     *
     * @param orders
     */
    @Override
    public void beginRefreshing(ProductShareList orders)
    {
        // Called by the presenter after the server accepts the change; it removes the item only
        // locally and leaves loadedCount as it is, so page numbers still match the server.
        adapter.deleteData(orders);
    }

    @Override
    public void endRefresh()
    {
        // Stops the pull-down spinner, whether or not the request succeeded.
        bgaRl.endRefreshing();
    }

    @Override
    public void onLoadMorePageStop()
    {
        // Stops the load-more footer.
        bgaRl.endLoadingMore();
    }

    @Override
    public void showFirstPage(List<ProductShareList> list)
    {
        // An empty first page keeps the refresh layout visible so it can be pulled again. The
        // adapter still gets the null or empty list.
        bgaRl.setVisibility(View.VISIBLE);
        // Resets the page count to match the new first page.
        loadedCount = list == null ? 0 : list.size();
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<ProductShareList> list)
    {
        if (list != null)
        {
            // Adds the server's count for this page; a null list adds nothing.
            loadedCount += list.size();
        }
        // A null or empty page means the list already ends at a page boundary.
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

    @Override
    public void ServiceContacts(ProductCustomerServiceContacts ServiceContact)
    {
        // Null comes from the presenter when the server returned no contacts.
        if (ServiceContact == null)
        {
            AppShow.toastShow(R.string.no_customer_service);

        } else
        {
            // Opens a chat with the first returned contact.
            Intent intent = new Intent(getActivity() , ChatActivity.class);
            intent.putExtra("nickName" , ServiceContact.NickName);
            intent.putExtra("userId" , ServiceContact.ContactId);

            startActivity(intent);
        }
    }


}
