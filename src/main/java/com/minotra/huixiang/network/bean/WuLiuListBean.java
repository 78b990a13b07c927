/*
 * Holds a parsed response carrying one order's logistics data as plain mutable objects. A
 * top-level wrapper keeps status, error, extra and total strings and one DataBean. That DataBean
 * in turn holds one OrderAddressBeanBean and a list of OrderLogisticsDetailBeansBean entries.
 * Nothing here validates or converts values: each getter returns what was last set, or null,
 * except order_address_id, which defaults to 0. No annotation renames any field, so a
 * reflection-based JSON mapper binds each key to the exact field name, underscores included.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Top-level envelope: status, error, extra and total stay as raw strings and data as one nested
 * object. Any caller needing a number or flag parses it itself; for example, a total of "12" needs
 * Integer.parseInt before it can be counted.
 */
public class WuLiuListBean {

    /**
     * A single DataBean, not an array, so a JSON array under this key cannot map onto this field.
     * An absent key leaves it null, so callers of getData() check for null first.
     */
    private DataBean data;
    private String error;
    private String extra;
    private String status;
    /**
     * Held as a string, so a caller needing a count must parse it; a null or non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    private String total;

    public DataBean getData() {
        return data;
    }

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Payload object: scalar send_*, order, product and logistics strings, one address object and
     * the detail list. It is declared static so it can be created without an enclosing
     * WuLiuListBean, which reflective deserializers such as Gson need.
     */
    public static class DataBean {

        private String logistics_name;
        private String order_merchants_id;
        /**
         * create_time and update_time are stored as received text with no format enforced, so any
         * parsing into a date happens in the caller.
         */
        private String create_time;
        private String send_address;
        private String logistics_no;
        private String send_country;
        private String logistics_pinyin;
        /**
         * Raw string state with no set of allowed values defined here, so every interpretation of
         * it lives in the code that reads it.
         */
        private String logistics_state;
        private String send_city;
        private String send_company;
        /**
         * Stored as a string, not a boolean, so a check must compare text. Writing it as
         * "1".equals(getIs_delete()) also copes with a missing value, which reads as null.
         */
        private String is_delete;
        private String send_zip_code;
        private String update_time;
        private String send_mobile;
        private String send_name;
        /**
         * Null when the response carries no address, so a chained call such as
         * getOrderAddressBean().getAddress_city() needs a null check first.
         */
        private OrderAddressBeanBean orderAddressBean;
        private String logistics_order_id;
        private String order_id;
        /**
         * No annotation pins this key, so renaming the field changes which JSON key fills it.
         */
        private String send_privince;
        /**
         * Defaults to null, not an empty list, when the key is absent; loops over
         * getOrderLogisticsDetailBeans() must guard against null.
         */
        private List<OrderLogisticsDetailBeansBean> orderLogisticsDetailBeans;
        private String product_name;
        private String product_img;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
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

        public String getSend_address() {
            return send_address;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public void setLogistics_no(String logistics_no) {
            this.logistics_no = logistics_no;
        }

        public String getSend_country() {
            return send_country;
        }

        public void setSend_country(String send_country) {
            this.send_country = send_country;
        }

        public String getLogistics_pinyin() {
            return logistics_pinyin;
        }

        public void setLogistics_pinyin(String logistics_pinyin) {
            this.logistics_pinyin = logistics_pinyin;
        }

        public String getLogistics_state() {
            return logistics_state;
        }

        public void setLogistics_state(String logistics_state) {
            this.logistics_state = logistics_state;
        }

        public String getSend_city() {
            return send_city;
        }

        public void setSend_city(String send_city) {
            this.send_city = send_city;
        }

        public String getSend_company() {
            return send_company;
        }

        public void setSend_company(String send_company) {
            this.send_company = send_company;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getSend_zip_code() {
            return send_zip_code;
        }

        public void setSend_zip_code(String send_zip_code) {
            this.send_zip_code = send_zip_code;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getSend_mobile() {
            return send_mobile;
        }

        public void setSend_mobile(String send_mobile) {
            this.send_mobile = send_mobile;
        }

        public String getSend_name() {
            return send_name;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public OrderAddressBeanBean getOrderAddressBean() {
            return orderAddressBean;
        }

        public void setOrderAddressBean(OrderAddressBeanBean orderAddressBean) {
            this.orderAddressBean = orderAddressBean;
        }

        public String getLogistics_order_id() {
            return logistics_order_id;
        }

        public void setLogistics_order_id(String logistics_order_id) {
            this.logistics_order_id = logistics_order_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getSend_privince() {
            return send_privince;
        }

        public void setSend_privince(String send_privince) {
            this.send_privince = send_privince;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * reader of this bean.
         */
        public List<OrderLogisticsDetailBeansBean> getOrderLogisticsDetailBeans() {
            return orderLogisticsDetailBeans;
        }

        /**
         * Keeps the passed reference without copying it, so the caller and the bean share one
         * list.
         */
        public void setOrderLogisticsDetailBeans(List<OrderLogisticsDetailBeansBean> orderLogisticsDetailBeans) {
            this.orderLogisticsDetailBeans = orderLogisticsDetailBeans;
        }

        /**
         * Address attached to the order: contact, region, road and detail strings plus
         * coordinates. It is static nested, like DataBean, for the same construction reason.
         */
        public static class OrderAddressBeanBean {

            /**
             * Latitude and longitude are strings, so distance or map code must parse them. For
             * example, Double.parseDouble("31.2") gives 31.2, while null or blank input throws.
             */
            private String address_latitude;
            private String address_mobile;
            private String create_time;
            private String address_country;
            /**
             * The only int field in the whole structure. An absent key leaves it at 0 rather than
             * null, so a 0 cannot be told apart from a missing id.
             */
            private int order_address_id;
            private String address_zip_code;
            /**
             * address_id is a string while order_address_id is an int, so comparing the two ids
             * requires converting one side.
             */
            private String address_id;
            private String address_detailed;
            private String address_name;
            private String address_city;
            private String is_delete;
            private String update_time;
            private String address_province;
            private String address_road;
            private String address_longitude;
            private String order_id;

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

            public int getOrder_address_id() {
                return order_address_id;
            }

            public void setOrder_address_id(int order_address_id) {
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

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }

        /**
         * One entry of the detail list, carrying its own logistics_no, time, context text and
         * state, all as strings. Nothing links an entry back to its DataBean except its place in
         * that bean's list.
         */
        public static class OrderLogisticsDetailBeansBean {

            private String update_time;
            /**
             * Text, so sorting entries by it compares characters; that matches time order only if
             * every value uses the same fixed-width format.
             */
            private String logistics_time;
            private String create_time;
            private String logistics_no;
            private String logistics_context;
            private String logistics_state;
            private String is_delete;
            /**
             * A string identifier; nothing here checks that ids within one list are unique.
             */
            private String logistics_id;

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getLogistics_time() {
                return logistics_time;
            }

            public void setLogistics_time(String logistics_time) {
                this.logistics_time = logistics_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getLogistics_no() {
                return logistics_no;
            }

            public void setLogistics_no(String logistics_no) {
                this.logistics_no = logistics_no;
            }

            public String getLogistics_context() {
                return logistics_context;
            }

            public void setLogistics_context(String logistics_context) {
                this.logistics_context = logistics_context;
            }

            public String getLogistics_state() {
                return logistics_state;
            }

            public void setLogistics_state(String logistics_state) {
                this.logistics_state = logistics_state;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getLogistics_id() {
                return logistics_id;
            }

            public void setLogistics_id(String logistics_id) {
                this.logistics_id = logistics_id;
            }
        }
    }
}
