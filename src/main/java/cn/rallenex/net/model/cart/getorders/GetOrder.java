/*
 * Order record made of nested beans. An order holds merchant sub-orders, each merchant holds item
 * lines, and each item holds name/value properties. The STATUS constants give codes for the
 * client-side orderStatus field, which is separate from each merchant's own OrderStatus. clone
 * gives a shallow copy, so the nested lists stay shared with the original.
 */
package cn.rallenex.net.model.cart.getorders;

import java.util.List;

/**
 * 获取订单的返回消息体
 *
 */
public class GetOrder implements Cloneable {

    /**
     * The client codes skip 3, which the MerchantsBean OrderStatus doc lists as a state of its
     * own. Codes 8 and 9 have no entry in that doc.
     */
    public static final int STATUS_UNPAID = 1;          // 待付款

    public static final int STATUS_PAID = 2;            // 已付款

    public static final int STATUS_OUTBOUND = 4;        // 已出库

    public static final int STATUS_COMPLETED = 5;       // 已完成

    public static final int STATUS_REFUNDING = 6;       // 退款中

    public static final int STATUS_REFUNDED = 7;        // 已退款

    public static final int STATUS_CANCELLING = 8;      // 取消中

    public static final int STATUS_CANCELLED = 9;       // 已取消

    /**
     * 0 sits below all the real state codes 1 to 9 and stands for every status at once.
     */
    public static final int STATUS_ALL = 0;             // 全部

    /**
     * 订单Id
     */
    public int OrderId;

    /**
     * 订单号
     */
    public String OrderNumber;

    /**
     * 总金额
     */
    public double OrderAmount;

    /**
     * 联系人姓名
     */
    public String ContacterName;

    /**
     * 联系人手机号
     */
    public String ContacterPhoneNumber;

    /**
     * 收货地址
     */
    public String DeliveryAddress;

    /**
     * 配送方式
     */
    public int DeliveryMethod;

    /**
     * 创建时间
     */
    public String CreateDt;

    /**
     * 付款时间
     */
    public String PaymentDt;

    /**
     * 商户项
     */
    public List<MerchantsBean> Merchants;

    /**
     * 客户端使用的订单状态
     */
    public int orderStatus;

    /**
     * 商户
     */
    public static class MerchantsBean {

        /**
         * 用户订单商户Id
         */
        public int UserMerchantOrderId;

        /**
         * 用户订单商户号
         */
        public String UserMerchantOrderNumber;

        /**
         * 商户名称
         */
        public String MerchantName;

        /**
         * 商户Id
         */
        public int MerchantId;

        /**
         * 订单状态
         * <p>
         * 1 未付款
         * <p>
         * 2 已付款
         * <p>
         * 3 准备出库
         * <p>
         * 4 已出库
         * <p>
         * 5 已完成
         * <p>
         * 6 退款中
         * <p>
         * 7 已退款
         */
        public int OrderStatus;

        /**
         * 实付金额
         */
        public double PaymentAmount;

        /**
         * 原订单价格
         */
        public double OrderAmount;

        /**
         * 快递单号
         */
        public String ExpressNumber;

        /**
         * 物流公司编码
         */
        public String ExpressCompany;

        /**
         * 订单创建时间
         */
        public String OrderCreateDt;

        /**
         * 订单支付时间
         */
        public String OrderPaymentDt;

        /**
         * 订单退款时间
         */
        public String OrderRefundingDt;

        /**
         * 订单已退款时间
         */
        public String OrderRefundedDt;

        /**
         * 订单出库时间
         */
        public String OrderOutboundDt;

        /**
         * 订单完成时间
         */
        public String OrderCompletedDt;

        /**
         * 已付金球
         */
        public double PaidGlodCoins;

        /**
         * 退款金球
         */
        public double RefundGlodCoins;

        /**
         * 退款金额
         */
        public double RefundAmount;

        /**
         * 订单项
         */
        public List<ItemsBean> Items;

        /**
         * 商品项
         */
        public static class ItemsBean {

            /**
             * 订单项Id
             */
            public int OrderItemId;

            /**
             * 商品Id
             */
            public int ProductId;

            /**
             * 商品名称
             */
            public String ProductName;

            /**
             * 商品描述
             */
            public String ProductDescription;

            /**
             * 数量
             */
            public int Qty;

            /**
             * 价格
             */
            public double Price;

            /**
             * 图片的URL
             */
            public String ImageUrl;

            /**
             * 属性
             */
            public List<PropertiesBean> Properties;

            /**
             * Has the same name/value shape as cart Property but is a separate nested type, so a
             * list of one cannot be assigned to a list of the other without converting it.
             */
            public static class PropertiesBean {

                /**
                 * 属性名称
                 */
                public String Name;

                /**
                 * 属性值
                 */
                public String Value;

            }
        }
    }

    /**
     * Object.clone copies the fields one by one. Primitives and String references are copied, but
     * Merchants still points to the same list, so a change to merchants or items through the copy
     * also shows in the original.
     */
    @Override
    public GetOrder clone() {

        GetOrder clone = null;
        try {
            // The class implements Cloneable, so super.clone does not throw here; the catch is
            // there only because the exception is checked.
            clone = (GetOrder) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Had the exception occurred, the stack trace would be printed and null returned.
        return clone;
    }
}
