/*
 * Wraps the shop reply: the envelope strings and a DataBean with the shop's id, image, name and
 * account. Values pass straight through the getters and setters with no checks.
 */
package com.minotra.huixiang.network.bean;

/**
 * The member's own shop.
 */
public class ShopDetailBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until set, so callers check it before reading any shop field.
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
         * The id is also a string, so compare it with equals rather than numerically, and expect
         * that any of these four fields may be null.
         */
        private String shop_id;
        /**
         * Holds whatever string the reply gives for the image; nothing here checks that it is a
         * usable address.
         */
        private String shop_img;
        private String shop_name;
        private String shop_account;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_img() {
            return shop_img;
        }

        public void setShop_img(String shop_img) {
            this.shop_img = shop_img;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_account() {
            return shop_account;
        }

        public void setShop_account(String shop_account) {
            this.shop_account = shop_account;
        }
    }
}
