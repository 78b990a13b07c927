/*
 * Holds one product as a plain data bean: public fields that can be read directly or through
 * matching getters and setters, plus a selection flag. Because it is Serializable, it can be
 * written and read back with Java serialization.
 */
package cn.rallenex.goods.bean;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    /**
     * The selection flag is kept beside the product values; isChose and setChose read and write
     * this same public field, so either route changes it.
     */
    public boolean isChose;

    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
    }

    /**
     * No serialVersionUID is declared, so the serialized version is computed from the class shape,
     * and adding or removing a field here stops older serialized copies from being read back.
     */
    public int ProductId;
    public String ProductName;
    public float ProductPrice;
    public float ProductPreviousPrice;
    public String ImageUrl;
    public boolean FavoriteInd;
    public boolean ShelfInd;
    public String ProductCode;
    /**
     * The list object held here and its elements must be serializable for the product to
     * serialize.
     */
    public List<String> ImageUrls;
    public int SaleCount;
    public int Capacity;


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

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        ImageUrls = imageUrls;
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
}
