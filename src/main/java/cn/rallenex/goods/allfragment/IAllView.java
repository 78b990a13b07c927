/*
 * Receives the banner list a presenter fetched, for the screen to display.
 */
package cn.rallenex.goods.allfragment;

import cn.rallenex.goods.allfragment.bean.BannerList;

import java.util.List;

public interface IAllView {
    void updataBannerList(List<BannerList> bannerLists);
}
