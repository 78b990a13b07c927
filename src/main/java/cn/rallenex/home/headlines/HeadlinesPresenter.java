/*
 * Runs the headlines screen's network requests through HttpClientUtils and reports the results to
 * an IHeadlinesView. Each method sends one asynchronous request and handles the reply in a
 * callback. A "failed" status shows the server's error message as a toast; otherwise the data goes
 * to the view, or a success toast is picked. The presenter keeps no paging state: the view
 * supplies the page number for later pages.
 */
package cn.rallenex.home.headlines;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

public class HeadlinesPresenter{
    private Context context;
    private IHeadlinesView view;

    public HeadlinesPresenter(Context context, IHeadlinesView view) {
        this.context = context;
        this.view = view;
    }

    public void getBannerList(){//广告列表
        // A successful reply with null data is ignored and the view is not called.
        HttpClientUtils.getBannerList(0, new HttpFinishedCallBack<GeneralRsp<List<BannerList>>>() {
            @Override
            public void finished(GeneralRsp<List<BannerList>> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (result.getData() != null) {
                    view.updataBannerList(result.getData());
                }
            }
        });
    }

    public void reqFirstPage() {
        // Uses the same fixed search arguments as reqMorePage; only the page differs, and here it
        // is 1.
        HttpClientUtils.searchProduct(2, 0, 0, 0, "", 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // Called before the status check, so the view's refresh indicator stops on failure
                // as well as on success.
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (result.getData() != null) {
                    view.showFirstPage(result.getData());
                } else {
                    // No data is treated like an empty page; the view keeps the list so it can be pulled again.
                    view.showFirstPage(null);
                }
            }
        });
    }

    public void reqMorePage(int page) {
        // The page number comes from the fragment's reqMore, e.g. 3 when the adapter holds 21
        // items.
        HttpClientUtils.searchProduct(2, 0, 0, 0, "", page, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // Called before the status check, so the load-more indicator stops even if the
                // request fails.
                view.onLoadMorePageStop();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (result.getData() != null) {
                    view.showMorePage(result.getData());
                } else {
                    // A reply with no data reaches the view as null, which it shows as a
                    // no-more-data toast.
                    view.showMorePage(null);
                }
            }
        });
    }

    public void getProductCustomerServiceContacts(int ProductId) {//获取客服
        HttpClientUtils.getProductCustomerServiceContacts(ProductId, new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
            @Override
            public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else if (result.getData() != null&&result.getData().size() > 0) {
                    view.ServiceContacts(result.getData().get(0));
                } else {
                    view.ServiceContacts(null);
                }
            }
        });
    }

    public void ProductFavorite(final Product orders) {//收藏
        // Sends the product's current FavoriteInd as it stands. The toast is chosen from the same
        // captured product's flag when the reply arrives: true gives the collected message, false
        // the cancelled one.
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

    public void ProductShelfInd(final Product orders) {//上下架
        // Works like ProductFavorite with ShelfInd: the flag is sent as is, and when the reply
        // arrives true picks the on-shelf message and false the off-shelf one.
        HttpClientUtils.ProductShelf(orders.ProductId, orders.ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
            @Override
            public void finished(GeneralListRsp<String> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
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
