/*
 * Callbacks through which the presenter hands results to the screen: the loaded product, the first
 * customer-service contact or null, and the cart total.
 */
package cn.rallenex.shop.administrationshop.preview.details;

import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.bean.ProductDetail;
import cn.rallenex.shop.administrationshop.bean.TotalQty;

public interface IProductDetailsView {

    void displayDetail(ProductDetail product);

    void ServiceContacts(ProductCustomerServiceContacts ServiceContact);

    void showTotalQty(TotalQty totalQty);
}
