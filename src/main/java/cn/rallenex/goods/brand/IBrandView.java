/*
 * Lets the brand presenter stop the refresh indicator and deliver fetched brands.
 */
package cn.rallenex.goods.brand;

import cn.rallenex.goods.allfragment.bean.ProductCategory;

import java.util.List;

public interface IBrandView {
    void showProductCategoryBrands(List<ProductCategory> list);
    void endRefresh();
}
