/*
 * Callbacks through which cover image pages and indicator stops reach the screen that shows them.
 */
package cn.rallenex.shop.renovation.cover;

import cn.rallenex.shop.renovation.bean.MerchantCoverImages;

import java.util.List;

public interface ICoverView {
    void endRefresh();
    void onLoadMorePageStop();
    void showFirstPage(List<MerchantCoverImages> datas);
    void showMorePage(List<MerchantCoverImages> datas);
}
