/*
 * Callbacks through which the presenter pushes product HTML, cart count and add-to-cart results.
 */
package cn.rallenex.mall.productdetail;

interface IProductDetailInfoView {
    void setHtmlContent(String baseCssUrl, String productDetail);

    void setCartTotalQty(int totalQty);

    void onAdd2CartSuccess();
    void onAdd2CartFailed();
}
