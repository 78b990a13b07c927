/*
 * Sends the product-detail screen's network requests and turns each reply into either a toast or a
 * view callback. Every callback treats a status equal to "failed" as an error and shows the
 * server's error message; any other status counts as success. GetTotalQty and addProduct both feed
 * showTotalQty, so the badge shows whichever reply arrives last. The presenter keeps no state
 * beyond the context and view passed to its constructor.
 */
package cn.rallenex.shop.administrationshop.preview.details;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.bean.ProductDetail;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.shop.administrationshop.bean.TotalQty;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class ProductDetailsPresenter {

    private IProductDetailsView view;
    private Context context;

    public ProductDetailsPresenter(Context context, IProductDetailsView view) {
        this.context = context;
        this.view = view;
    }

    public void GetTotalQty() {
        HttpClientUtils.getTotalQty(new HttpFinishedCallBack<GeneralRsp<TotalQty>>() {
            @Override
            public void finished(GeneralRsp<TotalQty> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.showTotalQty(result.getData());
                }
            }
        });
    }

    public void addProduct(int ProductId) {
        // The cart is keyed by the merchant id from shared preferences, and the reply carries the
        // updated cart total, which goes straight to the badge.
        HttpClientUtils.addProduct(MySharedPrefs.getMerchantId(), ProductId, new HttpFinishedCallBack<GeneralRsp<TotalQty>>() {
            @Override
            public void finished(GeneralRsp<TotalQty> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.showTotalQty(result.getData());
                }
            }
        });
    }

    public void getProductDetails(int ProductId) {
        HttpClientUtils.getProductDetail(ProductId, new HttpFinishedCallBack<GeneralRsp<ProductDetail>>() {

            @Override
            public void finished(GeneralRsp<ProductDetail> result) {

                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Data may still be null on success; displayDetail ignores a null product.
                    view.displayDetail(result.getData());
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
                    // Only the first contact is passed on; a null or empty list reaches the view
                    // as null so it can show the no-service message.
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
     * On success a toast appears only when FavoriteInd is true; otherwise success is silent, while
     * a failure toasts either way.
     */
    public void ProductFavorite(int ProductId, final boolean FavoriteInd) {
        HttpClientUtils.ProductFavorite(ProductId, FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (FavoriteInd) {
                        AppShow.toastShow(R.string.collection_success);
                    }
                }
            }
        });
    }

    /**
     * Either success value toasts: true shows the up-shelves message and false the down-shelves
     * message.
     */
    public void ProductShelfInd(int ProductId, final boolean ShelfInd) {
        HttpClientUtils.ProductShelf(ProductId, ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (ShelfInd) {
                        AppShow.toastShow(R.string.up_shelves_success);
                    }else {
                        AppShow.toastShow(R.string.down_shelves_success);
                    }
                }
            }
        });
    }
}
