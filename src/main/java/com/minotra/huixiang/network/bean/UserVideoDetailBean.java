/*
 * Holds a single-record response: four string wrapper fields plus one record describing a
 * challenge video with its member, product, counter and shop fields. The record mirrors the list
 * entry in UserTiaoZhanVideoLogBean, but here data is one object instead of a list. It adds
 * product_state and shop_id and lacks reward_value and the two sales time fields. Every value
 * passes through its accessors unchanged, and no type here implements Serializable.
 */
package com.minotra.huixiang.network.bean;

/**
 * Nothing derives one wrapper field from another. status, error, extra and total are each set and
 * read independently.
 */
public class UserVideoDetailBean {

    /**
     * A single object rather than a list, so a caller gets either one record or null, never
     * several.
     */
    private DataBean data;
    private String status;
    private String error;
    private String extra;
    private String total;

    /**
     * Returns the stored record itself, so setters called on it change this bean's data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Text status. Calling equals on it directly throws a NullPointerException when it is null;
     * putting the literal first avoids that.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
     * total is a string even though data holds one record. Parsing it to a number is left to the
     * caller.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * A DataBean type of its own, distinct from UserTiaoZhanVideoLogBean.DataBean even though most
     * field names match. A record from one cannot be assigned to the other, so converting between
     * them means copying each field.
     */
    public static class DataBean {

        private String challenge_desc;
        private String challenge_resource;
        private String challenge_ids;
        private String product_img;
        /**
         * Nullable, and independent of product_id, product_name and the other product_ fields,
         * which are stored separately.
         */
        private ProductBeanBean productBean;
        private String member_name;
        private String good_num;
        private String is_front;
        /**
         * product_state exists here but not in the list record. A record filled from a list entry
         * leaves it null.
         */
        private String product_state;
        private String comment_num;
        private String is_good;
        private String is_collection;
        private String video;
        private String collection_num;
        private String member_fans;
        private String challenge_rule;
        private String is_follow;
        private String field;
        private String share_num;
        private String title;
        private String challenge_id;
        private String member_img;
        private String class_name;
        private String lable_set;
        private String member_id;
        private String product_id;
        /**
         * Only stored. Nothing in this type orders anything by it.
         */
        private String order;
        private String product_name;
        private String comment_set;
        /**
         * Price and sales are held as text, and as strings "99" sorts after "100". Parse them
         * before comparing.
         */
        private String product_price;
        private String product_class;
        private String offical_sort;
        private String create_time;
        private String state;
        private String product_sales;
        private String random_set;
        private String is_delete;
        private String good_set;
        private String update_time;
        private String challenge_resource_show;
        /**
         * A shop identifier as a string, set independently of product_id and of every other field.
         */
        private String shop_id;

        /**
         * The accessors for product_state and shop_id come ahead of the rest, in a different order
         * from the field list. This order has no effect on behavior.
         */
        public String getProduct_state() {
            return product_state;
        }

        public void setProduct_state(String product_state) {
            this.product_state = product_state;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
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

        /**
         * Returns the nested object as stored. It holds no fields, so product data must be read
         * from the product_ strings instead.
         */
        public ProductBeanBean getProductBean() {
            return productBean;
        }

        public void setProductBean(ProductBeanBean productBean) {
            this.productBean = productBean;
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

        /**
         * is_good and the other is_ flags are strings. Toggling one means writing a new string
         * that matches whatever values the caller compares against.
         */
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

        /**
         * share_num is text. After a share, a caller parses, for example, "3", adds one and stores
         * "4" back.
         */
        public void setShare_num(String share_num) {
            this.share_num = share_num;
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
         * Returns product_id as stored. It does not look at productBean or shop_id.
         */
        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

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

        public String getGood_set() {
            return good_set;
        }

        public void setGood_set(String good_set) {
            this.good_set = good_set;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * Returns the shown text as last set. It is not computed from challenge_resource, so the
         * two can differ.
         */
        public String getChallenge_resource_show() {
            return challenge_resource_show;
        }

        public void setChallenge_resource_show(String challenge_resource_show) {
            this.challenge_resource_show = challenge_resource_show;
        }



        /**
         * No members, so an instance holds no product data. The product details available in the
         * record are the separate product_ string fields.
         */
        public static class ProductBeanBean {
        }
    }
}
