/*
 * Loads pages of products and sends product actions to the server, then reports back through an
 * IActivityView. Each method starts one HttpClientUtils request. Its callback first checks for a
 * "failed" status and shows the error message as a toast. Otherwise it hands the data to the view
 * or shows a success toast. Both page requests stop the view's refresh or load-more indicator
 * before looking at the result, so the indicator stops even on failure.
 */
package cn.rallenex.goods.activityfragment;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class ActivityPresenter {

    private Context context;
    private IActivityView view;

    public ActivityPresenter(Context context, IActivityView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Asks for page 1 with the same fixed search values that reqMorePage uses, so later pages
     * continue the same search.
     */
    public void reqFirstPage() {
        HttpClientUtils.searchProduct(1, 0, 0, 0, "", 1,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        view.endRefresh();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else if (result.getData() != null) {
                            view.showFirstPage(result.getData());
                        } else {
                            // A missing data list is still passed on as null, so the view is told
                            // the request finished without products.
                            view.showFirstPage(null);
                        }
                    }
                });
    }

    /**
     * page is sent unchanged; the caller decides which page follows the ones already shown.
     */
    public void reqMorePage(int page) {
        HttpClientUtils.searchProduct(1, 0, 0, 0, "", page,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        view.onLoadMorePageStop();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else if (result.getData() != null) {
                            view.showMorePage(result.getData());
                        } else {
                            view.showMorePage(null);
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
                } else if (result.getData() != null && result.getData().size() > 0) {
                    view.ServiceContacts(result.getData().get(0));
                } else {
                    view.ServiceContacts(null);
                }
            }
        });
    }

    public void ProductFavorite(final Product orders) {
        // Sends the Product's current FavoriteInd as the state to store.
        HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // A success toast appears only when the product is now a favorite; removing
                    // one succeeds silently.
                    if (orders.FavoriteInd) {
                        AppShow.toastShow(R.string.collection_success);
                    }
                }
            }
        });
    }

    public void ProductShelfInd(final Product orders) {
        HttpClientUtils.ProductShelf(orders.ProductId, orders.ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // As with favorites, only putting a product on the shelf shows a success
                    // toast.
                    if (orders.ShelfInd) {
                        AppShow.toastShow(R.string.up_shelves_success);
                    }
                }
            }
        });
    }

}
