/*
 * Holds a ranking result for a challenge page as plain mutable objects. The outer type carries
 * status, total, error and extra text beside one DataBean, which holds one PersonalBean and a list
 * of TopTenBean entries. No method here computes anything: each getter returns its field as stored
 * and each setter overwrites it, so every field starts as null and stays null until a caller sets
 * it. PersonalBean and TopTenBean declare the same 42 fields, differing only in their nested
 * product type, yet share no supertype, so code that treats both alike must handle each class on
 * its own.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

//挑战页面    排名列表的数据
public class TiaoZhanPaiMingBean {

    /**
     * Kept as text, so a check against an expected value must use equals rather than ==, since two
     * equal strings need not be the same object. It is null until setStatus runs.
     */
    private String status;
    /**
     * Stored as text even though a total is usually counted. Turning it into a number needs
     * parsing, and Integer.parseInt throws NumberFormatException on null or on text such as "" or
     * "12a", so guard before converting.
     */
    private String total;
    /**
     * Held apart from status with nothing here tying the two together, so a caller must decide
     * which one to consult and must cope with either being null.
     */
    private String error;
    /**
     * The only route to the personal entry and the top-ten list. A chain such as
     * getData().getTopTen() throws NullPointerException while this is still null.
     */
    private DataBean data;
    private String extra;

    /**
     * Returns the stored DataBean itself, so changes made through the returned object are seen by
     * every later reader of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole nested block at once; passing null makes both the personal entry and the
     * list unreachable through this bean in one step.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    /**
     * Stores the text unchanged and does not touch status, so setting an error leaves status as it
     * was.
     */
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

    /**
     * Accepts any text, including null; nothing here restricts status to a fixed set of values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The value is not checked against the size of the top-ten list, so the two can disagree; a
     * caller that needs a count should decide which source it trusts.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Groups the caller's own entry with the ranked list. The two fields are independent, so
     * either one can be set, replaced or left null without affecting the other.
     */
    public static class DataBean {

        /**
         * A single entry with the same field names as each list element but its own class, so it
         * cannot be placed in topTen as it stands.
         */
        private PersonalBean personal;
        /**
         * This class does not limit how many entries the list holds, and it keeps them in whatever
         * order the given list has; no sorting by rank happens here.
         */
        private List<TopTenBean> topTen;

        public PersonalBean getPersonal() {
            return personal;
        }

        public void setPersonal(PersonalBean personal) {
            this.personal = personal;
        }

        /**
         * Returns the stored list itself, not a copy, so adding, removing or reordering through
         * the result changes this bean. It returns null while nothing has been set.
         */
        public List<TopTenBean> getTopTen() {
            return topTen;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here. Null is accepted and makes getTopTen return null.
         */
        public void setTopTen(List<TopTenBean> topTen) {
            this.topTen = topTen;
        }

        /**
         * Every field is a String except productBean, so counts, prices, flags and times all
         * arrive and leave as text, and any arithmetic or comparison needs a conversion by the
         * caller.
         */
        public static class PersonalBean {

            private String challenge_ids;
            /**
             * A count stored as text; to add one, parse it, increment and write it back through
             * the setter, for example "12" parsed to 12, raised to 13 and stored as "13".
             */
            private String comment_num;
            private String good_num;
            private String challenge_desc;
            private String challenge_resource;
            private String challenge_id;
            private String member_img;
            /**
             * Keeping this as text preserves the exact characters given, such as "19.90" with its
             * trailing zero; parsing to double and printing back with Double.toString gives
             * "19.9". BigDecimal keeps the scale if exact money arithmetic is needed.
             */
            private String product_price;
            private String video;
            private String title;
            /**
             * A flag kept as text rather than boolean, so testing it means comparing against a
             * string; nothing in this class converts it.
             */
            private String is_collection;
            private String offical_sort;
            /**
             * Times are text, so compareTo orders them character by character; that matches time
             * order only when both values share the same fixed-width layout.
             */
            private String sales_start_time;
            private String random_set;
            private String product_class;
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
            /**
             * Same text form as update_time; neither field is set automatically when another field
             * changes.
             */
            private String create_time;
            private String good_set;
            private String is_good;
            private String product_sales;
            private String challenge_rule;
            private String collection_num;
            private String member_name;
            private String product_name;
            private String challenge_resource_show;
            private String is_delete;
            private String product_img;
            /**
             * Its class declares no members, so the only thing a caller can learn from this field
             * is whether it is null.
             */
            private ProductBeanBean productBean;
            private String shop_id;
            private String lable_set;
            private String field;
            private String sales_end_time;
            private String member_fans;

            public String getChallenge_ids() {
                return challenge_ids;
            }

            public void setChallenge_ids(String challenge_ids) {
                this.challenge_ids = challenge_ids;
            }

            public String getComment_num() {
                return comment_num;
            }

            /**
             * Stores whatever text is passed, with no check that it is a number, so a later parse
             * by a reader can still fail.
             */
            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getGood_num() {
                return good_num;
            }

            /**
             * Overwrites the count outright; concurrent changes from two threads are not
             * coordinated here, so one write can replace the other.
             */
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

            /**
             * Stores the flag text as given; this does not also change collection_num, so a caller
             * toggling it must update the count itself if both are shown.
             */
            public void setIs_collection(String is_collection) {
                this.is_collection = is_collection;
            }

            public String getOffical_sort() {
                return offical_sort;
            }

            public void setOffical_sort(String offical_sort) {
                this.offical_sort = offical_sort;
            }

            public String getSales_start_time() {
                return sales_start_time;
            }

            public void setSales_start_time(String sales_start_time) {
                this.sales_start_time = sales_start_time;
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

            /**
             * Sets only this text; the entry's position in any list is not moved to match.
             */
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

            /**
             * Changes only the flag; good_num is left as it was, so keeping the two consistent is
             * up to the caller.
             */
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

            /**
             * Takes a ProductBeanBean, the type nested in this class, not the top-ten variant.
             */
            public void setProductBean(ProductBeanBean productBean) {
                this.productBean = productBean;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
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

            public String getSales_end_time() {
                return sales_end_time;
            }

            public void setSales_end_time(String sales_end_time) {
                this.sales_end_time = sales_end_time;
            }

            public String getMember_fans() {
                return member_fans;
            }

            public void setMember_fans(String member_fans) {
                this.member_fans = member_fans;
            }

            /**
             * Declares no fields or methods, so an instance holds no data.
             */
            public static class ProductBeanBean {
            }
        }

        /**
         * One instance per element of topTen. It mirrors PersonalBean field for field, but its
         * product type is ProductBeanBeanX, so productBean cannot be assigned across the two
         * classes directly, and copying an entry means setting each field by hand.
         */
        public static class TopTenBean {

            /**
             * As in PersonalBean, every field below except productBean is a String and is null
             * until set.
             */
            private String challenge_ids;
            private String comment_num;
            private String good_num;
            private String challenge_desc;
            private String challenge_resource;
            private String challenge_id;
            private String member_img;
            private String product_price;
            private String video;
            /**
             * Each entry carries its own title, so entries with the same challenge_id may still
             * hold different text if set separately.
             */
            private String title;
            private String is_collection;
            private String offical_sort;
            private String sales_start_time;
            private String random_set;
            private String product_class;
            private String update_time;
            private String product_id;
            private String state;
            private String class_name;
            /**
             * A plain text field; nothing ties it to the element's index in topTen, so list
             * position and this value can disagree unless the caller keeps them in step.
             */
            private String order;
            private String share_num;
            /**
             * Each entry stores its own member_id; the list does not reject two entries with the
             * same id.
             */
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
            private String member_name;
            private String product_name;
            private String challenge_resource_show;
            private String is_delete;
            private String product_img;
            /**
             * Typed with the X variant, unlike the personal entry's productBean.
             */
            private ProductBeanBeanX productBean;
            private String shop_id;
            private String lable_set;
            private String field;
            private String sales_end_time;
            private String member_fans;

            public String getChallenge_ids() {
                return challenge_ids;
            }

            public void setChallenge_ids(String challenge_ids) {
                this.challenge_ids = challenge_ids;
            }

            /**
             * Returns the text as stored, so a caller wanting a number must parse it and handle
             * null or non-digit text.
             */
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

            /**
             * Stores the flag text as given; collection_num on the same entry is left unchanged.
             */
            public void setIs_collection(String is_collection) {
                this.is_collection = is_collection;
            }

            public String getOffical_sort() {
                return offical_sort;
            }

            public void setOffical_sort(String offical_sort) {
                this.offical_sort = offical_sort;
            }

            public String getSales_start_time() {
                return sales_start_time;
            }

            public void setSales_start_time(String sales_start_time) {
                this.sales_start_time = sales_start_time;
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

            /**
             * Changes only the stored text; the list is not reordered.
             */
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

            /**
             * Changes only the flag text; good_num on the same entry is not adjusted.
             */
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

            public ProductBeanBeanX getProductBean() {
                return productBean;
            }

            /**
             * Accepts only ProductBeanBeanX, so a product object taken from a PersonalBean cannot
             * be passed here.
             */
            public void setProductBean(ProductBeanBeanX productBean) {
                this.productBean = productBean;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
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

            public String getSales_end_time() {
                return sales_end_time;
            }

            public void setSales_end_time(String sales_end_time) {
                this.sales_end_time = sales_end_time;
            }

            public String getMember_fans() {
                return member_fans;
            }

            /**
             * Stores the text unchanged; the same member appearing in the personal entry keeps its
             * own separate copy of this value.
             */
            public void setMember_fans(String member_fans) {
                this.member_fans = member_fans;
            }

            /**
             * Declares no fields or methods, and its only tie to other code is as the type of
             * TopTenBean.productBean.
             */
            public static class ProductBeanBeanX {
            }
        }
    }
}
