/*
 * Sends the product screen's four requests through HttpClientUtils and turns each reply into a
 * view call or a toast. Every callback treats the status "failed" as an error and shows the
 * reply's error message; any other status counts as success. Details and contacts go back to the
 * IProductDetailsView given to the constructor. Favorite and shelf changes report only by toast,
 * because the activity has already updated its own flags and icons before calling.
 */
package cn.rallenex.goods.details;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.bean.ProductDetail;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class ProductDetailsPresenter {

    private IProductDetailsView view;
    private Context context;

    public ProductDetailsPresenter(Context context, IProductDetailsView view) {
        this.context = context;
        this.view = view;
    }

    public void getProductDetails(int ProductId) {
        HttpClientUtils.getProductDetail(ProductId, new HttpFinishedCallBack<GeneralRsp<ProductDetail>>() {
            @Override
            public void finished(GeneralRsp<ProductDetail> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Success forwards the data as is, including null, which displayDetail
                    // ignores.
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
                    // Only the first contact is used. A null or empty list is passed on as null,
                    // so the view shows its no-customer-service toast instead of opening a chat.
                    if (result.getData() == null || result.getData().size() <= 0)
                        view.ServiceContacts(null);
                    else
                        view.ServiceContacts(result.getData().get(0));
                }
            }
        });
    }

    /**
     * favoriteInd is final so the callback picks the toast for the state this request sent, even
     * if later taps have changed the product since.
     */
    public void ProductFavorite(int ProductId, final boolean favoriteInd) {
        HttpClientUtils.ProductFavorite(ProductId, favoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (favoriteInd)
                        AppShow.toastShow(R.string.collection_success);
                    else
                        AppShow.toastShow(R.string.cancel_collection_success);
                }
            }
        });
    }
    /**
     * ShelfInd is captured the same way, choosing the up-shelf or down-shelf success toast for the
     * state this request sent.
     */
    public void ProductShelfInd(int ProductId, final boolean ShelfInd) {
        HttpClientUtils.ProductShelf(ProductId, ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (ShelfInd)
                        AppShow.toastShow(R.string.up_shelves_success);
                    else
                        AppShow.toastShow(R.string.down_shelves_success);
                }
            }
        });
    }

}
