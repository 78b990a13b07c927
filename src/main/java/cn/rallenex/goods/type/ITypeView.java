/*
 * Callbacks through which a presenter hands a screen the fetched category and region lists.
 */
package cn.rallenex.goods.type;

import cn.rallenex.goods.allfragment.bean.ProductCategory;

import java.util.List;

public interface ITypeView {
    void showProductCategory(List<ProductCategory> type);
    void showProductRegions(List<ProductCategory> type);
}
