/*
 * Wraps a list of earnings entries in the shared error, extra, status and total envelope. Each
 * entry has an activity image, product name, image and price, and a reward value, all as Strings.
 * The overall sum comes from MyTotalShouYiBean, not from adding these entries.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Earnings records of the member.
 */
public class MyShouYiListBean {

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

        private String activity_img;
        private String product_name;
        private String product_img;
        private String product_now_price;
        /**
         * reward_value is a String, so code that sums entries must parse each value first.
         */
        private String reward_value;

        public String getActivity_img() {
            return activity_img;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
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

        public String getReward_value() {
            return reward_value;
        }

        public void setReward_value(String reward_value) {
            this.reward_value = reward_value;
        }
    }
}
