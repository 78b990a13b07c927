/*
 * Carries a list of product records as plain mutable data. The outer object holds four text header
 * values and a list of nested DataBean entries. Each entry holds several dozen text fields for
 * class, price, group, flag, stock and time values, plus two untyped lists. Nothing is computed or
 * checked: each setter stores its argument and the matching getter returns that same value. No
 * call order is needed, but every field reads null until it is set, so readers must guard each
 * value they use.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Wrapper for the whole result. Its header fields and the data list are independent: nothing here
 * makes total agree with the list size, so code that pages or counts should decide which one to
 * trust.
 */
public class MallProductListBean {

    /**
     * error, extra and status are kept as raw text with no parsing or allowed-value check. Test
     * them with equals, not ==, because two equal strings built at different times are usually
     * distinct objects.
     */
    private String error;
    private String extra;
    private String status;
    /**
     * total is text, so arithmetic needs parsing first. Integer.parseInt("25") gives 25, but an
     * unset total is null and Integer.parseInt(null) throws NumberFormatException, so check for
     * null first.
     */
    private String total;
    /**
     * Stays null until setData is called, so a record count taken with getData().size() throws
     * NullPointerException on an unset bean instead of returning 0.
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

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes this bean, and the result is null when nothing was set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying it. Later changes the caller makes to that
     * list show up through getData, and passing null clears the data back to the unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class holds no reference to an outer instance, so an entry can be created
     * and filled on its own. It also stays valid after the wrapper is discarded.
     */
    public static class DataBean {

        /**
         * The id, uuid and parent fields are separate strings with no link between them. Setting
         * class_id does not change class_uuid or class_name, so code that edits one must update
         * the others itself.
         */
        private String class_id;
        private String class_name;
        private String class_parent_id;
        private String class_parent_uuid;
        private String class_uuid;
        private String create_time;
        private String freight_id;
        private String freight_name;
        /**
         * All price fields are text, and comparing them as strings goes character by character:
         * "9.90".compareTo("10.00") is positive because '9' sorts after '1'. Parse them, for
         * example with new BigDecimal, before ordering or adding, which also avoids the rounding a
         * double would bring.
         */
        private String group_max_price;
        private String group_min_price;
        private String group_need_count;
        private String group_need_time;
        private String group_price;
        /**
         * The is_ flags are plain strings rather than booleans, so an unset flag is null, not
         * false. Comparing with a literal first, as in "1".equals(flag), avoids a
         * NullPointerException, though the meaning of each value is not defined here.
         */
        private String is_collection;
        private String is_delete;
        private String is_group;
        private String is_online;
        private String is_promotion;
        private String is_recommand;
        private String member_id;
        private String product_address;
        private String product_desc;
        private String product_id;
        /**
         * product_ids is a field separate from product_id, and nothing keeps the two consistent.
         */
        private String product_ids;
        private String product_img;
        /**
         * product_imgs is one String, not a list. This class does no splitting, so a caller that
         * needs separate items must split the text itself.
         */
        private String product_imgs;
        private String product_name;
        /**
         * Nothing enforces min <= now <= max among these three fields. If a setter stores a min of
         * "50" and a max of "20", both are kept exactly as given.
         */
        private String product_now_max_price;
        private String product_now_min_price;
        private String product_now_price;
        private String product_origin_max_price;
        private String product_origin_min_price;
        private String product_origin_price;
        /**
         * product_sales and product_stock are counts held as text. Integer.parseInt("120") gives
         * 120, while a decimal text such as "120.0" makes parseInt throw, so callers must know the
         * format before parsing.
         */
        private String product_sales;
        private String product_state;
        private String product_stock;
        private String product_type;
        private String product_type_show;
        private String product_url_desc;
        private String product_volume;
        private String product_way;
        private String product_weight;
        /**
         * The profit fields follow the same text-and-parse rule as the other prices and are not
         * derived from them. Setting product_now_price leaves profit_price untouched.
         */
        private String profit_max_price;
        private String profit_min_price;
        private String profit_price;
        /**
         * service_ids is a single string, separate from the serviceBeans list, and the class never
         * checks that the two describe the same items.
         */
        private String service_ids;
        private String sort;
        private String sort_type;
        /**
         * specification_count is stored text and is not computed from productSpecificationBeans. A
         * value of "3" can sit beside a null or empty list.
         */
        private String specification_count;
        private String update_time;
        /**
         * The wildcard type means elements can be read only as Object, and no non-null element can
         * be added through this reference. Code that needs typed access must cast each element and
         * risks ClassCastException.
         */
        private List<?> productSpecificationBeans;
        private List<?> serviceBeans;

        /**
         * The getter and setter pairs are not in field order. Each pair reads or writes exactly
         * its own field and has no effect on any other.
         */
        public String getProduct_volume() {
            return product_volume;
        }

        public void setProduct_volume(String product_volume) {
            this.product_volume = product_volume;
        }

        public String getProduct_way() {
            return product_way;
        }

        public void setProduct_way(String product_way) {
            this.product_way = product_way;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_parent_id() {
            return class_parent_id;
        }

        public void setClass_parent_id(String class_parent_id) {
            this.class_parent_id = class_parent_id;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getProduct_desc() {
            return product_desc;
        }

        public void setProduct_desc(String product_desc) {
            this.product_desc = product_desc;
        }

        public String getClass_uuid() {
            return class_uuid;
        }

        public void setClass_uuid(String class_uuid) {
            this.class_uuid = class_uuid;
        }

        public String getGroup_need_time() {
            return group_need_time;
        }

        public void setGroup_need_time(String group_need_time) {
            this.group_need_time = group_need_time;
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

        public String getGroup_min_price() {
            return group_min_price;
        }

        public void setGroup_min_price(String group_min_price) {
            this.group_min_price = group_min_price;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getProduct_address() {
            return product_address;
        }

        public void setProduct_address(String product_address) {
            this.product_address = product_address;
        }

        public String getProduct_sales() {
            return product_sales;
        }

        public void setProduct_sales(String product_sales) {
            this.product_sales = product_sales;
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

        public String getIs_recommand() {
            return is_recommand;
        }

        public void setIs_recommand(String is_recommand) {
            this.is_recommand = is_recommand;
        }

        public String getSpecification_count() {
            return specification_count;
        }

        public void setSpecification_count(String specification_count) {
            this.specification_count = specification_count;
        }

        public String getService_ids() {
            return service_ids;
        }

        public void setService_ids(String service_ids) {
            this.service_ids = service_ids;
        }

        public String getGroup_need_count() {
            return group_need_count;
        }

        public void setGroup_need_count(String group_need_count) {
            this.group_need_count = group_need_count;
        }

        public String getProduct_weight() {
            return product_weight;
        }

        public void setProduct_weight(String product_weight) {
            this.product_weight = product_weight;
        }

        public String getProduct_origin_max_price() {
            return product_origin_max_price;
        }

        public void setProduct_origin_max_price(String product_origin_max_price) {
            this.product_origin_max_price = product_origin_max_price;
        }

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

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getGroup_max_price() {
            return group_max_price;
        }

        public void setGroup_max_price(String group_max_price) {
            this.group_max_price = group_max_price;
        }

        public String getProfit_price() {
            return profit_price;
        }

        public void setProfit_price(String profit_price) {
            this.profit_price = profit_price;
        }

        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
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

        public String getProduct_url_desc() {
            return product_url_desc;
        }

        public void setProduct_url_desc(String product_url_desc) {
            this.product_url_desc = product_url_desc;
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

        public String getSort_type() {
            return sort_type;
        }

        public void setSort_type(String sort_type) {
            this.sort_type = sort_type;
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

        public String getProduct_origin_min_price() {
            return product_origin_min_price;
        }

        public void setProduct_origin_min_price(String product_origin_min_price) {
            this.product_origin_min_price = product_origin_min_price;
        }

        /**
         * Returns the stored list reference directly, so it is null when unset and any change to
         * it alters this entry.
         */
        public List<?> getProductSpecificationBeans() {
            return productSpecificationBeans;
        }

        /**
         * Accepts any List, whatever its element type, and keeps the reference without copying.
         */
        public void setProductSpecificationBeans(List<?> productSpecificationBeans) {
            this.productSpecificationBeans = productSpecificationBeans;
        }

        /**
         * Like the other list getter, it hands out the live reference, not a snapshot.
         */
        public List<?> getServiceBeans() {
            return serviceBeans;
        }

        /**
         * Passing null resets the field to its unset state, and nothing here replaces null with an
         * empty list.
         */
        public void setServiceBeans(List<?> serviceBeans) {
            this.serviceBeans = serviceBeans;
        }
    }
}
