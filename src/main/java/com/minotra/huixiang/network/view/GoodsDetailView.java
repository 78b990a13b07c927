/*
 * Collects every reply the product detail screens can receive, one method per call: product data,
 * videos, reviews, favourites, orders, default address, code, challenge start and check, shop
 * insertion, user info and real-name info. Several calls share SuccessBean, so such a reply is
 * told apart only by the method it arrives on.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.network.bean.GetDefaultAddressBean;
import com.minotra.huixiang.network.bean.GoodsPingLunListBean;
import com.minotra.huixiang.network.bean.MemberRealnameInfoBean;
import com.minotra.huixiang.network.bean.ProductDetailBean;
import com.minotra.huixiang.network.bean.ProductIsChallegneBean;
import com.minotra.huixiang.network.bean.ProductVideoListBean;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.bean.UserInfoBean;

/**
 * Callbacks for the product detail screens (product and challenge product).
 */
public interface GoodsDetailView extends BaseView {
    void getProductDetailBean(ProductDetailBean bean);

    void getProductVideoListBean(ProductVideoListBean bean);

    void getProductPingLunListBean(GoodsPingLunListBean bean);

    void getProductShouCang(SuccessBean bean);

    void getProductCancelShouCang(SuccessBean bean);

    void getCreateOrderBean(CreateOrderBean bean);

    void getDefaultAddressBean(GetDefaultAddressBean bean);

    void getWXCodeBean(SuccessBean bean);

    /**
     * The outcome is read from the StartChallengeBean messages, not from a SuccessBean.
     */
    void getStartChallengeBean(StartChallengeBean bean);

    void getProductIsChallengeBean(ProductIsChallegneBean bean);

    void insertShopProduct(SuccessBean bean);

    void getUserInfoBean(UserInfoBean bean);

    void getMemberRelaname(MemberRealnameInfoBean bean);
}
