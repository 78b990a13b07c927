/*
 * Fetches product pages from the network and hands them to an INewView. reqFirstPage always asks
 * for page 1 and reqMorePage asks for the page the caller computed. Both pass the same fixed
 * search arguments. Each callback first stops its matching spinner, then either shows the server's
 * error message or passes the page, possibly null, to the view.
 */
package cn.rallenex.goods.newfragment;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class NewPresenter {
    private INewView view;
    private Context context;

    public NewPresenter(Context context, INewView view) {
        this.context = context;
        this.view = view;
    }

    public void reqFirstPage() {
        HttpClientUtils.searchProduct(2, 0, 0, 0, "", 1, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
            @Override
            public void finished(GeneralListRsp<Product> result) {
                // Stopping the spinner before the status check means it also ends on failure, not
                // only on success.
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

    public void reqMorePage(int page) {
        HttpClientUtils.searchProduct(2, 0, 0, 0, "", page, new HttpFinishedCallBack<GeneralListRsp<Product>>() {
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
