/*
 * Holds one list-style result as plain mutable objects: a top level with total, error, extra,
 * status and a list of DataBean entries, each DataBean optionally carrying one nested
 * ProductBeanBean. Every value, including ones that read like counts, prices, times or flags, is
 * stored as a String or a List and passed through the accessors unchanged, with no parsing, checks
 * or defaults. Values go in through the setters and come back out through the getters, with no
 * required call order, so any getter may return null. Setters keep the references they are given,
 * so beans handed the same list or product object share it.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one and every field starts as
 * null. Adding a constructor with parameters removes that implicit one and breaks any code that
 * calls new MyZuJiListBean() or needs a no-argument constructor. equals and hashCode are not
 * overridden, so two instances with identical values still compare unequal. Nothing is
 * synchronized, so filling a bean on one thread and reading it on another needs outside
 * coordination.
 */
public class MyZuJiListBean {

    /**
     * Kept as text, so a caller wanting a number must parse it: Integer.parseInt("12") yields 12,
     * while a null total makes parseInt throw NumberFormatException. Nothing ties this value to
     * data.size(); a total of "40" beside a list of 10 entries is accepted as is.
     */
    private String total;

    /**
     * These three fields are stored independently of data and of each other; setting status
     * neither clears error nor touches the list, so a caller must decide for itself which
     * combination of values it acts on.
     */
    private String error;
    private String extra;
    private String status;

    /**
     * Returns null until setError is called; no default text is supplied.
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the string exactly as set, with no trimming, so a value with surrounding spaces such
     * as " 12" makes Integer.parseInt throw.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Declared after the accessors above, which Java allows because field position does not affect
     * access. The list keeps entries in whatever order it was given; nothing sorts or deduplicates
     * them, so the same DataBean may appear twice.
     */
    private List<DataBean> data;

    /**
     * Returns the stored reference, not a copy, so adding or removing through the returned list
     * changes this bean's contents; it is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show up here;
     * null is accepted and makes getData return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry. As a static nested class it needs no enclosing MyZuJiListBean instance, so
     * new MyZuJiListBean.DataBean() works on its own. Like the outer class it has only the
     * implicit no-argument constructor and identity-based equals.
     */
    public static class DataBean {

        /**
         * Every scalar below is a String; flag-like fields such as is_good or is_follow are not
         * booleans, so tests need string equality written as literal.equals(getIs_good()), which
         * returns false for null, whereas getIs_good().equals(literal) throws on null and ==
         * compares references.
         */
        private String challenge_desc;
        private String create_time;
        private String is_good;
        private String challenge_resource;
        private String video;
        private String challenge_ids;
        private String member_img;
        /**
         * Prices arrive as text; new BigDecimal("9.90") keeps exactly 9.90 with scale 2, while
         * Double.parseDouble gives the nearest binary double, which matters once amounts are
         * summed or compared.
         */
        private String product_price;
        private String is_collection;
        private String offical_sort;
        /**
         * Times are opaque strings; nothing checks their format or that sales_start_time comes
         * before sales_end_time.
         */
        private String sales_start_time;
        private String random_set;
        private String product_class;
        private String update_time;
        /**
         * product_id, product_name, product_img, product_sales, class_name, create_time,
         * update_time, is_collection, is_delete and member_id also exist as separate fields in
         * ProductBeanBean; nothing copies values between the two levels, so they can differ and a
         * reader must choose which level to trust.
         */
        private String product_id;
        private String state;
        private String class_name;
        private String order;
        private String share_num;
        private String member_id;
        private String is_follow;
        private String is_front;
        private String comment_num;
        private String comment_set;
        private String good_num;
        private String good_set;
        private String product_sales;
        private String challenge_rule;
        private String collection_num;
        private String member_name;
        private String product_name;
        private String challenge_resource_show;
        private String is_delete;
        private String product_img;
        private String field;
        private String sales_end_time;
        private String member_fans;
        /**
         * Null until set, so chaining getProductBean().getProduct_name() throws
         * NullPointerException for an entry that carries no product.
         */
        private ProductBeanBean productBean;

        private String lable_set;

        /**
         * challenge_ids and challenge_id are separate fields with separate accessors; neither is
         * derived from or checked against the other.
         */
        public String getChallenge_ids() {
            return challenge_ids;
        }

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

        /**
         * Returns challenge_id, whose declaration comes after this method; Java resolves fields
         * anywhere in the class body, so the order has no effect.
         */
        public String getChallenge_id() {
            return challenge_id;
        }

        public void setChallenge_id(String challenge_id) {
            this.challenge_id = challenge_id;
        }

        private String challenge_id;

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

        /**
         * Declared between accessor pairs; its position changes neither behaviour nor its default
         * of null.
         */
        private String title;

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


        /**
         * Returns the same ProductBeanBean object held here, so calling its setters changes this
         * entry's product directly.
         */
        public ProductBeanBean getProductBean() {
            return productBean;
        }

        /**
         * Stores the reference; giving one ProductBeanBean to two DataBean entries makes both see
         * every later change made to it.
         */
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
         * Product details nested in a DataBean. Being static, it is created as new
         * MyZuJiListBean.DataBean.ProductBeanBean() with no outer instance, and it too has only
         * the implicit no-argument constructor.
         */
        public static class ProductBeanBean {

            private String class_id;
            private String class_name;
            private String class_parent_id;
            private String class_parent_uuid;
            private String class_uuid;
            private String create_time;
            private String freight_id;
            private String freight_name;
            /**
             * The min, max and single price fields for group, now, origin and profit are all
             * stored independently; nothing enforces min <= price <= max, so "5" as a min beside
             * "3" as a max is accepted. Comparing them as strings misleads too:
             * "10".compareTo("9") is negative because '1' sorts before '9', so parse before
             * comparing.
             */
            private String group_max_price;
            private String group_min_price;
            private String group_need_count;
            private String group_need_time;
            private String group_price;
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
            private String product_ids;
            private String product_img;
            private String product_imgs;
            private String product_name;
            private String product_now_max_price;
            private String product_now_min_price;
            private String product_now_price;
            private String product_origin_max_price;
            private String product_origin_min_price;
            private String product_origin_price;
            private String product_sales;
            private String product_state;
            /**
             * Stock is text as well; any arithmetic means parse, compute and set the result back
             * as a String, e.g. "7" parsed, reduced by one and stored as "6", and nothing here
             * stops a negative value.
             */
            private String product_stock;
            private String product_type;
            private String product_type_show;
            private String product_url_desc;
            private String product_volume;
            private String product_way;
            private String product_weight;
            private String profit_max_price;
            private String profit_min_price;
            private String profit_price;
            private String service_ids;
            private String sort;
            private String sort_type;
            private String specification_count;
            private String update_time;
            /**
             * Wildcard lists: elements come back as Object, so a reader must cast each one, and
             * code holding a List<?> cannot add anything but null to it. This class fixes no
             * element type, so a wrong cast fails only at run time with ClassCastException.
             */
            private List<?> productSpecificationBeans;
            private List<?> serviceBeans;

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

            /**
             * product_imgs is a single String, separate from product_img; any splitting into
             * several values is left to callers.
             */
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

            /**
             * Nothing ties specification_count to the size of productSpecificationBeans; a count
             * of "3" beside a null or empty list is accepted.
             */
            public String getSpecification_count() {
                return specification_count;
            }

            public void setSpecification_count(String specification_count) {
                this.specification_count = specification_count;
            }

            /**
             * service_ids and serviceBeans are separate fields; setting one neither fills nor
             * checks the other.
             */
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

            /**
             * profit_price is held apart from the now and origin prices; nothing computes it from
             * them, so changing product_now_price leaves it unchanged.
             */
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
             * Returns the stored list itself, null until set, so changes through it reach this
             * product.
             */
            public List<?> getProductSpecificationBeans() {
                return productSpecificationBeans;
            }

            /**
             * Accepts a List of any element type, e.g. a List<String>, and keeps that same object
             * rather than a copy.
             */
            public void setProductSpecificationBeans(List<?> productSpecificationBeans) {
                this.productSpecificationBeans = productSpecificationBeans;
            }

            /**
             * Returns the stored list itself; elements are typed only as Object to the reader.
             */
            public List<?> getServiceBeans() {
                return serviceBeans;
            }

            /**
             * Keeps the given list by reference; a null argument is stored as is and later
             * returned by getServiceBeans.
             */
            public void setServiceBeans(List<?> serviceBeans) {
                this.serviceBeans = serviceBeans;
            }
        }
    }
}
