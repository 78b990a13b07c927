/*
 * Holds the two fixed mall ids: 2 for STAR and 3 for VIP.
 */
package cn.rallenex.net.model.mall;

public class MallConstants {
    /**
     * STAR 商城ID.
     */
    public static final int MALL_ID_STAR = 2;
    /**
     * VIP 商城ID.
     */
    public static final int MALL_ID_VIP = 3;

}
