/*
 * Callbacks that ProductDetailsPresenter uses to deliver product details, a service contact and an
 * unread count, and to close the screen after a shelf change.
 */
package cn.rallenex.shop.administrationshop.details;

import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.bean.ProductDetail;
import cn.rallenex.shop.administrationshop.bean.TotalQty;

public interface IProductDetailsView {
    void displayDetail(ProductDetail product);
    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);
    void showTotalQty(TotalQty totalQty);
    void deleteData();
}
