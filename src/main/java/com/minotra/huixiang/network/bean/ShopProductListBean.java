/*
 * Holds a product list response: four envelope strings and a List of DataBean items, each listing
 * one shop product with category ids, stock, freight, several price figures and two untyped lists.
 * Setters store values unchanged and getters return them as they are, with no parsing, range
 * checks or links between related prices. There is no static or shared state and no call order to
 * follow; a reader must treat every value as possibly null.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

public class ShopProductListBean {

    /**
     * Status, error and extra are uninterpreted strings. Deciding success from them is the
     * caller's job.
     */
    private String error;
    private String extra;
    private String status;
    /**
     * The total is text and is independent of the data list's size. Parsing "40" yields 40, while
     * null makes Integer.parseInt throw NumberFormatException.
     */
    private String total;
    /**
     * Null until setData runs. The getter then returns this exact list, so edits through it change
     * the stored response.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, distinct from the DataBean types in the other beans despite the same
     * simple name. Only its own getters and setters apply to it.
     */
    public static class DataBean {

        /**
         * All scalar properties are Strings, including prices, stock, weight and volume. Numeric
         * use requires parsing by the caller and a plan for null or malformed text.
         */
        private String class_id;
        /**
         * Original, current and profit prices each have a single, a min and a max field, all
         * stored independently. Nothing here keeps min ≤ price ≤ max, so min "5.00" with max
         * "3.00" is accepted as set.
         */
        private String product_origin_max_price;
        private String class_parent_id;
        private String product_now_min_price;
        private String is_collection;
        /**
         * The class and parent class each have an id and a uuid, kept side by side. No code here
         * checks that a pair refers to the same category.
         */
        private String class_uuid;
        private String update_time;
        /**
         * product_imgs and product_img are separate texts. Setting one does not change the other,
         * and no separator for several images is defined here.
         */
        private String product_imgs;
        private String product_id;
        private String profit_price;
        /**
         * Stock is text. A caller checking availability must parse it, for example "0" to 0 means
         * none left, and handle null, which Integer.parseInt rejects with NumberFormatException.
         */
        private String product_stock;
        private String product_state;
        private String class_name;
        private String product_now_price;
        private String member_id;
        private String class_parent_uuid;
        private String freight_id;
        private String product_url_desc;
        private String create_time;
        private String product_type_show;
        private String product_now_max_price;
        private String freight_name;
        /**
         * The sort value is stored only. Nothing in this class orders the list by it.
         */
        private String sort;
        private String product_name;
        private String profit_min_price;
        private String is_delete;
        private String is_group;
        private String product_img;
        private String profit_max_price;
        private String product_type;
        /**
         * product_ids and service_ids each sit in one String. If they hold several ids, splitting
         * them is up to the reader, since no delimiter is fixed here.
         */
        private String product_ids;
        private String product_origin_price;
        private String is_promotion;
        private String service_ids;
        private String product_origin_min_price;
        private String product_volume;
        private String product_weight;
        /**
         * Wildcard lists: a caller can read elements only as Object and cast them, and cannot add
         * anything but null through the List<?> type.
         */
        private List<?> productSpecificationBeans;
        private List<?> serviceBeans;

        /**
         * Volume and weight are strings with no unit recorded here. Callers doing freight
         * arithmetic must parse them and agree on units elsewhere.
         */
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

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getProduct_origin_max_price() {
            return product_origin_max_price;
        }

        public void setProduct_origin_max_price(String product_origin_max_price) {
            this.product_origin_max_price = product_origin_max_price;
        }

        public String getClass_parent_id() {
            return class_parent_id;
        }

        public void setClass_parent_id(String class_parent_id) {
            this.class_parent_id = class_parent_id;
        }

        /**
         * Returns the stored text unchanged. Comparing prices as strings is wrong for numbers,
         * since "10.00" sorts before "9.00"; parse to BigDecimal before comparing.
         */
        public String getProduct_now_min_price() {
            return product_now_min_price;
        }

        public void setProduct_now_min_price(String product_now_min_price) {
            this.product_now_min_price = product_now_min_price;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getClass_uuid() {
            return class_uuid;
        }

        public void setClass_uuid(String class_uuid) {
            this.class_uuid = class_uuid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getProduct_imgs() {
            return product_imgs;
        }

        public void setProduct_imgs(String product_imgs) {
            this.product_imgs = product_imgs;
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

        public String getProduct_stock() {
            return product_stock;
        }

        public void setProduct_stock(String product_stock) {
            this.product_stock = product_stock;
        }

        public String getProduct_state() {
            return product_state;
        }

        public void setProduct_state(String product_state) {
            this.product_state = product_state;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getProduct_now_price() {
            return product_now_price;
        }

        public void setProduct_now_price(String product_now_price) {
            this.product_now_price = product_now_price;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getClass_parent_uuid() {
            return class_parent_uuid;
        }

        public void setClass_parent_uuid(String class_parent_uuid) {
            this.class_parent_uuid = class_parent_uuid;
        }

        public String getFreight_id() {
            return freight_id;
        }

        public void setFreight_id(String freight_id) {
            this.freight_id = freight_id;
        }

        public String getProduct_url_desc() {
            return product_url_desc;
        }

        public void setProduct_url_desc(String product_url_desc) {
            this.product_url_desc = product_url_desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getProduct_type_show() {
            return product_type_show;
        }

        public void setProduct_type_show(String product_type_show) {
            this.product_type_show = product_type_show;
        }

        public String getProduct_now_max_price() {
            return product_now_max_price;
        }

        public void setProduct_now_max_price(String product_now_max_price) {
            this.product_now_max_price = product_now_max_price;
        }

        public String getFreight_name() {
            return freight_name;
        }

        public void setFreight_name(String freight_name) {
            this.freight_name = freight_name;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProfit_min_price() {
            return profit_min_price;
        }

        public void setProfit_min_price(String profit_min_price) {
            this.profit_min_price = profit_min_price;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getIs_group() {
            return is_group;
        }

        public void setIs_group(String is_group) {
            this.is_group = is_group;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getProfit_max_price() {
            return profit_max_price;
        }

        public void setProfit_max_price(String profit_max_price) {
            this.profit_max_price = profit_max_price;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getProduct_ids() {
            return product_ids;
        }

        public void setProduct_ids(String product_ids) {
            this.product_ids = product_ids;
        }

        public String getProduct_origin_price() {
            return product_origin_price;
        }

        public void setProduct_origin_price(String product_origin_price) {
            this.product_origin_price = product_origin_price;
        }

        public String getIs_promotion() {
            return is_promotion;
        }

        public void setIs_promotion(String is_promotion) {
            this.is_promotion = is_promotion;
        }

        public String getService_ids() {
            return service_ids;
        }

        public void setService_ids(String service_ids) {
            this.service_ids = service_ids;
        }

        public String getProduct_origin_min_price() {
            return product_origin_min_price;
        }

        public void setProduct_origin_min_price(String product_origin_min_price) {
            this.product_origin_min_price = product_origin_min_price;
        }

        /**
         * Returns the stored wildcard list itself. Elements come back as Object, so a caller must
         * know their runtime type before casting.
         */
        public List<?> getProductSpecificationBeans() {
            return productSpecificationBeans;
        }

        /**
         * Accepts a list of any element type and keeps the reference without copying. Later
         * changes to the caller's list show through the getter.
         */
        public void setProductSpecificationBeans(List<?> productSpecificationBeans) {
            this.productSpecificationBeans = productSpecificationBeans;
        }

        public List<?> getServiceBeans() {
            return serviceBeans;
        }

        /**
         * Same contract as the specification list. No element type is enforced, and null clears
         * the value.
         */
        public void setServiceBeans(List<?> serviceBeans) {
            this.serviceBeans = serviceBeans;
        }
    }
}
