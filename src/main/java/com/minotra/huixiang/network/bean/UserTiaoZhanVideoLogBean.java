/*
 * Holds a list response made of four string wrapper fields plus a list of records, each describing
 * a challenge video together with its member, product and counter fields. Every value is a plain
 * string read and written through accessors with no parsing or checks. A caller walks the list
 * from getData and reads each record's fields. Unlike UserInfoBean, neither this type nor its
 * nested types implement Serializable, so passing an instance to Java serialization throws
 * NotSerializableException.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * The accessors come before the field declarations here. Java allows this, and the order has no
 * effect on behavior.
 */
public class UserTiaoZhanVideoLogBean {

    /**
     * Returns the stored text as is, or null when it was never set.
     */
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
     * status is a String, so checks against it must use equals rather than ==, because two equal
     * strings need not be the same object.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * total is text, so using it as a count means parsing it and handling null or malformed input.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    private String error;
    private String extra;
    private String status;
    private String total;

    /**
     * Null until set. An empty list and a null list are different states, so a loop over getData
     * needs a null check even when no records are expected.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy. Adding or removing records through the returned
     * reference changes what this bean holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given list without copying it, so later changes the caller makes to that list show
     * up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list. Entries are independent of each other, and none of these setters
     * touch another entry or the wrapper fields.
     */
    public static class DataBean {
        private String challenge_desc;
        private String challenge_resource;
        private String challenge_ids;
        private String product_img;
        private String member_name;
        /**
         * good_num, comment_num, collection_num, share_num and member_fans are counts held as
         * text. Recording one more like means parsing, adding and writing back a string, so "7"
         * becomes "8".
         */
        private String good_num;
        private String is_front;
        private String comment_num;
        /**
         * is_good, is_collection, is_follow, is_front and is_delete are flags held as strings
         * rather than booleans. Their meaning depends entirely on the exact text a caller compares
         * them against.
         */
        private String is_good;
        private String is_collection;
        private String video;
        private String collection_num;
        private String member_fans;
        private String challenge_rule;
        /**
         * Kept separately from challenge_resource, and setting one leaves the other untouched.
         */
        private String challenge_resource_show;
        private String is_follow;
        private String field;
        private String share_num;
        /**
         * reward_value, sales_start_time and sales_end_time exist in this record but not in
         * UserVideoDetailBean.DataBean. Code that copies data between the two records has nowhere
         * to put these three.
         */
        private String reward_value;
        private String title;
        private String challenge_id;
        private String member_img;
        private String class_name;
        private String lable_set;
        private String member_id;
        private String product_id;
        /**
         * order and offical_sort are only stored. Nothing in this class sorts the list by either
         * of them.
         */
        private String order;
        private String product_name;
        private String comment_set;
        /**
         * product_price and product_sales are text, so comparing them as strings puts "9" after
         * "10". Parse them before any numeric comparison.
         */
        private String product_price;
        private String product_class;

        private String offical_sort;
        private String create_time;
        private String state;
        private String product_sales;
        private String random_set;
        private String is_delete;
        private String sales_start_time;
        private String good_set;
        private String sales_end_time;
        private String update_time;
        /**
         * Typed as this record's own ProductBeanBean, which is separate from the ProductBeanBean
         * nested in UserVideoDetailBean.DataBean. An instance of one cannot be assigned to a field
         * of the other.
         */
        private ProductBeanBean productBean;


        /**
         * Declares no fields or methods, so an instance carries no data. Product details for the
         * record sit in the separate product_ string fields.
         */
        public static class ProductBeanBean {
        }

        public String getChallenge_desc() {
            return challenge_desc;
        }

        public void setChallenge_desc(String challenge_desc) {
            this.challenge_desc = challenge_desc;
        }

        public String getChallenge_resource() {
            return challenge_resource;
        }

        public void setChallenge_resource(String challenge_resource) {
            this.challenge_resource = challenge_resource;
        }

        public String getChallenge_ids() {
            return challenge_ids;
        }

        public void setChallenge_ids(String challenge_ids) {
            this.challenge_ids = challenge_ids;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getGood_num() {
            return good_num;
        }

        public void setGood_num(String good_num) {
            this.good_num = good_num;
        }

        public String getIs_front() {
            return is_front;
        }

        public void setIs_front(String is_front) {
            this.is_front = is_front;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getIs_good() {
            return is_good;
        }

        public void setIs_good(String is_good) {
            this.is_good = is_good;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCollection_num() {
            return collection_num;
        }

        public void setCollection_num(String collection_num) {
            this.collection_num = collection_num;
        }

        public String getMember_fans() {
            return member_fans;
        }

        public void setMember_fans(String member_fans) {
            this.member_fans = member_fans;
        }

        public String getChallenge_rule() {
            return challenge_rule;
        }

        public void setChallenge_rule(String challenge_rule) {
            this.challenge_rule = challenge_rule;
        }

        public String getChallenge_resource_show() {
            return challenge_resource_show;
        }

        public void setChallenge_resource_show(String challenge_resource_show) {
            this.challenge_resource_show = challenge_resource_show;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public String getReward_value() {
            return reward_value;
        }

        public void setReward_value(String reward_value) {
            this.reward_value = reward_value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChallenge_id() {
            return challenge_id;
        }

        public void setChallenge_id(String challenge_id) {
            this.challenge_id = challenge_id;
        }

        public String getMember_img() {
            return member_img;
        }

        public void setMember_img(String member_img) {
            this.member_img = member_img;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getLable_set() {
            return lable_set;
        }

        public void setLable_set(String lable_set) {
            this.lable_set = lable_set;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        /**
         * Returns product_id as stored. It is not read from productBean, which holds nothing.
         */
        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        /**
         * Returns the raw text. Callers that want a position must parse it themselves.
         */
        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getComment_set() {
            return comment_set;
        }

        public void setComment_set(String comment_set) {
            this.comment_set = comment_set;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getProduct_class() {
            return product_class;
        }

        public void setProduct_class(String product_class) {
            this.product_class = product_class;
        }

        public String getOffical_sort() {
            return offical_sort;
        }

        public void setOffical_sort(String offical_sort) {
            this.offical_sort = offical_sort;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getProduct_sales() {
            return product_sales;
        }

        public void setProduct_sales(String product_sales) {
            this.product_sales = product_sales;
        }

        public String getRandom_set() {
            return random_set;
        }

        public void setRandom_set(String random_set) {
            this.random_set = random_set;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getSales_start_time() {
            return sales_start_time;
        }

        public void setSales_start_time(String sales_start_time) {
            this.sales_start_time = sales_start_time;
        }

        public String getGood_set() {
            return good_set;
        }

        public void setGood_set(String good_set) {
            this.good_set = good_set;
        }

        public String getSales_end_time() {
            return sales_end_time;
        }

        public void setSales_end_time(String sales_end_time) {
            this.sales_end_time = sales_end_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * May return null, since nothing here creates an instance by default.
         */
        public ProductBeanBean getProductBean() {
            return productBean;
        }

        /**
         * Stores the given reference, null included, without making a copy.
         */
        public void setProductBean(ProductBeanBean productBean) {
            this.productBean = productBean;
        }
    }
}
