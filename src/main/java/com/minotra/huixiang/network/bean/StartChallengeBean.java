/*
 * Holds the reply to a challenge start: the envelope strings and a DataBean with four message
 * fields and a product id. The class only stores values; the caller decides which outcome happened
 * by looking at which message came back filled.
 */
package com.minotra.huixiang.network.bean;

/**
 * Answer to starting a challenge. Each message field is non-empty only in its state.
 */
public class StartChallengeBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until set, so check it before looking at any message.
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
         * Test each message for both null and empty, not just null, since an unused message may
         * still arrive as an empty string.
         */
        private String noOrder;
        private String haveOrder;
        private String noReceiveOrder;
        private String haveChallenge;
        /**
         * Stored apart from the four messages and may be null when no product id came back.
         */
        private String product_id;

        public String getNoOrder() {
            return noOrder;
        }

        public void setNoOrder(String noOrder) {
            this.noOrder = noOrder;
        }

        public String getHaveOrder() {
            return haveOrder;
        }

        public void setHaveOrder(String haveOrder) {
            this.haveOrder = haveOrder;
        }

        public String getNoReceiveOrder() {
            return noReceiveOrder;
        }

        public void setNoReceiveOrder(String noReceiveOrder) {
            this.noReceiveOrder = noReceiveOrder;
        }

        public String getHaveChallenge() {
            return haveChallenge;
        }

        public void setHaveChallenge(String haveChallenge) {
            this.haveChallenge = haveChallenge;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }
}
