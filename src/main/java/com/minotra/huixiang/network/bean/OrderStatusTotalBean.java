/*
 * Carries the reply envelope plus a DataBean with four order counts, one for each stage from
 * awaiting payment to awaiting review. It is a plain holder: every getter returns exactly what was
 * last set, and nothing is checked or computed.
 */
package com.minotra.huixiang.network.bean;

/**
 * Order counts per state for the mine page.
 */
public class OrderStatusTotalBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until set, so check it before reading any count.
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

    /**
     * The four counts are independent of each other; nothing here keeps them in step with the
     * envelope's total.
     */
    public static class DataBean {

        /**
         * Each count is a string, not a number; parse it before comparing or adding, and treat
         * null as no value rather than as zero.
         */
        private String wait_pay_count;
        private String wait_send_count;
        private String wait_receive_count;
        private String wait_assessment_count;

        public String getWait_pay_count() {
            return wait_pay_count;
        }

        public void setWait_pay_count(String wait_pay_count) {
            this.wait_pay_count = wait_pay_count;
        }

        public String getWait_send_count() {
            return wait_send_count;
        }

        public void setWait_send_count(String wait_send_count) {
            this.wait_send_count = wait_send_count;
        }

        public String getWait_receive_count() {
            return wait_receive_count;
        }

        public void setWait_receive_count(String wait_receive_count) {
            this.wait_receive_count = wait_receive_count;
        }

        public String getWait_assessment_count() {
            return wait_assessment_count;
        }

        public void setWait_assessment_count(String wait_assessment_count) {
            this.wait_assessment_count = wait_assessment_count;
        }
    }
}
