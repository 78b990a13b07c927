/*
 * Runs the promotion screen's network calls through HttpClientUtils and hands each result to the
 * IPromotionView it was built with. Every callback first checks for a "failed" status and, on
 * failure, toasts the server's error message instead of touching the view's list. The two paged
 * product searches pass identical arguments except the page number. Both end the view's refresh or
 * load-more state before inspecting the result, so the indicator stops even when a request fails.
 */
package cn.rallenex.home.promotion;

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

public class PromotionPresenter {
    private Context context;
    /**
     * Receives every successful result; all callbacks report through it.
     */
    private IPromotionView view;

    public PromotionPresenter(Context context, IPromotionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 查询首页滚动图片
     */
    public void getBannerList() {
        // Only non-null banner data reaches the view; a null payload is ignored without a message.
        HttpClientUtils.getBannerList(0, new HttpFinishedCallBack<GeneralRsp<List<BannerList>>>() {
            @Override
            public void finished(GeneralRsp<List<BannerList>> result) {
                //错误通用处理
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
     * 查询第一页
     */
    public void reqFirstPage() {
        // Same search as reqMorePage, fixed to page 1; only the page argument differs.
        HttpClientUtils.searchProduct(1, 0, 0, 0, "", 1,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // Called before the status check so the pull-down indicator ends on
                        // success and failure alike.
                        view.endRefresh();
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else {
                            // Missing data is passed on as null, leaving the view to decide how to
                            // show an empty first page.
                            if (result.getData() != null) {
                                view.showFirstPage(result.getData());
                            } else {
                                view.showFirstPage(null);
                            }
                        }
                    }
                }

        );
    }

    /**
     * 查询更多
     */
    public void reqMorePage(int page) {
        // page comes from the view's count of loaded items. For example, twenty products already
        // shown gives page 3.
        HttpClientUtils.searchProduct(1, 0, 0, 0, "", page,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // Closes the load-more state before any result check, including on
                        // failure.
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
                }

        );
    }

    /**
     * 获取客服
     */
    public void getProductCustomerServiceContacts(int ProductId) {
        HttpClientUtils.getProductCustomerServiceContacts(ProductId,
                new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {

                    @Override
                    public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else {
                            // Only the first contact in the list is used. An empty or null list
                            // becomes null so the view can show its no-service toast.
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
     * 收藏、取消收藏
     */
    public void ProductFavorite(final Product orders) {
        // Sends the product's current FavoriteInd. The success toast reads that field again when
        // the response arrives, so the message shown depends on the flag's value at that moment.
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

    /**
     * 上下架,可以用在店铺中上下架按钮上
     */
    public void ProductShelfInd(final Product orders) {
        // Follows the same pattern as ProductFavorite, with ShelfInd choosing between the up-shelf
        // and down-shelf messages.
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
