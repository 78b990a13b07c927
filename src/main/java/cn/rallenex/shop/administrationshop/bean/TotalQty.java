/*
 * Data holder for a cart response with the cart id, total quantity and cart item id as public
 * ints. CartItemId has no getter or setter.
 */
package cn.rallenex.shop.administrationshop.bean;

public class TotalQty {

    public int CartId;
    public int TotalQty;
    public int CartItemId;

    public int getCartId() {
        return CartId;
    }

    public void setCartId(int CartId) {
        this.CartId = CartId;
    }

    public int getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(int TotalQty) {
        this.TotalQty = TotalQty;
    }
}
