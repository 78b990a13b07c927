/*
 * Runs the search screen's server requests through HttpClientUtils and reports each result to an
 * ISerachHomeView or as a toast. Every callback first checks for the status string "failed" and
 * toasts the server's error message in that case; otherwise the data goes to the view, with null
 * standing for no data. The two paging requests first tell the view to stop its refresh or
 * load-more indicator, so the indicator stops on failure too. The favorite and shelf requests send
 * the product's current flag and pick the success message from that same flag, so callers must set
 * the flag before calling.
 */
package cn.rallenex.home.search;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class SerachHomePresenter {
    private Context context;
    private ISerachHomeView view;

    public SerachHomePresenter(Context context, ISerachHomeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Always asks for page 1; reqMorePage sends the same arguments except for the page number.
     */
    public void reqFirstPage(String key) {
        HttpClientUtils.searchProduct(0, 0, 0
                , 0, key, 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // Stopped before the status check, so the indicator ends whether or not
                        // the search failed.
                        view.endRefresh();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else {
                            // A null data list still reaches the view as null, so the view handles
                            // the empty case.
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
     * page is passed through unchanged, and tracking which page comes next is up to the caller.
     */
    public void reqMorePage(String key , int page) {
        HttpClientUtils.searchProduct(0, 0, 0
                , 0, key, page, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // Likewise ends the load-more indicator before any outcome is handled.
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
        HttpClientUtils.getProductCustomerServiceContacts(ProductId,
                new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
                    @Override
                    public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else {
                            // Only the first contact is passed on; an empty or null list gives the
                            // view null.
                            if (result.getData() != null && result.getData().size() > 0) {
                                view.ServiceContacts(result.getData().get(0));
                            } else {
                                view.ServiceContacts(null);
                            }
                        }
                    }
                });
    }

    public void ProductFavorite(final Product orders) {
        HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd,
                new HttpFinishedCallBack<GeneralListRsp<String>>() {
                    @Override
                    public void finished(GeneralListRsp<String> result) {
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else {
                            // The message follows the flag that was sent: true reports a new
                            // favorite, false a removed one.
                            if (orders.FavoriteInd) {
                                AppShow.toastShow(R.string.collection_success);
                            } else {
                                AppShow.toastShow(R.string.cancel_collection_success);
                            }
                        }
                    }
                });
    }

    public void ProductShelfInd(final Product orders) {
        HttpClientUtils.ProductShelf(orders.ProductId, orders.ShelfInd,
                new HttpFinishedCallBack<GeneralListRsp<String>>() {
                    @Override
                    public void finished(GeneralListRsp<String> result) {
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else {
                            // Same rule as ProductFavorite: a true ShelfInd shows the up-shelves
                            // success string, false the down-shelves one.
                            if (orders.ShelfInd) {
                                AppShow.toastShow(R.string.up_shelves_success);
                            } else {
                                AppShow.toastShow(R.string.down_shelves_success);
                            }
                        }
                    }
                });
    }
}
