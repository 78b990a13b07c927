/*
 * Sends the search screen's network requests and reports results back through ISerachGoodsView or
 * as toasts. The two page requests carry the category, region and brand filters and mirror each
 * other, differing only in the page number and in which view method gets the data. The
 * service-contact, favorite and shelf requests each act on a single product; the favorite and
 * shelf requests only toast an outcome and leave the view's data untouched. Each callback first
 * checks for a "failed" status and, when it finds one, shows the server's error message.
 */
package cn.rallenex.goods.search;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class SerachGoodsPresenter {
    private Context context;
    private ISerachGoodsView view;

    public SerachGoodsPresenter(Context context, ISerachGoodsView view) {
        this.context = context;
        this.view = view;
    }

    public void reqFirstPage(int CategoryId, int RegionId, int BrandId) {
        // The leading 0 and the empty string are passed unchanged on both page requests from this
        // screen.
        HttpClientUtils.searchProduct(0, CategoryId, RegionId, BrandId, "", 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // Called before the status check, so the refresh spinner stops whether or not the
                // request failed.
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (result.getData() != null) {
                        view.showFirstPage(result.getData());
                    } else {
                        view.showFirstPage(null);
                    }
                }
            }
        });
    }

    public void reqMorePage(int CategoryId, int RegionId, int BrandId, int page) {
        HttpClientUtils.searchProduct(0, CategoryId, RegionId, BrandId, "", page, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // Likewise ends load-more before the result is examined.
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
     * Only the first contact in the returned list is used; a null or empty list is passed on as
     * null.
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
     * Sends the product's FavoriteInd as it is. The success toast is chosen from that same flag
     * when the response arrives, so true reports a collection and false a cancelled one.
     */
    public void ProductFavorite(Product orders) {//是否关注商品
        HttpClientUtils.ProductFavorite(orders.ProductId,orders.FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (orders.FavoriteInd)
                        AppShow.toastShow(R.string.collection_success);
                    else
                        AppShow.toastShow(R.string.cancel_collection_success);
                }
            }
        });
    }
    /**
     * Same pattern for ShelfInd: true reports an up-shelf success and false a down-shelf one.
     */
    public void ProductShelfInd(Product orders) {
        HttpClientUtils.ProductShelf(orders.ProductId,orders.ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (orders.ShelfInd)
                        AppShow.toastShow(R.string.up_shelves_success);
                    else
                        AppShow.toastShow(R.string.down_shelves_success);
                }
            }
        });
    }
}
