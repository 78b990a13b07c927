/*
 * Wraps one record holding a single amount in the shared error, extra, status and total envelope.
 */
package com.minotra.huixiang.network.bean;

/**
 * Total earnings of the member.
 */
public class MyTotalShouYiBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * A single object; getData returns null until set, so check it before reading the amount.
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
         * The amount is a String, so convert it before any arithmetic or comparison.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
