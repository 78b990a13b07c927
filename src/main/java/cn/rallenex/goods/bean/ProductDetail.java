/*
 * Holds the full data for one product page, including a description and a list of typed images
 * that getImageUrl filters by image type.
 */
package cn.rallenex.goods.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail {

    public int ProductId;
    public String ProductName;
    public float ProductPrice;
    public float ProductPreviousPrice;
    public boolean FavoriteInd;
    public boolean ShelfInd;
    public String ProductCode;
    public String ProductDescription;
    public List<ImageData> ImageUrls;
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

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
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

    /**
     * Walks ImageUrls, which must be non-null, and copies each entry whose ImageType equals type
     * into a new list, keeping their order. For images of types 1, 2 and 1 with type 1, the result
     * holds the first and third; no match gives an empty list. Adding or removing items in the
     * result leaves ImageUrls unchanged.
     */
    public List<ImageData> getImageUrl(int type) {
        List<ImageData> lst = new ArrayList<ImageData>();
        for (ImageData d : ImageUrls) {
            if (type == d.ImageType) lst.add(d);
        }
        return lst;
    }

    /**
     * Replaces the whole image list, not a single URL, so getImageUrl then filters the new list.
     */
    public void setImageUrl(List<ImageData> imageUrl) {
        ImageUrls = imageUrl;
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
}
