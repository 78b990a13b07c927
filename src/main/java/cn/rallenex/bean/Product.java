/*
 * Serializable product record holding merchant, product, price, image, location, sales, evaluation
 * and delivery fields plus a list of named option properties. Every field is private and reached
 * through getters; all but ProductDetail and Properties also have setters in this class. Lists are
 * stored and returned as the same reference, never copied, so a caller that edits a returned list
 * edits the product itself. toString prints every field for logging.
 */
package cn.rallenex.bean;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    /**
     * A fixed serial version lets serialized products be read back while the class stays
     * compatible; changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int MerchantId;
    private String MerchantName;
    private int ProductId;
    private String ProductName;
    private String ProductDescription;
    private String ProductDetail;
    private double ProductPrice;
    private String ImageUrl;
    /**
     * Held alongside the single ImageUrl; nothing in this class keeps the two in step.
     */
    private List<String> ImageUrls;
    private String LocationName;
    private int SaleCount;
    private String ProductEvaluation;
    private String ExpressDesc;
    private String ExpressDeliveryDesc;
    /**
     * Each entry is a nested Property; it has no initializer and no setter in this class, so it
     * stays null unless filled by other means.
     */
    private List<Property> Properties;

    public int getMerchantId() {
        return MerchantId;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public double getProductPrice() {
        return ProductPrice;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public String getLocationName() {
        return LocationName;
    }

    public int getSaleCount() {
        return SaleCount;
    }

    public String getProductEvaluation() {
        return ProductEvaluation;
    }

    public String getExpressDesc() {
        return ExpressDesc;
    }

    public String getExpressDeliveryDesc() {
        return ExpressDeliveryDesc;
    }

    public void setMerchantId(int merchantId) {
        this.MerchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.MerchantName = merchantName;
    }

    public void setProductId(int productId) {
        this.ProductId = productId;
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public void setProductDescription(String productDescription) {
        this.ProductDescription = productDescription;
    }

    public void setProductPrice(double productPrice) {
        this.ProductPrice = productPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getImageUrls.
     */
    public void setImageUrls(List<String> ImageUrls) {
        this.ImageUrls = ImageUrls;
    }

    public void setLocationName(String locationName) {
        this.LocationName = locationName;
    }

    public void setSaleCount(int saleCount) {
        this.SaleCount = saleCount;
    }

    public void setProductEvaluation(String productEvaluation) {
        this.ProductEvaluation = productEvaluation;
    }

    public void setExpressDesc(String expressDesc) {
        this.ExpressDesc = expressDesc;
    }

    public void setExpressDeliveryDesc(String expressDeliveryDesc) {
        this.ExpressDeliveryDesc = expressDeliveryDesc;
    }

    public List<Property> getProperties() {
        return Properties;
    }

    public String getProductDetail() {
        return ProductDetail;
    }

    /**
     * Strings are wrapped in single quotes and null fields print as null; lists use their own
     * toString, so Properties entries appear in the default Object form because Property does not
     * override toString.
     */
    @Override
    public String toString() {
        return "Product{" +
                "MerchantId=" + MerchantId +
                ", MerchantName='" + MerchantName + '\'' +
                ", ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", ProductDescription='" + ProductDescription + '\'' +
                ", ProductDetail='" + ProductDetail + '\'' +
                ", ProductPrice=" + ProductPrice +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ImageUrls=" + ImageUrls +
                ", LocationName='" + LocationName + '\'' +
                ", SaleCount=" + SaleCount +
                ", ProductEvaluation='" + ProductEvaluation + '\'' +
                ", ExpressDesc='" + ExpressDesc + '\'' +
                ", ExpressDeliveryDesc='" + ExpressDeliveryDesc + '\'' +
                ", Properties=" + Properties +
                '}';
    }

    /**
     * Public-field pair of a property name and its selectable option strings; it declares no
     * serialVersionUID of its own, so the JVM derives one from the class shape and any field
     * change alters it.
     */
    public static class Property implements Serializable {
        public String Name;
        public List<String> Options;
    }
}
