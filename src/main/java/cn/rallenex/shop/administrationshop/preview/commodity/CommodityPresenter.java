/*
 * Calls the product service through HttpClientUtils for the merchant id stored in MySharedPrefs
 * and reports each result to an ICommodityView. Each list request first tells the view to stop its
 * indicator. On success it passes the data, or null, to showFirstPage or showMorePage. Other
 * requests fetch a product's customer-service contact, set its favourite flag, or change its shelf
 * state, and report the outcome with toasts. Each callback checks for status "failed" first,
 * toasts the server's error message, and leaves the view's data untouched.
 */
package cn.rallenex.shop.administrationshop.preview.commodity;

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
    private Context context;
    private ICommodityView view;

    public CommodityPresenter(Context context, ICommodityView view) {
        this.context = context;
        this.view = view;
    }

    public void reqFirstPage() {
        // Page numbers start at 1.
        HttpClientUtils.getProductList(MySharedPrefs.getMerchantId(), 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // The spinner is stopped before the result is inspected, so it also ends when the
                // request failed.
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (null != result.getData()) {
                    view.showFirstPage(result.getData());
                } else {
                    // Missing data is passed as null; showFirstPage then shows the layout and
                    // keeps the existing rows.
                    view.showFirstPage(null);
                }
            }
        });
    }

    public void reqMorePage(int page) {
        HttpClientUtils.getProductList(MySharedPrefs.getMerchantId(), page, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                view.onLoadMorePageStop();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (null != result.getData()) {
                    view.showMorePage(result.getData());
                }else {
                    // A null page makes the view show its no-more-data toast.
                    view.showMorePage(null);
                }
            }
        });
    }

    /**
     * Same flow as reqFirstPage, but the extra id limits the list to one product category.
     */
    public void reqFirstPage(int ProductCategoryId) {
        HttpClientUtils.getProductList(MySharedPrefs.getMerchantId(), ProductCategoryId, 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (null != result.getData()) {
                    view.showFirstPage(result.getData());
                } else {
                    view.showFirstPage(null);
                }
            }
        });
    }

    public void reqMorePage(int ProductCategoryId, int page) {
        HttpClientUtils.getProductList(MySharedPrefs.getMerchantId(), ProductCategoryId, page, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                view.onLoadMorePageStop();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (null != result.getData()) {
                    view.showMorePage(result.getData());
                } else {
                    view.showMorePage(null);
                }
            }
        });
    }

    /**
     * 获取产品客服联系人
     */
    public void getProductCustomerServiceContacts(int ProductId) {
        // Only the first contact returned is used. An empty or missing list reports null so the
        // view can show its no-customer-service toast.
        HttpClientUtils.getProductCustomerServiceContacts(ProductId, new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
            @Override
            public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());

                } else if (null != result.getData() && result.getData().size() > 0) {
                    view.ServiceContacts(result.getData().get(0));
                } else {
                    view.ServiceContacts(null);
                }
            }
        });
    }

    /**
     * 产品收藏
     */
    public void ProductFavorite(final Product orders) {
        // Sends the product's current FavoriteInd as the wanted state, so the caller must set it
        // first. The same flag picks the success toast.
        HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());

                } else if (orders.FavoriteInd) {
                    AppShow.toastShow(R.string.collection_success);
                } else {
                    AppShow.toastShow(R.string.cancel_collection_success);
                }
            }
        });
    }

    /**
     * 产品上下架
     */
    public void ProductShelfInd(final Product orders) {
        // Sends ShelfInd as the wanted state. For example, the fragment sets it to false, and on
        // success the delete toast appears and the row is removed.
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
                    // Called after any successful shelf change, whether on or off shelf, and the
                    // view then removes that product from the list.
                    view.beginRefreshing(orders);

                }
            }
        });
    }

}
