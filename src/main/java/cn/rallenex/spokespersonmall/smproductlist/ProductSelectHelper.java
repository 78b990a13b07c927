/*
 * Keeps an in-memory selection in three pieces: per-product quantities keyed by product id,
 * per-category quantities keyed by category id, and running totals of item count and price. add
 * and del update all three in one call. Callers pass the price change for that call, not a unit
 * price, and should pass the same categoryId for a product on every call so the two maps stay in
 * step.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ProductSelectHelper {
    private HashMap<Integer, ProductStoreInfo> products = new HashMap<>();//key是ProductId,value是选择的产品信息
    private HashMap<Integer, Integer> categories = new HashMap<>();//key是CategoryId，value是选择的数量
    public int count = 0;
    public double totalPrice = 0;

    public class ProductStoreInfo{
        public int productId;
        public int categoryId;
        public int numbers = 0;
    }

    /**
     * For a product already present, the categoryId stored on its first add is kept and the new
     * one only affects the category map.
     */
    public void add(int productId, int categoryId, int addNums, double addPrice){
        ProductStoreInfo productStoreInfo = products.get(productId);
        if(productStoreInfo == null){
            productStoreInfo = new ProductStoreInfo();
            productStoreInfo.productId = productId;
            productStoreInfo.categoryId = categoryId;
            products.put(productId, productStoreInfo);
        }
        productStoreInfo.numbers += addNums;

        if(categories.get(categoryId) == null) {
            categories.put(categoryId, addNums);
        }else{
            int categoryNums = categories.get(categoryId);
            categoryNums += addNums;
            categories.put(categoryId, categoryNums);
        }

        count +=addNums;
        totalPrice += addPrice;//本次新增的产品价格
    }

    public void del(int productId, int categoryId, int delNums, double delPrice){
        ProductStoreInfo productStoreInfo = products.get(productId);
        if(productStoreInfo != null){
            productStoreInfo.numbers -= delNums;
            // A product whose quantity drops to zero or below is removed, so getProductStoreInfo
            // then returns null for it.
            if(productStoreInfo.numbers <= 0) {
                products.remove(productId);
            }
        }

        // Expects the category to already have an entry; unboxing a missing one throws
        // NullPointerException.
        int categoryNums = categories.get(categoryId);
        categoryNums -= delNums;
        if(categoryNums <=0){
            categories.remove(categoryId);
        } else {
            categories.put(categoryId, categoryNums);
        }

        count -= delNums;
        // Totals are clamped at zero; for example count 2 minus delNums 3 gives -1, which is reset
        // to 0.
        if(count < 0) count = 0;

        totalPrice -= delPrice;//本次新删减的产品价格
        if(totalPrice < 0) totalPrice = 0;
    }

    public ProductStoreInfo getProductStoreInfo(int productId){
        return products.get(productId);
    }

    public List<ProductStoreInfo> getProductList(){
        // The list is new on each call, but the ProductStoreInfo objects in it are the ones the
        // helper keeps updating.
        return new ArrayList<>(products.values());
    }

    /**
     * Returns the live map, so a caller that changes it changes this helper's category counts.
     */
    public HashMap<Integer, Integer> getCategories(){
        return categories;
    }

    public void clear() {
        products.clear();
        categories.clear();
        count = 0;
        totalPrice = 0;
    }
}
