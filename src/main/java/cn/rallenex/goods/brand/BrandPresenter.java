/*
 * Requests all product brands over HTTP and reports the result to an IBrandView. Each reply first
 * ends the refresh, then either shows the error message as a toast or hands over the brand list.
 */
package cn.rallenex.goods.brand;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.goods.allfragment.bean.ProductCategory;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class BrandPresenter {
    private IBrandView view;
    private Context context;

    public BrandPresenter(Context context, IBrandView view) {
        this.context = context;
        this.view = view;
    }

    public void getProductBrands() {
        HttpClientUtils.getProductBrands(new HttpFinishedCallBack<GeneralListRsp<ProductCategory>>() {
            @Override
            public void finished(GeneralListRsp<ProductCategory> responseObject) {
                // Ending the refresh before the status check stops the spinner on a failed reply
                // too.
                view.endRefresh();
                if (responseObject.getStatus().equals("failed")) {
                    AppShow.toastShow(responseObject.getErrorMessage());
                } else {
                    // A reply with null data ends the refresh but leaves the list as it was.
                    if (responseObject.getData() != null)
                        view.showProductCategoryBrands(responseObject.getData());
                }
            }
        });
    }
}
