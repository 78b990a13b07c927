/*
 * Holds the result of creating an order as plain Serializable data with no logic of its own. The
 * outer object carries status, error, extra and total strings plus one DataBean payload. DataBean
 * nests an address object and a list of per-merchant records, and each merchant record nests its
 * own product list, a group object and a second address type. Every value, including prices, times
 * and counts, is kept as a String, so callers parse anything they compute with. No state is shared
 * between levels: each nested object keeps its own copy of repeated keys such as order_id or
 * create_time.
 */
package com.minotra.huixiang.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the response graph. No serialVersionUID is declared, so the JVM computes one from the
 * class structure. Adding, removing or retyping a field changes that value, and a stream written
 * before the change will then fail to deserialize with InvalidClassException. The implicit no-arg
 * constructor leaves every field null until a setter runs.
 */
public class CreateOrderBean implements Serializable{

    /**
     * Single payload object for the created order. It stays null unless set, so callers must
     * null-check before reading any order detail through it.
     */
    private DataBean data;
    /**
     * Status is kept as raw text and is never checked or interpreted in this class. Comparing it
     * with a literal needs equals, not ==, and must allow for null.
     */
    private String status;
    /**
     * Error, extra and total are independent strings with no link between them or to data. For
     * example, setting total does not change any price held inside DataBean.
     */
    private String error;
    private String extra;
    private String total;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * DataBean are visible to every holder of this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the caller's instance as given, with no null check or copy. Passing null clears the
     * payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Total is text, so any arithmetic needs parsing first. For example, new BigDecimal("12.50")
     * keeps the two decimals exactly, while Double.parseDouble returns the nearest binary double.
     * Both calls throw if the field is null or not numeric.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Static nested class, so it holds no hidden reference to a CreateOrderBean and can be created
     * or serialized on its own. It must stay Serializable: default Java serialization of the outer
     * object walks into this field, and a non-serializable type there would cause
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Price fields are strings like every other value here. Nothing in this class relates
         * them; actual price, freight, profit, product total and taxation are stored and returned
         * exactly as set.
         */
        private String order_actual_price;
        private String order_group_id;
        private String order_id;
        private String order_state;
        private String order_type;
        private String freight_price;
        private String group_state;
        private String member_id;
        /**
         * Declared as OrderAddressBeanBean, the class that has address fields. The merchant
         * records below use the separate, field-less OrderAddressBeanBeanX under the same getter
         * name, so the two are not interchangeable.
         */
        private OrderAddressBeanBean orderAddressBean;
        /**
         * Per-merchant breakdown of the order. The declared type is the List interface, so
         * serialization succeeds only if the runtime list and each element are Serializable. It is
         * null until set, and an empty list is kept as empty.
         */
        private List<OrderMerchantsBeansBean> orderMerchantsBeans;
        private String order_no;
        private String shop_id;
        private String update_time;
        private String pay_way;
        private String cancel_time;
        private String create_time;
        private String address_id;
        private String pay_end_time;
        private String trade_no;
        private String is_delete;
        private String shop_name;
        private String out_trade_no;
        private String device_no;
        private String pay_time;
        private String cargo_no;
        private String car_ids;
        private String pay_charge;
        private String profit_price;
        private String product_total_price;
        private String taxation_price;

        /**
         * Plain accessor pair; like every pair in this class it reads or writes exactly one field,
         * with no validation, trimming or defaulting.
         */
        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTaxation_price() {
            return taxation_price;
        }

        public void setTaxation_price(String taxation_price) {
            this.taxation_price = taxation_price;
        }

        public String getOrder_group_id() {
            return order_group_id;
        }

        public void setOrder_group_id(String order_group_id) {
            this.order_group_id = order_group_id;
        }

        public String getDevice_no() {
            return device_no;
        }

        public void setDevice_no(String device_no) {
            this.device_no = device_no;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getCar_ids() {
            return car_ids;
        }

        public void setCar_ids(String car_ids) {
            this.car_ids = car_ids;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getProfit_price() {
            return profit_price;
        }

        public void setProfit_price(String profit_price) {
            this.profit_price = profit_price;
        }

        public String getProduct_total_price() {
            return product_total_price;
        }

        public void setProduct_total_price(String product_total_price) {
            this.product_total_price = product_total_price;
        }

        public String getCargo_no() {
            return cargo_no;
        }

        public void setCargo_no(String cargo_no) {
            this.cargo_no = cargo_no;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getPay_charge() {
            return pay_charge;
        }

        public void setPay_charge(String pay_charge) {
            this.pay_charge = pay_charge;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getFreight_price() {
            return freight_price;
        }

        public void setFreight_price(String freight_price) {
            this.freight_price = freight_price;
        }

        /**
         * Returns the stored address object directly; null unless set.
         */
        public OrderAddressBeanBean getOrderAddressBean() {
            return orderAddressBean;
        }

        public void setOrderAddressBean(OrderAddressBeanBean orderAddressBean) {
            this.orderAddressBean = orderAddressBean;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getOrder_actual_price() {
            return order_actual_price;
        }

        public void setOrder_actual_price(String order_actual_price) {
            this.order_actual_price = order_actual_price;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getPay_end_time() {
            return pay_end_time;
        }

        public void setPay_end_time(String pay_end_time) {
            this.pay_end_time = pay_end_time;
        }

        public String getGroup_state() {
            return group_state;
        }

        public void setGroup_state(String group_state) {
            this.group_state = group_state;
        }

        /**
         * Hands out the internal list reference, so adding or removing items through it changes
         * this DataBean's content in place.
         */
        public List<OrderMerchantsBeansBean> getOrderMerchantsBeans() {
            return orderMerchantsBeans;
        }

        /**
         * Keeps the caller's list instance without copying. Later changes the caller makes to that
         * list therefore show up here too.
         */
        public void setOrderMerchantsBeans(List<OrderMerchantsBeansBean> orderMerchantsBeans) {
            this.orderMerchantsBeans = orderMerchantsBeans;
        }

        /**
         * Delivery address attached to the whole order. Its order_id, address_id, create_time and
         * is_delete are separate from the same-named fields in DataBean. Setting one never updates
         * the other, so keeping them in agreement is up to the code that fills them.
         */
        public static class OrderAddressBeanBean implements Serializable {

            private String address_mobile;
            private String address_city;
            private String address_country;
            private String create_time;
            private String order_address_id;
            private String order_id;
            private String address_zip_code;
            private String address_id;
            private String address_detailed;
            private String address_name;
            private String update_time;
            private String address_province;
            private String address_road;
            /**
             * Coordinates are kept as text. Using them numerically needs Double.parseDouble, which
             * throws NumberFormatException on null or non-numeric content.
             */
            private String address_longitude;
            private String address_latitude;
            private String is_delete;

            /**
             * Each accessor here maps one-to-one to a field; the getter order is unrelated to
             * field order and has no effect on serialization.
             */
            public String getAddress_latitude() {
                return address_latitude;
            }

            public void setAddress_latitude(String address_latitude) {
                this.address_latitude = address_latitude;
            }

            public String getAddress_mobile() {
                return address_mobile;
            }

            public void setAddress_mobile(String address_mobile) {
                this.address_mobile = address_mobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAddress_country() {
                return address_country;
            }

            public void setAddress_country(String address_country) {
                this.address_country = address_country;
            }

            public String getOrder_address_id() {
                return order_address_id;
            }

            public void setOrder_address_id(String order_address_id) {
                this.order_address_id = order_address_id;
            }

            public String getAddress_zip_code() {
                return address_zip_code;
            }

            public void setAddress_zip_code(String address_zip_code) {
                this.address_zip_code = address_zip_code;
            }

            /**
             * Address id of this nested object only; DataBean.getAddress_id reads a different
             * field.
             */
            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getAddress_detailed() {
                return address_detailed;
            }

            public void setAddress_detailed(String address_detailed) {
                this.address_detailed = address_detailed;
            }

            public String getAddress_name() {
                return address_name;
            }

            public void setAddress_name(String address_name) {
                this.address_name = address_name;
            }

            public String getAddress_city() {
                return address_city;
            }

            public void setAddress_city(String address_city) {
                this.address_city = address_city;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getAddress_province() {
                return address_province;
            }

            public void setAddress_province(String address_province) {
                this.address_province = address_province;
            }

            public String getAddress_road() {
                return address_road;
            }

            public void setAddress_road(String address_road) {
                this.address_road = address_road;
            }

            public String getAddress_longitude() {
                return address_longitude;
            }

            public void setAddress_longitude(String address_longitude) {
                this.address_longitude = address_longitude;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }

        /**
         * One record per merchant in the order. Many keys repeat those in DataBean, such as
         * order_no, pay_way, prices and times, but each record keeps its own copies. Changing a
         * value on DataBean leaves every merchant record unchanged.
         */
        public static class OrderMerchantsBeansBean implements Serializable {

            private String address_mobile;
            private String address_name;
            private String order_total_price;
            private String order_type;
            private String order_id;
            private String freight_price;
            private String order_merchants_id;
            private String end_time;
            private String create_time;
            private String is_delete;
            private String pay_way;
            private String order_no;
            private String shop_id;
            private String start_time;
            private String update_time;
            private String merchants_id;
            private String merchants_name;
            private String receive_time;
            private String device_no;
            private String send_time;
            private String member_id;
            private String class_name;
            private String shop_name;
            private String order_actual_price;
            private String order_group_id;
            private String order_merchants_no;
            private String is_send;
            private String pay_time;
            private String close_time;
            private String order_remark;
            private String logistics_time;
            private String cancel_time;
            private String cargo_no;
            private String order_state;
            private String assessment_time;
            private String product_total_price;
            private String profit_price;
            /**
             * Typed as OrderGroupBeanBean, which declares no fields, so whatever object is stored
             * here carries no readable values.
             */
            private OrderGroupBeanBean orderGroupBean;
            private String group_state;
            private String taxation_price;
            /**
             * Products bought from this merchant. As with the merchant list, serialization needs a
             * Serializable runtime list whose elements are Serializable.
             */
            private List<OrderProductBeansBean> orderProductBeans;
            /**
             * This address uses the field-less OrderAddressBeanBeanX type, unlike DataBean's
             * address, so no address detail can be read through it.
             */
            private OrderAddressBeanBeanX orderAddressBean;
            /**
             * The cross-border fields and the fields ending in _show are independent strings. No
             * setter derives one from another, so order_state_show does not follow order_state
             * unless both are set.
             */
            private String cross_border_pay_state;
            private String cross_border_state;
            private String cross_border_state_show;
            private String is_cross_border;
            private String is_send_show;
            private String order_state_show;
            private String order_type_show;
            private String pay_way_show;
            private String product_name;

            public String getTaxation_price() {
                return taxation_price;
            }

            public void setTaxation_price(String taxation_price) {
                this.taxation_price = taxation_price;
            }

            public String getIs_cross_border() {
                return is_cross_border;
            }

            public void setIs_cross_border(String is_cross_border) {
                this.is_cross_border = is_cross_border;
            }

            public String getOrder_type_show() {
                return order_type_show;
            }

            public void setOrder_type_show(String order_type_show) {
                this.order_type_show = order_type_show;
            }

            public String getIs_send_show() {
                return is_send_show;
            }

            public void setIs_send_show(String is_send_show) {
                this.is_send_show = is_send_show;
            }

            public String getAssessment_time() {
                return assessment_time;
            }

            public void setAssessment_time(String assessment_time) {
                this.assessment_time = assessment_time;
            }

            public String getCargo_no() {
                return cargo_no;
            }

            public void setCargo_no(String cargo_no) {
                this.cargo_no = cargo_no;
            }

            /**
             * Merchant-level total is held as text, separate from product_total_price and
             * order_actual_price in the same record; no sum is computed or checked.
             */
            public String getOrder_total_price() {
                return order_total_price;
            }

            public void setOrder_total_price(String order_total_price) {
                this.order_total_price = order_total_price;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getOrder_remark() {
                return order_remark;
            }

            public void setOrder_remark(String order_remark) {
                this.order_remark = order_remark;
            }

            public String getOrder_group_id() {
                return order_group_id;
            }

            public void setOrder_group_id(String order_group_id) {
                this.order_group_id = order_group_id;
            }

            public String getDevice_no() {
                return device_no;
            }

            public void setDevice_no(String device_no) {
                this.device_no = device_no;
            }

            public String getPay_way() {
                return pay_way;
            }

            public void setPay_way(String pay_way) {
                this.pay_way = pay_way;
            }

            public String getLogistics_time() {
                return logistics_time;
            }

            public void setLogistics_time(String logistics_time) {
                this.logistics_time = logistics_time;
            }

            public String getCancel_time() {
                return cancel_time;
            }

            public void setCancel_time(String cancel_time) {
                this.cancel_time = cancel_time;
            }

            public String getMerchants_id() {
                return merchants_id;
            }

            public void setMerchants_id(String merchants_id) {
                this.merchants_id = merchants_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getReceive_time() {
                return receive_time;
            }

            public void setReceive_time(String receive_time) {
                this.receive_time = receive_time;
            }

            public String getClose_time() {
                return close_time;
            }

            public void setClose_time(String close_time) {
                this.close_time = close_time;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getMerchants_name() {
                return merchants_name;
            }

            public void setMerchants_name(String merchants_name) {
                this.merchants_name = merchants_name;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            /**
             * Return type is OrderAddressBeanBeanX, so callers cannot read address fields from it
             * the way they can from DataBean.getOrderAddressBean.
             */
            public OrderAddressBeanBeanX getOrderAddressBean() {
                return orderAddressBean;
            }

            public void setOrderAddressBean(OrderAddressBeanBeanX orderAddressBean) {
                this.orderAddressBean = orderAddressBean;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public String getFreight_price() {
                return freight_price;
            }

            public void setFreight_price(String freight_price) {
                this.freight_price = freight_price;
            }

            public String getCross_border_state_show() {
                return cross_border_state_show;
            }

            public void setCross_border_state_show(String cross_border_state_show) {
                this.cross_border_state_show = cross_border_state_show;
            }

            public String getOrder_actual_price() {
                return order_actual_price;
            }

            public void setOrder_actual_price(String order_actual_price) {
                this.order_actual_price = order_actual_price;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getAddress_mobile() {
                return address_mobile;
            }

            public void setAddress_mobile(String address_mobile) {
                this.address_mobile = address_mobile;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getOrder_merchants_no() {
                return order_merchants_no;
            }

            public void setOrder_merchants_no(String order_merchants_no) {
                this.order_merchants_no = order_merchants_no;
            }

            public String getAddress_name() {
                return address_name;
            }

            public void setAddress_name(String address_name) {
                this.address_name = address_name;
            }

            public String getPay_way_show() {
                return pay_way_show;
            }

            public void setPay_way_show(String pay_way_show) {
                this.pay_way_show = pay_way_show;
            }

            /**
             * Returns the stored display string as is; it is not built from order_state.
             */
            public String getOrder_state_show() {
                return order_state_show;
            }

            public void setOrder_state_show(String order_state_show) {
                this.order_state_show = order_state_show;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getProfit_price() {
                return profit_price;
            }

            public void setProfit_price(String profit_price) {
                this.profit_price = profit_price;
            }

            public String getProduct_total_price() {
                return product_total_price;
            }

            public void setProduct_total_price(String product_total_price) {
                this.product_total_price = product_total_price;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getIs_send() {
                return is_send;
            }

            public void setIs_send(String is_send) {
                this.is_send = is_send;
            }

            public String getCross_border_state() {
                return cross_border_state;
            }

            public void setCross_border_state(String cross_border_state) {
                this.cross_border_state = cross_border_state;
            }

            public String getOrder_merchants_id() {
                return order_merchants_id;
            }

            public void setOrder_merchants_id(String order_merchants_id) {
                this.order_merchants_id = order_merchants_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getCross_border_pay_state() {
                return cross_border_pay_state;
            }

            public void setCross_border_pay_state(String cross_border_pay_state) {
                this.cross_border_pay_state = cross_border_pay_state;
            }

            /**
             * Returns the field-less group object; the result holds no values beyond its own type.
             */
            public OrderGroupBeanBean getOrderGroupBean() {
                return orderGroupBean;
            }

            public void setOrderGroupBean(OrderGroupBeanBean orderGroupBean) {
                this.orderGroupBean = orderGroupBean;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getGroup_state() {
                return group_state;
            }

            public void setGroup_state(String group_state) {
                this.group_state = group_state;
            }

            /**
             * Returns the internal product list by reference; changes made through it alter this
             * merchant record.
             */
            public List<OrderProductBeansBean> getOrderProductBeans() {
                return orderProductBeans;
            }

            /**
             * Stores the given list reference without copying or null-checking.
             */
            public void setOrderProductBeans(List<OrderProductBeansBean> orderProductBeans) {
                this.orderProductBeans = orderProductBeans;
            }

            /**
             * Declares no fields, so default serialization of an instance writes only its class
             * description and no data.
             */
            public static class OrderGroupBeanBean implements Serializable {
            }

            /**
             * One product line within a merchant record. It repeats order_id, order_merchants_id
             * and member_id as its own strings; nothing here checks that they match the enclosing
             * merchant record or DataBean.
             */
            public static class OrderProductBeansBean implements Serializable {

                private String create_time;
                private String product_id;
                private String product_img;
                private String update_time;
                private String profit_price;
                private String freight_type;
                private String free_range;
                private String product_total_price;
                private String product_actual_price;
                private String freight_add_price;
                private String member_id;
                private String group_price;
                private String freight_id;
                private String specification_stock;
                private String specification_price;
                private String specification_id;
                private String product_weight;
                private String is_assessment;
                private String freight_way;
                private String product_name;
                private String freight_range;
                private String is_delete;
                private String freight_price;
                /**
                 * The count is text. Integer.parseInt("2") gives 2, while parseInt on null or ""
                 * throws NumberFormatException, so code computing line totals must guard before
                 * parsing.
                 */
                private String product_count;
                private String is_challenge;
                private String order_product_id;
                private String order_id;
                private String freight_add_range;
                private String product_volume;
                private String specification_img;
                private String order_merchants_id;
                private String specification_name;
                /**
                 * Declared with a wildcard, so code holding it as List<?> can read elements only
                 * as Object and cannot add non-null items. The element type is unknown at compile
                 * time, and serialization still needs every element to be Serializable.
                 */
                private List<?> orderProductGoodsBeans;

                public String getProduct_actual_price() {
                    return product_actual_price;
                }

                public void setProduct_actual_price(String product_actual_price) {
                    this.product_actual_price = product_actual_price;
                }

                public String getProduct_volume() {
                    return product_volume;
                }

                public void setProduct_volume(String product_volume) {
                    this.product_volume = product_volume;
                }

                public String getOrder_product_id() {
                    return order_product_id;
                }

                public void setOrder_product_id(String order_product_id) {
                    this.order_product_id = order_product_id;
                }

                /**
                 * Returns the raw count string, null if never set.
                 */
                public String getProduct_count() {
                    return product_count;
                }

                public void setProduct_count(String product_count) {
                    this.product_count = product_count;
                }

                public String getProduct_weight() {
                    return product_weight;
                }

                public void setProduct_weight(String product_weight) {
                    this.product_weight = product_weight;
                }

                public String getGroup_price() {
                    return group_price;
                }

                public void setGroup_price(String group_price) {
                    this.group_price = group_price;
                }

                public String getIs_assessment() {
                    return is_assessment;
                }

                public void setIs_assessment(String is_assessment) {
                    this.is_assessment = is_assessment;
                }

                public String getFreight_add_price() {
                    return freight_add_price;
                }

                public void setFreight_add_price(String freight_add_price) {
                    this.freight_add_price = freight_add_price;
                }

                public String getFreight_range() {
                    return freight_range;
                }

                public void setFreight_range(String freight_range) {
                    this.freight_range = freight_range;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getFree_range() {
                    return free_range;
                }

                public void setFree_range(String free_range) {
                    this.free_range = free_range;
                }

                public String getSpecification_stock() {
                    return specification_stock;
                }

                public void setSpecification_stock(String specification_stock) {
                    this.specification_stock = specification_stock;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProfit_price() {
                    return profit_price;
                }

                public void setProfit_price(String profit_price) {
                    this.profit_price = profit_price;
                }

                public String getFreight_type() {
                    return freight_type;
                }

                public void setFreight_type(String freight_type) {
                    this.freight_type = freight_type;
                }

                public String getProduct_total_price() {
                    return product_total_price;
                }

                public void setProduct_total_price(String product_total_price) {
                    this.product_total_price = product_total_price;
                }

                public String getMember_id() {
                    return member_id;
                }

                public void setMember_id(String member_id) {
                    this.member_id = member_id;
                }

                public String getOrder_merchants_id() {
                    return order_merchants_id;
                }

                public void setOrder_merchants_id(String order_merchants_id) {
                    this.order_merchants_id = order_merchants_id;
                }

                public String getFreight_id() {
                    return freight_id;
                }

                public void setFreight_id(String freight_id) {
                    this.freight_id = freight_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getSpecification_name() {
                    return specification_name;
                }

                public void setSpecification_name(String specification_name) {
                    this.specification_name = specification_name;
                }

                /**
                 * Specification price and stock are independent text fields; nothing here compares
                 * stock with product_count.
                 */
                public String getSpecification_price() {
                    return specification_price;
                }

                public void setSpecification_price(String specification_price) {
                    this.specification_price = specification_price;
                }

                public String getFreight_way() {
                    return freight_way;
                }

                public void setFreight_way(String freight_way) {
                    this.freight_way = freight_way;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                public String getProduct_img() {
                    return product_img;
                }

                public void setProduct_img(String product_img) {
                    this.product_img = product_img;
                }

                public String getFreight_add_range() {
                    return freight_add_range;
                }

                public void setFreight_add_range(String freight_add_range) {
                    this.freight_add_range = freight_add_range;
                }

                public String getSpecification_id() {
                    return specification_id;
                }

                public void setSpecification_id(String specification_id) {
                    this.specification_id = specification_id;
                }

                public String getFreight_price() {
                    return freight_price;
                }

                public void setFreight_price(String freight_price) {
                    this.freight_price = freight_price;
                }

                public String getIs_challenge() {
                    return is_challenge;
                }

                public void setIs_challenge(String is_challenge) {
                    this.is_challenge = is_challenge;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getSpecification_img() {
                    return specification_img;
                }

                public void setSpecification_img(String specification_img) {
                    this.specification_img = specification_img;
                }

                /**
                 * Returns the wildcard list itself; callers must cast each element to whatever
                 * type they expect, and a wrong cast fails only at runtime with
                 * ClassCastException.
                 */
                public List<?> getOrderProductGoodsBeans() {
                    return orderProductGoodsBeans;
                }

                /**
                 * Accepts a list of any element type, because the parameter is List<?>; the
                 * reference is stored as given.
                 */
                public void setOrderProductGoodsBeans(List<?> orderProductGoodsBeans) {
                    this.orderProductGoodsBeans = orderProductGoodsBeans;
                }
            }

            /**
             * Declares no fields, so merchant records expose no address data through it, and
             * serializing it writes only its class description.
             */
            public static class OrderAddressBeanBeanX implements Serializable {
            }
        }
    }
}
