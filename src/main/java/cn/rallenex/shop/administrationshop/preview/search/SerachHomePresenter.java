/*
 * Turns screen actions into HttpClientUtils requests and feeds the replies back through
 * ISerachHomeView or as toasts. Product list requests are scoped to the merchant id from
 * MySharedPrefs and take a page number: 1 for a fresh search and higher for load-more. A reply
 * with status "failed" only shows its error message as a toast. Other replies are unpacked and
 * passed to the view. The presenter keeps no paging state of its own, so the view decides which
 * page to ask for.
 */
package cn.rallenex.shop.administrationshop.preview.search;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.shop.administrationshop.bean.TotalQty;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

public class SerachHomePresenter {

    private ISerachHomeView view;
    private Context context;

    public SerachHomePresenter(Context context, ISerachHomeView view) {
        this.context = context;
        this.view = view;
    }

    public void reqFirstPage(String SearchCondition) {
        HttpClientUtils.getProductList(MySharedPrefs.getMerchantId(), SearchCondition, 1,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // The refresh indicator is stopped before the status check, so it also
                        // ends on a failed reply.
                        view.endRefresh();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else {
                            // A reply without data is passed on as null, which the view treats as
                            // no results.
                            if (result.getData() != null) {
                                view.showFirstPage(result.getData());
                            } else {
                                view.showFirstPage(null);
                            }
                        }
                    }
                });
    }

    public void reqMorePage(String SearchCondition, int page) {
        HttpClientUtils.getProductList(MySharedPrefs.getMerchantId(), SearchCondition, page,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // As in the first-page call, the load-more indicator is stopped first, so
                        // a failed reply does not leave it running.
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
                            // Only the first contact in the list is used. An empty or missing list
                            // is reported as null, so the view can say there is no service
                            // contact.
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
        // The product's current FavoriteInd is sent as the desired state and also picks the
        // success message. The view itself is not updated.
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

    public void ProductShelfInd(final Product orders) {
        // ShelfInd is sent as the desired state. On success a toast matching it is shown, and the
        // product is removed from the list in both cases. For example, the delete action sets
        // ShelfInd to false first.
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
                            view.beginRefreshing(orders);
                        }
                    }
                });
    }

    /**
     * Asks for a quantity with no merchant or product parameter. The activity calls this on each
     * resume.
     */
    public void GetTotalQty() {
        HttpClientUtils.getTotalQty(new HttpFinishedCallBack<GeneralRsp<TotalQty>>() {
            @Override
            public void finished(GeneralRsp<TotalQty> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Data may be null here, and the view then leaves the badge unchanged.
                    view.showTotalQty(result.getData());
                }
            }
        });
    }

    public void addProduct(int ProductId) {
        // Adds the product for the merchant. The success reply carries a quantity that goes
        // straight to the badge.
        HttpClientUtils.addProduct(MySharedPrefs.getMerchantId(), ProductId, new HttpFinishedCallBack<GeneralRsp<TotalQty>>() {
            @Override
            public void finished(GeneralRsp<TotalQty> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow(R.string.shop_add_success);
                    view.showTotalQty(result.getData());
                }
            }
        });
    }
}
