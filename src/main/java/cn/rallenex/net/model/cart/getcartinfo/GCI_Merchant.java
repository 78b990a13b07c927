/*
 * Middle level of the cart info tree: a merchant with an id and name that holds the cart item
 * lines belonging to it.
 */
package cn.rallenex.net.model.cart.getcartinfo;

import java.util.List;

/**
 * 购物车中的商户
 * <br>
 */
public class GCI_Merchant {

    /** 商户Id*/
    public int MerchantId;

    /** 商户名称*/
    public String MerchantName;

    /** 购物车项*/
    public List<GCI_CartItem> CartItems;

    @Override
    public String toString() {

        // CartItems prints through List.toString, which calls GCI_CartItem.toString on each entry.
        return "GCI_Merchant{" +
                "MerchantId=" + MerchantId +
                ", MerchantName='" + MerchantName + '\'' +
                ", CartItems=" + CartItems +
                '}';
    }

}
