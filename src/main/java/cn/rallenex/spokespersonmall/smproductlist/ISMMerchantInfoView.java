/*
 * View contract that supplies merchant and mall ids and receives loaded merchant details.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import cn.rallenex.net.model.get_merchant_product_categories.GMPC;

public interface ISMMerchantInfoView {
    int getMerchantId();
    int getMallId();
    void setMerchantInfo(GMPC merchantInfo);
}
