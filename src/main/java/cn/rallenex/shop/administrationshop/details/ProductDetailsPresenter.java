/*
 * Runs the network requests behind the product details screen and forwards their results to
 * IProductDetailsView. Each method sends one asynchronous request through HttpClientUtils. In its
 * callback, a "failed" status toasts the server's message, and any other status passes the data on
 * or shows a success toast. Loading the details, reading the unread total, adding a product,
 * fetching a service contact and changing the favourite or shelf state are independent calls with
 * no shared state beyond the view.
 */
package cn.rallenex.shop.administrationshop.details;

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

    /**
     * Asks for the current total and hands it to showTotalQty, which ignores a null total.
     */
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

    /**
     * Adds the product for the merchant id held in MySharedPrefs; the response carries a new total
     * that updates the badge.
     */
    public void addProduct(int ProductId) {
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

    public void getProductDetails(int productId) {
        HttpClientUtils.getProductDetail(productId, new HttpFinishedCallBack<GeneralRsp<ProductDetail>>() {
            @Override
            public void finished(GeneralRsp<ProductDetail> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Data is forwarded even when null; displayDetail ignores null, which leaves
                    // the screen empty.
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
                    // Only the first contact in the list is used; an empty or missing list is
                    // passed on as null.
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
     * FavoriteInd is the state requested from the server.
     */
    public void ProductFavorite(int ProductId, final boolean FavoriteInd) {
        HttpClientUtils.ProductFavorite(ProductId, FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Only favouriting shows a success toast; a successful unfavourite is silent.
                    if (FavoriteInd) {
                        AppShow.toastShow(R.string.collection_success);
                    }
                }
            }
        });
    }

    /**
     * ShelfInd is the requested shelf state, and it also picks the success toast.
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
                    } else {
                        AppShow.toastShow(R.string.delete_success);
                    }
                    // On any success the view closes through deleteData, whichever shelf state was
                    // requested.
                    view.deleteData();
                }
            }
        });
    }
}
