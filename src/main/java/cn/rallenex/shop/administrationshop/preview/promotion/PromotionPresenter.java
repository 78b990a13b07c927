/*
 * Fetches promotion product pages and runs product actions against the server, then reports
 * results to the view or shows toasts. Each request is asynchronous through HttpClientUtils, and
 * each callback checks the status string for "failed" before reading the data.
 */
package cn.rallenex.shop.administrationshop.preview.promotion;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class PromotionPresenter {
    private Context context;
    private IPromotionView view;

    public PromotionPresenter(Context context, IPromotionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 首页展示
     */
    public void reqFirstPage() {
        // Always page 1, for the merchant id stored in shared preferences.
        HttpClientUtils.getActivityProductList(MySharedPrefs.getMerchantId(), 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // The refresh spinner is stopped first, so it ends on failure as well as on
                // success.
                view.endRefresh();
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else {
                    // A null data list still reaches the view, which then keeps its current rows.
                    if (result.getData() != null)
                        view.showFirstPage(result.getData());
                    else view.showFirstPage(null);
                }
            }
        });
    }

    /**
     * 更多展示
     *
     * @param page
     */
    public void reqMorePage(int page) {
        // page is 1-based, as computed by the fragment's reqMore.
        HttpClientUtils.getActivityProductList(MySharedPrefs.getMerchantId(), page, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // The load-more indicator ends before the status check, so a failed page does not
                // leave it spinning.
                view.onLoadMorePageStop();
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else {
                    if (result.getData() != null)
                        view.showMorePage(result.getData());
                    else view.showMorePage(null);
                }
            }
        });
    }

    public void getProductCustomerServiceContacts(int ProductId) {
        // Only the first contact in the response is passed on; an empty or null list is reported
        // as null.
        HttpClientUtils.getProductCustomerServiceContacts(ProductId, new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
            @Override
            public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else {
                    if (result.getData() != null && result.getData().size() > 0)
                        view.ServiceContacts(result.getData().get(0));
                    else view.ServiceContacts(null);
                }
            }
        });
    }

    public void ProductFavorite(final Product orders) {
        // The toast follows orders.FavoriteInd as sent, so the caller sets the flag to the desired
        // state beforehand.
        HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else
                if (orders.FavoriteInd)
                    AppShow.toastShow(R.string.collection_success);
                else AppShow.toastShow(R.string.cancel_collection_success);
            }
        });
    }

    public void ProductShelfInd(final Product orders) {
        // Sends ShelfInd as the new shelf state. On success the toast matches that state, and the
        // product is handed to view.beginRefreshing, which removes its row whichever way the flag
        // was set.
        HttpClientUtils.ProductShelf(orders.ProductId, orders.ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else {
                    if (orders.ShelfInd)
                        AppShow.toastShow(R.string.up_shelves_success);
                    else AppShow.toastShow(R.string.delete_success);

                    view.beginRefreshing(orders);

                }
            }
        });
    }

}
