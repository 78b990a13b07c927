/*
 * Plain mutable holder: an outer envelope of four strings and a list of DataBean records. Each
 * record is a flat set of string properties plus one ProductBeanBean, a nested type with no
 * members. Its shape matches VideoByHeightWidthBean field for field, yet the two are unrelated
 * types. Each method only reads or writes a single field, so calls can come in any order. Every
 * field is null until set.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * With no declared constructor, the implicit no-argument one leaves error, extra, status, total
 * and data all null.
 */
public class VideoByWidthBean {

    /**
     * The envelope strings are stored as given, and no method here interprets or validates them.
     */
    private String error;
    private String extra;
    private String status;
    /**
     * total is text, independent of the length of data. Parsing it with Integer.parseInt fails
     * with NumberFormatException on null or non-numeric content.
     */
    private String total;
    /**
     * Null until setData is called, so iterating it before that throws NullPointerException.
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
     * Hands back the same list object this bean holds, so callers that modify it modify the bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference, not a copy, and null is allowed.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, creatable on its own. It is not interchangeable with
     * VideoByHeightWidthBean.DataBean despite the identical fields, so converting between them
     * means copying each property.
     */
    public static class DataBean {

        private String challenge_ids;
        /**
         * Counts like comment_num, good_num, share_num and collection_num are strings. Convert
         * before adding or comparing: "12" plus 1 as text gives "121", not 13.
         */
        private String comment_num;
        private String good_num;
        private String challenge_desc;
        private String challenge_resource;
        private String challenge_id;
        private String member_img;
        /**
         * Prices and sales figures are text too. Compared as strings, "100" sorts before "20", so
         * parse them before ordering.
         */
        private String product_price;
        private String video;
        private String title;
        /**
         * The is_ flags are strings with no allowed values fixed in this code, so test them with
         * equals against the exact stored text, guarding for null.
         */
        private String is_collection;
        private String offical_sort;
        private String random_set;
        private String product_class;
        /**
         * Timestamps update_time and create_time are unparsed strings, and no format is checked
         * here.
         */
        private String update_time;
        private String product_id;
        private String state;
        private String class_name;
        private String order;
        private String share_num;
        private String member_id;
        private String is_follow;
        private String is_front;
        private String comment_set;
        private String create_time;
        private String good_set;
        private String is_good;
        private String product_sales;
        private String challenge_rule;
        private String collection_num;
        private String challenge_resource_show;
        private String is_delete;
        private String product_img;
        private String product_name;
        /**
         * The record's only non-string field. Its type has no members.
         */
        private ProductBeanBean productBean;
        private String lable_set;
        private String field;
        private String member_fans;
        private String member_name;
        /**
         * No accessor converts or validates anything: a getter returns precisely the last value
         * its setter stored, or null.
         */
        public String getChallenge_ids() {
            return challenge_ids;
        }

        /**
         * Each setter overwrites unconditionally, so null replaces an earlier value as readily as
         * any string.
         */
        public void setChallenge_ids(String challenge_ids) {
            this.challenge_ids = challenge_ids;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getGood_num() {
            return good_num;
        }

        public void setGood_num(String good_num) {
            this.good_num = good_num;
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

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getOffical_sort() {
            return offical_sort;
        }

        public void setOffical_sort(String offical_sort) {
            this.offical_sort = offical_sort;
        }

        public String getRandom_set() {
            return random_set;
        }

        public void setRandom_set(String random_set) {
            this.random_set = random_set;
        }

        public String getProduct_class() {
            return product_class;
        }

        public void setProduct_class(String product_class) {
            this.product_class = product_class;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getIs_front() {
            return is_front;
        }

        public void setIs_front(String is_front) {
            this.is_front = is_front;
        }

        public String getComment_set() {
            return comment_set;
        }

        public void setComment_set(String comment_set) {
            this.comment_set = comment_set;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGood_set() {
            return good_set;
        }

        public void setGood_set(String good_set) {
            this.good_set = good_set;
        }

        public String getIs_good() {
            return is_good;
        }

        public void setIs_good(String is_good) {
            this.is_good = is_good;
        }

        public String getProduct_sales() {
            return product_sales;
        }

        public void setProduct_sales(String product_sales) {
            this.product_sales = product_sales;
        }

        public String getChallenge_rule() {
            return challenge_rule;
        }

        public void setChallenge_rule(String challenge_rule) {
            this.challenge_rule = challenge_rule;
        }

        public String getCollection_num() {
            return collection_num;
        }

        public void setCollection_num(String collection_num) {
            this.collection_num = collection_num;
        }

        /**
         * From this point the accessors no longer follow the field declaration order, so search by
         * property name.
         */
        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getChallenge_resource_show() {
            return challenge_resource_show;
        }

        public void setChallenge_resource_show(String challenge_resource_show) {
            this.challenge_resource_show = challenge_resource_show;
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

        public ProductBeanBean getProductBean() {
            return productBean;
        }

        public void setProductBean(ProductBeanBean productBean) {
            this.productBean = productBean;
        }

        public String getLable_set() {
            return lable_set;
        }

        public void setLable_set(String lable_set) {
            this.lable_set = lable_set;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getMember_fans() {
            return member_fans;
        }

        public void setMember_fans(String member_fans) {
            this.member_fans = member_fans;
        }


        /**
         * An empty nested type with no fields or methods, so it keeps no values.
         */
        public static class ProductBeanBean {
        }

    }
}
