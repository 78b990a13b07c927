package cn.rallenex.home.shopownershare;

import java.util.List;

/**
 * One shared-product entry in the share list, holding the merchant, share time and id, product id,
 * name, prices, description, media resources, main image, sales count and the favorite and shelf
 * flags. Fields are public and also wrapped by getters and setters, so callers such as the share
 * fragment read them directly.
 */
public class ProductShareList {
	public String MerchantName; // 商铺名称或发布者
	public String MerchantImageUrl; // 商铺图片链接
	/**
	 * Kept as a string; no parsing or formatting happens here.
	 */
	public String ShareDt; // 分享时间
	public int ShareId; // 分享ID
	public int ProductId; // 商品ID
	public String ProductName; // 商品名称
	/**
	 * Prices are floats, so an amount such as 0.1 is stored as the nearest binary value.
	 */
	public float ProductPrice; // 商品价格
	public float ProductPreviousPrice; // 商品原价格
	public String Description; // 商品描述

	/**
	 * 商品资源列表
	 */
	public List<ProductShare> Resources;
	public String ImageUrl; // 商品主图链接
	public int SaleCount; // 商品现有销量
	public int Capacity;
	public boolean FavoriteInd; // 是否收藏
	public boolean ShelfInd; // 是否下架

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

	/**
	 * Returns the stored list itself, so changes made through it show in this object. The share
	 * fragment reads its first entry for the share image and treats ResourceType 2 as a video.
	 */
	public List<ProductShare> getResources() {
		return Resources;
	}

	/**
	 * Stores the given reference without copying it.
	 */
	public void setResources(List<ProductShare> resources) {
		Resources = resources;
	}

}
