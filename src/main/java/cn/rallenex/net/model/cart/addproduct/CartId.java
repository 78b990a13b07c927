/*
 * Holder for a single cart id, with a toString for logging.
 */
package cn.rallenex.net.model.cart.addproduct;

public class CartId {

    /**购物车Id*/
    public int CartId;

    @Override
    public String toString() {

        return "CardId{" +
                "CartId=" + CartId +
                '}';
    }
}
