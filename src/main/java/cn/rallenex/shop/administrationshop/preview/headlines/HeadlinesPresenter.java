/*
 * Runs the headline screen's server calls and turns each response into calls on IHeadlinesView or
 * into toasts. The two list requests send the merchant id from MySharedPrefs and a one-based page
 * number. The other calls send a product's current flag and report the result. Each callback first
 * checks for the status string "failed" and in that case shows the server's error message.
 */
package cn.rallenex.shop.administrationshop.preview.headlines;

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
     * Always asks for page 1; endRefresh runs before the status check so the pull spinner stops
     * even when the request failed.
     */
    public void reqFirstPage() {
        HttpClientUtils.getHeadlineProductList(MySharedPrefs.getMerchantId(), 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (result.getData() != null) {
                        view.showFirstPage(result.getData());
                    } else {
                        // Null data is passed on as null; the view then keeps its current rows.
                        view.showFirstPage(null);
                    }
                }
            }
        });
    }

    /**
     * The page comes from HeadlinesFragment.reqMore; onLoadMorePageStop ends the footer whether or
     * not the call succeeded.
     */
    public void reqMorePage(int page) {
        HttpClientUtils.getHeadlineProductList(MySharedPrefs.getMerchantId(), page, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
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

    /**
     * Only the first returned contact is used; an empty or missing list reports null.
     */
    public void getProductCustomerServiceContacts(int ProductId) {
        HttpClientUtils.getProductCustomerServiceContacts(ProductId, new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
            @Override
            public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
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
     * Sends FavoriteInd as it stands, so the caller must set it to the wanted value first; the
     * toast is chosen from the same flag.
     */
    public void ProductFavorite(final Product orders) {
        HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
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
     * Like ProductFavorite, this sends ShelfInd as the caller set it. On success the view removes
     * the product from the list, whichever way the flag was set.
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
                    view.beginRefreshing(orders);
                }
            }
        });
    }
}
