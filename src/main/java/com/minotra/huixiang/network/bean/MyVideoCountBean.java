/*
 * Holds the usual reply envelope (error, extra, status, total) and a nested DataBean with two
 * counts; it only stores what is set on it, with no checks or defaults.
 */
package com.minotra.huixiang.network.bean;

/**
 * Counts of the member's shop and member challenge videos.
 */
public class MyVideoCountBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until set, so callers must check it before reading either count.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both counts are strings, so a caller must parse them before any arithmetic; a missing
         * value reads as null, not as zero.
         */
        private String shop_count;
        private String member_count;

        public String getShop_count() {
            return shop_count;
        }

        public void setShop_count(String shop_count) {
            this.shop_count = shop_count;
        }

        public String getMember_count() {
            return member_count;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }
    }
}
