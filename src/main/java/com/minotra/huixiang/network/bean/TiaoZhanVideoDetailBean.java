/*
 * Holds a detail record as plain mutable data: an outer object with status, error, extra and total
 * strings wraps one DataBean, and that DataBean wraps one ProductBeanBean plus two untyped lists.
 * Each method only reads or assigns the field of its own name, so values pass through exactly as
 * set, with no parsing, checks or links between them. Every scalar, including those named for
 * times, prices, counts and flags, is a String that stays null until its setter runs. Callers
 * reach nested data by chaining getters, as in getData().getProductBean().getProduct_name(), and
 * must check each step for null.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null; equals and
 * hashCode are not overridden, so two instances holding the same values still compare unequal.
 */
public class TiaoZhanVideoDetailBean {


    /**
     * One object, not a list; getData() returns null until setData is called, so
     * getData().getVideo() on a fresh instance throws NullPointerException.
     */
    private DataBean data;
    private String error;
    private String extra;
    /**
     * status and error are independent Strings; nothing here sets or clears one when the other
     * changes, so reading one says nothing about whether the other is present.
     */
    private String status;
    /**
     * Kept as text although data holds a single object; to use it as a number parse it, e.g.
     * Integer.parseInt("3") gives 3, while a null total makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String total;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference itself, so later changes made through that DataBean show up through
     * getData; passing null clears it.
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
     * Static nested, so it keeps no reference to an outer instance and can be created, filled and
     * passed around on its own.
     */
    public static class DataBean {

        private String activity_name;
        private String create_time;
        /**
         * percent_reward and fixed_reward are separate strings with no link between them; reward
         * arithmetic must parse them first, e.g. Double.parseDouble("0.05") gives 0.05, while a
         * null value there throws NullPointerException.
         */
        private String percent_reward;
        /**
         * start_time, end_time, sales_start_time and sales_end_time are unparsed text, and nothing
         * checks that a start comes before its end; any ordering test needs the values parsed
         * first.
         */
        private String end_time;
        private String activity_img;
        private String challenge_rule;
        private String video;
        private String fixed_reward;
        private String sales_start_time;
        /**
         * Flag-like values such as is_delete and state are Strings, so test them with equals, not
         * ==, which compares references rather than contents.
         */
        private String is_delete;
        /**
         * Null until setProductBean runs, so check it before calling its getters. Its create_time,
         * update_time, is_delete and product_id are fields of their own, distinct from the
         * same-named fields on this DataBean; setting one never changes the other.
         */
        private ProductBeanBean productBean;
        private String start_time;
        /**
         * activity_ids and activity_id are two separate fields; neither is derived from or kept in
         * step with the other.
         */
        private String activity_ids;
        private String update_time;
        private String sales_end_time;
        private String product_id;
        private String activity_id;
        private String state;
        /**
         * The wildcard List<?> accepts a list of any element type, but elements read back only as
         * Object and nothing except null can be added through this type, so readers must cast to
         * the type they expect.
         */
        private List<?> challengeSalesRewardBeans;
        private List<?> challengeFixedRewardBeans;

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPercent_reward() {
            return percent_reward;
        }

        public void setPercent_reward(String percent_reward) {
            this.percent_reward = percent_reward;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getActivity_img() {
            return activity_img;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public String getChallenge_rule() {
            return challenge_rule;
        }

        public void setChallenge_rule(String challenge_rule) {
            this.challenge_rule = challenge_rule;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getFixed_reward() {
            return fixed_reward;
        }

        public void setFixed_reward(String fixed_reward) {
            this.fixed_reward = fixed_reward;
        }

        public String getSales_start_time() {
            return sales_start_time;
        }

        public void setSales_start_time(String sales_start_time) {
            this.sales_start_time = sales_start_time;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public ProductBeanBean getProductBean() {
            return productBean;
        }

        public void setProductBean(ProductBeanBean productBean) {
            this.productBean = productBean;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getActivity_ids() {
            return activity_ids;
        }

        public void setActivity_ids(String activity_ids) {
            this.activity_ids = activity_ids;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getSales_end_time() {
            return sales_end_time;
        }

        public void setSales_end_time(String sales_end_time) {
            this.sales_end_time = sales_end_time;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns the stored list reference, not a copy, so changes made to that list elsewhere
         * are visible here and vice versa.
         */
        public List<?> getChallengeSalesRewardBeans() {
            return challengeSalesRewardBeans;
        }

        public void setChallengeSalesRewardBeans(List<?> challengeSalesRewardBeans) {
            this.challengeSalesRewardBeans = challengeSalesRewardBeans;
        }

        public List<?> getChallengeFixedRewardBeans() {
            return challengeFixedRewardBeans;
        }

        public void setChallengeFixedRewardBeans(List<?> challengeFixedRewardBeans) {
            this.challengeFixedRewardBeans = challengeFixedRewardBeans;
        }

        /**
         * Static nested product record; like the classes around it, it has only the implicit
         * constructor and holds every scalar as a String, null until set.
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
             * Min and max pairs such as group_min_price and group_max_price, or
             * product_now_min_price and product_now_max_price, are stored independently, so
             * nothing keeps a min at or below its max.
             */
            private String group_max_price;
            private String group_min_price;
            private String group_need_count;
            private String group_need_time;
            private String group_price;
            /**
             * is_collection, is_group, is_online, is_promotion and is_recommand are Strings, not
             * booleans; compare them with equals and expect null when unset.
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
            /**
             * product_id and product_ids are separate fields; setting one leaves the other as it
             * was.
             */
            private String product_id;
            private String product_ids;
            private String product_img;
            /**
             * product_imgs and product_img are independent strings; nothing splits product_imgs
             * into parts or fills product_img from it.
             */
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
            /**
             * Stored as text apart from productSpecificationBeans, so it need not equal that
             * list's size; parse it before any arithmetic.
             */
            private String specification_count;
            private String update_time;
            /**
             * Both lists use the wildcard element type, so elements read back as Object;
             * service_ids is a separate string and nothing keeps it in step with serviceBeans.
             */
            private List<?> productSpecificationBeans;
            private List<?> serviceBeans;

            /**
             * Accessors below follow a different order from the field declarations; each getter
             * still returns, and each setter still assigns, only the field named in it.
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

            public List<?> getProductSpecificationBeans() {
                return productSpecificationBeans;
            }

            /**
             * Assigns the given reference without copying; a later edit to the caller's list
             * changes what getProductSpecificationBeans returns.
             */
            public void setProductSpecificationBeans(List<?> productSpecificationBeans) {
                this.productSpecificationBeans = productSpecificationBeans;
            }

            public List<?> getServiceBeans() {
                return serviceBeans;
            }

            /**
             * Like the other setters, accepts null and performs no check, so a later
             * getServiceBeans() may return null.
             */
            public void setServiceBeans(List<?> serviceBeans) {
                this.serviceBeans = serviceBeans;
            }
        }
    }
}
