/*
 * Holds one user record as a response wrapper plus a nested record of member fields, all kept as
 * plain strings with no parsing, checks or derived values. A caller reads the four wrapper fields
 * first and then reaches the member fields through getData. getData stays null until setData runs
 * or something fills the field by reflection. Both the outer type and the nested DataBean
 * implement Serializable, so a whole instance, nested record included, can go through Java
 * serialization.
 */
package com.minotra.huixiang.network.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change will then fail
 * to read back.
 */
public class UserInfoBean implements Serializable {

    /**
     * The only link to the member record. It is null when no record is present, so callers must
     * check it before calling any DataBean getter, or a NullPointerException follows.
     */
    private DataBean data;
    /**
     * Kept as text rather than a number or enum, so checks against it must use equals. For
     * example, status.equals("x") throws when status is null, while "x".equals(status) just
     * returns false.
     */
    private String status;
    /**
     * Set and returned as given alongside status. Nothing here ties the two together: a non-null
     * error leaves status unchanged, and the reverse holds too.
     */
    private String error;
    private String extra;
    /**
     * A string, not a count. A caller that needs arithmetic must parse it and handle null or
     * non-numeric text itself; for instance, "25" becomes 25 only after Integer.parseInt.
     */
    private String total;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, null included, without copying. Later changes made through
     * that same DataBean therefore show up through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Must stay Serializable as long as the outer class is. Serializing a UserInfoBean also writes
     * its data field, and a non-serializable DataBean would make that throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Declared apart from the other fields but behaves like them: a plain string that starts
         * as null and is stored or returned unchanged.
         */
        private String member_type;

        /**
         * Returns only the raw type value. The text shown for it lives separately in
         * member_type_show, and this getter does not consult it.
         */
        public String getMember_type() {
            return member_type;
        }

        public void setMember_type(String member_type) {
            this.member_type = member_type;
        }

        /**
         * Every field below is a String that starts null. Counts, balances, times and flags all
         * need parsing by whoever reads them, and no setter checks format or range.
         */
        private String pay_password;
        private String member_password;
        private String member_token;
        private String member_id;
        /**
         * The collection, footprint, well, follow and fans counts arrive as text. A value such as
         * "12" must be turned into 12 before it can be summed or compared numerically.
         */
        private String collection_num;
        private String footprint_num;
        /**
         * Stored independently of realname_state_show. Setting one leaves the other as it was, so
         * the two can disagree unless both are set together.
         */
        private String realname_state;
        private String well_num;
        private String create_time;
        private String update_time;
        private String start_time;
        private String end_time;
        private String parent_member_id;
        private String is_delete;
        private String wx_open_id;
        private String member_img;
        private String qq_open_id;
        private String fb_open_id;
        private String ins_open_id;
        private String shop_id;
        private String weixin_pub_open_id;
        private String weixin_lite_open_id;
        private String member_account;
        private String member_nick_name;
        /**
         * member_balance, settle_balance and the withdrawal fields are strings. Adding "10.50" and
         * "2.25" needs both parsed as decimals first, since string concatenation would give
         * "10.502.25".
         */
        private String member_balance;
        private String member_end_withdrawal;
        private String settle_ing_balance;
        private String unionid;
        /**
         * member_ids is a separate field from member_id, and setting one never changes the other.
         */
        private String member_ids;
        private String is_follow;
        /**
         * Like realname_state_show, it is stored separately from the state it accompanies, here
         * member_type, with no link kept between them.
         */
        private String member_type_show;
        private String realname_state_show;
        private String settle_balance;
        private String follow_num;
        private String member_ing_withdrawal;
        private String fans_num;

        public String getIns_open_id() {
            return ins_open_id;
        }

        public void setIns_open_id(String ins_open_id) {
            this.ins_open_id = ins_open_id;
        }

        public String getMember_nick_name() {
            return member_nick_name;
        }

        public void setMember_nick_name(String member_nick_name) {
            this.member_nick_name = member_nick_name;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getMember_ids() {
            return member_ids;
        }

        public void setMember_ids(String member_ids) {
            this.member_ids = member_ids;
        }

        public String getMember_ing_withdrawal() {
            return member_ing_withdrawal;
        }

        public void setMember_ing_withdrawal(String member_ing_withdrawal) {
            this.member_ing_withdrawal = member_ing_withdrawal;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getMember_img() {
            return member_img;
        }

        public void setMember_img(String member_img) {
            this.member_img = member_img;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getFootprint_num() {
            return footprint_num;
        }

        public void setFootprint_num(String footprint_num) {
            this.footprint_num = footprint_num;
        }

        public String getRealname_state_show() {
            return realname_state_show;
        }

        public void setRealname_state_show(String realname_state_show) {
            this.realname_state_show = realname_state_show;
        }

        public String getFb_open_id() {
            return fb_open_id;
        }

        public void setFb_open_id(String fb_open_id) {
            this.fb_open_id = fb_open_id;
        }

        public String getPay_password() {
            return pay_password;
        }

        public void setPay_password(String pay_password) {
            this.pay_password = pay_password;
        }

        public String getWeixin_pub_open_id() {
            return weixin_pub_open_id;
        }

        public void setWeixin_pub_open_id(String weixin_pub_open_id) {
            this.weixin_pub_open_id = weixin_pub_open_id;
        }

        /**
         * Returns the shown text as last set. It is not computed from member_type, so it stays
         * stale if only member_type changes.
         */
        public String getMember_type_show() {
            return member_type_show;
        }

        public void setMember_type_show(String member_type_show) {
            this.member_type_show = member_type_show;
        }

        public String getWeixin_lite_open_id() {
            return weixin_lite_open_id;
        }

        public void setWeixin_lite_open_id(String weixin_lite_open_id) {
            this.weixin_lite_open_id = weixin_lite_open_id;
        }

        /**
         * Returns the single member_id as stored. It is not derived from member_ids or
         * parent_member_id, which are kept as independent strings.
         */
        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getRealname_state() {
            return realname_state;
        }

        public void setRealname_state(String realname_state) {
            this.realname_state = realname_state;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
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

        public String getParent_member_id() {
            return parent_member_id;
        }

        public void setParent_member_id(String parent_member_id) {
            this.parent_member_id = parent_member_id;
        }

        public String getCollection_num() {
            return collection_num;
        }

        public void setCollection_num(String collection_num) {
            this.collection_num = collection_num;
        }

        public String getMember_balance() {
            return member_balance;
        }

        public void setMember_balance(String member_balance) {
            this.member_balance = member_balance;
        }

        public String getMember_end_withdrawal() {
            return member_end_withdrawal;
        }

        public void setMember_end_withdrawal(String member_end_withdrawal) {
            this.member_end_withdrawal = member_end_withdrawal;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getMember_account() {
            return member_account;
        }

        public void setMember_account(String member_account) {
            this.member_account = member_account;
        }

        public String getSettle_balance() {
            return settle_balance;
        }

        public void setSettle_balance(String settle_balance) {
            this.settle_balance = settle_balance;
        }

        public String getWx_open_id() {
            return wx_open_id;
        }

        public void setWx_open_id(String wx_open_id) {
            this.wx_open_id = wx_open_id;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getMember_token() {
            return member_token;
        }

        /**
         * Replaces the stored token outright. This class keeps no earlier value, so the previous
         * token cannot be read back after this call.
         */
        public void setMember_token(String member_token) {
            this.member_token = member_token;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getMember_password() {
            return member_password;
        }

        public void setMember_password(String member_password) {
            this.member_password = member_password;
        }

        public String getQq_open_id() {
            return qq_open_id;
        }

        public void setQq_open_id(String qq_open_id) {
            this.qq_open_id = qq_open_id;
        }

        public String getSettle_ing_balance() {
            return settle_ing_balance;
        }

        public void setSettle_ing_balance(String settle_ing_balance) {
            this.settle_ing_balance = settle_ing_balance;
        }

        public String getWell_num() {
            return well_num;
        }

        public void setWell_num(String well_num) {
            this.well_num = well_num;
        }
    }
}
