/*
 * Fetches the banner list over HTTP and, when the reply arrives, either shows the server's error
 * message as a toast or passes the list to the view.
 */
package cn.rallenex.goods.allfragment;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import java.util.List;

public class AllPresenter {
    private Context context;
    private IAllView view;

    public AllPresenter(Context context, IAllView view) {
        this.context = context;
        this.view = view;
    }

    public void getBannerList() {
        HttpClientUtils.getBannerList(0, new HttpFinishedCallBack<GeneralRsp<List<BannerList>>>() {
            @Override
            public void finished(GeneralRsp<List<BannerList>> result) {
                // Only the status string "failed" counts as an error; any other status takes the
                // success branch.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    if (result.getData() != null)
                        view.updataBannerList(result.getData());
                }
            }
        });
    }
}
