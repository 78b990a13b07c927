/*
 * Top of the cart info tree: a mall with an id and name that holds merchants, each holding its own
 * cart items.
 */
package cn.rallenex.net.model.cart.getcartinfo;

import java.util.List;

/**
 * 购物车中的商场
 * <br>
 */
public class GCI_Mall {

    /** 商场Id*/
    public int MallId;

    /** 商场名称*/
    public String MallName;

    /** 商户*/
    public List<GCI_Merchant> Merchants;

    @Override
    public String toString() {

        // Printing Merchants goes into each GCI_Merchant and its items, so the output grows with
        // the whole tree.
        return "GCI_Mall{" +
                "MallId=" + MallId +
                ", MallName=" + MallName +
                ", Merchants=" + Merchants +
                '}';
    }

}
