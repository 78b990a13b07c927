package cn.rallenex.net.model.cart.changeqty;

import cn.rallenex.net.model.BaseReq;

/**
 * Sets a new quantity for one item, which is identified by both the cart id and the cart item id.
 */
public class ChangeQtyReq extends BaseReq {

    /**购物车Id*/
    public int CartId;

    /**购物车项Id*/
    public int CartItemId;

    /**数量*/
    public int qty;

    /**
     * 构造方法
     *
     * @param providerId 设备号
     * @param userId 用户Id
     * @param usertoken Token
     * @param CartId 购物车Id
     * @param CartItemId 购物车项Id
     * @param qty 数量
     */
    public ChangeQtyReq(String providerId, int userId, String usertoken, int CartId, int CartItemId, int qty) {
        // Arguments are stored as given; nothing checks that the quantity is positive.
        super(providerId, userId, usertoken);
        this.CartId = CartId;
        this.CartItemId = CartItemId;
        this.qty = qty;
    }

    @Override
    public String toString() {
        // Base request text is appended after the cart fields.
        return "ChangeQtyReq{" +
                "CartId=" + CartId +
                ", CartItemId=" + CartItemId +
                ", qty=" + qty +
                "} " + super.toString();
    }

}
