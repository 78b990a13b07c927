/*
 * Wraps a list of banner records in the shared error, extra, status and total envelope. Each
 * DataBean holds an image, a type and a product id, all as Strings.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Banners of the mall page.
 */
public class MallBannerListBean {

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

        private String banner_img;
        /**
         * banner_type is not interpreted in this class. product_id is stored next to it whatever
         * the type, so code that handles a banner must decide whether the id applies.
         */
        private String banner_type;
        private String product_id;

        public String getBanner_img() {
            return banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }

        public String getBanner_type() {
            return banner_type;
        }

        public void setBanner_type(String banner_type) {
            this.banner_type = banner_type;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }
}
