/*
 * Holds a tree of mutable holder objects with no logic of their own. An outer envelope of status,
 * error, extra and total text wraps one DataBean. The DataBean carries order-level text, one
 * address holder and a list of per-merchant holders. Each merchant holder carries its own list of
 * product holders, and each product holds a further untyped list. Values go in only through
 * setters and come out only through getters, so nothing is computed, checked or converted here.
 * Every scalar is a String that stays null until it is set, and no call order is required.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Outer holder. The four text fields sit beside the single data object, and nothing ties status or
 * error to whether data is present, so a reader has to check both rather than assume one implies
 * the other.
 */
public class InsertOrderBean {

    /**
     * A single nested holder rather than a list. It is null until setData is called, so a caller
     * reaching into getData().getOrder_id() must check for null first or risk a
     * NullPointerException.
     */
    private DataBean data;
    /**
     * error, extra, status and total are kept as plain text. Nothing here parses or validates
     * them, and nothing keeps them consistent with the contents of data.
     */
    private String error;
    private String extra;
    private String status;
    /**
     * Total is a String, so numeric use needs a parse. For example, new BigDecimal(total) throws
     * NumberFormatException on non-numeric text and NullPointerException when total was never set.
     */
    private String total;

    /**
     * Returns the stored reference itself, not a copy, so any setter called on the returned
     * DataBean changes what this envelope holds.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference without copying. Passing null clears it, and a later getData then
     * returns null.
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

    /**
     * Returned as stored. A caller branching on it must compare with equals, since == on Strings
     * tests identity, and must allow for null.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same text as stored, with no conversion. See the parsing note on the field.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Order-level values plus one address holder and a list of merchant holders. As a static
     * nested class it can be created on its own, without an InsertOrderBean, and shares no state
     * with the envelope.
     */
    public static class DataBean {

        /**
         * order_no and order_id are separate fields with no link kept between them, so setting one
         * leaves the other unchanged.
         */
        private String order_no;
        /**
         * The price fields here (taxation_price, freight_price, order_actual_price, pay_charge)
         * are text. Adding them needs a parse first: "1.50" + "2" concatenates to "1.502", while
         * new BigDecimal("1.50").add(new BigDecimal("2")) gives 3.50.
         */
        private String taxation_price;
        private String freight_price;
        private String member_id;
        private String device_id;
        private String order_actual_price;
        /**
         * update_time, cancel_time, pay_end_time, create_time and pay_time hold text in whatever
         * format was stored. Comparing two of them as Strings matches time order only if both use
         * the same fixed-width format.
         */
        private String update_time;
        private String address_id;
        private String order_type;
        /**
         * The one address holder for the whole order. It is independent of the per-merchant
         * orderAddressBean further down, which has a different type.
         */
        private OrderAddressBeanBean orderAddressBean;
        private String cancel_time;
        private String order_group_id;
        private String out_trade_no;
        private String pay_charge;
        private String pay_end_time;
        private String group_state;
        private String order_state;
        private String pay_way;
        /**
         * The name is plural but the field is one String, so if it carries several ids, splitting
         * them is left to the caller.
         */
        private String car_ids;
        private String create_time;
        private String order_id;
        /**
         * A flag kept as text, so a caller testing it must compare the String value rather than
         * treat it as a boolean, and must decide what null means.
         */
        private String is_delete;
        private String pay_time;
        private String shop_id;
        /**
         * Null until set. A loop over getOrderMerchantsBeans must handle both null and an empty
         * list, which are distinct cases here.
         */
        private List<OrderMerchantsBeansBean> orderMerchantsBeans;

        public String getOrder_no() {
            return order_no;
        }

        /**
         * Stores the String reference; Strings are immutable, so no defensive copy is needed for
         * any of the text setters.
         */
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

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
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
         * Returns the stored address holder itself, so edits made through it are seen by every
         * other holder of this DataBean.
         */
        public OrderAddressBeanBean getOrderAddressBean() {
            return orderAddressBean;
        }

        /**
         * Stores the given reference without copying; null is accepted and clears the address.
         */
        public void setOrderAddressBean(OrderAddressBeanBean orderAddressBean) {
            this.orderAddressBean = orderAddressBean;
        }

        /**
         * Returned as text. See the parsing example on the price fields.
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

        /**
         * Order state as text. Callers branching on it compare Strings and must allow for null if
         * it was never set.
         */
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

        /**
         * Kept apart from order_state. Each is set independently, and nothing here makes the two
         * agree.
         */
        public String getGroup_state() {
            return group_state;
        }

        public void setGroup_state(String group_state) {
            this.group_state = group_state;
        }

        /**
         * Returns the stored list reference, not a copy, so adding or removing entries through the
         * result changes this bean's contents.
         */
        public List<OrderMerchantsBeansBean> getOrderMerchantsBeans() {
            return orderMerchantsBeans;
        }

        /**
         * Keeps the caller's list object. Later changes the caller makes to that list show up
         * through getOrderMerchantsBeans.
         */
        public void setOrderMerchantsBeans(List<OrderMerchantsBeansBean> orderMerchantsBeans) {
            this.orderMerchantsBeans = orderMerchantsBeans;
        }

        /**
         * Address values for the whole order. It includes its own order_id, address_id,
         * create_time and is_delete, which nothing here keeps equal to the DataBean fields of the
         * same names.
         */
        public static class OrderAddressBeanBean {

            private String order_address_id;
            private String address_detailed;
            private String address_name;
            private String address_road;
            private String create_time;
            private String address_country;
            private String address_id;
            private String is_delete;
            /**
             * Longitude and latitude are Strings. Turning them into coordinates needs
             * Double.parseDouble, which throws NullPointerException on null and
             * NumberFormatException on non-numeric text.
             */
            private String address_longitude;
            /**
             * Kept as text, so leading zeros survive. Parsing it as a number would turn "01234"
             * into 1234.
             */
            private String address_zip_code;
            private String address_city;
            private String order_id;
            /**
             * Text, so any '+', spaces or dashes are kept exactly as given; nothing here
             * normalises the value.
             */
            private String address_mobile;
            private String address_province;
            private String update_time;
            private String address_latitude;

            /**
             * Returned unparsed. See the coordinate note on the field.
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

            /**
             * Returns the zip text unchanged, leading zeros included.
             */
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

            /**
             * Independent of DataBean.is_delete. The two flags can hold different values.
             */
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
             * A separate copy from DataBean.order_id. Nothing here copies one into the other, so
             * they agree only if whoever fills them makes them agree.
             */
            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }

        /**
         * One entry per merchant part of the order, with its own prices, state, times, product
         * list and address holder. Many field names repeat DataBean's, but each instance keeps its
         * own values, and nothing copies them down from the order level.
         */
        public static class OrderMerchantsBeansBean {

            private String order_no;
            private String taxation_price;
            private String assessment_time;
            private String member_id;
            private String merchants_name;
            private String device_id;
            private String update_time;
            /**
             * product_total_price, order_total_price and order_actual_price are three separate
             * texts. Nothing here checks that they agree, or that a total equals the sum of its
             * products' prices.
             */
            private String product_total_price;
            private String order_total_price;
            private String order_group_id;
            private String order_merchants_no;
            private String pay_way;
            private String cancel_time;
            private String order_actual_price;
            private String merchants_id;
            /**
             * The same name appears in each OrderProductBeansBean. Apart from list nesting,
             * nothing here links a product to its merchant entry, so matching by this value is
             * left to the caller.
             */
            private String order_merchants_id;
            private String order_id;
            private String order_state;
            private String group_state;
            private String close_time;
            private String is_delete;
            private String pay_time;
            private String shop_id;
            private String send_time;
            private String freight_price;
            /**
             * Free text that may be null or empty. Nothing here trims or limits it.
             */
            private String order_remark;
            private String receive_time;
            private String create_time;
            private String order_type;
            /**
             * Products belonging to this merchant entry only. It is null until set and distinct
             * from any other entry's list.
             */
            private List<OrderProductBeansBean> orderProductBeans;
            private OrderAddressBeanBeanX orderAddressBean;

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

            /**
             * A separate number field from order_no. Both are kept, and neither is derived from
             * the other.
             */
            public String getOrder_merchants_no() {
                return order_merchants_no;
            }

            public void setOrder_merchants_no(String order_merchants_no) {
                this.order_merchants_no = order_merchants_no;
            }

            public String getOrder_group_id() {
                return order_group_id;
            }

            public void setOrder_group_id(String order_group_id) {
                this.order_group_id = order_group_id;
            }

            public String getPay_way() {
                return pay_way;
            }

            public void setPay_way(String pay_way) {
                this.pay_way = pay_way;
            }

            /**
             * Time text like the others. No ordering between assessment, send, receive and close
             * times is kept here.
             */
            public String getAssessment_time() {
                return assessment_time;
            }

            public void setAssessment_time(String assessment_time) {
                this.assessment_time = assessment_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            /**
             * Returned as text; summing product totals across entries needs each parsed first.
             */
            public String getProduct_total_price() {
                return product_total_price;
            }

            public void setProduct_total_price(String product_total_price) {
                this.product_total_price = product_total_price;
            }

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

            public String getMerchants_id() {
                return merchants_id;
            }

            public void setMerchants_id(String merchants_id) {
                this.merchants_id = merchants_id;
            }

            public String getOrder_merchants_id() {
                return order_merchants_id;
            }

            public void setOrder_merchants_id(String order_merchants_id) {
                this.order_merchants_id = order_merchants_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            /**
             * Returned as stored. It may be null if that step never happened or was never filled
             * in.
             */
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

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            /**
             * The display name is held as given, with no trimming or null substitution.
             */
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
             * Time text with no parsing. Compare only after converting to a real time type or when
             * the format is known to be fixed-width.
             */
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

            /**
             * Returns the stored holder reference itself, not a copy.
             */
            public OrderAddressBeanBeanX getOrderAddressBean() {
                return orderAddressBean;
            }

            public void setOrderAddressBean(OrderAddressBeanBeanX orderAddressBean) {
                this.orderAddressBean = orderAddressBean;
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

            /**
             * This entry's own state. It can differ from DataBean's order_state, and each merchant
             * entry can hold a different value.
             */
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
             * Returns the list object itself, so callers iterating it while others modify it share
             * the same instance.
             */
            public List<OrderProductBeansBean> getOrderProductBeans() {
                return orderProductBeans;
            }

            /**
             * Keeps the caller's list; later edits to that list are visible through this entry.
             */
            public void setOrderProductBeans(List<OrderProductBeansBean> orderProductBeans) {
                this.orderProductBeans = orderProductBeans;
            }

            public static class OrderAddressBeanBeanX {
            }

            /**
             * One product line inside a merchant entry: ids, name, image, price and count texts,
             * specification texts and freight texts, plus a list of further items.
             */
            public static class OrderProductBeansBean {

                private String order_product_id;
                /**
                 * freight_range, freight_type, freight_add_price, free_range, freight_way,
                 * freight_add_range, freight_id and freight_price are stored as given. Any freight
                 * computation from them happens outside this class, after parsing.
                 */
                private String freight_range;
                private String product_total_price;
                private String product_actual_price;
                private String product_id;
                private String product_name;
                private String is_delete;
                private String product_volume;
                private String product_img;
                /**
                 * group_price, specification_price, product_actual_price and product_total_price
                 * are four independent texts; nothing here chooses between them.
                 */
                private String group_price;
                private String order_merchants_id;
                private String order_id;
                private String specification_price;
                private String freight_type;
                private String product_weight;
                /**
                 * The count is text, so multiplying it by a price needs both parsed. For example,
                 * count "3" and price "2.50" give 7.50 with BigDecimal, whereas string + gives
                 * "32.50".
                 */
                private String product_count;
                private String freight_add_price;
                private String update_time;
                private String freight_id;
                private String free_range;
                /**
                 * The stock is text and is not checked against product_count here.
                 */
                private String specification_stock;
                private String specification_img;
                private String freight_way;
                private String freight_add_range;
                private String create_time;
                private String specification_name;
                private String freight_price;
                private String specification_id;
                /**
                 * Wildcard element type: elements come out only as Object, so a reader must cast
                 * each one, and the setter accepts a list of any element type.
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

                public String getFreight_range() {
                    return freight_range;
                }

                public void setFreight_range(String freight_range) {
                    this.freight_range = freight_range;
                }

                /**
                 * Returns the count text; Integer.parseInt on it throws NumberFormatException for
                 * null or non-numeric values.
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

                public String getFreight_add_price() {
                    return freight_add_price;
                }

                public void setFreight_add_price(String freight_add_price) {
                    this.freight_add_price = freight_add_price;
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
                 * Returned unparsed; see the multiplication example on product_count.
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

                /**
                 * Stored as given; nothing here checks that it refers to a loadable image.
                 */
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

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                /**
                 * Kept separately from product_img; either can be null while the other is set.
                 */
                public String getSpecification_img() {
                    return specification_img;
                }

                public void setSpecification_img(String specification_img) {
                    this.specification_img = specification_img;
                }

                /**
                 * Returns the same list reference held by the product, typed with a wildcard, so
                 * reading an element yields Object.
                 */
                public List<?> getOrderProductGoodsBeans() {
                    return orderProductGoodsBeans;
                }

                /**
                 * Accepts a list of any element type and keeps it without copying; null is
                 * allowed.
                 */
                public void setOrderProductGoodsBeans(List<?> orderProductGoodsBeans) {
                    this.orderProductGoodsBeans = orderProductGoodsBeans;
                }
            }
        }
    }
}
