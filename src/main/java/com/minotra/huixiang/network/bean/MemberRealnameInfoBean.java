/*
 * Holds one member's identity record as plain mutable data: four text header values and a single
 * nested DataBean rather than a list. Values go in through setters and come back unchanged through
 * getters, with no parsing or checks. Every field reads null until it is set.
 */
package com.minotra.huixiang.network.bean;

public class MemberRealnameInfoBean {

    /**
     * A single object, not a list, so a missing record shows as null here. Callers must null-check
     * before calling any DataBean getter.
     */
    private DataBean data;
    private String error;
    private String extra;
    private String status;
    /**
     * total is text, and Integer.parseInt on a null total throws NumberFormatException.
     */
    private String total;

    public DataBean getData() {
        return data;
    }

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
     * Static, so it can be built without an outer instance and outlive it.
     */
    public static class DataBean {

        private String create_time;
        private String is_delete;
        private String member_id;
        private String realname_card;
        private String realname_id;
        private String realname_mobile;
        private String realname_name;
        /**
         * realname_state and realname_state_show are independent strings. Updating one never
         * updates the other, so code that changes the state must set both.
         */
        private String realname_state;
        private String realname_state_show;
        private String update_time;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        /**
         * The card, mobile and name values are stored exactly as given, with no format or length
         * check.
         */
        public String getRealname_card() {
            return realname_card;
        }

        public void setRealname_card(String realname_card) {
            this.realname_card = realname_card;
        }

        public String getRealname_id() {
            return realname_id;
        }

        public void setRealname_id(String realname_id) {
            this.realname_id = realname_id;
        }

        public String getRealname_mobile() {
            return realname_mobile;
        }

        public void setRealname_mobile(String realname_mobile) {
            this.realname_mobile = realname_mobile;
        }

        public String getRealname_state() {
            return realname_state;
        }

        public void setRealname_state(String realname_state) {
            this.realname_state = realname_state;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getRealname_state_show() {
            return realname_state_show;
        }

        public void setRealname_state_show(String realname_state_show) {
            this.realname_state_show = realname_state_show;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRealname_name() {
            return realname_name;
        }

        public void setRealname_name(String realname_name) {
            this.realname_name = realname_name;
        }

        /**
         * is_delete is a string, not a boolean, so an unset value is null rather than false.
         */
        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }
    }
}
