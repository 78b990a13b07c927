/*
 * Holds a paged order list as plain mutable state. The top level is an envelope with error, extra,
 * status and total strings plus a list of orders, and each order carries its own list of purchased
 * lines. Values go in through the setters and come out through the getters, and no method
 * computes, validates or converts anything. Every scalar, including prices, counts and times, is a
 * String, so callers must parse them. All three levels implement Serializable, so a whole order
 * tree can be written and read back as one object graph.
 */
package com.minotra.huixiang.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts as null and stays null until it is set, so callers should check getData() and
 * getStatus() before using what they return.
 */
public class OrderListBean implements Serializable{

    /**
     * error, extra and status are kept exactly as given. Nothing here compares status to any
     * value, so the code that reads it decides what each status string means.
     */
    private String error;
    private String extra;
    private String status;
    /**
     * total is text, so it must be parsed before any arithmetic: Integer.parseInt("12") gives 12,
     * while null or an empty string makes parseInt throw NumberFormatException. Nothing keeps it
     * equal to getData().size().
     */
    private String total;
    /**
     * Order entries; the list may be null or empty. The getter returns this same list reference
     * rather than a copy, so adding to the returned list changes this bean.
     */
    private List<DataBean> data;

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order in the list. It shares its simple name with ProductDetailBean.DataBean in the same
     * package, so code that uses both must write them as OrderListBean.DataBean and
     * ProductDetailBean.DataBean.
     */
    public static class DataBean implements Serializable{

        private String create_time;
        private String group_state;
        private String merchants_id;
        private String merchants_name;
        /**
         * The order price is a string, and adding two such values with + concatenates them: "10.5"
         * + "2" gives "10.52". Convert each with new BigDecimal(...) or Double.parseDouble before
         * summing.
         */
        private String order_actual_price;
        private String order_id;
        private String order_no;
        /**
         * order_state, order_type and group_state are plain strings, not mapped to any enum here.
         * Any comparison must match the exact text that was stored, including case and spacing.
         */
        private String order_state;
        private String order_type;
        /**
         * pay_end_time and create_time are unparsed text; this class fixes no date format, so
         * callers must parse them with whatever format the source uses.
         */
        private String pay_end_time;
        /**
         * Line items of this order. Like the outer list, it is stored and returned by reference
         * and can be null.
         */
        private List<OrderProductBeansBean> orderProductBeans;

        /**
         * merchants_name's accessors come before create_time's, out of field order; this has no
         * effect on behaviour.
         */
        public String getMerchants_name() {
            return merchants_name;
        }

        public void setMerchants_name(String merchants_name) {
            this.merchants_name = merchants_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGroup_state() {
            return group_state;
        }

        public void setGroup_state(String group_state) {
            this.group_state = group_state;
        }

        public String getMerchants_id() {
            return merchants_id;
        }

        public void setMerchants_id(String merchants_id) {
            this.merchants_id = merchants_id;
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

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getPay_end_time() {
            return pay_end_time;
        }

        public void setPay_end_time(String pay_end_time) {
            this.pay_end_time = pay_end_time;
        }

        public List<OrderProductBeansBean> getOrderProductBeans() {
            return orderProductBeans;
        }

        public void setOrderProductBeans(List<OrderProductBeansBean> orderProductBeans) {
            this.orderProductBeans = orderProductBeans;
        }

        /**
         * One purchased line inside an order. It has its own order_id field, and nothing here
         * checks that it matches the enclosing DataBean's order_id.
         */
        public static class OrderProductBeansBean implements Serializable{

            private String create_time;
            private String free_range;
            /**
             * The freight fields (id, price, added price, ranges, type, way) are stored only as
             * strings. No shipping cost is worked out from them in this class.
             */
            private String freight_add_price;
            private String freight_add_range;
            private String freight_id;
            private String freight_price;
            private String freight_range;
            private String freight_type;
            private String freight_way;
            private String group_price;
            /**
             * is_assessment, is_challenge and is_delete are flags held as text. This class defines
             * no constants for which strings mean set or unset, so compare against the values the
             * data actually carries.
             */
            private String is_assessment;
            private String is_challenge;
            private String is_delete;
            private String member_id;
            private String order_id;
            private String order_merchants_id;
            private String order_product_id;
            /**
             * product_actual_price, product_count and product_total_price are independent strings,
             * and the bean keeps whatever total it was given. With count "3" and price "4.00",
             * nothing here produces "12.00"; derive it yourself after parsing both.
             */
            private String product_actual_price;
            private String product_count;
            private String product_id;
            private String product_img;
            private String product_name;
            private String product_total_price;
            private String product_volume;
            private String product_weight;
            private String profit_price;
            /**
             * The specification fields describe the chosen option as strings. specification_stock
             * is only a snapshot copied into the line, and nothing here ties it to product_count.
             */
            private String specification_id;
            private String specification_img;
            private String specification_name;
            private String specification_price;
            private String specification_stock;
            private String update_time;
            /**
             * The element type is unknown. For Java serialization of the enclosing bean to
             * succeed, this list and every element in it must be serializable, otherwise
             * writeObject throws NotSerializableException.
             */
            private List<?> orderProductGoodsBeans;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getFree_range() {
                return free_range;
            }

            public void setFree_range(String free_range) {
                this.free_range = free_range;
            }

            public String getFreight_add_price() {
                return freight_add_price;
            }

            public void setFreight_add_price(String freight_add_price) {
                this.freight_add_price = freight_add_price;
            }

            public String getFreight_add_range() {
                return freight_add_range;
            }

            public void setFreight_add_range(String freight_add_range) {
                this.freight_add_range = freight_add_range;
            }

            public String getFreight_id() {
                return freight_id;
            }

            public void setFreight_id(String freight_id) {
                this.freight_id = freight_id;
            }

            public String getFreight_price() {
                return freight_price;
            }

            public void setFreight_price(String freight_price) {
                this.freight_price = freight_price;
            }

            public String getFreight_range() {
                return freight_range;
            }

            public void setFreight_range(String freight_range) {
                this.freight_range = freight_range;
            }

            public String getFreight_type() {
                return freight_type;
            }

            public void setFreight_type(String freight_type) {
                this.freight_type = freight_type;
            }

            public String getFreight_way() {
                return freight_way;
            }

            public void setFreight_way(String freight_way) {
                this.freight_way = freight_way;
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

            public String getIs_challenge() {
                return is_challenge;
            }

            public void setIs_challenge(String is_challenge) {
                this.is_challenge = is_challenge;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_merchants_id() {
                return order_merchants_id;
            }

            public void setOrder_merchants_id(String order_merchants_id) {
                this.order_merchants_id = order_merchants_id;
            }

            public String getOrder_product_id() {
                return order_product_id;
            }

            public void setOrder_product_id(String order_product_id) {
                this.order_product_id = order_product_id;
            }

            public String getProduct_actual_price() {
                return product_actual_price;
            }

            public void setProduct_actual_price(String product_actual_price) {
                this.product_actual_price = product_actual_price;
            }

            public String getProduct_count() {
                return product_count;
            }

            public void setProduct_count(String product_count) {
                this.product_count = product_count;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_total_price() {
                return product_total_price;
            }

            public void setProduct_total_price(String product_total_price) {
                this.product_total_price = product_total_price;
            }

            public String getProduct_volume() {
                return product_volume;
            }

            public void setProduct_volume(String product_volume) {
                this.product_volume = product_volume;
            }

            public String getProduct_weight() {
                return product_weight;
            }

            public void setProduct_weight(String product_weight) {
                this.product_weight = product_weight;
            }

            public String getProfit_price() {
                return profit_price;
            }

            public void setProfit_price(String profit_price) {
                this.profit_price = profit_price;
            }

            public String getSpecification_id() {
                return specification_id;
            }

            public void setSpecification_id(String specification_id) {
                this.specification_id = specification_id;
            }

            public String getSpecification_img() {
                return specification_img;
            }

            public void setSpecification_img(String specification_img) {
                this.specification_img = specification_img;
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

            public String getSpecification_stock() {
                return specification_stock;
            }

            public void setSpecification_stock(String specification_stock) {
                this.specification_stock = specification_stock;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            /**
             * Because the element type is a wildcard, callers can only add null to the returned
             * list and must cast any element they read.
             */
            public List<?> getOrderProductGoodsBeans() {
                return orderProductGoodsBeans;
            }

            /**
             * Accepts a list of any element type and stores the reference unchanged.
             */
            public void setOrderProductGoodsBeans(List<?> orderProductGoodsBeans) {
                this.orderProductGoodsBeans = orderProductGoodsBeans;
            }
        }
    }
}
