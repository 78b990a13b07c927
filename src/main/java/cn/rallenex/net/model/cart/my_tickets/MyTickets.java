/*
 * Order record shaped like GetOrder: order, merchant sub-orders, item lines and name/value
 * properties. The merchant entries add EventCode, an appointment time, a use time and a used flag.
 * There are no status constants and no clone here.
 */
package cn.rallenex.net.model.cart.my_tickets;

import java.util.List;

public class MyTickets {

    /**订单Id*/
    public int OrderId;

    public String OrderNumber;

    /**订单总金额*/
    public double OrderAmount;

    /**联系人姓名*/
    public String ContacterName;

    /**联系人手机号*/
    public String ContacterPhoneNumber;

    /**送达地址*/
    public String DeliveryAddress;

    /**
     * Payment time is kept as a string and not parsed here, so its format is whatever the data
     * holds.
     */
    public String PaymentDt;

    /**创建时间*/
    public String CreateDt;

    /**
     * Merchant sub-orders of this order; with no initializer it stays null until it is filled.
     */
    public List<MerchantsBean> Merchants;

    public static class MerchantsBean {

        public String EventCode;

        /**用户订单商户ID*/
        public int UserMerchantOrderId;

        /**商家订单*/
        public String UserMerchantOrderNumber;

        /**商户名称*/
        public String MerchantName;

        public int MerchantId;

        /**
         * Status code held as a plain int; this class defines no constants for it.
         */
        public int OrderStatus;

        /**实际付款金额*/
        public double PaymentAmount;

        /**订单金额*/
        public double OrderAmount;

        public String ExpressCompany;

        public String ExpressNumber;

        /**订单创建时间*/
        public String OrderCreateDt;

        /**支付时间*/
        public String OrderPaymentDt;

        /**
         * Time the refund began, kept as a string like the other time fields.
         */
        public String OrderRefundingDt;

        /**退款时间*/
        public String OrderRefundedDt;

        public String OrderOutboundDt;

        /**完成时间*/
        public String OrderCompletedDt;

        /**支付的金球*/
        public double PaidGlodCoins;

        /**退款的金球*/
        public double RefundGlodCoins;

        /**退款金额*/
        public double RefundAmount;

        /**预约时间*/
        public String AppointmentTime;

        /**
         * Time of use, kept as a string next to the UsedInd flag below.
         */
        public String UsedDt;

        /**==true：代表已使用*/
        public boolean UsedInd;

        /**
         * Item lines for this merchant sub-order; null until filled.
         */
        public List<ItemsBean> Items;

        public static class ItemsBean {

            /**订单项Id*/
            public int OrderItemId;

            /**商品Id*/
            public int ProductId;

            /**产品名称*/
            public String ProductName;

            /**产品描述（产品简介）*/
            public String ProductDescription;

            /**数目*/
            public int Qty;

            /**单价*/
            public double Price;

            /**课程的封面*/
            public String ImageUrl;

            /**属性（时间地址）*/
            public List<MyTickets.MerchantsBean.ItemsBean.PropertiesBean> Properties;

            /**
             * A separate type from GetOrder's PropertiesBean, even though both have the same two
             * fields.
             */
            public static class PropertiesBean {

                /**属性名称*/
                public String Name;

                /**属性值*/
                public String Value;

            }
        }
    }

}
