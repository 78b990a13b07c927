/*
 * Wraps a list of favourited product entries in the shared error, extra, status and total
 * envelope. Each entry has an id, a name, an image and a current price, all kept as Strings.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Products the member has favourited.
 */
public class MyShouCangListBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until setData is called; getData returns the stored list as it is.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * product_id is the only field that identifies the product; the name and image are for
         * display.
         */
        private String product_id;
        private String product_name;
        private String product_img;
        /**
         * The price is a String, so arithmetic or currency formatting needs a conversion first.
         */
        private String product_now_price;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getProduct_now_price() {
            return product_now_price;
        }

        public void setProduct_now_price(String product_now_price) {
            this.product_now_price = product_now_price;
        }
    }
}
