/*
 * Presenter for the product detail screen. Each method issues a NetServices request tagged with
 * the device id and the stored user id and token, moves the result onto the Android main thread,
 * and forwards it to the view. It keeps no request state, so calls can be made in any order and
 * their responses are independent. Only the add-to-cart request reports failure to the view; the
 * other two touch the view only when a response arrives.
 */
package cn.rallenex.mall.productdetail;

import android.content.Context;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.cart.addproduct.CartId;
import cn.rallenex.net.model.cart.getcarttotalqty.CartTotalQty;
import cn.rallenex.net.model.mall.get_product_detail_info.GetProductDetailInfo;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

class ProductDetailInfoPresenter {
    private Context context;
    private IProductDetailInfoView view;

    public ProductDetailInfoPresenter(Context context, IProductDetailInfoView view) {
        this.context = context;
        this.view = view;
    }

    protected void getProductDetail(int productId) {
        NetServices.getProductDetailInfo(
                MainApplication.getDeviceId_2(),
                MySharedPrefs.getUserId(),
                MySharedPrefs.getToken(),
                productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<GetProductDetailInfo>() {
                    @Override
                    public void onNext(GetProductDetailInfo getProductDetailInfo) {
                        // Passes the CSS URL and the HTML fragment straight through; the view
                        // builds the page.
                        view.setHtmlContent(getProductDetailInfo.BasicCssUrl, getProductDetailInfo.ProductDetail);
                    }
                });
    }
    protected void getCartTotalQty() {
        NetServices.getCartTotalQty(
                MainApplication.getDeviceId_2(),
                MySharedPrefs.getUserId(),
                MySharedPrefs.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CartTotalQty>() {
                    @Override
                    public void onNext(CartTotalQty cartTotalQty) {
                        // Replaces any locally incremented count in the view with the server's
                        // total.
                        view.setCartTotalQty(cartTotalQty.TotalQty);
                    }
                });
    }

    protected void add2Cart(int productId, Map<String, String> properties) {
        NetServices.addProductToCart(
                MainApplication.getDeviceId_2(),
                MySharedPrefs.getUserId(),
                MySharedPrefs.getToken(),
                0,
                productId,
                1,
                properties
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CartId>() {
                    @Override
                    public void onError() {
                        view.onAdd2CartFailed();
                    }

                    @Override
                    public void onNext(CartId cartId) {
                        view.onAdd2CartSuccess();
                    }
                });
    }
}
