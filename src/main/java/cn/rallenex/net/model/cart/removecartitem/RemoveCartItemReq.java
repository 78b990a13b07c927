package cn.rallenex.net.model.cart.removecartitem;

import cn.rallenex.net.model.BaseReq;

import java.util.List;

/**
 * Removes several items from one cart in a single request.
 */
public class RemoveCartItemReq extends BaseReq {

    /**购物车Id*/
    public int CartId;

    /**购物车项Id*/
    public List<Integer> CartItemIds;

    /**
     * 构造方法
     *
     * @param providerId 设备Id
     * @param userId 用户Id
     * @param usertoken Token
     * @param CartId 购物车Id
     * @param CartItemIds 购物车项Id
     */
    public RemoveCartItemReq(String providerId, int userId, String usertoken, int CartId, List<Integer> CartItemIds) {
        super(providerId, userId, usertoken);
        this.CartId = CartId;
        // The id list is kept by reference, not copied.
        this.CartItemIds = CartItemIds;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, so null shows as "null".
        return "RemoveCartItemReq{" +
                "CartId=" + CartId +
                ", CartItemIds=" + CartItemIds +
                "} " + super.toString();
    }
}
