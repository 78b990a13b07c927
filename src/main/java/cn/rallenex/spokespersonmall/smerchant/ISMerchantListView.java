/*
 * View contract for the merchant search list: replace or append merchant rows, stop the refresh
 * and load-more indicators, and show the mall spokesperson.
 */
package cn.rallenex.spokespersonmall.smerchant;

import cn.rallenex.net.model.MerchantInfo;
import cn.rallenex.net.model.mall.spokesperson.MallSpokespersonInfo;

import java.util.List;

/**
 * 搜索商家
 */
public interface ISMerchantListView {
    void addMerchantList(List<MerchantInfo> merchantInfos);

    void setMerchantList(List<MerchantInfo> merchantInfos);

    void stopLoadMore();

    void stopRefresh();

    void setSpokesperson(MallSpokespersonInfo spokespersonInfo);
}
