/*
 * Plain record with public fields only; one instance may carry the category or region triple, the
 * brand triple, or both.
 */
package cn.rallenex.goods.allfragment.bean;

/**
 * 商品分类 / 地区（Name、Value、ImageUrl）与品牌（BrandId、BrandName、BrandImageUrl）
 */
public class ProductCategory {

    public String Name;
    public String Value;
    public String ImageUrl;

    public int BrandId;
    public String BrandName;
    public String BrandImageUrl;
}
