/*
 * Plain data for one shared product row: public fields with matching getters and setters, read by
 * the list adapter and changed by the fragment's delete handler.
 */
package cn.rallenex.shop.administrationshop.shopownershare;

import java.util.List;

public class ProductShareList {
    /**
     * The fields are public, so callers may also write them directly; the getters and setters add
     * no checks.
     */
    public String MerchantImageUrl;
    public String MerchantName;
    /**
     * Shown as text exactly as received; nothing in this class parses it as a date.
     */
    public String ShareDt;
    /**
     * Passed as an extra when opening the product details or share screens.
     */
    public int ProductId;
    public String ProductName;
    /**
     * Formatted into the row through the productprice string resource, so that resource's
     * placeholder must accept a float.
     */
    public float ProductPrice;
    public float ProductPreviousPrice;
    public String ImageUrl;
    public int SaleCount; // 已售量
    public int Capacity; // 容量
    public boolean FavoriteInd; // 关注
    /**
     * The fragment's delete handler sets this to false before handing the row to the presenter.
     */
    public boolean ShelfInd;
    public int ShareId;
    public String Description;
    /**
     * Each element's ResourceUrl feeds one of at most six image views; null or empty hides the
     * image rows, and the share action reads the first element.
     */
    public List<ProductShare> Resources;

    public String getMerchantImageUrl() {
        return MerchantImageUrl;
    }

    public void setMerchantImageUrl(String merchantImageUrl) {
        MerchantImageUrl = merchantImageUrl;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getShareDt() {
        return ShareDt;
    }

    public void setShareDt(String shareDt) {
        ShareDt = shareDt;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public float getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(float productPrice) {
        ProductPrice = productPrice;
    }

    public float getProductPreviousPrice() {
        return ProductPreviousPrice;
    }

    public void setProductPreviousPrice(float productPreviousPrice) {
        ProductPreviousPrice = productPreviousPrice;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getSaleCount() {
        return SaleCount;
    }

    public void setSaleCount(int saleCount) {
        SaleCount = saleCount;
    }

    public int getCapacity() {
        return Capacity;
    }

    public void setCapacity(int capacity) {
        Capacity = capacity;
    }

    public boolean isFavoriteInd() {
        return FavoriteInd;
    }

    public void setFavoriteInd(boolean favoriteInd) {
        FavoriteInd = favoriteInd;
    }

    public boolean isShelfInd() {
        return ShelfInd;
    }

    public void setShelfInd(boolean shelfInd) {
        ShelfInd = shelfInd;
    }

    public int getShareId() {
        return ShareId;
    }

    public void setShareId(int shareId) {
        ShareId = shareId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public List<ProductShare> getResources() {
        return Resources;
    }

    public void setResources(List<ProductShare> resources) {
        Resources = resources;
    }
}
