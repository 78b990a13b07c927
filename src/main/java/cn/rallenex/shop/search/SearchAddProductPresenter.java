/*
 * Requests product search pages and passes each outcome to an ISearchAddProductView. Both requests
 * call the same search with four zero arguments and differ only in the page number and in which
 * view methods they call. A first page always asks for page 1, while a further page uses the
 * caller's index, since the presenter keeps no paging state. Each callback first stops the
 * matching progress indicator. It then shows the error message as a toast when the status is
 * "failed", or else hands the view the list, or null when the data is absent.
 */
package cn.rallenex.shop.search;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class SearchAddProductPresenter {
    private ISearchAddProductView view;
    private Context context;

    public SearchAddProductPresenter(Context context, ISearchAddProductView view) {
        this.context = context;
        this.view = view;
    }

    public void reqFirstPage(String searchWord) {
        HttpClientUtils.searchProduct(0, 0, 0, 0, searchWord, 1,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
                        // The indicator is stopped before the status check, so it ends on failure
                        // as well as on success.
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

    public void reqMorePage(String searchWord, int pageIndex) {
        HttpClientUtils.searchProduct(0, 0, 0, 0, searchWord, pageIndex,
                new HttpFinishedCallBack<GeneralListRsp<Product>>() {
                    @Override
                    public void finished(GeneralListRsp<Product> result) {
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
}
