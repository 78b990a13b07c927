/*
 * Holds one merchant's details plus its product catalogue as a three-level tree: this object holds
 * a list of GMPC_Category, and each category holds a list of GMPC_Product.
 */
package cn.rallenex.net.model.get_merchant_product_categories;

import java.util.List;

public class GMPC {

    public int MerchantId;
    public String MerchantName;
    public String ImageUrl;
    public String CategoryName;
    public String Description;
    public String Address;
    public String PhoneNumber;
    /**
     * Each category nests its own product list, so toString prints the whole tree in one string
     * through the categories' own toString.
     */
    public List<GMPC_Category> Categories;

    @Override
    public String toString() {
        return "GMPC{" +
                "MerchantId=" + MerchantId +
                ", MerchantName='" + MerchantName + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", Description='" + Description + '\'' +
                ", Address='" + Address + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                ", Categories=" + Categories +
                '}';
    }
}
