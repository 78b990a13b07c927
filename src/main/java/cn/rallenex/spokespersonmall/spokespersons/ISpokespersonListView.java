/*
 * Contract the list presenter uses to read the screen's filters: sort type, location id, search
 * text and VIP flag. It also uses it to hand pages back and stop the refresh and load-more
 * indicators.
 */
package cn.rallenex.spokespersonmall.spokespersons;

import cn.rallenex.net.model.Spokesperson;

import java.util.List;

public interface ISpokespersonListView {
    void endRefresh();
    void endLoadMore();
    void showFirstPage(List<Spokesperson> spokespersons);
    void showMorePage(List<Spokesperson> spokespersons);
    String getSortType();
    String getLocationId();
    void setLocationId(String value, String name);
    String getSearchCondition();
    boolean isVipInd();
}
