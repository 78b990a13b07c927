/*
 * Loads and manages a merchant's product list for a list screen, reporting every outcome back
 * through ICommodityView. Each public method fires one asynchronous request through
 * HttpClientUtils and handles the answer in its callback. If the status is "failed", the server's
 * error message is shown as a toast; otherwise the data goes to the view. The first page and
 * further pages are loaded separately, so the view must track paging and stop its own refresh or
 * load-more indicator. Favourite and shelf changes read their target state from the Product passed
 * in.
 */
package cn.rallenex.shop.administrationshop.commodity;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class CommodityPresenter {

    /**
     * Receives every page, contact and refresh call made from the network callbacks.
     */
    private ICommodityView view;
    private Context context;

    public CommodityPresenter(Context context, ICommodityView view) {
        this.context = context;
        this.view = view;
    }

    public void reqFirstPage() {
        // Always asks for page 1 of the list for the merchant id held in MySharedPrefs; later
        // pages come from reqMorePage.
        HttpClientUtils.getProductList(MySharedPrefs.getMerchantId(), 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // The refresh indicator is stopped before the status check, so it also ends when
                // the request fails.
                view.endRefresh();
                // Only the exact status "failed" counts as an error; any other status is handled
                // as success.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // When the response has no data, the view still gets showFirstPage(null), so
                    // implementations must accept null.
                    if (result.getData() != null) {
                        view.showFirstPage(result.getData());
                    } else {
                        view.showFirstPage(null);
                    }
                }
            }
        });
    }

    /**
     * The caller supplies the page number, for example 2 right after reqFirstPage has loaded page
     * 1.
     */
    public void reqMorePage(int pageindex) {
        HttpClientUtils.getProductList(MySharedPrefs.getMerchantId(), pageindex, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // Stops the load-more indicator whatever the outcome, before any error is toasted.
                view.onLoadMorePageStop();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (result.getData() != null) {
                        view.showMorePage(result.getData());
                    } else {
                        view.showMorePage(null);
                    }
                }
            }
        });
    }

    public void getProductCustomerServiceContacts(int ProductId) {
        HttpClientUtils.getProductCustomerServiceContacts(ProductId, new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
            @Override
            public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Only the first contact in the returned list is used; an empty or missing
                    // list reaches the view as null.
                    if (result.getData() != null && result.getData().size() > 0) {
                        view.ServiceContacts(result.getData().get(0));
                    } else {
                        view.ServiceContacts(null);
                    }
                }
            }
        });
    }

    /**
     * Sends the product's current FavoriteInd as the requested state, so the caller must set the
     * flag before calling.
     */
    public void ProductFavorite(final Product orders) {
        HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // The flag is read again when the response arrives, and it picks the toast for
                    // favouriting or unfavouriting.
                    if (orders.FavoriteInd) {
                        AppShow.toastShow(R.string.collection_success);
                    } else {
                        AppShow.toastShow(R.string.cancel_collection_success);
                    }
                }
            }
        });
    }
    /**
     * Sends the product's current ShelfInd as the requested state; the success toast is chosen
     * from the same flag when the response comes back.
     */
    public void ProductShelfInd(final Product orders) {
        HttpClientUtils.ProductShelf(orders.ProductId, orders.ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (orders.ShelfInd) {
                        AppShow.toastShow(R.string.up_shelves_success);
                    } else {
                        AppShow.toastShow(R.string.delete_success);
                    }
                    // After a successful shelf change the view is told to refresh, so the list
                    // reloads with the changed product.
                    view.beginRefreshing();
                }
            }
        });
    }
}
