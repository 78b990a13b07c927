/*
 * Fetches product categories and regions over HTTP and forwards each result to an ITypeView. The
 * two fetches are independent. A "failed" status shows the response's error message as a toast.
 * Any other status with non-null data is passed to the matching show method, and a null data list
 * is dropped.
 */
package cn.rallenex.goods.type;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.goods.allfragment.bean.ProductCategory;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class TypePresenter {
    private Context context;
    /**
     * Receives every successful result. It is the view passed to the constructor, and nothing else
     * is notified.
     */
    private ITypeView view;

    public TypePresenter(Context context, ITypeView view){
        this.context = context;
        this.view = view;
    }

    public void getProductCategory(){
        HttpClientUtils.getProductCategory(new HttpFinishedCallBack<GeneralListRsp<ProductCategory>>() {
            @Override
            public void finished(GeneralListRsp<ProductCategory> result) {
                // Only the exact status "failed" counts as an error. Any other status value is
                // treated as success.
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else {
                    // A successful response without data calls no view method, so whatever grid is
                    // already shown stays unchanged.
                    if(result.getData() != null){
                        view.showProductCategory(result.getData());
                    }
                }
            }
        });
    }

    public void getProductRegions(){
        HttpClientUtils.getProductRegions(new HttpFinishedCallBack<GeneralListRsp<ProductCategory>>() {
            @Override
            public void finished(GeneralListRsp<ProductCategory> result) {
                // Same handling as the category fetch, except that data goes to
                // showProductRegions.
                if (result.getStatus().equals("failed"))
                    AppShow.toastShow(result.getErrorMessage());
                else {
                    if(result.getData() != null){
                        view.showProductRegions(result.getData());
                    }
                }
            }
        });
    }
}
