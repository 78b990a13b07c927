/*
 * Full detail for one product: its owning merchant, name, descriptions, price, location, sales
 * count, evaluation and delivery texts, a CSS address, image addresses and a list of selectable
 * properties. The nested Property class pairs a property name with its option strings, and each
 * toString nests the others' output into one string.
 */
package cn.rallenex.net.model.mall.get_product_detail_info;

import java.util.List;

public class GetProductDetailInfo {

    public int MerchantId;
    public String MerchantName;

    public int ProductId;
    public String ProductName;
    public String ProductDescription;
    public String ProductDetail;
    public double ProductPrice;
    public String LocationName;
    public int SaleCount;
    public String ProductEvaluation;
    public String ExpressDesc;
    public String ExpressDeliveryDesc;

    /**
     * Held as a plain string; nothing here loads or checks it.
     */
    public String BasicCssUrl; // css

    public List<String> ImageUrls;
    /**
     * Each Property lists the choices for one attribute, and toString prints this list through
     * Property.toString.
     */
    public List<Property> Properties;

    @Override
    public String toString() {
        return "GetProductDetailInfo{" +
                "MerchantId=" + MerchantId +
                ", MerchantName='" + MerchantName + '\'' +
                ", ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", ProductDescription='" + ProductDescription + '\'' +
                ", ProductDetail='" + ProductDetail + '\'' +
                ", ProductPrice=" + ProductPrice +
                ", LocationName='" + LocationName + '\'' +
                ", SaleCount=" + SaleCount +
                ", ProductEvaluation='" + ProductEvaluation + '\'' +
                ", ExpressDesc='" + ExpressDesc + '\'' +
                ", ExpressDeliveryDesc='" + ExpressDeliveryDesc + '\'' +
                ", BasicCssUrl='" + BasicCssUrl + '\'' +
                ", ImageUrls=" + ImageUrls +
                ", Properties=" + Properties +
                '}';
    }

    /**
     * A static nested class, so it needs no GetProductDetailInfo instance and can be built on its
     * own.
     */
    public static class Property {
        public String Name;

        /**
         * The options are plain strings; in toString an empty list prints as [] and a null list
         * prints as null.
         */
        public List<String> Options;

        @Override
        public String toString() {
            return "Property{" +
                    "Name='" + Name + '\'' +
                    ", Options=" + Options +
                    '}';
        }
    }
}
