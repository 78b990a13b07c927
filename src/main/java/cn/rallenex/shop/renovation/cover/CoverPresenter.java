/*
 * Loads merchant cover images page by page and hands them to the ICoverView: one call fetches page
 * 1 as a fresh list, the other fetches a given page to append. Each callback first stops the
 * matching progress indicator. It then shows the server's error message when the status is
 * "failed", or otherwise passes the data, possibly null, to the view.
 */
package cn.rallenex.shop.renovation.cover;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.shop.renovation.bean.MerchantCoverImages;
import cn.rallenex.util.AppShow;

public class CoverPresenter {
    private Context context;
    private ICoverView view;

    public CoverPresenter(Context context, ICoverView view) {
        this.context = context;
        this.view = view;
    }

    public void getMerchantCoverImages() {
        HttpClientUtils.getMerchantCoverImages(1, new HttpFinishedCallBack<GeneralListRsp<MerchantCoverImages>>() {
            @Override
            public void finished(GeneralListRsp<MerchantCoverImages> result) {
                // Stopping the refresh before checking the status means the indicator ends even
                // when the request failed.
                view.endRefresh();
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else {
                    if (result.getData() != null)
                        view.showFirstPage(result.getData());
                    else
                        view.showFirstPage(null);
                }
            }
        });
    }

    public void getMerchantCoverImages(int page) {
        HttpClientUtils.getMerchantCoverImages(page, new HttpFinishedCallBack<GeneralListRsp<MerchantCoverImages>>() {
            @Override
            public void finished(GeneralListRsp<MerchantCoverImages> result) {
                view.onLoadMorePageStop();
                // Any status other than "failed" counts as success.
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else {
                    if (result.getData() != null)
                        view.showMorePage(result.getData());
                    else
                        view.showMorePage(null);
                }
            }
        });
    }
}
