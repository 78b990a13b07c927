/*
 * Callback contract for the screen that links products to a video: a presenter hands back
 * recommended products, the upload result, a Qiniu token and a sub-class product list.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;

/**
 * Callbacks for linking a product to a video and publishing it.
 */
public interface GuanLianGoodsView extends BaseView {
    void getProductsByRecommandBean(MallProductListBean bean);

    void getUploadVideoBean(SuccessBean bean);

    void getQiniuTokenBean(GetQiniuTokenBean bean);

    void getGoodsChildClassListBean(MallProductListBean bean);
}
