/*
 * Runs the network calls behind the promotion screen and passes the results to an IPromotionView.
 * It loads the merchant's activity products page by page, using the merchant id from
 * MySharedPrefs. It also fetches a product's customer-service contact and sends favorite and shelf
 * changes. Each callback first checks for status "failed" and shows the error message. Otherwise
 * it forwards the data or a short success toast. A successful shelf change asks the view to
 * refresh again, which requests page 1.
 */
package cn.rallenex.shop.administrationshop.promotion;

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
     * 请求首页
     */
    public void reqFirstPage() {
        // Always requests page 1 for a pull refresh.
        HttpClientUtils.getActivityProductList(MySharedPrefs.getMerchantId(), 1,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // The spinner is stopped before the status check, so it ends on failure as
                        // well as on success.
                        view.endRefresh();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else if (result.getData() != null) {
                            view.showFirstPage(result.getData());
                        } else {
                            // Null data is passed on as null, which the adapter ignores, keeping
                            // the current rows.
                            view.showFirstPage(null);
                        }
                    }
                });
    }

    /**
     * 请求更多页
     */
    public void reqMorePage(int page) {
        HttpClientUtils.getActivityProductList(MySharedPrefs.getMerchantId(), page,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // Ends the load-more footer before the status check, whatever the outcome.
                        view.onLoadMorePageStop();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else if (result.getData() != null) {
                            view.showMorePage(result.getData());
                        } else {
                            // A null page makes the fragment show its no-more-data toast.
                            view.showMorePage(null);
                        }
                    }
                });

    }

    /**
     * 获取客服信息
     */
    public void getProductCustomerServiceContacts(int ProductId) {
        // Only the first contact in the returned list is used. A null or empty list reaches the
        // view as null.
        HttpClientUtils.getProductCustomerServiceContacts(ProductId,
                new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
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

    /**
     * 收藏
     */
    public void ProductFavorite(final Product orders) {
        // FavoriteInd is sent as the requested state, so the caller sets it first. After success,
        // the toast is chosen from the same flag.
        HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd,
                new HttpFinishedCallBack<GeneralListRsp<String>>() {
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
     * 上下架
     */
    public void ProductShelfInd(final Product orders) {
        // ShelfInd is sent as the new shelf state. True gives the on-shelf toast and false the
        // delete toast.
        HttpClientUtils.ProductShelf(orders.ProductId, orders.ShelfInd,
                new HttpFinishedCallBack<GeneralListRsp<String>>() {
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
                            // The list is reloaded from page 1 so the rows show the product's
                            // changed state.
                            view.beginRefreshing();
                        }
                    }
                });
    }
}
