/*
 * Pairs a cart id with a total quantity as plain fields, with a toString for logging.
 */
package cn.rallenex.net.model.cart.getcarttotalqty;

public class CartTotalQty {

    /**购物车Id*/
    public int CartId;

    /**总数量*/
    public int TotalQty;

    @Override
    public String toString() {

        return "CartTotalQty{" +
                "CartId=" + CartId +
                ", TotalQty=" + TotalQty +
                '}';
    }

}
