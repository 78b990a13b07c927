/*
 * Holds an order-detail result as three levels of plain mutable objects. An outer wrapper has
 * status, error, total and extra text plus one DataBean. The DataBean has order-level prices,
 * times and state, one OrderAddressBeanBean and a list of OrderProductBeansBean entries. No method
 * computes, checks or converts anything: each getter returns the field exactly as stored, and each
 * setter overwrites it. Prices, counts, flags, coordinates and times are all Strings, so callers
 * must parse and null-check them, and nothing keeps related values in step across levels.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Has no declared constructor, so only the implicit no-argument one exists and every field starts
 * as null until its setter runs. It does not override equals or hashCode, so two instances with
 * equal contents still compare unequal.
 */
public class MyOrderDetailBean {

    /**
     * Stays null until setData is called, so callers must check it before reading any order field
     * through it.
     */
    private DataBean data;
    /**
     * Held as text, and nothing here ties it to the number of products in the DataBean list; a
     * total of "3" and a list of two entries can coexist.
     */
    private String total;
    /**
     * Stored independently of status, so a non-null error and any status value can be set
     * together, and neither setter clears the other.
     */
    private String error;
    private String status;
    private String extra;

    /**
     * Returns the same DataBean instance that was stored, not a copy, so changes made through the
     * returned object are visible to every holder of this wrapper.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the raw text; any numeric use needs parsing, and an unset total comes back as null
     * rather than "0".
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Comparisons against this value must be done on the string, and null handled first, since no
     * default is ever assigned.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Declared static, so it can be created on its own without an outer MyOrderDetailBean and
     * attached later through setData.
     */
    public static class DataBean {

        /**
         * order_id and order_no are two separate fields with separate setters; setting one never
         * fills in or checks the other.
         */
        private String order_id;
        private String order_no;
        /**
         * This and the other price fields are text. Arithmetic on them needs parsing first, and a
         * value such as "12.50" keeps its exact digits because no conversion happens here.
         */
        private String taxation_price;
        private String create_time;
        private String freight_price;
        private String order_actual_price;
        private String product_total_price;
        /**
         * Held as free text rather than a fixed set of values, so any state the caller does not
         * expect is stored unchanged.
         */
        private String order_state;
        private String order_type;
        private String order_remark;
        /**
         * A single address object, not a list; it may be null when no address has been set, so the
         * address getters below are only reachable after a null check.
         */
        private OrderAddressBeanBean orderAddressBean;
        /**
         * The four time fields (pay, pay end, send, receive) are unparsed strings with no ordering
         * enforced between them, so a receive time earlier than the pay time is stored as given.
         */
        private String pay_time;
        private String pay_end_time;
        private String receive_time;
        private String send_time;
        /**
         * Null and an empty list are different states here: null means the setter was never called
         * or was passed null, while an empty list means zero products were set.
         */
        private List<OrderProductBeansBean> orderProductBeans;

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

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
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

        public OrderAddressBeanBean getOrderAddressBean() {
            return orderAddressBean;
        }

        public void setOrderAddressBean(OrderAddressBeanBean orderAddressBean) {
            this.orderAddressBean = orderAddressBean;
        }

        /**
         * Returns the stored order-level value only; it is not summed from the product entries'
         * own product_total_price fields, so the two can differ.
         */
        public String getProduct_total_price() {
            return product_total_price;
        }

        public void setProduct_total_price(String product_total_price) {
            this.product_total_price = product_total_price;
        }

        /**
         * Not derived from the product total, freight_price and taxation_price. For example, "100"
         * products, "10" freight and "5" tax stay as given beside an actual price of "90" if that
         * is what was set.
         */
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

        /**
         * Returns the live list reference, so adding to or removing from the result changes the
         * list this object holds.
         */
        public List<OrderProductBeansBean> getOrderProductBeans() {
            return orderProductBeans;
        }

        /**
         * Keeps the caller's list instance, so later changes the caller makes to that list also
         * appear through getOrderProductBeans.
         */
        public void setOrderProductBeans(List<OrderProductBeansBean> orderProductBeans) {
            this.orderProductBeans = orderProductBeans;
        }

        /**
         * One product line of the order. Its fields are independent of the parent DataBean, even
         * where the names match, such as order_id, create_time, freight_price and
         * product_total_price.
         */
        public static class OrderProductBeansBean {

            /**
             * A separate value from the DataBean's create_time; setting one does not affect the
             * other.
             */
            private String create_time;
            private String free_range;
            private String freight_add_price;
            private String freight_add_range;
            private String freight_id;
            private String freight_price;
            private String freight_range;
            private String freight_type;
            private String freight_way;
            private String group_price;
            /**
             * The is_ fields are strings rather than booleans, so the caller decides what text
             * counts as true, and an unset flag reads as null rather than false.
             */
            private String is_assessment;
            private String is_challenge;
            private String is_delete;
            private String member_id;
            /**
             * Nothing checks that this matches the order_id of the DataBean whose list holds this
             * entry.
             */
            private String order_id;
            private String order_merchants_id;
            private String order_product_id;
            private String product_actual_price;
            /**
             * A text count, not a number. The line total below is not computed from it: a count of
             * "2" at an actual price of "10" beside a total of "15" is stored without complaint.
             */
            private String product_count;
            private String product_id;
            private String product_img;
            private String product_name;
            private String product_total_price;
            private String product_type;
            private String product_volume;
            private String product_weight;
            private String profit_price;
            private String specification_id;
            private String specification_img;
            private String specification_name;
            private String specification_price;
            private String specification_stock;
            private String update_time;
            /**
             * Declared with a wildcard element type, so its elements can only be read as Object,
             * and nothing but null can be added through this reference.
             */
            private List<?> orderProductGoodsBeans;

            /**
             * The getters and setters below only read and write their matching field; the order
             * they appear in differs from the field order and has no effect.
             */
            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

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
             * Returns the stored list as is; callers must cast each element to whatever type they
             * know it holds.
             */
            public List<?> getOrderProductGoodsBeans() {
                return orderProductGoodsBeans;
            }

            /**
             * Accepts a list of any element type, because the parameter is a wildcard list.
             */
            public void setOrderProductGoodsBeans(List<?> orderProductGoodsBeans) {
                this.orderProductGoodsBeans = orderProductGoodsBeans;
            }
        }

        /**
         * Also declared static, so it can be built and filled without a DataBean and attached
         * through setOrderAddressBean.
         */
        public static class OrderAddressBeanBean {

            private String address_city;
            private String address_country;
            private String address_detailed;
            /**
             * order_address_id and address_id are distinct fields with no link enforced between
             * them.
             */
            private String order_address_id;
            private String address_id;
            /**
             * Latitude and longitude are strings, so they must be parsed before any distance or
             * map calculation, and an unset value reads as null rather than zero.
             */
            private String address_latitude;
            private String address_longitude;
            /**
             * Kept as a string, so a leading plus sign or leading zeros survive exactly as set,
             * which a numeric type would not preserve.
             */
            private String address_mobile;
            private String address_name;
            private String address_province;
            private String address_road;
            /**
             * Also kept as text, so a postal code with leading zeros such as "01234" keeps all
             * five characters.
             */
            private String address_zip_code;
            private String create_time;
            /**
             * Stored as text and not acted on here; an address with any is_delete value is still
             * returned by the DataBean getter.
             */
            private String is_delete;
            /**
             * Independent of the order_id held by the DataBean and by each product entry; no
             * setter copies or compares them.
             */
            private String order_id;
            private String update_time;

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

            /**
             * Like every other getter in this class, returns null until the matching setter has
             * been called.
             */
            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
