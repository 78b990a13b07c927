/*
 * Callbacks the renovation presenter uses to update its screen after network results.
 */
package cn.rallenex.shop.renovation;

import cn.rallenex.bean.MerchantInfo;

public interface IRenovationView {

    void bindProfile(MerchantInfo info);
    
    void showLoadingDialog();
    
    void hideLoadingDialog();
    
    void success();
}
