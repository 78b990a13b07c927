/*
 * Holds a three-level tree of plain values: the outer object carries four text fields and one
 * DataBean, each DataBean can carry one ProductBeanBean, and both nested levels also carry two
 * untyped lists. Nothing here computes, checks or converts anything; each getter returns the field
 * as stored and each setter overwrites it. Every field starts as null until a setter assigns it,
 * so any reader has to handle null at every level. Values that look numeric, such as totals,
 * prices and counts, are kept as String and must be parsed by whoever reads them.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * None of the three classes overrides equals, hashCode or toString, so two instances with the same
 * field values still compare unequal and print only their class name and hash.
 */
public class TiaoZhanVideoBean {

    /**
     * Stays null until setData is called, so a caller walking getData().getProductBean() has to
     * check both steps for null.
     */
    private DataBean data;
    private String error;
    private String extra;
    private String status;
    /**
     * Stored as text rather than a number; a caller that needs an int runs Integer.parseInt on it,
     * which turns "12" into 12 but throws NumberFormatException for null, an empty string or
     * "12.0".
     */
    private String total;

    /**
     * Returns the same DataBean reference that is stored, so changes made through it show up in
     * this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null without complaint and replaces any earlier DataBean outright; nothing from the
     * old one is merged in.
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
     * Static, so it can be created on its own without an outer TiaoZhanVideoBean, and it holds no
     * link back to any parent.
     */
    public static class DataBean {

        private String activity_id;
        private String activity_ids;
        private String activity_img;
        private String activity_name;
        private String activity_people;
        private String challenge_rule;
        /**
         * The date and time fields here are plain strings, so this class imposes no format and no
         * order; for example, nothing stops end_time from naming a moment before start_time.
         */
        private String create_time;
        private String end_time;
        private String fixed_reward;
        private String is_delete;
        private String percent_reward;
        /**
         * Only one nested product per DataBean; nothing here is shared with, or copied from, any
         * other DataBean.
         */
        private ProductBeanBean productBean;
        /**
         * Separate from productBean.product_id, and nothing in either class keeps the two values
         * equal, so setting one leaves the other unchanged.
         */
        private String product_id;
        private String sales_end_time;
        private String sales_start_time;
        private String sales_state;
        private String sales_state_show;
        private String start_time;
        private String state;
        private String total_amount;
        private String total_num;
        private String update_time;
        private String video;
        /**
         * Declared as List<?>, so readers get each element only as Object and must cast it, and
         * the only value that can be added through this type is null.
         */
        private List<?> challengeSalesRewardBeans;
        /**
         * Same untyped list as challengeSalesRewardBeans but an independent field; filling one
         * leaves the other null or as it was.
         */
        private List<?> challengeFixedRewardBeans;

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getPercent_reward() {
            return percent_reward;
        }

        public void setPercent_reward(String percent_reward) {
            this.percent_reward = percent_reward;
        }

        public String getSales_state() {
            return sales_state;
        }

        public void setSales_state(String sales_state) {
            this.sales_state = sales_state;
        }

        public String getActivity_img() {
            return activity_img;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getSales_start_time() {
            return sales_start_time;
        }

        public void setSales_start_time(String sales_start_time) {
            this.sales_start_time = sales_start_time;
        }

        public String getActivity_people() {
            return activity_people;
        }

        public void setActivity_people(String activity_people) {
            this.activity_people = activity_people;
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

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getChallenge_rule() {
            return challenge_rule;
        }

        public void setChallenge_rule(String challenge_rule) {
            this.challenge_rule = challenge_rule;
        }

        public String getFixed_reward() {
            return fixed_reward;
        }

        public void setFixed_reward(String fixed_reward) {
            this.fixed_reward = fixed_reward;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        /**
         * Returns null until setProductBean has been called, which is the usual case to guard
         * before reading product fields.
         */
        public ProductBeanBean getProductBean() {
            return productBean;
        }

        /**
         * Stores the given object by reference, so later changes made to that ProductBeanBean
         * through another variable are seen here too.
         */
        public void setProductBean(ProductBeanBean productBean) {
            this.productBean = productBean;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getSales_end_time() {
            return sales_end_time;
        }

        public void setSales_end_time(String sales_end_time) {
            this.sales_end_time = sales_end_time;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getSales_state_show() {
            return sales_state_show;
        }

        public void setSales_state_show(String sales_state_show) {
            this.sales_state_show = sales_state_show;
        }

        /**
         * Hands back the stored list itself rather than a copy, so a caller that clears or removes
         * elements changes what this DataBean holds.
         */
        public List<?> getChallengeSalesRewardBeans() {
            return challengeSalesRewardBeans;
        }

        /**
         * Keeps the caller's list reference as is; a list built elsewhere and changed later will
         * still change here.
         */
        public void setChallengeSalesRewardBeans(List<?> challengeSalesRewardBeans) {
            this.challengeSalesRewardBeans = challengeSalesRewardBeans;
        }

        /**
         * Shares its reference the same way as getChallengeSalesRewardBeans, so the same rules
         * about mutation and casting apply.
         */
        public List<?> getChallengeFixedRewardBeans() {
            return challengeFixedRewardBeans;
        }

        public void setChallengeFixedRewardBeans(List<?> challengeFixedRewardBeans) {
            this.challengeFixedRewardBeans = challengeFixedRewardBeans;
        }

        /**
         * Also a static nested class, so it can be built without any DataBean, and it holds no
         * link back to the DataBean that refers to it.
         */
        public static class ProductBeanBean {

            /**
             * Every field in this class is a String except the two lists at the end, including
             * prices, counts, weights and flags, so each consumer decides how to parse them and
             * what to do with null or non-numeric text.
             */
            private String class_id;
            private String class_name;
            private String class_parent_id;
            private String class_parent_uuid;
            private String class_uuid;
            /**
             * Independent of DataBean.create_time and update_time; the two levels can hold
             * different values and nothing here compares them.
             */
            private String create_time;
            private String freight_id;
            private String freight_name;
            /**
             * The paired min and max price fields are stored separately with no check, so a min
             * greater than its max is accepted as is.
             */
            private String group_max_price;
            private String group_min_price;
            private String group_need_count;
            private String group_need_time;
            private String group_price;
            private String is_collection;
            /**
             * These flag-style fields are unconstrained strings, so any text, including null, can
             * be stored and read back unchanged.
             */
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
            /**
             * To compare two prices numerically, a caller would use something like new
             * java.math.BigDecimal("19.90").compareTo(new BigDecimal("9.5")), which returns 1;
             * comparing the strings themselves with compareTo returns a negative number because
             * '1' sorts before '9'.
             */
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
            private String specification_count;
            private String update_time;
            /**
             * Untyped like the DataBean lists: elements come out as Object and only null can be
             * added through this declared type.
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

            /**
             * Overwrites the count text directly; no range is enforced, so "0", "-1" or a
             * non-number is stored just as given.
             */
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

            /**
             * Stock is stored as text with no bounds check; parsing "-3" would give a negative
             * int, and nothing here rejects that.
             */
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
             * Returns the live list, so mutation through the result changes this product's state
             * for every holder of the same ProductBeanBean.
             */
            public List<?> getProductSpecificationBeans() {
                return productSpecificationBeans;
            }

            /**
             * Replaces the list reference without copying; passing null drops any previous list.
             */
            public void setProductSpecificationBeans(List<?> productSpecificationBeans) {
                this.productSpecificationBeans = productSpecificationBeans;
            }

            /**
             * Shares the same reference and mutation behavior as getProductSpecificationBeans, but
             * backs a separate field.
             */
            public List<?> getServiceBeans() {
                return serviceBeans;
            }

            /**
             * Stores the caller's list by reference, so clearing it elsewhere also empties what
             * this getter later returns.
             */
            public void setServiceBeans(List<?> serviceBeans) {
                this.serviceBeans = serviceBeans;
            }
        }
    }
}
