/*
 * Sends the headline screen's network requests for the current merchant and passes each result
 * back to the IHeadlinesView. Page requests first end the view's refresh or load-more state. A
 * "failed" status then shows the server's error; otherwise the data goes to the view, or null when
 * absent. Favorite and shelf requests send the product's current flags and choose their toast from
 * them. A successful shelf change also starts a new refresh so the list reloads.
 */
package cn.rallenex.shop.administrationshop.headlines;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class HeadlinesPresenter {
    private Context context;
    private IHeadlinesView view;

    public HeadlinesPresenter(Context context, IHeadlinesView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 头条商品 - First Page
     */
    public void reqFirstPage() {
        // The merchant id comes from shared preferences, and the first page is always index 1.
        HttpClientUtils.getHeadlineProductList(MySharedPrefs.getMerchantId(), 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // Ends the spinner before any checks, so it stops on failure too.
                view.endRefresh();
                // Only the exact status "failed" counts as an error; any other status is treated
                // as success.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if(result.getData() != null) {
                        view.showFirstPage(result.getData());
                    } else {
                        view.showFirstPage(null);
                    }
                }
            }
        });
    }

    /**
     * 头条商品 - More Page
     */
    public void reqMorePage(final int pageIndex) {
        // pageIndex is computed by the caller from rows already loaded, for example 3 after 20
        // rows.
        HttpClientUtils.getHeadlineProductList(MySharedPrefs.getMerchantId(), pageIndex, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                view.onLoadMorePageStop();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if(result.getData() != null) {
                        view.showMorePage(result.getData());
                    } else {
                        view.showMorePage(null);
                    }
                }
            }
        });
    }

    public void getProductCustomerServiceContacts(int ProductId){
        HttpClientUtils.getProductCustomerServiceContacts(ProductId, new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
            @Override
            public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Only the first contact is used; an empty or missing list is passed on as
                    // null.
                    if(result.getData() != null && result.getData().size() > 0) {
                        view.ServiceContacts(result.getData().get(0));
                    }else {
                        view.ServiceContacts(null);
                    }
                }
            }
        });
    }

    /*
      * 产品收藏
      */
    public void ProductFavorite(final Product orders){
        // Sends FavoriteInd as the caller has set it, and the toast afterwards reads the same
        // flag.
        HttpClientUtils.ProductFavorite(orders.ProductId,orders.FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>(){
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")){
                    AppShow.toastShow(result.getErrorMessage());
                }else {
                    if (orders.FavoriteInd) {
                        AppShow.toastShow(R.string.collection_success);
                    }else {
                        AppShow.toastShow(R.string.cancel_collection_success);
                    }
                }
            }
        });
    }

    /*
     * 产品下架 ShelfInd (bool) - true表示上架，false表示下架
     */
    public void ProductShelfInd(final Product orders){
        HttpClientUtils.ProductShelf(orders.ProductId,orders.ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>(){
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")){
                    AppShow.toastShow(result.getErrorMessage());
                }else {
                    // true means put on shelf and false means taken off, which the screen reports
                    // as a delete.
                    if (orders.ShelfInd) {
                        AppShow.toastShow(R.string.up_shelves_success);
                    }else {
                        AppShow.toastShow(R.string.delete_success);
                    }
                    // Reloads from page 1 so the list reflects the changed product.
                    view.beginRefreshing();
                }
            }
        });
    }
}
