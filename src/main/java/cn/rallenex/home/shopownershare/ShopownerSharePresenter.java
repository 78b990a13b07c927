/*
 * Drives a share-list screen by sending HttpClientUtils requests and passing the parsed replies to
 * the IShopownerShareView given at construction. Each public method starts one asynchronous
 * request. Its callback checks the status string: "failed" shows the server's error message as a
 * toast, and any other status forwards data to a view method or shows a success toast. The list is
 * paged, with reqFirstPage for page 1 and reqMorePage for later pages, and each list callback
 * first tells the view to stop its refresh or load-more indicator. The favorite and shelf actions
 * send flags already set on the ProductShareList item and report the outcome only by toast.
 */
package cn.rallenex.home.shopownershare;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

public class ShopownerSharePresenter {
    private Context context;
    /**
     * Every callback below calls into this view when its reply arrives, and nothing here detaches
     * it, so the view receives calls for as long as requests are outstanding.
     */
    private IShopownerShareView view;

    public ShopownerSharePresenter(Context context, IShopownerShareView view) {
        this.context = context;
        this.view = view;
    }

    public void getBannerList() {
        HttpClientUtils.getBannerList(
                0,
                new HttpFinishedCallBack<GeneralRsp<List<BannerList>>>() {
                    @Override
                    public void finished(GeneralRsp<List<BannerList>> result) {
                        // Any status other than "failed" counts as success. A successful banner
                        // reply with null data leaves the view untouched, unlike the list
                        // requests, which pass null on.
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());

                        } else {
                            if (result.getData() != null) {
                                view.updataBannerList(result.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Always asks for page 1. Later pages go through reqMorePage with a page number the caller
     * supplies.
     */
    public void reqFirstPage() {
        HttpClientUtils.getProductShareList(1,
                new HttpFinishedCallBack<GeneralListRsp<ProductShareList>>() {
                    @Override
                    public void finished(GeneralListRsp<ProductShareList> result) {
                        // The refresh indicator is stopped before the status check, so it also
                        // stops on failure. On failure showFirstPage is not called at all.
                        view.endRefresh();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());

                        } else {
                            if (result.getData() != null) {
                                view.showFirstPage(result.getData());
                            } else {
                                // Null data still reaches showFirstPage, so the view gets one call
                                // for every successful reply, even an empty one.
                                view.showFirstPage(null);
                            }
                        }
                    }
                });
    }

    public void reqMorePage(int page) {
        HttpClientUtils.getProductShareList(page,
                new HttpFinishedCallBack<GeneralListRsp<ProductShareList>>() {
                    @Override
                    public void finished(GeneralListRsp<ProductShareList> result) {
                        // As with the first page, the load-more indicator stops before the status
                        // is checked, so a failed page never leaves it spinning.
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
        HttpClientUtils
                .getProductCustomerServiceContacts(
                        ProductId,
                        new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {
                            @Override
                            public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                                if (result.getStatus().equals("failed")) {
                                    AppShow.toastShow(result.getErrorMessage());

                                } else {
                                    // Only the first contact in the list is used. A null or empty
                                    // list gives ServiceContacts(null), so every non-failed reply
                                    // produces exactly one view call.
                                    if (result.getData() != null&&result.getData().size()>0) {
                                        view.ServiceContacts(result.getData().get(0));
                                    } else {
                                        view.ServiceContacts(null);
                                    }
                                }
                            }
                        });

    }

    /**
     * FavoriteInd is sent as is and read again in the callback: true gives the collection-success
     * toast and false the cancel toast. The item therefore must already hold the wanted new state
     * when this is called.
     */
    public void ProductFavorite(ProductShareList orders) {
        HttpClientUtils
                .ProductFavorite(
                        orders.ProductId,
                        orders.FavoriteInd,
                        new HttpFinishedCallBack<GeneralListRsp<String>>() {
                            @Override
                            public void finished(GeneralListRsp<String> result) {
                                if (result.getStatus().equals("failed")) {
                                    AppShow.toastShow(result.getErrorMessage());
                                } else {
                                    if (orders.FavoriteInd) {
                                        AppShow.toastShow(
                                                R.string.collection_success);
                                    } else {
                                        AppShow.toastShow(
                                                R.string.cancel_collection_success);
                                    }
                                }
                            }
                        });


    }

    /**
     * Follows the ProductFavorite pattern but is keyed by ShareId and sent through
     * ProductShareFavorite with ShelfInd: true toasts up-shelves success, false toasts
     * down-shelves success. ShelfInd is read at reply time, so changing it before the reply
     * changes which toast appears.
     */
    public void ProductShelfInd(ProductShareList orders) {
        HttpClientUtils
                .ProductShareFavorite(
                        orders.ShareId,
                        orders.ShelfInd,
                        new HttpFinishedCallBack<GeneralListRsp<String>>() {
                            @Override
                            public void finished(GeneralListRsp<String> result) {
                                if (result.getStatus().equals("failed")) {
                                    AppShow.toastShow(result.getErrorMessage());
                                } else {
                                    if (orders.ShelfInd) {
                                        AppShow.toastShow(
                                                R.string.up_shelves_success);
                                    } else {
                                        AppShow.toastShow(
                                                R.string.down_shelves_success);
                                    }
                                }
                            }
                        });
    }

}
