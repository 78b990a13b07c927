/*
 * Callbacks through which the presenter hands a loaded product and its first customer-service
 * contact (or null) back to the screen.
 */
package cn.rallenex.goods.details;

import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.bean.ProductDetail;

public interface IProductDetailsView {

    void displayDetail(ProductDetail product);

    void ServiceContacts(ProductCustomerServiceContacts ServiceContacts);

}
