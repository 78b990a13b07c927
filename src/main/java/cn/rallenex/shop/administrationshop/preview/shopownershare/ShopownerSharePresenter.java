/*
 * Sends the merchant's shared-product list, customer-service contact, favorite and shelf requests
 * through HttpClientUtils, and reports the outcomes to an IShopownerShareView. Each callback
 * treats the status "failed" as an error and shows the server's message; any other status forwards
 * the data. The two list requests stop the view's spinner before checking the status. A shelf
 * change removes the item from the view only after the server accepts it.
 */
package cn.rallenex.shop.administrationshop.preview.shopownershare;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.shop.administrationshop.shopownershare.ProductShareList;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class ShopownerSharePresenter
{

    private Context                 context;
    /**
     * The screen that receives every result; it is set once in the constructor.
     */
    private IShopownerShareView     view;

    public ShopownerSharePresenter(Context context , IShopownerShareView view)
    {
        this.context = context;
        this.view = view;
    }

    /**
     * 分享商品列表 第一页
     */
    public void reqFirstPage()
    {
        // Reads the merchant id on each call and always asks for page 1.
        HttpClientUtils.getSharedProductList(MySharedPrefs.getMerchantId() , 1 , new HttpFinishedCallBack<GeneralListRsp<ProductShareList>>()
        {
            @Override
            public void finished(GeneralListRsp<ProductShareList> result)
            {
                // Called before the status check so that a failed request still stops the spinner.
                view.endRefresh();

                // getStatus() must not return null here, or the comparison throws.
                if (result.getStatus().equals("failed"))
                {
                    AppShow.toastShow(result.getErrorMessage());
                } else
                {
                    if (result.getData() != null)
                    {
                        view.showFirstPage(result.getData());
                    } else
                    {
                        // Null is passed on so the view can treat a missing list as empty.
                        view.showFirstPage(null);
                    }
                }
            }

        });
    }

    /**
     * 分享商品列表 加载分页
     * @param pageNo
     */
    public void reqMorePage(int pageNo)
    {
        // pageNo comes from the fragment's count of items received, so page 3 follows 20 items.
        HttpClientUtils.getSharedProductList(MySharedPrefs.getMerchantId() , pageNo , new HttpFinishedCallBack<GeneralListRsp<ProductShareList>>()
        {
            @Override
            public void finished(GeneralListRsp<ProductShareList> result)
            {
                // Stops the load-more footer before the status check, as reqFirstPage does for
                // refresh.
                view.onLoadMorePageStop();

                if (result.getStatus().equals("failed"))
                {
                    AppShow.toastShow(result.getErrorMessage());
                } else
                {
                    if (result.getData() != null)
                    {
                        view.showMorePage(result.getData());
                    } else
                    {
                        // The view counts a null page as empty and shows the no-more-data toast.
                        view.showMorePage(null);
                    }
                }
            }

        });
    }
    /**
     * 商品 客户服务联系方式
     */
    public void getProductCustomerServiceContacts(int ProductId)
    {

        // Only the first contact is used; a null or empty list gives the view null.
        HttpClientUtils.getProductCustomerServiceContacts(ProductId , new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>()
        {
            @Override
            public void finished(GeneralListRsp<ProductCustomerServiceContacts> result)
            {
                if (result.getStatus().equals("failed"))
                {
                    AppShow.toastShow(result.getErrorMessage());
                } else
                {
                    if(result.getData() != null && result.getData().size() > 0)
                        view.ServiceContacts(result.getData().get(0));
                    else
                        view.ServiceContacts(null);

                }
            }

        });
    }

    /**
     * 加收藏/取消收藏
     */
    public void ProductFavorite(final ProductShareList orders)
    {
        // FavoriteInd holds the state being requested; the caller sets it before this call, and it
        // also picks the toast.
        HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd , new HttpFinishedCallBack<GeneralListRsp<String>>()
        {
            @Override
            public void finished(GeneralListRsp<String> result)
            {
                if (result.getStatus().equals("failed"))
                {
                    AppShow.toastShow(result.getErrorMessage());
                } else
                {
                    if(orders.FavoriteInd)
                    {
                        AppShow.toastShow(R.string.collection_success);
                    }else{
                        AppShow.toastShow(R.string.cancel_collection_success);
                    }

                }
            }

        });
    }

    /**
     * 上架/删除分享商品
     */
    public void ProductShelfInd(final ProductShareList orders)
    {
        // Sends the share id together with the requested shelf state, where true means put on the
        // shelf and false means delete.
        HttpClientUtils.ProductShareFavorite( orders.ShareId,orders.ShelfInd,new HttpFinishedCallBack<GeneralListRsp<String>>()
        {
            @Override
            public void finished(GeneralListRsp<String> result)
            {
                if (result.getStatus().equals("failed"))
                {
                    AppShow.toastShow(result.getErrorMessage());
                } else
                {
                    // The flag chooses the toast only; the server call has already succeeded.
                    if(orders.ShelfInd)
                    {
                        AppShow.toastShow(R.string.up_shelves_success);

                    }else{
                        AppShow.toastShow(R.string.delete_success);
                    }
                    // Removes the item from the shown list whichever flag was sent.
                    view.beginRefreshing(orders);
                }
            }

        });
    }


}
